package com.solvarel.payment.offer

import com.solvarel.payment.checkout.PaymentFinishedStatus
import com.solvarel.payment.order.CheckoutOrder

sealed class OfferCheckoutIntention {
    /** The screen starts the checkout of this order. */
    data class Init(val order: CheckoutOrder) : OfferCheckoutIntention()

    /** Back pressed, or a tap outside the sheet. */
    object GoBack : OfferCheckoutIntention()

    /** The sheet was hidden; the checkout ends with this status. */
    data class PaymentFinished(val status: PaymentFinishedStatus) : OfferCheckoutIntention()

    object GetLastState : OfferCheckoutIntention()
}
