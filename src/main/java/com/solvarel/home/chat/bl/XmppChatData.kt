package com.solvarel.home.chat.bl

import com.solvarel.repositories.entities.ConversationModel
import com.solvarel.utils.avatars.AvatarParams

/**
 * One XMPP conversation of the chat list with its resolved avatar and title (the title is empty
 * until it is known).
 */
data class XmppChatData(
    val conversation: ConversationModel,
    val avatar: AvatarParams,
    val title: String
) {
    val chatId: String
        get() = conversation.conversationId
}
