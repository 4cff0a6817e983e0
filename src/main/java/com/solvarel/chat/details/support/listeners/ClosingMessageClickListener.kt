package com.solvarel.chat.details.support.listeners

/**
 * Told when the user confirms the closing message of a support conversation.
 */
interface ClosingMessageClickListener {

    fun onCompleted()
}
