/*
 * Performs add-email navigation by fetching the navigator registered under SCREEN_NAME and
 * applying a back command or a fragment command to it.
 */
package com.solvarel.email.addemail

import com.solvarel.email.verify.EmailVerificationFragment
import com.solvarel.navigation.BackCommand
import com.solvarel.navigation.FragmentCommand
import com.solvarel.navigation.Navigator
import com.solvarel.navigation.NavigatorHolder
import com.solvarel.veon.russia.R

class AddEmailRouterImpl(
    navigatorHolder: NavigatorHolder,
) : AddEmailRouter(navigatorHolder) {

    /**
     * This is looked up again on each access, so when no navigator is registered the calls below
     * do nothing.
     */
    private val navigator: Navigator?
        get() = navigatorHolder.getNavigator(SCREEN_NAME)

    override fun goBack() {
        val navigator = navigator
        navigator?.applyCommand(BackCommand)
    }

    override fun goToEmailVerification(email: String) {
        navigator?.applyCommand(
            FragmentCommand(
                EmailVerificationFragment.newInstance(email),
                R.id.content
            )
        )
    }

}
