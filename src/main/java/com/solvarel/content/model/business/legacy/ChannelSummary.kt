package com.solvarel.content.model.business.legacy

/**
 * A legacy offers channel as the chat list shows it: the channel, its conversation's unread count
 * and last message date, its artwork and states.
 */
data class ChannelSummary(
    val id: Long,
    val channelId: String,
    val title: String,
    val description: String,
    val unreadCount: Int,
    val date: Long,
    val image: String?,
    val headerLogo: String?,
    val type: Int,
    val conversationState: Int
)
