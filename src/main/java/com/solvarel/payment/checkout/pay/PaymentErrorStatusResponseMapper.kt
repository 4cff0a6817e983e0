/*
 * Turns an API error status into the matching final PaymentResult.
 */
package com.solvarel.payment.checkout.pay

import com.solvarel.payment.model.PaymentApiErrorStatus
import com.solvarel.payment.model.PaymentResult

class PaymentErrorStatusResponseMapper {

    /**
     * This when has no else, so adding a PaymentApiErrorStatus value breaks compilation until it
     * is mapped here.
     */
    internal fun map(status: PaymentApiErrorStatus): PaymentResult = when (status) {
        PaymentApiErrorStatus.ORDER_EXPIRED -> PaymentResult.OrderExpired
        PaymentApiErrorStatus.ORDER_CANCELLED -> PaymentResult.OrderCancelled
    }
}
