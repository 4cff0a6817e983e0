/*
 * Cancels a payment by its id by passing the call straight to the payment API.
 */
package com.solvarel.payment.checkout.pay

import com.solvarel.payment.api.PaymentApi
import io.reactivex.Completable

class CancelPaymentUseCase(private val paymentApi: PaymentApi) {
    fun execute(paymentId: String): Completable {
        return paymentApi.cancelPayment(paymentId)
    }
}
