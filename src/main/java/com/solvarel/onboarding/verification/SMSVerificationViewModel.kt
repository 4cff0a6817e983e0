package com.solvarel.onboarding.verification

import android.content.Context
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

    /** Navigates through the onboarding activity; does nothing when the context is not one. */
    class Impl(navigatorHolder: NavigatorHolder, private val context: Context) : SMSVerificationViewModel(navigatorHolder) {

        private val listener: OnboardingActivityNavigationListener?
            get() = context as? OnboardingActivityNavigationListener

        override fun goToCreateAccount() {
            listener?.onNavigateToCreateAccount()
        }

        override fun goToRecoverAccount(maskedEmail: String) {
            listener?.onNavigateToRecoverAccount(maskedEmail)
        }

        override fun goToDiscovery() {
            listener?.onNavigateToDiscovery()
        }
    }
}
