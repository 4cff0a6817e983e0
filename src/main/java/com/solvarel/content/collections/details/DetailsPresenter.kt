/*
 * Implements the details router. On each call it looks up the navigator registered under this
 * collection's key and hands it a back, content or official account command. The commands are
 * built with the app context.
 */
package com.solvarel.content.collections.details

import android.content.Context
import com.solvarel.common.analytics.AnalyticsContract
import com.solvarel.content.accounts.OfficialAccountActivity
import com.solvarel.content.content.ContentActivity
import com.solvarel.navigation.BackCommand
import com.solvarel.navigation.Navigator
import com.solvarel.navigation.NavigatorHolder

/**
 * Sends the collection's navigation to the navigator its screen registered under
 * [ContentCollectionDetailsRouter.navigationKey]; nothing happens while the screen is stopped.
 */
class DetailsPresenter(
        navigatorHolder: NavigatorHolder,
        private val collectionId: String,
        private val appContext: Context
) : ContentCollectionDetailsRouter(navigatorHolder) {

    /**
     * Looked up on every call, so a navigator registered or removed later is seen. Collection "42"
     * uses the key "ContentCollectionDetails::42".
     */
    private val navigator: Navigator?
        get() = navigatorHolder.findNavigator(navigationKey(collectionId))

    override fun goBack() {
        navigator?.applyCommand(BackCommand)
    }

    override fun openContent(contentId: String) {
        // Content opened from a collection is tagged with the CHANNELS_FEED content type name.
        navigator?.applyCommand(
                ContentActivity.openContentCommand(appContext, contentId, AnalyticsContract.ContentType.CHANNELS_FEED.contentTypeName)
        )
    }

    override fun openOfficialAccount(officialAccountId: String) {
        navigator?.applyCommand(OfficialAccountActivity.openOACommand(appContext, officialAccountId))
    }
}
