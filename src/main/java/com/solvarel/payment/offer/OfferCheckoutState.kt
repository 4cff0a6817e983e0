package com.solvarel.payment.offer

import com.solvarel.common.mvi.MviValue
import com.solvarel.payment.checkout.PaymentFinishedStatus
import com.solvarel.payment.model.ThreeDSecure

/**
 * What the offer checkout screen shows. Every field is a one-time value: each selector below hands
 * it out once (to the state that carries it), so a state rendered again does not repeat it.
 */
data class OfferCheckoutState(
    val sheetReset: MviValue<Boolean> = MviValue.empty(),
    val checkoutForm: MviValue<Boolean> = MviValue.empty(),
    val progress: MviValue<Boolean> = MviValue.empty(),
    val emailChange: MviValue<Boolean> = MviValue.empty(),
    val threeDSecureRequest: MviValue<Pair<String, ThreeDSecure>> = MviValue.empty(),
    val finished: MviValue<PaymentFinishedStatus> = MviValue.empty(),
    val checkoutId: String? = null
) {
    /** The fragments are removed and the sheet shown again. */
    fun closeSheet(): (OfferCheckoutState) -> Boolean? = { sheetReset.get(it) }

    /** The status the checkout ended with, once. */
    fun finishStatus(): (OfferCheckoutState) -> PaymentFinishedStatus? = { finished.get(it) }

    fun showProgress(): (OfferCheckoutState) -> Boolean? = { progress.get(it) }

    fun showCardFragment(): (OfferCheckoutState) -> Boolean? = { checkoutForm.get(it) }

    fun emailChangeRequired(): (OfferCheckoutState) -> Boolean? = { emailChange.get(it) }

    /** The payment id and the issuer's page to open. */
    fun threeDSecure(): (OfferCheckoutState) -> Pair<String, ThreeDSecure>? = { threeDSecureRequest.get(it) }
}
