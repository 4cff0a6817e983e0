/*
 * Declares the navigation actions of the discover collections screen, each left to subclasses, and
 * names the screen by its fragment's canonical class name.
 */
package com.solvarel.content.collections.discoverscreen

import com.solvarel.navigation.NavigatorHolder
import com.solvarel.navigation.Router

abstract class DiscoverContentCollectionsRouter(navigatorHolder: NavigatorHolder) : Router(navigatorHolder) {

    companion object {
        val SCREEN_NAME: String = DiscoverContentCollectionsFragment::class.java.canonicalName
    }

    abstract fun goBack()
    abstract fun openCollection(collectionId: String)
    abstract fun goToAllCollections()
    abstract fun openContent(contentId: String)
    abstract fun openOfficialAccount(officialAccountId: String)
}
