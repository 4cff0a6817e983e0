package com.solvarel.content.collections.allcollections

import com.solvarel.content.collections.ContentCollectionsActivity
import com.solvarel.navigation.BackCommand
import com.solvarel.navigation.GenericCommand
import com.solvarel.navigation.Navigator
import com.solvarel.navigation.NavigatorHolder

/**
 * Sends the list's navigation to the navigator the screen registered under SCREEN_NAME; nothing
 * happens while the screen is stopped.
 */
class AllCollectionsNavigationPresenter(navigatorHolder: NavigatorHolder) : AllCollectionsRouter(navigatorHolder) {

    private val navigator: Navigator?
        get() = navigatorHolder.findNavigator(SCREEN_NAME)

    override fun goBack() {
        navigator?.applyCommand(BackCommand)
    }

    override fun openCollection(collectionId: String) {
        navigator?.applyCommand(GenericCommand { activity ->
            activity.startActivity(ContentCollectionsActivity.createIntent(
                    activity, ContentCollectionsActivity.SCREEN_COLLECTION_DETAILS, collectionId))
        })
    }
}
