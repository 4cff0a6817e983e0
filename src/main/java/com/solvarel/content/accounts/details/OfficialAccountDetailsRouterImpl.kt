package com.solvarel.content.accounts.details

import android.content.Context
import com.solrevik.button.stories.conversation.activities.ChatActivity
import com.solvarel.chat.chatinfo.ChatInfo
import com.solvarel.common.analytics.AnalyticsContract
import com.solvarel.content.content.ContentActivity
import com.solvarel.navigation.BackCommand
import com.solvarel.navigation.IntentCommand
import com.solvarel.navigation.Navigator
import com.solvarel.navigation.NavigatorHolder
import com.solvarel.navigation.Router

/**
 * The details screen registers its navigator under its scope key (screenName); commands issued
 * while no navigator is registered under it are dropped.
 */
class OfficialAccountDetailsRouterImpl(
    navigatorHolder: NavigatorHolder,
    private val screenName: String,
    private val appContext: Context
) : Router(navigatorHolder), OfficialAccountDetailsRouter {

    override fun goBack() {
        navigator?.applyCommand(BackCommand)
    }

    override fun openContent(contentId: String) {
        navigator?.applyCommand(
            ContentActivity.openContentCommand(
                appContext,
                contentId,
                AnalyticsContract.ContentType.CHANNEL_PAGE.contentTypeName
            )
        )
    }

    override fun openChat(chatInfo: ChatInfo) {
        navigator?.applyCommand(IntentCommand(ChatActivity.createIntent(appContext, chatInfo)))
    }

    /**
     * Looked up on every command, so each one goes to the navigator registered at that moment.
     */
    private val navigator: Navigator?
        get() = navigatorHolder.getNavigator(screenName)
}
