package com.solvarel.chat.details.chat.usecases

/**
 * What can be done with the messages selected in a chat: forward, mark as favourite, copy their
 * text and delete them.
 */
data class ActionsWithMessages(
        val isForwardingAble: Boolean,
        val isFavoriteAble: Boolean,
        val isCopyAble: Boolean,
        val isDeleteAble: Boolean = true
)
