/*
 * Converts HTML strings to styled text and renders list tags as plain text: each ul item becomes a
 * new tab-indented line with a middle-dot bullet, and each ol item a tab-indented line with its
 * running number. One shared handler instance keeps the list state between handleTag calls. That
 * state is reset each time toSpanned or toSpannedWithContext hands the instance to HtmlUtils.
 */
package com.solrevik.button.utils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.widget.TextView;

import com.solvarel.common.StringUtils;
import com.jaldatro.common.logging.Logger;
import com.jaldatro.veon.sdk.utils.HtmlUtils;

import org.xml.sax.XMLReader;

public final class HtmlListTagHandler implements Html.TagHandler {

    private static final HtmlListTagHandler instance = new HtmlListTagHandler();

    private boolean inUnorderedList;
    /**
     * Next number for an ol item; 0 means no ordered list is open.
     */
    private int orderedListIndex;

    private HtmlListTagHandler() {
    }

    /**
     * Resets first, so a conversion never inherits a list left open by earlier input.
     */
    private static HtmlListTagHandler getInstance() {
        instance.reset();
        return instance;
    }

    public static CharSequence toSpanned(String text) {
        return StringUtils.isEmpty(text) ?
                new SpannableString("") :
                HtmlUtils.fromHtml(text, getInstance());
    }

    /**
     * Blank text or a null context yields an empty string without parsing.
     */
    public static CharSequence toSpannedWithContext(Context ctx, String text, TextView textView) {
        return !StringUtils.isBlank(text) && ctx != null ?
                HtmlUtils.fromHtmlWithImageGetter(ctx, text, textView, getInstance()) :
                new SpannableString("");
    }

    public void reset() {
        inUnorderedList = false;
        orderedListIndex = 0;
    }

    @Override
    public void handleTag(boolean opening, @NonNull String tag, @NonNull Editable output, @NonNull XMLReader xmlReader) {
        tag = tag.toLowerCase();

        if (opening) {
            handleOpeningTag(tag, output);
        } else {
            handleClosingTag(tag);
        }
    }

    private void handleOpeningTag(String tag, @NonNull Editable output) {
        switch (tag) {
            case "ul":
                inUnorderedList = true;
                break;
            case "ol":
                orderedListIndex = 1;
                break;
            case "li":
                // The unordered flag wins, so an li in a ul nested in an ol gets a bullet and
                // leaves the counter alone; an li outside both is only logged.
                if (inUnorderedList) {
                    output.append("\n\t\u00b7 ");
                } else if (orderedListIndex > 0) {
                    // For example, the third li of an ol appends a tab, 3 and a period, then the
                    // counter moves to 4.
                    output.append("\n\t").append(String.valueOf(orderedListIndex)).append(". ");
                    orderedListIndex++;
                } else {
                    Logger.warning("Unexpected LI element");
                }
                break;
        }
    }

    private void handleClosingTag(String tag) {
        switch (tag) {
            case "ul":
                inUnorderedList = false;
                break;
            case "ol":
                orderedListIndex = 0;
                break;
        }
    }
}
