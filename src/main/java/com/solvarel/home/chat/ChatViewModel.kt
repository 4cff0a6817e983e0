package com.solvarel.home.chat

import com.solvarel.utils.avatars.AvatarParams
import java.util.Date

/**
 * A row of an XMPP chat, known by its [chatId] (the peer's JID).
 */
data class ChatViewModel(
        val chatId: String,
        override val name: String,
        override val isPersonal: Boolean,
        override val status: Int,
        override val isOwn: Boolean,
        override val senderName: String,
        override val messageType: Int,
        override val text: String,
        override val isSenderOnline: Boolean,
        override val isMuted: Boolean,
        override val avatar: AvatarParams,
        override val date: Date,
        override val unreadCount: Int,
        override val isSwipeEnabled: Boolean
) : ChatSummary(name, isPersonal, status, isOwn, senderName, messageType, text, isSenderOnline, isMuted, avatar, date,
        unreadCount, isSwipeEnabled)
