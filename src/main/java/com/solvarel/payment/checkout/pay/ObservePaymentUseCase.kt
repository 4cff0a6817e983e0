/*
 * Works out a payment's outcome as a single result from three status sources tried in order: the
 * status the caller already has, a status fetched at once, and one fetched after a ten-second
 * delay. Concat subscribes to each source only after the previous one completes without a result,
 * and take(1) stops the chain at the first result. Initiated and pending statuses yield nothing.
 * If all three sources pass without a final status, the result is Unknown. An error from either
 * fetch fails the Single.
 */
package com.solvarel.payment.checkout.pay

import com.solvarel.payment.model.PaymentFailedWithStatus
import com.solvarel.payment.model.PaymentResponse
import com.solvarel.payment.model.PaymentResponseWrapper
import com.solvarel.payment.model.PaymentResult
import com.solvarel.payment.model.PaymentStatus
import com.solvarel.payment.model.ThreeDSecure
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import java.util.concurrent.TimeUnit

class ObservePaymentUseCase(
    private val paymentRepository: PaymentRepository,
    private val paymentErrorResponseMapper: PaymentErrorStatusResponseMapper,
    private val ioScheduler: Scheduler
) {
    fun execute(paymentId: String, paymentStatus: PaymentStatus, threeDSecure: ThreeDSecure?): Single<PaymentResult> {
        val paymentInfo = Observable.just(PaymentInfoWrapper.Payment(paymentId, paymentStatus, threeDSecure))
        // This fetch is subscribed only when the caller's own status turned out to be initiated or
        // pending.
        val initialStatus = paymentRepository.obtainPaymentStatus(paymentId)
            .map { it.mapPaymentResponseToPaymentInfo() }
            .toObservable()
        // The request is held back CHECK_PAYMENT_STATUS_TIME_DELAY seconds before it is
        // sent.
        val delayedStatus = paymentRepository.obtainPaymentStatus(paymentId)
            .map { it.mapPaymentResponseToPaymentInfo() }
            .delaySubscription(CHECK_PAYMENT_STATUS_TIME_DELAY, TimeUnit.SECONDS, ioScheduler)
            .toObservable()
        // The first final status wins; if none arrives the result is unknown
        return Observable.concat(paymentInfo, initialStatus, delayedStatus)
            .flatMapMaybe {
                when (it) {
                    is PaymentInfoWrapper.Payment -> when (it.status) {
                        // Non-final statuses emit nothing, so concat moves on to the next status
                        // source.
                        PaymentStatus.PAYMENT_INITIATED, PaymentStatus.PAYMENT_PENDING ->
                            Maybe.empty()
                        // This status expects threeDSecure to be non-null. If it is null, the !!
                        // throws and the returned Single errors.
                        PaymentStatus.THREE_D_SECURE_INITIATED ->
                            Maybe.just(PaymentResult.ThreeDSecureRequired(it.paymentId, it.threeDSecure!!))
                        PaymentStatus.PAYMENT_CAPTURED ->
                            Maybe.just(PaymentResult.Captured(it.paymentId))
                        PaymentStatus.PAYMENT_FAILED ->
                            Maybe.just(PaymentResult.Failed(it.paymentId))
                        PaymentStatus.PAYMENT_CANCELLED ->
                            Maybe.just(PaymentResult.Cancelled(it.paymentId))
                    }
                    is PaymentInfoWrapper.Error ->
                        Maybe.just(paymentErrorResponseMapper.map(it.status))
                }
            }
            .take(1)
            .switchIfEmpty(Observable.just(PaymentResult.Unknown(paymentId)))
            .singleOrError()
    }

    /**
     * Turns both kinds of response into the shared wrapper, so fetched statuses go through the
     * same when as the caller's status.
     */
    private fun PaymentResponseWrapper.mapPaymentResponseToPaymentInfo() = when (this) {
        is PaymentResponse -> PaymentInfoWrapper.Payment(this.paymentId, this.paymentStatus, this.threeDSecure)
        is PaymentFailedWithStatus -> PaymentInfoWrapper.Error(this.status)
    }

    companion object {
        /**
         * Number of seconds the second status fetch waits before it subscribes, timed on
         * ioScheduler.
         */
        private const val CHECK_PAYMENT_STATUS_TIME_DELAY = 10L
    }
}
