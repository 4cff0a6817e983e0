package com.solvarel.home.chat.bl

import com.solvarel.repositories.entities.ChatIndexSummary
import com.solvarel.repositories.entities.UserSummary

/**
 * One personal or group chat of the chat list with what its row needs besides the summary: the
 * chat's members, the user a shared-contact message names and the user an added/removed message
 * names (null when the last message is of neither kind or the user is unknown).
 */
data class Chat(
    val summary: ChatIndexSummary,
    val members: List<UserSummary>,
    val sharedUser: UserSummary? = null,
    val addedDeletedUser: UserSummary? = null
) {
    val id: Long
        get() = summary.id
}
