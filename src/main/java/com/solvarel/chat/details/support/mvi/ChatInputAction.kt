package com.solvarel.chat.details.support.mvi

/**
 * What the support chat's input box asks its interactor to do.
 */
sealed class ChatInputAction {

    object Initial : ChatInputAction()

    object GetLastState : ChatInputAction()

    data class ConversationActive(val isActive: Boolean) : ChatInputAction()

    data class DraftMessageChanged(val text: CharSequence) : ChatInputAction()

    data class SendMessage(val text: String) : ChatInputAction()

    object Clear : ChatInputAction()

    data class CropAndSend(val text: String) : ChatInputAction()

    object CancelCrop : ChatInputAction()
}
