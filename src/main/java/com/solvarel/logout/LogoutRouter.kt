/*
 * Sends the logout screen to onboarding by giving the navigator registered under SCREEN_NAME a
 * command that starts onboarding through the SDK bridge singleton.
 */
package com.solvarel.logout

import com.solvarel.mvi.LambdaCommand
import com.solvarel.navigation.Navigator
import com.solvarel.navigation.NavigatorHolder
import com.solvarel.navigation.Router
import com.jaldatro.veon.sdk.bridge.SdkBridge

abstract class LogoutRouter(navigatorHolder: NavigatorHolder) : Router(navigatorHolder) {

    abstract fun startOnboarding()

    companion object {
        const val SCREEN_NAME = "Logout"
    }

    class LogoutRouterImpl(navigatorHolder: NavigatorHolder) : LogoutRouter(navigatorHolder) {

        /**
         * Looked up again on each access, so this is null while no navigator is registered for
         * this screen.
         */
        private val navigator: Navigator?
            get() = navigatorHolder.getNavigator(SCREEN_NAME)

        override fun startOnboarding() {
            navigator?.applyCommand(LambdaCommand { SdkBridge.getInstance().startOnboarding() })
        }
    }

}
