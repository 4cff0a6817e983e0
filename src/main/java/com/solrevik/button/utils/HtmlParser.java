package com.solrevik.button.utils;

import android.os.Build;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.Spanned;

/**
 * Turns the HTML that messages may carry into styled text.
 */
public final class HtmlParser {

    private HtmlParser() {
    }

    /**
     * Null for null input; otherwise the styled text, with trailing line breaks that paragraph tags
     * leave removed.
     */
    @Nullable
    @SuppressWarnings("deprecation")
    public static CharSequence format(@Nullable String html) {
        if (html == null) {
            return null;
        }
        final Spanned spanned = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
                : Html.fromHtml(html);
        int end = spanned.length();
        while (end > 0 && Character.isWhitespace(spanned.charAt(end - 1))) {
            end--;
        }
        return spanned.subSequence(0, end);
    }
}
