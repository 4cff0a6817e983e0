package com.solvarel.chat.details.support.mvi

import com.solvarel.common.mvi.MviValue

/**
 * What the support chat's input box shows. [draft] and [conversationActive] are one-time values:
 * the text is put into the field, and the edit layout shown or hidden, once per change.
 */
data class ChatInputState(
        val draft: MviValue<CharSequence> = MviValue.empty(),
        val isSendEnabled: Boolean = false,
        val isDraftBlank: Boolean = true,
        val isMessageTooLong: Boolean = false,
        val conversationActive: MviValue<Boolean> = MviValue.empty(),
        val isActive: Boolean = true
) {

    fun messageTooLong(): Boolean = isMessageTooLong

    fun sendHidden(): Boolean = !isSendEnabled

    fun inputText(): MviValue<CharSequence> = draft

    fun editLayoutVisible(): MviValue<Boolean> = conversationActive
}
