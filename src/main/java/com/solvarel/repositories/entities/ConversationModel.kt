package com.solvarel.repositories.entities

import com.solvarel.db.chat.entities.ConversationType

/**
 * A conversation as the chat screens read it.
 */
data class ConversationModel(
    val conversationId: String,
    val threadId: String?,
    val subject: String,
    val isActive: Boolean,
    val createdTimestamp: Long,
    val closedTimestamp: Long?,
    val lastMessageTimestamp: Long,
    val unreadCount: Int,
    val type: ConversationType,
    val lastMessageText: String?,
    val welcomeMessage: String?
)
