/*
 * Sends the email-verification screen's navigation commands to the navigator registered under this
 * screen's name, and does nothing while none is attached.
 */
package com.solvarel.email.verify

import com.solvarel.navigation.BackCommand
import com.solvarel.mvi.Forward
import com.solvarel.navigation.Navigator
import com.solvarel.navigation.NavigatorHolder

class EmailVerificationRouterImpl(navigatorHolder: NavigatorHolder) :
    EmailVerificationRouter(navigatorHolder) {

    /**
     * The navigator is looked up again on every access, so a navigator attached or removed later
     * is picked up.
     */
    private val navigator: Navigator?
        get() = navigatorHolder.getNavigator(SCREEN_NAME)

    override fun closeEmailVerification() {
        navigator?.applyCommand(BackCommand)
    }

    override fun goBack() {
        navigator?.applyCommand(Forward())
    }

}
