/*
 * Declares email verification navigation, either going back or closing the flow, keyed by a screen
 * name taken from the class name.
 */
package com.solvarel.email.verify

import com.solvarel.navigation.NavigatorHolder
import com.solvarel.navigation.Router

abstract class EmailVerificationRouter(
    navigatorHolder: NavigatorHolder,
) :
    Router(navigatorHolder) {

    companion object {
        @JvmField
        val SCREEN_NAME: String = EmailVerificationRouter::class.java.name
    }

    abstract fun goBack()
    abstract fun closeEmailVerification()
}
