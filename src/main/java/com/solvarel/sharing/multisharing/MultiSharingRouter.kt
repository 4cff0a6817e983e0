package com.solvarel.sharing.multisharing

/**
 * Where the sharing screen goes once it is done.
 */
interface MultiSharingRouter {
    /** Opens the chat the content was sent to (a single recipient). */
    fun openConversation(conversationId: Long)

    /** Leaves the sharing screen. */
    fun close()
}
