/*
 * Opens the invite, profile and conversation destinations by sending commands to the navigator
 * registered under the search screen's name. The invite and profile pages replace the content
 * container as fragments. A conversation is started through a screen command.
 */
package com.solvarel.search.bl

import android.content.Context
import com.solrevik.button.stories.friends.fragments.ChooseFriendsFragment
import com.solrevik.button.ui.conversation.StartConversation
import com.solvarel.navigation.FragmentCommand
import com.solvarel.navigation.Navigator
import com.solvarel.navigation.NavigatorHolder
import com.solvarel.userprofile.ui.UserProfileFragment
import com.solvarel.mvi.ScreenCommand
import com.solvarel.veon.russia.R

class SearchContactRouterImpl(navigatorHolder: NavigatorHolder, private val appContext: Context)
    : SearchContactRouter(navigatorHolder) {

    /**
     * The navigator is looked up on every access instead of being cached, so later registration
     * changes take effect. When no navigator is registered, each open call does nothing.
     */
    private val navigator: Navigator? get() = navigatorHolder.getNavigator(SCREEN_NAME)

    override fun openInviteToAppContact(userId: Long) {
        navigator?.applyCommand(FragmentCommand(ChooseFriendsFragment.newInstance(userId), R.id.content))
    }

    override fun openContactPage(userId: Long) {
        navigator?.applyCommand(FragmentCommand(UserProfileFragment.newInstance(userId), R.id.content))
    }

    override fun openConversationPage(conversationId: Long) {
        navigator?.applyCommand(ScreenCommand(StartConversation(conversationId, null)))
    }

}
