package com.solvarel.payment.checkout.threeds

import com.solvarel.payment.model.ThreeDSecure

sealed class ThreeDSecureIntention {
    /** Open the issuer's page for this payment. */
    data class Start(val paymentId: String, val threeDSecure: ThreeDSecure) : ThreeDSecureIntention()
    /** The web view is about to load this URL. */
    data class UrlIntercepted(val url: String) : ThreeDSecureIntention()
    object Reset : ThreeDSecureIntention()
}
