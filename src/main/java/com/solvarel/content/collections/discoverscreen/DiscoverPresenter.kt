/*
 * Each routing call builds a command from the target activity's factory, using the application
 * context, and applies it to the navigator found at that moment. Because the navigator is looked
 * up at call time, no call order is needed.
 */
package com.solvarel.content.collections.discoverscreen

import android.content.Context
import com.solvarel.common.analytics.AnalyticsContract
import com.solvarel.content.accounts.OfficialAccountActivity
import com.solvarel.content.collections.ContentCollectionsActivity
import com.solvarel.content.content.ContentActivity
import com.solvarel.navigation.BackCommand
import com.solvarel.navigation.Navigator
import com.solvarel.navigation.NavigatorHolder

/**
 * Sends the discover screen's navigation to the navigator it registered under [SCREEN_NAME];
 * nothing happens while the screen is stopped.
 */
class DiscoverPresenter(
        navigatorHolder: NavigatorHolder,
        private val appContext: Context
) : DiscoverContentCollectionsRouter(navigatorHolder) {

    /**
     * Looked up on every access rather than stored, so a navigator registered after construction
     * is used. When the lookup returns null, the command is skipped.
     */
    private val navigator: Navigator?
        get() = navigatorHolder.findNavigator(SCREEN_NAME)

    override fun goBack() {
        navigator?.applyCommand(BackCommand)
    }

    override fun openCollection(collectionId: String) {
        navigator?.applyCommand(ContentCollectionsActivity.openCollectionCommand(appContext, collectionId))
    }

    override fun goToAllCollections() {
        navigator?.applyCommand(ContentCollectionsActivity.openAllCollectionsCommand(appContext))
    }

    /**
     * The opened content is tagged with the discover-daily content type name, which the content
     * screen receives as the source of the visit.
     */
    override fun openContent(contentId: String) {
        navigator?.applyCommand(
                ContentActivity.openContentCommand(appContext, contentId, AnalyticsContract.ContentType.DISCOVER_DAILY.contentTypeName)
        )
    }

    override fun openOfficialAccount(officialAccountId: String) {
        navigator?.applyCommand(OfficialAccountActivity.openOACommand(appContext, officialAccountId))
    }
}
