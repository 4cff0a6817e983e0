package com.solvarel.payment.checkout.pay

import com.solvarel.payment.api.PaymentApi
import com.solvarel.payment.model.PaymentApiResponse
import com.solvarel.payment.model.PaymentErrorMapper
import io.reactivex.Single
import io.reactivex.Scheduler
import retrofit2.HttpException

/**
 * Asks the payment service for the current state of one payment; answers arrive on [scheduler].
 */
class PaymentStatusRepository(
    private val paymentApi: PaymentApi,
    private val paymentErrorMapper: PaymentErrorMapper,
    private val scheduler: Scheduler
) {

    fun requestStatus(paymentId: String): Single<PaymentApiResponse> =
        paymentApi.requestPaymentStatus(paymentId)
            .map { response ->
                val body = response.body()
                if (response.isSuccessful && body != null) body else throw HttpException(response)
            }
            .observeOn(scheduler)

    /** The text to show for a failed status request. */
    fun errorMessage(error: Throwable): String = paymentErrorMapper.map(error)
}
