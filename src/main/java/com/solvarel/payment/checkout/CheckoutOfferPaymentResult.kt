package com.solvarel.payment.checkout

import java.io.Serializable

/**
 * Handed back to the screen that started the checkout ("payment_result_object").
 */
data class CheckoutOfferPaymentResult(
    val orderId: String,
    val status: PaymentFinishedStatus
) : Serializable
