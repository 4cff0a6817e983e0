/*
 * Actions the 3-D Secure interactor takes in: open an issuer page, check a visited URL, or close.
 */
package com.solvarel.payment.checkout.threeds

import com.solvarel.payment.model.ThreeDSecure

sealed class ThreeDSecureAction {
    data class Load(val paymentId: String, val threeDSecure: ThreeDSecure) : ThreeDSecureAction()
    data class Process(val url: String) : ThreeDSecureAction()
    object Reset : ThreeDSecureAction()
}
