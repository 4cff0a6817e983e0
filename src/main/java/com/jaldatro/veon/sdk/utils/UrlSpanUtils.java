/*
 * Routes taps on links in a Spanned to a caller-supplied listener. Each URLSpan is replaced in
 * place by an anonymous subclass whose onClick reports the view and URL; the second variant also
 * drops the underline. Only SpannableStringBuilder input is changed, and it is mutated directly.
 * Other Spanned types are returned untouched without error.
 */
package com.jaldatro.veon.sdk.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;

import com.solvarel.common.Preconditions;

public final class UrlSpanUtils {
    public interface OnLinkClickListener {
        void onClick(View view, String url);
    }

    public static Spanned applyClickListener(Spanned markup, final OnLinkClickListener listener) {
        // The listener is required even when the markup will not be modified.
        Preconditions.requireNonNull(listener);
        if (markup instanceof SpannableStringBuilder) {
            // Spans are collected up front, so the replacements added in the loop are not visited
            // again.
            final URLSpan[] urls = markup.getSpans(0, markup.length(), URLSpan.class);
            // Make clickable using own click listener
            final SpannableStringBuilder strBuilder = (SpannableStringBuilder) markup;
            for (URLSpan span : urls) {
                final int start = markup.getSpanStart(span);
                final int end = markup.getSpanEnd(span);
                // Start, end and flags are read before removeSpan, because a detached span no
                // longer reports its position.
                final int flags = markup.getSpanFlags(span);
                strBuilder.removeSpan(span);
                // Overriding onClick replaces URLSpan's default of opening the URL, so the
                // listener alone decides what a tap does.
                strBuilder.setSpan(new URLSpan(span.getURL()) {
                    public void onClick(View view) {
                        listener.onClick(view, getURL());
                    }
                }, start, end, flags);
            }
        }
        // The same object that was passed in is returned, modified in place when it is a
        // SpannableStringBuilder.
        return markup;
    }

    public static Spanned applyClickListenerNoUnderline(Spanned markup, final OnLinkClickListener listener) {
        Preconditions.requireNonNull(listener);
        if (markup instanceof SpannableStringBuilder) {
            final URLSpan[] urls = markup.getSpans(0, markup.length(), URLSpan.class);
            // Make clickable using own click listener
            final SpannableStringBuilder strBuilder = (SpannableStringBuilder) markup;
            for (URLSpan span : urls) {
                final int start = markup.getSpanStart(span);
                final int end = markup.getSpanEnd(span);
                final int flags = markup.getSpanFlags(span);
                strBuilder.removeSpan(span);
                // Same replacement as applyClickListener, but with URLSpanNoUnderline so the links
                // draw without an underline.
                strBuilder.setSpan(new URLSpanNoUnderline(span.getURL()) {
                    public void onClick(View view) {
                        listener.onClick(view, getURL());
                    }
                }, start, end, flags);
            }
        }
        return markup;
    }
}
