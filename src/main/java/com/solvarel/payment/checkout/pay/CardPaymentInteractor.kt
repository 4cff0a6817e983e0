package com.solvarel.payment.checkout.pay

import com.solvarel.payment.api.PaymentApi
import com.solvarel.payment.model.InitiatePaymentRequest
import com.solvarel.payment.model.PaymentErrorMapper
import com.solvarel.payment.model.PaymentResult
import io.reactivex.Scheduler
import io.reactivex.Single
import retrofit2.HttpException

/**
 * Starts the payment of an order with a card and tells what came of it. A payment that is still
 * open after the first answer is reported as Unknown; the poller follows it.
 */
class CardPaymentInteractor(
    private val paymentApi: PaymentApi,
    private val paymentErrorMapper: PaymentErrorMapper,
    private val paymentStatusMapper: PaymentStatusMapper,
    private val scheduler: Scheduler
) {

    fun pay(request: InitiatePaymentRequest): Single<PaymentResult> =
        paymentApi.initiatePayment(request)
            .map { response ->
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    paymentStatusMapper.map(body) ?: PaymentResult.Unknown(body.id)
                } else {
                    throw HttpException(response)
                }
            }
            .observeOn(scheduler)

    /** The text to show for a payment that did not go through, null for a paid one. */
    fun messageFor(result: PaymentResult): String? = paymentErrorMapper.map(result)

    fun messageFor(error: Throwable): String = paymentErrorMapper.map(error)
}
