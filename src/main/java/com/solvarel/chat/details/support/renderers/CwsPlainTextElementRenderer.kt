/*
 * Puts a plain-text element's message into the implementer's text view with clickable links. When
 * the model disables auto-links and a listener is given, URL spans are built from the text, wired
 * to that listener and made tappable through LinkMovementMethod. Otherwise the text is linkified
 * for every Linkify type, and whole-text USSD codes become tel: links.
 */
package com.solvarel.chat.details.support.renderers

import android.net.Uri
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import com.solrevik.button.emoji.EmojiconTextView
import com.solvarel.chat.details.support.models.PlainTextElementViewModel
import com.solvarel.common.Preconditions
import com.solvarel.common.android.view.addLinks
import com.solvarel.common.android.view.addLinksByMask
import com.jaldatro.veon.sdk.utils.HtmlUtils
import com.jaldatro.veon.sdk.utils.SpanUtils
import java.util.regex.Pattern

interface CwsPlainTextElementRenderer {

    val textView: EmojiconTextView

    fun renderElement(elementViewModel: PlainTextElementViewModel,
                      listener: SpanUtils.UrlSpanClickListener? = null) {
        // Setting the mask to 0 means links come only from the explicit calls below, not from an
        // earlier bind.
        textView.autoLinkMask = 0
        if (elementViewModel.disableAutoLinks && listener != null) {
            // The cast throws if messageText is not a Spanned.
            textView.text = replaceURLSpans(elementViewModel.messageText as Spanned, listener)
            textView.movementMethod = LinkMovementMethod.getInstance()
        } else {
            textView.text = elementViewModel.messageText

            addLinksByMask(textView, Linkify.ALL)

            // USSD codes become tel: links with the '#' symbol encoded
            textView.addLinks(Pattern.compile(USSD_REGEX), PHONE_NUMBER_SCHEME, null, Linkify.TransformFilter { _, url ->
                Uri.encode(HASH_SYMBOL).let {
                    url.replace(HASH_SYMBOL, it, ignoreCase = false)
                }
            })
        }
    }

    private fun replaceURLSpans(spanned: Spanned, listener: SpanUtils.UrlSpanClickListener): Spanned? {
        Preconditions.requireNonNull(spanned)
        return SpanUtils.applyClickListener(
                HtmlUtils.linkifyWithUrlSpans(spanned, Linkify.ALL),
                listener)
    }

    companion object {
        private const val HASH_SYMBOL = "#"
        private const val PHONE_NUMBER_SCHEME = "tel:"
        /**
         * Anchored to the whole text: a *, # or *# prefix, 1 to 28 digits, then #; for example
         * *100# becomes tel:*100%23.
         */
        private const val USSD_REGEX = "^(?:\\*|#|\\*#)\\d{1,28}#$"
    }
}
