package com.solvarel.chat.details.support.models

import com.solrevik.button.utils.HtmlParser

class PlainTextElementViewModel(
        val messageText: CharSequence,
        val disableAutoLinks: Boolean) : CwsMessageElementViewModel {

    companion object {
        /**
         * Plain text such as "a < b and c > d" also counts as HTML when enabled, since only '<'
         * and '>' are checked.
         */
        fun create(text: String, isHtmlEnabled: Boolean): PlainTextElementViewModel {
            // Text is treated as HTML only when enabled and it looks like markup
            val isHtml = isHtmlEnabled && !text.isEmpty() && text.contains("<") && text.contains(">")
            // Explicit links in the HTML replace automatic link detection
            val disableAutoLinks = isHtml && text.contains("<a.*href=\"".toRegex(RegexOption.IGNORE_CASE))
            // A null result from HtmlParser.format throws here.
            val messageText = if (isHtml) HtmlParser.format(text)!! else text

            return PlainTextElementViewModel(messageText, disableAutoLinks)
        }
    }
}
