/*
 * Implements back navigation by sending a go-back command to the navigator registered under this
 * content's screen name.
 */
package com.solvarel.content.content

import com.solvarel.mvi.GoBackCommand
import com.solvarel.navigation.Navigator
import com.solvarel.navigation.NavigatorHolder
import com.solvarel.navigation.Router
import io.reactivex.Completable

internal class ContentRouterImpl(navigatorHolder: NavigatorHolder, private val contentId: String) : Router(navigatorHolder), ContentRouter {

    /**
     * The navigator is looked up on each access. If none is attached when the completable runs, it
     * completes without navigating.
     */
    private val navigator: Navigator?
        get() = navigatorHolder.getNavigator(ContentRouter.screenName(contentId))

    override fun goBack(): Completable {
        return Completable.fromAction {
            navigator?.applyCommand(GoBackCommand)
        }
    }
}
