/*
 * Declares the navigation contract for the email verification screen: one abstract step to the
 * chat index, keyed by this class's name.
 */
package com.solvarel.onboarding.email2fa

import com.solvarel.navigation.NavigatorHolder
import com.solvarel.navigation.Router

abstract class Email2faVerificationRouter(navigatorHolder: NavigatorHolder) : Router(navigatorHolder) {

    abstract fun goToChatIndexScreen()

    companion object {
        @JvmField
        val SCREEN_NAME: String = Email2faVerificationRouter::class.java.name
    }
}
