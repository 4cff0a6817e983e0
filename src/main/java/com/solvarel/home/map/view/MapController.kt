package com.solvarel.home.map.view

import android.content.Context
import com.solvarel.common.analytics.AnalyticsContract
import com.solvarel.content.accounts.OfficialAccountActivity
import com.solvarel.content.content.ContentActivity
import com.solvarel.navigation.Navigator
import com.solvarel.navigation.NavigatorHolder

/**
 * Opens what the map's bottom sheet offers: an offer of a shop or the official account itself.
 * Commands go to the navigator registered under the bottom sheet's screen name and are dropped
 * while none is registered.
 */
class MapController(navigatorHolder: NavigatorHolder, private val context: Context) :
        MapBottomSheetLayoutRouter(navigatorHolder) {

    private val navigator: Navigator?
        get() = navigatorHolder.getNavigator(SCREEN_NAME)

    override fun openOffer(offerId: String) {
        navigator?.applyCommand(
                ContentActivity.openContentCommand(context, offerId,
                        AnalyticsContract.ContentType.OFFER_CARD.getContentTypeName()))
    }

    override fun openOfficialAccount(officialAccountId: String) {
        navigator?.applyCommand(OfficialAccountActivity.openOACommand(context, officialAccountId))
    }
}
