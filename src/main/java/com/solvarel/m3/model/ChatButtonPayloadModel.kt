package com.solvarel.m3.model

/**
 * A chat button: its state (see [ChatButtonChatState]), the chat it opens (see
 * [ChatButtonChatChannels]) and the message shown when the chat starts.
 */
data class ChatButtonPayloadModel(
    val state: String,
    val caption: LocalizedStrings?,
    val chat: Chat,
    val welcomeMessage: LocalizedStrings?
) {
    data class Chat(
        val channel: String,
        val jid: String
    )
}
