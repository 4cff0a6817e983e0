package com.solvarel.chat.details.adapter

import android.content.Context
import android.text.Spanned
import android.text.style.URLSpan
import com.solrevik.button.utils.HtmlParser

/**
 * The text of a message bubble, with HTML applied when enabled and search matches highlighted.
 */
class MessageViewModel(val text: CharSequence) {

    /**
     * True when the text carries its own links, which then replace automatic link detection.
     */
    fun hasUrlSpans(): Boolean {
        val spanned = text as? Spanned ?: return false
        return spanned.getSpans(0, spanned.length, URLSpan::class.java).isNotEmpty()
    }

    companion object {

        fun create(
                context: Context,
                message: CommonMessage,
                searchText: String,
                isHtmlEnabled: Boolean,
                itemPosition: Int,
                currentSearchItem: Int,
                searchPositions: Array<Int>?
        ): MessageViewModel {
            val messageText = message.text.orEmpty()
            // Text is treated as HTML only when enabled and it looks like markup
            val isHtml = isHtmlEnabled && messageText.contains("<") && messageText.contains(">")
            val text: CharSequence = if (isHtml) HtmlParser.format(messageText) ?: messageText else messageText
            return MessageViewModel(applySearchStyles(context, searchText, text, itemPosition, currentSearchItem, searchPositions))
        }
    }
}
