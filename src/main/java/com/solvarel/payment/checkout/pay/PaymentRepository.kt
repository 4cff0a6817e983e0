/*
 * Starts payments and fetches their status through the API. Each call runs on the injected I/O
 * scheduler and its response passes through PaymentResponseMapper, so both methods emit the same
 * wrapper type.
 */
package com.solvarel.payment.checkout.pay

import com.solvarel.payment.api.PaymentApi
import com.solvarel.payment.model.InitiatePaymentRequest
import com.solvarel.payment.model.PaymentResponseMapper
import com.solvarel.payment.model.PaymentResponseWrapper
import io.reactivex.Scheduler
import io.reactivex.Single

class PaymentRepository(
    private val paymentApi: PaymentApi,
    private val paymentResponseMapper: PaymentResponseMapper,
    private val ioScheduler: Scheduler
) {

    fun initiatePayment(initiatePaymentRequest: InitiatePaymentRequest): Single<PaymentResponseWrapper> {
        return paymentApi
            .initiatePayment(initiatePaymentRequest)
            .subscribeOn(ioScheduler)
            .map(paymentResponseMapper::map)
    }

    /**
     * Returns the mapped wrapper as it is, without filtering out pending or error statuses, so
     * callers must branch on it themselves.
     */
    fun obtainPaymentStatus(paymentId: String): Single<PaymentResponseWrapper> {
        return paymentApi
            .requestPaymentStatus(paymentId)
            .subscribeOn(ioScheduler)
            .map(paymentResponseMapper::map)
    }

}
