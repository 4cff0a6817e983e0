/*
 * Opens a channel by looking up its stored offer channel record by id and sending the matching
 * open command to the channels list navigator.
 */
package com.solvarel.content.channels

import android.content.Context
import com.solrevik.button.db.model.callhistory.OfferChannelStore
import com.solvarel.content.accounts.OfficialAccountActivity
import com.solvarel.navigation.Navigator
import com.solvarel.navigation.NavigatorHolder

class ChannelsListRouterImpl(navigatorHolder: NavigatorHolder, private val appContext: Context) : ChannelsListRouter(navigatorHolder) {

    /**
     * Looked up on every access; when no navigator is registered under SCREEN_NAME this is null
     * and the command is dropped.
     */
    private val navigator: Navigator?
        get() = navigatorHolder.findNavigator(SCREEN_NAME)

    override fun openChannel(channelId: String) {
        val offerChannel = OfferChannelStore.findByName(appContext, channelId)

        // A state of exactly 0 opens the official account screen; null or any other value, such as
        // 1, opens the legacy channel screen.
        if (offerChannel.state != null && offerChannel.state == 0) {
            navigator?.applyCommand(OfficialAccountActivity.openOACommand(appContext, channelId))

        } else {
            navigator?.applyCommand(OfficialAccountActivity.openLegacyChannelCommand(appContext, channelId))
        }
    }
}
