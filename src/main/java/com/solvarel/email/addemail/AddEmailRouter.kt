/*
 * Declares add-email navigation: going back, or opening email verification for a given address,
 * under a screen name taken from the class name.
 */
package com.solvarel.email.addemail

import com.solvarel.navigation.NavigatorHolder
import com.solvarel.navigation.Router

abstract class AddEmailRouter(
    navigatorHolder: NavigatorHolder,
) :
    Router(navigatorHolder) {

    companion object {
        @JvmField
        val SCREEN_NAME: String = AddEmailRouter::class.java.name
    }

    abstract fun goBack()
    abstract fun goToEmailVerification(email: String)
}
