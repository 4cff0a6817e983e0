package com.solvarel.repositories.entities

/**
 * One row of the chat list: the conversation and its last message.
 */
data class ChatIndexSummary(
    val id: Long,
    val conversationId: String?,
    val isPersonal: Boolean,
    val name: String?,
    val senderId: Long,
    val status: Int,
    val type: Int,
    val text: String?,
    val muted: Long,
    val date: Long,
    val unreadCount: Int,
    val avatarName: String?,
    val avatarDefault: String?,
    /** Until when someone is shown typing in this chat; null when nobody is. */
    val typingUntil: Long? = null
) {
    val chatId: Long
        get() = id

    val isGroup: Boolean
        get() = !isPersonal
}
