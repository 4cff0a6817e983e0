package com.solvarel.onboarding.verification

import android.content.Context
import com.solvarel.navigation.FunctionCommand
import com.solvarel.navigation.NavigatorHolder
import com.solvarel.navigation.Router
import com.solvarel.onboarding.OnboardingActivityNavigationListener

/**
 * Where the SMS verification screen leads: on to account creation once the code is proved, to
 * account recovery when the number belongs to an account protected by an e-mail, or back to the
 * number entry.
 */
abstract class SMSVerificationViewModel(navigatorHolder: NavigatorHolder) : Router(navigatorHolder) {

    abstract fun goToCreateAccount()

    abstract fun goToRecoverAccount(maskedEmail: String)

    abstract fun goToDiscovery()

    /**
     * Navigates through the onboarding activity the SMS verification screen's navigator holds (the
     * context given is the application's); does nothing while no screen is registered.
     */
    class Impl(navigatorHolder: NavigatorHolder, private val context: Context) : SMSVerificationViewModel(navigatorHolder) {

        private fun navigate(action: (OnboardingActivityNavigationListener) -> Unit) {
            navigatorHolder.getNavigator(NavigationKeys.SMS_VERIFICATION)?.applyCommand(FunctionCommand {
                (it as? OnboardingActivityNavigationListener)?.let(action)
            })
        }

        override fun goToCreateAccount() {
            navigate { it.onNavigateToCreateAccount() }
        }

        override fun goToRecoverAccount(maskedEmail: String) {
            navigate { it.onNavigateToRecoverAccount(maskedEmail) }
        }

        override fun goToDiscovery() {
            navigate { it.onNavigateToDiscovery() }
        }
    }
}
