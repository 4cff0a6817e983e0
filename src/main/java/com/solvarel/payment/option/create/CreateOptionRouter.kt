/*
 * Abstract navigation contract for the create-option screen. Subclasses open card scanning, close
 * the screen, or close it while returning the newly created option.
 */
package com.solvarel.payment.option.create

import com.solvarel.navigation.NavigatorHolder
import com.solvarel.navigation.Router
import com.solvarel.payment.model.JustCreatedPaymentOption

abstract class CreateOptionRouter(navigatorHolder: NavigatorHolder) : Router(navigatorHolder) {
    companion object {}

    abstract fun startCardNumberScanActivity()

    abstract fun closeCreateOptionScreen()

    abstract fun setResultAndCloseCreateOptionScreen(justCreatedPaymentOption: JustCreatedPaymentOption)
}
