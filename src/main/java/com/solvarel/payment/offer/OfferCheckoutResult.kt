package com.solvarel.payment.offer

import com.solvarel.payment.checkout.PaymentFinishedStatus
import com.solvarel.payment.model.ThreeDSecure

sealed class OfferCheckoutResult {
    /** The checkout is being built again or a payment is under way. */
    object Loading : OfferCheckoutResult()

    /** Nothing under way: the checkout form is shown. */
    object Idle : OfferCheckoutResult()

    /** A payment waits for the issuer's page; backing out cancels the payment [checkoutId]. */
    data class Checkout(val checkoutId: String, val callbackUrl: String) : OfferCheckoutResult()

    /** The issuer's 3-D Secure page must be shown for this payment. */
    data class ThreeDSecureRequired(val paymentId: String, val threeDSecure: ThreeDSecure) : OfferCheckoutResult()

    /** The e-mail the receipt goes to must be changed first. */
    object ChangeEmail : OfferCheckoutResult()

    data class Finished(val status: PaymentFinishedStatus) : OfferCheckoutResult()

    object LastState : OfferCheckoutResult()
}
