/*
 * Marks emoji in a Spannable by attaching AbsoluteSizeSpan objects, enlarging them when the
 * scanned text is all emoji. applyEmojiSizeSpans strips every existing AbsoluteSizeSpan and then
 * walks the chosen range one unit at a time: a base code point plus any variation selector, keycap
 * mark, skin tone modifier or ZWJ-joined code point that follows it. Each unit is counted as emoji
 * or regular, and the emoji ranges are collected. Only after the scan does scaledSize turn the
 * totals into a single size, which is then applied to every collected range.
 */
package com.solrevik.button.emoji;

import android.text.Spannable;
import android.text.style.AbsoluteSizeSpan;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;

import com.jaldatro.common.logging.Logger;

import java.util.ArrayList;
import java.util.List;

final class EmojiSizer {

    /**
     * Holds the five Fitzpatrick modifier code points, each mapped to 1, so that get(next, 0) > 0
     * tests membership.
     */
    private static final SparseIntArray skinToneModifiers;
    private static final SparseBooleanArray keycapBases;

    static {
        skinToneModifiers = new SparseIntArray(5);
        skinToneModifiers.put(0x1F3FB, 1);
        skinToneModifiers.put(0x1F3FC, 1);
        skinToneModifiers.put(0x1F3FD, 1);
        skinToneModifiers.put(0x1F3FE, 1);
        skinToneModifiers.put(0x1F3FF, 1);

        // Holds the twelve keycap bases '#', '*' and '0' to '9', stored under their char values
        // widened to int code points.
        keycapBases = new SparseBooleanArray(12);
        keycapBases.put('#', true);
        keycapBases.put('*', true);
        keycapBases.put('0', true);
        keycapBases.put('1', true);
        keycapBases.put('2', true);
        keycapBases.put('3', true);
        keycapBases.put('4', true);
        keycapBases.put('5', true);
        keycapBases.put('6', true);
        keycapBases.put('7', true);
        keycapBases.put('8', true);
        keycapBases.put('9', true);
    }

    /**
     * Sizes the whole text, with no enlargement and no size change for emoji-only text.
     */
    static void applyEmojiSize(Spannable text, int defaultSize) {
        applyEmojiSizeSpans(text, defaultSize, 0, -1, false);
    }

    static void applyEmojiSizeSpans(Spannable text, int defaultSize, int start, int subsetSize, boolean dynamicScaling) {
        int textEnd, i;
        int textLength = text.length();
        int spans = 0, regulars = 0, end;

        if (textLength == 0) {
            return;
        }

        // A negative subsetSize, or one reaching past the end, runs the scan to the end of the
        // text; with start 2, subsetSize 3 and length 10, textEnd is 5.
        if (subsetSize < 0 || subsetSize >= textLength - start) {
            textEnd = textLength;
        } else {
            textEnd = start + subsetSize;
        }
        // With start 0 and subsetSize 0, textEnd is 0 and the method returns before any old span
        // is removed.
        if (textEnd == 0) {
            // empty range specified
            return;
        }

        // remove old spans
        AbsoluteSizeSpan[] oldSpans = text.getSpans(0, textLength, AbsoluteSizeSpan.class);
        // Removal covers the whole text even when only a sub-range is scanned, so text outside the
        // range loses its earlier sizes.
        for (AbsoluteSizeSpan span : oldSpans) {
            text.removeSpan(span);
        }

        // Ranges are gathered first because the size depends on the final emoji and regular
        // counts, which are known only after the loop.
        List<TextRange> sizeSpans = new ArrayList<>();
        boolean isEmoji;

        // Each pass sets end to just past the current unit, so i skips over every code point the
        // unit absorbed.
        for (i = start; i < textEnd; i = end) {
            int codePoint = Character.codePointAt(text, i);
            isEmoji = false;
            end = i + Character.charCount(codePoint);

            // check for supplementary emoji
            if (end < textEnd) {
                // Looks ahead one code point to decide whether the base belongs to a longer
                // sequence.
                int next = Character.codePointAt(text, end);
                if (next == 0xfe0f) {
                    // variation selector: decide by what follows it
                    int selectorEnd = end + Character.charCount(next);
                    if (selectorEnd < textEnd) {
                        next = Character.codePointAt(text, selectorEnd);
                        if (next == 0x20E3) {
                            // check for keycap base
                            if (isKeycapBase(codePoint)) {
                                // capture complete keycap
                                end = selectorEnd + Character.charCount(next);
                                // keycap style
                                isEmoji = true;
                            }
                        } else if (isEmojiCodePoint(next) || isEmojiCodePoint(codePoint)) {
                            // span covers the base and the selector, the following emoji is handled next
                            isEmoji = true;
                            end = selectorEnd;
                        }
                    } else if (isEmojiCodePoint(codePoint)) {
                        isEmoji = true;
                        end = selectorEnd;
                    }
                } else if (next == 0x20E3) {
                    // keycap without variation selector
                    isEmoji = isKeycapBase(codePoint);
                    if (isEmoji) {
                        end += Character.charCount(next);
                    }
                } else if (skinToneModifiers.get(next, 0) > 0) {
                    // fitzpatrick skin tone modifiers
                    isEmoji = true;
                    // Any base followed by a modifier counts as emoji, and the modifier is
                    // absorbed into the span.
                    end += Character.charCount(next);
                } else if (next == 0x200d) {
                    // ZWJ: traverse following emoji
                    end += Character.charCount(next);
                    if (end < textEnd) {
                        next = Character.codePointAt(text, end);
                        if (isEmojiCodePoint(next)) {
                            isEmoji = true;
                            end += Character.charCount(next);
                        }
                    }
                } else if (isEmojiCodePoint(codePoint)) {
                    isEmoji = true;
                }
            } else if (end == textEnd) {
                if (isEmojiCodePoint(codePoint)) {
                    isEmoji = true;
                }
            }

            if (isEmoji) {
                spans++;
                sizeSpans.add(new TextRange(i, end));
            } else {
                regulars++;
            }
        }
        Logger.debug("Text: %s, Normal: %d, Spans: %d", text, regulars, spans);
        // Enlargement applies only when scaling is requested and every unit was emoji. Each unit
        // counts once, so a keycap sequence adds 1, not 3, to the length.
        int size = scaledSize(defaultSize, spans + regulars, dynamicScaling && spans > 0 && regulars == 0);
        for (i=0; i < sizeSpans.size(); ++i) {
            TextRange range = sizeSpans.get(i);
            // Each range gets its own span instance, because setting an already attached span on a
            // Spannable moves it rather than adding a second one.
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(size, false);
            text.setSpan(sizeSpan, range.start, range.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    private static boolean isKeycapBase(int codePoint) {
        return keycapBases.get(codePoint, false);
    }

    private static class TextRange {
        final int start;
        final int end;

        TextRange(int start, int end) {
            this.start = start;
            this.end = end;
        }
    }

    /**
     * For emoji-only text, 1 unit triples the base, 2 units double it and 3 units multiply it by
     * 1.5 with integer division (base 25 gives 37). Four or more units keep the base size.
     */
    private static int scaledSize(int base, int length, boolean dynamicScaling) {
        if (!dynamicScaling) {
            return base;
        }
        switch (length) {
            case 1:
                return base * 3;
            case 2:
                return base * 2;
            case 3:
                return base * 3 / 2;
            default:
                return base;
        }
    }

    private static boolean isEmojiCodePoint(int codePoint) {
        // Accepts code points from 0x2100 to 0x2BFF and everything from 0x1F000 up; anything else
        // counts as emoji only through the modifier, keycap or ZWJ rules above.
        return (codePoint >= 0x2100 && codePoint < 0x2C00) || codePoint >= 0x1F000;
    }
}
