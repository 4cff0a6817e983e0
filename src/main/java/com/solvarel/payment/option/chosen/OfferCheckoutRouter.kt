/*
 * Declares the navigation a checkout screen needs: opening option creation or selection, showing
 * an error, and finishing with a payment result. The two request codes tell apart which started
 * screen a result comes back from, and SCREEN_NAME is the key the implementation uses to look up
 * its navigator.
 */
package com.solvarel.payment.option.chosen

import com.solvarel.navigation.NavigatorHolder
import com.solvarel.navigation.Router
import com.solvarel.payment.checkout.CheckoutOfferPaymentResult
import com.solvarel.payment.model.PaymentOptionWrapper

abstract class OfferCheckoutRouter(navigatorHolder: NavigatorHolder) : Router(navigatorHolder) {

    abstract fun startCreateOption()

    abstract fun finishCheckoutWithResult(paymentResult: CheckoutOfferPaymentResult)

    abstract fun startSelectOption(paymentOptionWrapper: PaymentOptionWrapper)

    /** Opens the option chooser with nothing selected in it. */
    abstract fun startSelectOption()

    abstract fun showError(error: Throwable)

    companion object {
        const val CREATE_PAYMENT_OPTION_REQUEST_CODE = 550
        const val SCREEN_NAME = "Offer Checkout Screen"
        const val SELECT_PAYMENT_OPTION_REQUEST_CODE = 551
    }

}
