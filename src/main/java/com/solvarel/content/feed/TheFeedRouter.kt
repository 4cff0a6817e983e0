package com.solvarel.content.feed

import com.solvarel.navigation.NavigatorHolder
import com.solvarel.navigation.Router

/**
 * Subclasses supply each navigation step the feed tab takes.
 */
abstract class TheFeedRouter(navigatorHolder: NavigatorHolder) : Router(navigatorHolder) {
    abstract fun goBack()
    abstract fun openContent(contentId: String)
    abstract fun openChannels()
    abstract fun openOfficialAccount(officialAccountId: String)
}
