/*
 * Routes by looking up the navigator registered under the shared screen name and applying the
 * command from Button.defaultCommand, built with the application context.
 */
package com.solvarel.onboarding.email2fa

import android.content.Context
import com.solrevik.button.Button
import com.solvarel.navigation.Navigator
import com.solvarel.navigation.NavigatorHolder

class Email2faVerificationRouterImpl(navigatorHolder: NavigatorHolder, context: Context) : Email2faVerificationRouter(navigatorHolder) {

    // keep context as app context
    private val context = context.applicationContext

    /**
     * Re-read on every access, so a navigator registered later is picked up.
     */
    private val navigator: Navigator?
        get() = navigatorHolder.getNavigator(Email2faVerificationRouter.SCREEN_NAME)

    override fun goToChatIndexScreen() {
        // With no navigator registered, the call does nothing.
        navigator?.let {
            val intentCommand = Button.defaultCommand(context)
            it.applyCommand(intentCommand)
        }
    }
}
