/*
 * Abstract Router over a NavigatorHolder whose subclasses implement two actions: a no-argument one
 * and one that takes a PaymentOptionWrapper.
 */
package com.solvarel.payment.option.select

import com.solvarel.navigation.NavigatorHolder
import com.solvarel.navigation.Router
import com.solvarel.payment.model.PaymentOptionWrapper

abstract class SelectOptionRouter(navigatorHolder: NavigatorHolder) : Router(navigatorHolder) {
    companion object {}

    abstract fun startCreateOption()

    abstract fun setResultAndCloseSelectOptionScreen(paymentOptionWrapper: PaymentOptionWrapper)
}
