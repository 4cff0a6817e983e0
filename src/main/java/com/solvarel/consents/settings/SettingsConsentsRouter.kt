/*
 * Declares the consent-settings navigation contract; subclasses open URLs in an in-app browser.
 */
package com.solvarel.consents.settings

import com.solvarel.navigation.NavigatorHolder
import com.solvarel.navigation.Router

abstract class SettingsConsentsRouter(navigatorHolder: NavigatorHolder) : Router(navigatorHolder) {
    abstract fun goToInnerBrowser(url: String)

    companion object {
        @JvmField
        val SCREEN_NAME: String = SettingsConsentsActivity::class.java.name
    }
}
