package com.jaldatro.veon.sdk.utils;

import android.text.Spanned;

/**
 * The link helpers of UrlSpanUtils under the names the chat layouts use.
 */
public final class SpanUtils {

    private SpanUtils() {
    }

    /** Called with the clicked view and the link's URL. */
    public interface UrlSpanClickListener extends UrlSpanUtils.OnLinkClickListener {
    }

    public static Spanned applyClickListener(Spanned markup, UrlSpanClickListener listener) {
        return UrlSpanUtils.applyClickListener(markup, listener);
    }

    public static Spanned applyClickListenerNoUnderline(Spanned markup, UrlSpanClickListener listener) {
        return UrlSpanUtils.applyClickListenerNoUnderline(markup, listener);
    }
}
