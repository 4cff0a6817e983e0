/*
 * Outcome of a payment call: its id, status and optional 3-D Secure data.
 */
package com.solvarel.payment.model

data class PaymentResponse(
    val paymentId: String,
    val paymentStatus: PaymentStatus,
    val threeDSecure: ThreeDSecure?
) : PaymentResponseWrapper()
