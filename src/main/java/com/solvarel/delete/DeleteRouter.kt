/*
 * Defines the delete screen's router, whose one action starts the SDK bridge's onboarding through
 * the navigator registered under SCREEN_NAME.
 */
package com.solvarel.delete

import com.solvarel.mvi.ActivityCommand
import com.solvarel.navigation.Navigator
import com.solvarel.navigation.NavigatorHolder
import com.solvarel.navigation.Router
import com.jaldatro.veon.sdk.bridge.SdkBridge

abstract class DeleteRouter(navigatorHolder: NavigatorHolder) : Router(navigatorHolder) {

    abstract fun startOnboarding()

    class DeleteRouterImpl(navigatorHolder: NavigatorHolder) : DeleteRouter(navigatorHolder) {

        // Looked up again on every access; if the lookup yields null, startOnboarding silently
        // does nothing.
        private val navigator: Navigator?
            get() = navigatorHolder.getNavigator(SCREEN_NAME)

        override fun startOnboarding() {
            navigator?.applyCommand(ActivityCommand { SdkBridge.getInstance().startOnboarding() })
        }
    }

    companion object {
        const val SCREEN_NAME = "Delete"
    }
}
