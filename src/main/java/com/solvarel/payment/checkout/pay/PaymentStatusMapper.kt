package com.solvarel.payment.checkout.pay

import com.solvarel.payment.model.PaymentApiResponse
import com.solvarel.payment.model.PaymentResult
import com.solvarel.payment.model.PaymentStatus
import javax.inject.Inject

/**
 * The result a payment status stands for; null while the payment is still open (initiated or
 * pending), so the caller asks again.
 */
class PaymentStatusMapper @Inject constructor() {

    fun map(response: PaymentApiResponse): PaymentResult? = when (response.status) {
        PaymentStatus.PAYMENT_INITIATED, PaymentStatus.PAYMENT_PENDING -> null
        PaymentStatus.THREE_D_SECURE_INITIATED -> response.threeDSecure
            ?.let { PaymentResult.ThreeDSecureRequired(response.id, it) }
            ?: PaymentResult.Failed(response.id)
        PaymentStatus.PAYMENT_CAPTURED -> PaymentResult.Captured(response.id)
        PaymentStatus.PAYMENT_FAILED -> PaymentResult.Failed(response.id)
        PaymentStatus.PAYMENT_CANCELLED -> PaymentResult.Cancelled(response.id)
    }
}
