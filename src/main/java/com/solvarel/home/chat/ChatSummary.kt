/*
 * Holds the fields a chat list row shows as a sealed ChatIndexViewModel, so its subclasses form a
 * closed set, and exposes its Date as epoch milliseconds through HasDate.
 */
package com.solvarel.home.chat

import com.solvarel.utils.avatars.AvatarParams
import java.util.Date

sealed class ChatSummary(open val name: String,
                         open val isPersonal: Boolean,
                         open val status: Int,
                         open val isOwn: Boolean,
                         open val senderName: String,
                         open val messageType: Int,
                         open val text: String,
                         open val isSenderOnline: Boolean,
                         open val isMuted: Boolean,
                         open val avatar: AvatarParams,
                         open val date: Date,
                         open val unreadCount: Int,
                         open val isSwipeEnabled: Boolean) : ChatIndexViewModel(), HasDate {

    /**
     * True only for status 5, 8, 9 or 10; a status of 0 or any other value reads as not unread.
     */
    val isUnread: Boolean
        get() = status.let { it == 5 || it == 8 || it == 9 || it == 10 }

    override fun date(): Long = date.time
}
