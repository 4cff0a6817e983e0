package com.solvarel.chat.details.chat.viewmodels

import com.solvarel.utils.avatars.AvatarParams

/**
 * What the chat screen's toolbar shows: the chat's (or, in a direct chat, the other person's)
 * avatar, the title, the subtitle (online or last seen, direct chats only) and the online dot.
 */
data class ToolbarViewModel(
        val avatar: AvatarParams,
        val title: String,
        val subtitle: String,
        val isOnline: Boolean
)
