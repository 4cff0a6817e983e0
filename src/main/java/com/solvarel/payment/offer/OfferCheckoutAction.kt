/*
 * Actions the offer checkout handles: starting an order's checkout, going back, ending with a
 * payment status, and re-reading the last state.
 */
package com.solvarel.payment.offer

import com.solvarel.payment.checkout.PaymentFinishedStatus
import com.solvarel.payment.order.CheckoutOrder

sealed class OfferCheckoutAction {
    data class Initial(val order: CheckoutOrder) : OfferCheckoutAction()
    object GoBack : OfferCheckoutAction()
    data class OnCheckoutFinished(val status: PaymentFinishedStatus) : OfferCheckoutAction()
    object GetLastState : OfferCheckoutAction()
}
