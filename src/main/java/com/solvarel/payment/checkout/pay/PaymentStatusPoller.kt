package com.solvarel.payment.checkout.pay

import com.solvarel.payment.model.PaymentResult
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import java.util.concurrent.TimeUnit

/**
 * Asks for a payment's status until it is final: at once, then every [INTERVAL_SECONDS] seconds, at
 * most [MAX_ATTEMPTS] times; a payment still open after that is Unknown.
 */
class PaymentStatusPoller(
    private val paymentStatusRepository: PaymentStatusRepository,
    private val paymentStatusMapper: PaymentStatusMapper,
    private val scheduler: Scheduler
) {

    fun poll(paymentId: String): Single<PaymentResult> =
        Observable.interval(0, INTERVAL_SECONDS, TimeUnit.SECONDS, scheduler)
            .take(MAX_ATTEMPTS)
            .concatMapMaybe { _ ->
                paymentStatusRepository.requestStatus(paymentId)
                    .flatMapMaybe { response ->
                        paymentStatusMapper.map(response)
                            ?.let { io.reactivex.Maybe.just(it) }
                            ?: io.reactivex.Maybe.empty<PaymentResult>()
                    }
            }
            .take(1)
            .first(PaymentResult.Unknown(paymentId))

    private companion object {
        const val INTERVAL_SECONDS = 3L
        const val MAX_ATTEMPTS = 10L
    }
}
