package com.solvarel.chat.details.support.mvi

import com.solvarel.xmpp.ConnectionState

/**
 * What the support chat's input interactor reports back; ChatInputPresenter folds each into the
 * input state.
 */
sealed class ChatInputResult {

    /**
     * The stored draft when the screen opens, with the state of the assistance connection.
     */
    data class InitialState(
            val draft: String,
            val isMessageTooLong: Boolean,
            val assistanceState: ConnectionState
    ) : ChatInputResult() {
        val isSendEnabled: Boolean
            get() = !isMessageTooLong && draft.isNotBlank()
    }

    object LastState : ChatInputResult()

    /**
     * Sending stays disabled while the draft is too long or blank.
     */
    data class InvalidDraftMessage(val isMessageTooLong: Boolean, val isDraftBlank: Boolean) : ChatInputResult() {
        val isSendEnabled: Boolean
            get() = !isMessageTooLong && !isDraftBlank
    }

    data class DraftMessageChanged(val text: CharSequence) : ChatInputResult()

    data class ConversationActiveChanged(val isActive: Boolean) : ChatInputResult()

    data class MessageSent(val isActive: Boolean, val isSendEnabled: Boolean) : ChatInputResult()

    object Cleared : ChatInputResult()
}
