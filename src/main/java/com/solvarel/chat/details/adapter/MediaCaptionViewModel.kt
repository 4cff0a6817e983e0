package com.solvarel.chat.details.adapter

/**
 * The caption under a media message: shown only when the message has text.
 */
sealed class MediaCaptionViewModel {

    object MediaCaptionViewModelWithoutText : MediaCaptionViewModel()

    data class MediaCaptionViewModelWithText(val text: CharSequence) : MediaCaptionViewModel()

    companion object {

        fun create(message: CommonMessage): MediaCaptionViewModel {
            val text = message.text
            return if (text.isNullOrBlank()) MediaCaptionViewModelWithoutText else MediaCaptionViewModelWithText(text)
        }
    }
}
