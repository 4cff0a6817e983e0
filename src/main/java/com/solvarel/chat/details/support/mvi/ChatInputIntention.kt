package com.solvarel.chat.details.support.mvi

/**
 * What the support chat's input box (ChatInputLayout) asks for.
 */
sealed class ChatInputIntention {

    object Initial : ChatInputIntention()

    object GetLastState : ChatInputIntention()

    data class ConversationActive(val isActive: Boolean) : ChatInputIntention()

    data class DraftMessageChanged(val text: CharSequence) : ChatInputIntention()

    data class SendMessage(val text: String) : ChatInputIntention()

    object Clear : ChatInputIntention()

    /**
     * The user accepted to send a too long message cut to the allowed length.
     */
    data class CropAndSend(val text: String) : ChatInputIntention()

    object CancelCrop : ChatInputIntention()
}
