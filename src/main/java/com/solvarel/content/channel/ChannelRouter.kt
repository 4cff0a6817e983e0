/*
 * Base for channel navigation. It declares back and open-content actions, and its SCREEN_NAME is
 * ChannelLayout's canonical name.
 */
package com.solvarel.content.channel

import com.solvarel.navigation.NavigatorHolder
import com.solvarel.navigation.Router

abstract class ChannelRouter(navigatorHolder: NavigatorHolder) : Router(navigatorHolder) {
    companion object {
        @JvmField
        val SCREEN_NAME: String = ChannelLayout::class.java.canonicalName
    }

    abstract fun goBack()

    abstract fun openChannelContent(offerId: String)
}
