/*
 * Turns a chat channel name into its enum constant using a map built once, and throws
 * IllegalArgumentException for any unknown name.
 */
package com.solvarel.content.common.feedAdapter

enum class ChatChannel(val chatChannelName: String) {
    CWP("CWP"),
    CWM("CWM");

    companion object {
        private val channelsByName = ChatChannel.values().associateBy({ it.chatChannelName }, { it })

        fun fromString(name: String): ChatChannel {
            return channelsByName[name] ?: throw IllegalArgumentException("Unknown chat channel name provided: $name")
        }
    }
}
