package com.solvarel.home.chat

import com.solvarel.utils.avatars.AvatarParams
import java.util.Date

/**
 * A row of the chat list for a chat of the legacy (Button) chats: its local id, title, avatar and
 * last message time.
 */
data class LegacyChatSummaryViewModel(
    val id: Long,
    val name: String,
    val avatarParams: AvatarParams,
    val date: Date
) : ChatIndexViewModel() {

    override fun date(): Long = date.time
}
