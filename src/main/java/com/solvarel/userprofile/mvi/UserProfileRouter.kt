/*
 * Declares the navigation targets reachable from the user profile screen and leaves each one to a
 * concrete subclass. SCREEN_NAME is the simple class name of UserProfileFragment.
 */
package com.solvarel.userprofile.mvi

import com.solvarel.navigation.NavigatorHolder
import com.solvarel.navigation.Router
import com.solvarel.userprofile.ui.UserProfileFragment

abstract class UserProfileRouter(navigatorHolder: NavigatorHolder) : Router(navigatorHolder) {

    companion object {
        @JvmStatic
        val SCREEN_NAME = UserProfileFragment::class.java.simpleName
    }

    abstract fun editProfile(userId: Long)
    /**
     * Takes a conversation id rather than a user id.
     */
    abstract fun openClearConversationScreen(conversationId: Long)
    abstract fun createGroupChat(userId: Long)
    abstract fun openCall(userId: Long)
    abstract fun shareContact(userId: Long)
    abstract fun searchChat(userId: Long)
    abstract fun openChat(userId: Long)

}
