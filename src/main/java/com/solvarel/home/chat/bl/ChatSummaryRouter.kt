package com.solvarel.home.chat.bl

import com.solvarel.chat.chatinfo.ChatInfo
import com.solvarel.navigation.NavigatorHolder

/**
 * Where the chats tab and the contacts list lead: chats, channels, offers and the screens around
 * them. The navigator is looked up in the holder when a command is applied.
 */
abstract class ChatSummaryRouter(protected val navigatorHolder: NavigatorHolder) {

    abstract fun openOffer(offerId: String)

    abstract fun openChannel(channelId: String)

    abstract fun openOfficialAccount(channelId: String)

    abstract fun openLegacyChat(chatId: Long)

    abstract fun openXmppChat(chatInfo: ChatInfo)

    abstract fun openChat(userId: Long)

    abstract fun openShowChooseFriends()

    abstract fun openNewChat()

    abstract fun openEmailVerification()
}
