package com.solvarel.onboarding.confirmnumber

import android.content.Context
import com.solvarel.browser.VeonBrowserFragment
import com.solvarel.navigation.BackCommand
import com.solvarel.navigation.FragmentCommand
import com.solvarel.navigation.Navigator
import com.solvarel.navigation.NavigatorHolder
import com.solvarel.onboarding.verification.SmsVerificationFragment
import com.solvarel.veon.russia.R

/**
 * Navigation of the confirm number step: the consent links open in the in-app browser, "change
 * number" returns to discovery, and confirming goes on to SMS verification.
 */
class ConfirmNumberHelper(navigatorHolder: NavigatorHolder, context: Context) : ConfirmNumberRouter(navigatorHolder) {

    private val navigator: Navigator?
        get() = navigatorHolder.getNavigator(SCREEN_NAME)

    override fun goToInnerBrowser(url: String) {
        // The page title is shown by the browser once loaded; the consent link has none of its own.
        navigator?.applyCommand(FragmentCommand(VeonBrowserFragment.newInstance(url, ""), R.id.content))
    }

    override fun goBackToDiscovery() {
        // Discovery is the entry below this screen on the back stack.
        navigator?.applyCommand(BackCommand)
    }

    override fun goToSmsVerification() {
        navigator?.applyCommand(FragmentCommand(SmsVerificationFragment(), R.id.content))
    }
}
