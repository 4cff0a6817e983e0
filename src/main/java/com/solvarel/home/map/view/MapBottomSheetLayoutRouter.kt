/*
 * Abstract navigation for the bottom sheet; subclasses decide how an offer or official account
 * opens by id.
 */
package com.solvarel.home.map.view

import com.solvarel.navigation.NavigatorHolder
import com.solvarel.navigation.Router

abstract class MapBottomSheetLayoutRouter(navigatorHolder: NavigatorHolder) :
        Router(navigatorHolder) {

    companion object {
        @JvmField
        val SCREEN_NAME: String = MapBottomSheetLayout::class.java.canonicalName
    }

    abstract fun openOffer(offerId: String)

    abstract fun openOfficialAccount(officialAccountId: String)
}
