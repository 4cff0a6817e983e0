/*
 * Declares the discovery screen's navigation contract. Its implementation opens
 * ConfirmNumberFragment in R.id.content through the navigator registered under the discovery
 * fragment's class name.
 */
package com.solvarel.onboarding.discovery

import com.solvarel.navigation.FragmentCommand
import com.solvarel.navigation.Navigator
import com.solvarel.navigation.NavigatorHolder
import com.solvarel.navigation.Router
import com.solvarel.onboarding.confirmnumber.ConfirmNumberFragment
import com.solvarel.veon.russia.R

abstract class DiscoveryRouter(
        navigatorHolder: NavigatorHolder
) : Router(navigatorHolder) {

    companion object {
        /**
         * JvmField exposes this as a plain static field to Java callers.
         */
        @JvmField
        val SCREEN_NAME: String = DiscoveryFragment::class.java.name
    }

    abstract fun goToConfirmPhoneNumberScreen()

    internal class DiscoveryRouterImpl(navigatorHolder: NavigatorHolder) : DiscoveryRouter(navigatorHolder) {

        override fun goToConfirmPhoneNumberScreen() {
            navigator?.applyCommand(FragmentCommand(ConfirmNumberFragment(), R.id.content))
        }

        // Looked up on each access. When it returns null, navigation is silently skipped.
        private val navigator: Navigator?
            get() = navigatorHolder.getNavigator(SCREEN_NAME)
    }
}
