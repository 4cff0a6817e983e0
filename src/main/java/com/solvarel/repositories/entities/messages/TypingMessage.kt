package com.solvarel.repositories.entities.messages

/**
 * A user is typing in a conversation.
 */
data class TypingMessage(
    val userId: Long,
    val chatId: Long
) {
    val conversationId: Long
        get() = chatId
}
