/*
 * Routes navigation for one channel screen by looking up that screen's navigator from the shared
 * holder on every call and applying commands to it. When no navigator is registered under the
 * channel's name, back and open-content requests are silently dropped.
 */
package com.solvarel.content.channel

import android.content.Context
import com.solvarel.common.analytics.AnalyticsContract
import com.solvarel.content.content.ContentActivity
import com.solvarel.navigation.BackCommand
import com.solvarel.navigation.Navigator
import com.solvarel.navigation.NavigatorHolder

class ChannelRouterImpl(
    navigatorHolder: NavigatorHolder,
    private val channelLocalId: String,
    private val appContext: Context
) : ChannelRouter(navigatorHolder) {

    override fun goBack() {
        navigator?.applyCommand(BackCommand)
    }

    /**
     * The opened content is always tagged with the story page content type, whatever kind of offer
     * the id refers to.
     */
    override fun openChannelContent(offerId: String) {
        if (navigator != null) {
            navigator?.applyCommand(
                ContentActivity.openContentCommand(
                    appContext,
                    offerId,
                    AnalyticsContract.ContentType.STORY_PAGE.contentTypeName
                )
            )
        }
    }

    // Each channel screen registers its navigator under the screen name suffixed with the channel id
    private val navigatorScreenName: String
        get() = SCREEN_NAME + "_" + channelLocalId

    /**
     * Resolved anew on each access, so registering or removing a navigator later takes effect; for
     * channel id "42" the lookup key is SCREEN_NAME followed by "_42".
     */
    private val navigator: Navigator?
        get() = navigatorHolder.getNavigator(navigatorScreenName)
}
