/*
 * Declares, as abstract methods on top of the shared Router, the navigation actions a chat screen
 * can trigger. Each destination is left to a subclass.
 */
package com.solvarel.chat.details.chat

import com.solvarel.navigation.NavigatorHolder
import com.solvarel.navigation.Router
import com.solvarel.sharing.media.MediaItemViewModel

abstract class ChatRouter(navigatorHolder: NavigatorHolder) : Router(navigatorHolder) {

    companion object {
        /**
         * The conversation id is appended to a fixed prefix, so id 42 gives "Chat::42" and each
         * conversation gets its own screen name.
         */
        fun getScreenName(conversationId: Long): String = "Chat::$conversationId"
    }

    /**
     * The view id is passed along with the media items for the selection screen.
     */
    abstract fun openSelectMediaScreen(viewId: Int, mediaItemsList: ArrayList<MediaItemViewModel>)

    abstract fun openMediaContent(mediaContentItemId: Long)

    abstract fun openOffer(offerId: String)

    abstract fun openShareMessagesScreen(messagesIds: List<Long>, viewId: Int)

    abstract fun callToParticipant(participantSeq: String)

    abstract fun openClearConversationScreen(conversationId: Long)

    abstract fun openUserPage(contactSeq: String)

    abstract fun openGroupChatInfo(conversationId: Long)

    abstract fun openPersonalChatInfo(conversationId: Long)

    abstract fun openShareContactScreen(conversationId: Long)
}
