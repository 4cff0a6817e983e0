package com.solvarel.chat.details.search

import com.solvarel.navigation.NavigatorHolder
import com.solvarel.navigation.Router

/**
 * Where the search in a chat leads: back to the chat, to sharing, offers, media, profiles and calls.
 * Each conversation's search registers its navigator under its own key.
 */
abstract class ChatSearchRouter(navigatorHolder: NavigatorHolder) : Router(navigatorHolder) {

    abstract fun openChat(conversationId: Long)

    abstract fun openShareMessagesScreen(messagesIds: List<Long>, viewId: Int)

    abstract fun openOffer(offerId: String)

    abstract fun openMediaContent(mediaContentItemId: Long)

    abstract fun openUserPage(contactSeq: String)

    abstract fun callToParticipant(participantSeq: String)

    abstract fun copyToClipboard(text: String)

    protected fun createNavigatorKey(conversationId: Long): String = screenKey(conversationId)

    companion object {
        private const val SCREEN_NAME = "ChatSearch"

        fun screenKey(conversationId: Long): String = "$SCREEN_NAME-$conversationId"
    }
}
