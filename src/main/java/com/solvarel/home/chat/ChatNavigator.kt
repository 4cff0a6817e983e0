package com.solvarel.home.chat

import com.solvarel.home.chat.bl.ChannelData
import com.solvarel.home.chat.bl.ChatData
import com.solvarel.home.chat.bl.XmppChatData
import com.solvarel.repositories.entities.UserSummary

/**
 * Turns the chat list's sources (XMPP conversations, personal chats, channels) into the view
 * models of the chat summary screen, and gives the texts shown when muting a chat.
 * ChatSummaryConverter is the implementation.
 */
interface ChatNavigator {

    fun convert(conversations: List<XmppChatData>, chats: List<ChatData>, channels: List<ChannelData>, mainUser: UserSummary): List<ChatIndexViewModel>

    fun getMuteChatText(): String

    fun getUnmuteChatText(): String

    fun getChatMuteChangeErrorText(): String
}
