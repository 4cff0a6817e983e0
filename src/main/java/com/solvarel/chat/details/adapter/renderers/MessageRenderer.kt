/*
 * Renders a message's text into an emoji text view and chooses between two link modes. If the
 * message already carries URL spans and a click listener is given, the view's auto-linking is
 * turned off. The prepared text then has its plain-text links added next to the existing spans,
 * and every link calls the listener. In all other cases the view's auto-linking handles all link
 * types itself. Implementers supply only the text view.
 */
package com.solvarel.chat.details.adapter.renderers

import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import com.solrevik.button.emoji.EmojiconTextView
import com.solvarel.chat.details.adapter.MessageViewModel
import com.solvarel.common.Preconditions
import com.jaldatro.common.logging.Logger
import com.jaldatro.veon.sdk.utils.HtmlUtils
import com.jaldatro.veon.sdk.utils.SpanUtils

interface MessageRenderer {
    val textView : EmojiconTextView

    fun renderMessage(messageViewModel: MessageViewModel, listener: SpanUtils.UrlSpanClickListener? = null) {
        if (messageViewModel.hasUrlSpans() && listener != null) {
            Logger.debug("Disabling auto-links and replacing spans: %s", messageViewModel.text)
            with(textView) {
                // Auto-linking is cleared before the text is set, so the view does not run its own
                // linkify over the prepared spans.
                autoLinkMask = 0
                // The cast assumes that text with URL spans is always Spanned; any other type
                // would throw here.
                text = replaceURLSpans(messageViewModel.text as Spanned, listener)
                // Without LinkMovementMethod the spans would be drawn but would not respond to
                // taps.
                movementMethod = LinkMovementMethod.getInstance()
            }
        } else {
            Logger.debug("Enabling auto-links: %s", messageViewModel.text)
            with(textView) {
                autoLinkMask = Linkify.ALL
                text = messageViewModel.text
            }
        }
    }

    private fun replaceURLSpans(textWithURLSpans: Spanned, listener: SpanUtils.UrlSpanClickListener): Spanned? {
        Preconditions.requireNonNull(textWithURLSpans)

        // This finds plain-text links of every kind and keeps the spans that are already there.
        val textWithLinks = HtmlUtils.linkifyWithUrlSpans(textWithURLSpans, Linkify.ALL)
        return SpanUtils.applyClickListener(textWithLinks, listener)
    }
}
