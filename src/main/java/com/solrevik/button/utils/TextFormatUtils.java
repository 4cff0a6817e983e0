/*
 * Prepares contact and search text for display. It picks a contact name through a fixed chain of
 * fallbacks, colours every case-insensitive match of a query in a TextView, detects markup, and
 * turns a pixel height into a text size. All helpers are static and share only the compiled HTML
 * pattern.
 */
package com.solrevik.button.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.widget.TextView;

import com.solrevik.button.db.model.Contact;
import com.solrevik.button.db.model.User;

import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Text helpers: contact names, search highlights, HTML detection and text sizes.
 */
public final class TextFormatUtils {

    /**
     * Matches a tag whose name starts with a letter, such as "<b>" or "</ p>", or an entity such
     * as "&amp;" or "&#38;"; "x < 3" does not match because a letter must follow "<".
     */
    private static final Pattern HTML = Pattern.compile("<\\s*/?\\s*[a-zA-Z][^>]*>|&(#\\d+|[a-zA-Z]+);");

    private TextFormatUtils() {
    }

    /**
     * The contact's display name, else its user's name, else the fallback.
     */
    public static String getContactName(final Contact contact, final String fallback) {
        if (contact == null) {
            return fallback;
        }
        if (!TextUtils.isEmpty(contact.getDisplayName())) {
            return contact.getDisplayName();
        }
        final String first = contact.getFirstName();
        final String last = contact.getLastName();
        // Trimming both parts and then the joined result means first "Ann" with last null gives
        // "Ann", and two blank parts give "", which falls through to the user's name.
        final String joined = ((first == null ? "" : first.trim()) + " " + (last == null ? "" : last.trim())).trim();
        if (!joined.isEmpty()) {
            return joined;
        }
        final User user = contact.getUser();
        if (user != null && !TextUtils.isEmpty(user.getDisplayName())) {
            return user.getDisplayName();
        }
        return fallback;
    }

    /**
     * Shows the name with every case-insensitive occurrence of the query in the given colour.
     */
    public static void highlightMatches(final TextView textView, final String text, final String query, final int color) {
        if (text == null) {
            textView.setText(null);
            return;
        }
        if (TextUtils.isEmpty(query)) {
            textView.setText(text);
            return;
        }
        final SpannableString spannable = new SpannableString(text);
        // Lowering char by char keeps the length equal to the text's, so indexes found here are
        // valid in the spannable; String.toLowerCase can change the length, as with "İ".
        final String lowerText = toLowerCasePerChar(text);
        final String lowerQuery = toLowerCasePerChar(query);
        int start = lowerText.indexOf(lowerQuery);
        while (start >= 0 && lowerQuery.length() > 0) {
            final int end = Math.min(start + lowerQuery.length(), text.length());
            spannable.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Searching resumes at the match's end, so matches never overlap: query "aa" in "aaaa"
            // colours 0–2 and 2–4.
            start = lowerText.indexOf(lowerQuery, end);
        }
        textView.setText(spannable);
    }

    public static String toLowerCasePerChar(final String s) {
        final char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            chars[i] = Character.toLowerCase(chars[i]);
        }
        return new String(chars);
    }

    /**
     * Whether the text holds an HTML tag or entity.
     */
    public static boolean containsHtml(final String text) {
        return text != null && HTML.matcher(text).find();
    }

    /**
     * A text size (sp) that lets one line fit a box of the given height (px).
     */
    public static float computeBaselineShift(final int heightPx, final TextView textView) {
        final float scaled = textView.getResources().getDisplayMetrics().scaledDensity;
        // Example: a height of 100 px gives 60 px, which at scaledDensity 2 is 30 sp. A height of
        // zero or less keeps the view's current size, which getTextSize returns in px.
        final float px = heightPx > 0 ? heightPx * 0.6f : textView.getTextSize();
        return px / scaled;
    }
}
