/*
 * Sets out the payment settings navigation contract and the screen name its navigator is
 * registered under.
 */
package com.solvarel.payment.settings

import com.solvarel.navigation.NavigatorHolder
import com.solvarel.navigation.Router

abstract class PaymentSettingsRouter(navigatorHolder: NavigatorHolder) : Router(navigatorHolder) {

    abstract fun openAddPaymentOption()

    companion object {
        const val SCREEN_NAME = "PaymentSettings"
    }
}
