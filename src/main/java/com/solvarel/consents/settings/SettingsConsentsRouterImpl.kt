package com.solvarel.consents.settings

import android.content.Context
import com.solvarel.browser.VeonBrowserFragment
import com.solvarel.navigation.FragmentCommand
import com.solvarel.navigation.Navigator
import com.solvarel.navigation.NavigatorHolder

/**
 * Opens the legal texts the consents link to in the in-app browser, over the consents screen.
 */
class SettingsConsentsRouterImpl(navigatorHolder: NavigatorHolder, context: Context) : SettingsConsentsRouter(navigatorHolder) {

    private val navigator: Navigator?
        get() = navigatorHolder.getNavigator(SCREEN_NAME)

    override fun goToInnerBrowser(url: String) {
        // Without a started activity the link click is dropped.
        navigator?.applyCommand(FragmentCommand(VeonBrowserFragment.newInstance(url, ""), android.R.id.content))
    }
}
