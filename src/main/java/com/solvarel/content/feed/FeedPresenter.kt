/*
 * Turns feed tab navigation steps into navigator commands built with the application context, and
 * hands each one to the navigator found under the feed screen key.
 */
package com.solvarel.content.feed

import android.content.Context
import com.solvarel.common.analytics.AnalyticsContract
import com.solvarel.content.accounts.OfficialAccountActivity
import com.solvarel.content.content.ContentActivity
import com.solvarel.mvi.OpenActivityCommand
import com.solvarel.navigation.BackCommand
import com.solvarel.navigation.Navigator
import com.solvarel.navigation.NavigatorHolder

/**
 * The feed tab's router: it sends each step to the navigator the tab registered under
 * FeedView.screenKey(), and does nothing while the tab is stopped.
 */
class FeedPresenter(navigatorHolder: NavigatorHolder, private val appContext: Context) : TheFeedRouter(navigatorHolder) {

    /**
     * Looked up on every access, so it follows registrations made after construction.
     */
    private val navigator: Navigator?
        get() = navigatorHolder.findNavigator(FeedView.screenKey())

    override fun goBack() {
        navigator?.applyCommand(BackCommand)
    }

    override fun openContent(contentId: String) {
        // Tags the opened content with the channels feed content type name for analytics.
        navigator?.applyCommand(
                ContentActivity.openContentCommand(appContext, contentId, AnalyticsContract.ContentType.CHANNELS_FEED.contentTypeName)
        )
    }

    override fun openChannels() {
        // The channel list intent is wrapped here; the other screens build their own command.
        navigator?.applyCommand(OpenActivityCommand(OfficialAccountActivity.openChannelListIntent(appContext)))
    }

    override fun openOfficialAccount(officialAccountId: String) {
        navigator?.applyCommand(OfficialAccountActivity.openOACommand(appContext, officialAccountId))
    }
}
