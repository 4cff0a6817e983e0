/*
 * URLSpan that keeps the parent's link styling, such as link colour, but turns off underlining.
 */
package com.jaldatro.veon.sdk.utils;

import android.text.TextPaint;
import android.text.style.URLSpan;

class URLSpanNoUnderline extends URLSpan {

    URLSpanNoUnderline(String url) {
        super(url);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The parent turns underlining on, so it must run first for the setting below to win.
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }
}
