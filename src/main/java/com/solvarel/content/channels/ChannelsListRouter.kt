/*
 * Declares the navigation contract for the channels list screen; SCREEN_NAME is the key used to
 * look up its navigator.
 */
package com.solvarel.content.channels

import com.solvarel.navigation.NavigatorHolder
import com.solvarel.navigation.Router

abstract class ChannelsListRouter(navigatorHolder: NavigatorHolder): Router(navigatorHolder) {
    companion object {
        @JvmField
        val SCREEN_NAME: String = "com.solvarel.content.channels.ChannelsListLayout"
    }

    abstract fun openChannel(channelId: String)
}
