package com.solvarel.home.contacts.logic

import com.solvarel.chat.chatinfo.ChatInfo
import com.solvarel.content.model.business.legacy.OfferSummary
import com.solvarel.navigation.NavigatorHolder
import com.solvarel.navigation.Router

/**
 * Navigation of the contacts tab. The interactor asks for an offer, the invite screen or a chat
 * under the names on the right; they lead to the screens the implementation opens.
 */
abstract class CombinedContactsRouter(navigatorHolder: NavigatorHolder) : Router(navigatorHolder) {

    abstract fun openAssistanceContact(chatInfo: ChatInfo)

    abstract fun openFriendContact(userId: Long)

    abstract fun openOffer(offerSummary: OfferSummary)

    abstract fun openChooseFriends()

    fun openChat(chatInfo: ChatInfo) = openAssistanceContact(chatInfo)

    fun openMgmOffer(offerSummary: OfferSummary) = openOffer(offerSummary)

    fun openInvite() = openChooseFriends()
}
