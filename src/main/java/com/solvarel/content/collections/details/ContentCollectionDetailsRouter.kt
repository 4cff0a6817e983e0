package com.solvarel.content.collections.details

import com.solvarel.navigation.NavigatorHolder
import com.solvarel.navigation.Router

/**
 * Where one collection's details screen leads: back, into a content item or an official account.
 */
abstract class ContentCollectionDetailsRouter(navigatorHolder: NavigatorHolder) : Router(navigatorHolder) {

    abstract fun goBack()

    abstract fun openContent(contentId: String)

    abstract fun openOfficialAccount(officialAccountId: String)

    companion object {
        /** The key the screen of [collectionId] registers its navigator under. */
        fun navigationKey(collectionId: String): String = "ContentCollectionDetails::$collectionId"
    }
}
