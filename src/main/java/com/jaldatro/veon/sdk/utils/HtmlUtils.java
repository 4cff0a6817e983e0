/*
 * Wraps Android's Html parsing so callers get legacy-mode output on API 24 and later and the older
 * overloads below it. It also offers helpers that restore original links after Linkify and add an
 * http scheme to scheme-less URIs.
 */
package com.jaldatro.veon.sdk.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.widget.TextView;

import com.solvarel.common.StringUtils;
import com.solvarel.utils.GlideImageGetter;

public final class HtmlUtils {

    public static Spanned fromHtmlSafe(String source) {
        // Null or empty input returns null rather than an empty Spanned, so callers must check the
        // result.
        if (StringUtils.isEmpty(source)) {
            return null;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY);
        } else {
            //noinspection deprecation
            return Html.fromHtml(source);
        }
    }

    /**
     * Unlike fromHtmlSafe, there is no empty check; the source goes straight to Html.
     */
    public static Spanned fromHtml(String source, Html.TagHandler tagHandler) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY, null, tagHandler);
        } else {
            return Html.fromHtml(source, null, tagHandler);
        }
    }

    public static Spanned fromHtmlWithImageGetter(Context context, String source, TextView target, Html.TagHandler tagHandler) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // A new image getter is built for every call from the given context and target view.
            return Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY, new GlideImageGetter(context, target), tagHandler);
        } else {
            //noinspection deprecation
            return Html.fromHtml(source, new GlideImageGetter(context, target), tagHandler);
        }
    }

    public static SpannableStringBuilder linkifyWithUrlSpans(Spanned source, int linkifyMask) {

        // The spans are read before addLinks runs on the copy, while they still exist.
        final URLSpan[] urlSpans = source.getSpans(0, source.length(), URLSpan.class);
        final SpannableStringBuilder builder = new SpannableStringBuilder(source);

        Linkify.addLinks(builder, linkifyMask);

        // Linkify replaces existing links with autolinks
        // So we need to restore back existing URLSpans
        for (URLSpan urlSpan : urlSpans) {
            final int spanEnd = source.getSpanEnd(urlSpan);
            final int spanStart = source.getSpanStart(urlSpan);
            // The positions come from the source and stay valid in the builder because the copy
            // holds identical text. Flags are set to 0 rather than the original flags.
            builder.setSpan(urlSpan, spanStart, spanEnd, 0);
        }
        return builder;
    }

    /**
     * WebLink doesn't always have proper scheme.
     * This method appends http scheme if no schemas are specified
     *
     * @return original or updated link
     */
    public static Uri withHttpScheme(Uri webLink) {
        if (StringUtils.isEmpty(webLink.getScheme())) {
            webLink = Uri.parse("http://" + webLink);
        }
        return webLink;
    }
}
