package com.solvarel.content.collections.allcollections

import com.solvarel.navigation.NavigatorHolder
import com.solvarel.navigation.Router

/**
 * Where the list of all collections leads: back, or into one collection.
 */
abstract class AllCollectionsRouter(navigatorHolder: NavigatorHolder) : Router(navigatorHolder) {

    abstract fun goBack()

    abstract fun openCollection(collectionId: String)

    companion object {
        /** The key the screen registers its navigator under. */
        const val SCREEN_NAME = "AllCollections"
    }
}
