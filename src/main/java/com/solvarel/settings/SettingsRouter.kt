/*
 * Declares one open call per SettingsNavigation entry. SCREEN_NAME is the key under which
 * SettingsActivity registers its navigator and SettingsViewModel looks it up.
 */
package com.solvarel.settings

import com.solvarel.navigation.NavigatorHolder
import com.solvarel.navigation.Router

abstract class SettingsRouter(navigatorHolder: NavigatorHolder) : Router(navigatorHolder) {

    abstract fun openProfile()

    abstract fun openPrivacy()

    abstract fun openChat()

    abstract fun openLegalConsents()

    abstract fun openGeneral()

    abstract fun openAbout()

    abstract fun openFeedback()

    abstract fun openOfficialAccount()

    companion object {
        const val SCREEN_NAME = "Settings"
    }
}
