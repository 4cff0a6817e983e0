package com.solvarel.content.common.feedAdapter

/**
 * An official account's chat button: the channel and address to chat on, and the first message
 * the chat shows.
 */
data class ChatButtonViewModel(
    val channel: ChatChannel,
    val jid: String,
    val welcomeMessage: String?
)
