package com.solvarel.home.chat

import com.solvarel.utils.avatars.AvatarParams
import java.util.Date

/**
 * A row of a legacy (Button) chat, known by its local [conversationId]. [isTyping] is true while
 * a member is typing in it.
 */
data class ChatSummaryViewModelImpl(
        val conversationId: Long,
        override val name: String,
        val isGroup: Boolean,
        override val unreadCount: Int,
        override val isOwn: Boolean,
        override val senderName: String,
        override val messageType: Int,
        override val text: String,
        override val isSenderOnline: Boolean,
        val isTyping: Boolean,
        override val avatar: AvatarParams,
        override val date: Date,
        override val status: Int,
        override val isSwipeEnabled: Boolean,
        override val isMuted: Boolean = false
) : ChatSummary(name, !isGroup, status, isOwn, senderName, messageType, text, isSenderOnline, isMuted, avatar, date,
        unreadCount, isSwipeEnabled)
