/*
 * Declares the destinations the contact search screen can open and leaves to subclasses how each
 * one is reached. SCREEN_NAME is the key used to look up the screen's navigator, and it is exposed
 * as a plain static field to Java.
 */
package com.solvarel.search.bl

import com.solvarel.navigation.NavigatorHolder
import com.solvarel.navigation.Router
import com.solvarel.search.SearchFragment

abstract class SearchContactRouter(navigatorHolder: NavigatorHolder) : Router(navigatorHolder) {

    companion object {
        @JvmField
        val SCREEN_NAME: String = SearchFragment::class.java.canonicalName
    }

    abstract fun openInviteToAppContact(userId: Long)

    abstract fun openContactPage(userId: Long)

    abstract fun openConversationPage(conversationId: Long)

}
