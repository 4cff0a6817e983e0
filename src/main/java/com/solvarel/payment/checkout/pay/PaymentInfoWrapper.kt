/*
 * Holds either a payment's id, status and optional ThreeDSecure data, or an API error status, as a
 * sealed set of exactly two cases.
 */
package com.solvarel.payment.checkout.pay

import com.solvarel.payment.model.PaymentApiErrorStatus
import com.solvarel.payment.model.PaymentStatus
import com.solvarel.payment.model.ThreeDSecure

sealed class PaymentInfoWrapper {
    data class Payment(val paymentId: String, val status: PaymentStatus, val threeDSecure: ThreeDSecure?) : PaymentInfoWrapper()
    data class Error(val status: PaymentApiErrorStatus) : PaymentInfoWrapper()
}
