/*
 * Abstract navigation contract for the confirm-number flow: subclasses implement the three moves,
 * and SCREEN_NAME holds the fully qualified class name of ConfirmNumberFragment.
 */
package com.solvarel.onboarding.confirmnumber

import com.solvarel.navigation.NavigatorHolder
import com.solvarel.navigation.Router

abstract class ConfirmNumberRouter(navigatorHolder: NavigatorHolder) : Router(navigatorHolder) {

    abstract fun goToInnerBrowser(url: String)

    abstract fun goBackToDiscovery()

    abstract fun goToSmsVerification()

    companion object {
        @JvmField
        val SCREEN_NAME = ConfirmNumberFragment::class.java.name
    }
}
