package com.solvarel.chat.details.support.mvi

import com.solvarel.utils.avatars.AvatarParams

/**
 * What the support chat's toolbar shows: the chat's title and avatar, and the selected messages
 * that the action mode acts on.
 */
data class ChatInfoState(
        val title: String = "",
        val avatar: AvatarParams? = null,
        val selectedCount: Int = 0,
        val selectedMessages: Set<Long> = emptySet()
)
