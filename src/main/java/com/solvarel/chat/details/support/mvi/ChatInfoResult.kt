package com.solvarel.chat.details.support.mvi

import com.solvarel.utils.avatars.AvatarParams

/**
 * What the support chat's info interactor reports back: the chat's title and avatar, and how many
 * messages are selected.
 */
sealed class ChatInfoResult {

    data class InitialState(val title: String, val avatar: AvatarParams) : ChatInfoResult()

    object LastState : ChatInfoResult()

    data class SelectionCountChanged(val count: Int) : ChatInfoResult()
}
