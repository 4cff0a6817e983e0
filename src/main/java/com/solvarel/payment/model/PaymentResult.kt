package com.solvarel.payment.model

/**
 * The outcome of a payment as the checkout sees it. Anything that is not Captured is not paid.
 */
sealed class PaymentResult {
    data class ThreeDSecureRequired(val paymentId: String, val threeDSecure: ThreeDSecure) : PaymentResult()
    data class Captured(val paymentId: String) : PaymentResult()
    data class Failed(val paymentId: String) : PaymentResult()
    data class Cancelled(val paymentId: String) : PaymentResult()
    data class Unknown(val paymentId: String) : PaymentResult()
    object OrderExpired : PaymentResult()
    object OrderCancelled : PaymentResult()
}
