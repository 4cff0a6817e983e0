/*
 * Opens the add-payment-option screen by wrapping an explicit activity intent in a command and
 * passing it to the navigator held under the payment settings screen name.
 */
package com.solvarel.payment.settings

import android.content.Context
import android.content.Intent
import com.solvarel.navigation.IntentCommand
import com.solvarel.navigation.Navigator
import com.solvarel.navigation.NavigatorHolder
import com.solvarel.payment.option.create.CreateOptionActivity

class PaymentSettingsRouterImpl(
        navigatorHolder: NavigatorHolder,
        private val appContext: Context
) : PaymentSettingsRouter(navigatorHolder) {

    /**
     * Read from the holder on every access, so it is null whenever no navigator is held for this
     * screen.
     */
    private val navigator: Navigator?
        get() = navigatorHolder[SCREEN_NAME]

    override fun openAddPaymentOption() {
        // When there is no navigator, nothing happens and no intent is built.
        navigator?.apply {
            val createOptionIntent = Intent(appContext, CreateOptionActivity::class.java)
            applyCommand(IntentCommand(createOptionIntent))
        }
    }
}
