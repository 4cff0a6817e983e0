/*
 * Sends a patch for an existing payment that carries the termination URL, runs the call on the
 * injected I/O scheduler and maps the raw response through PaymentResponseMapper. The outcome then
 * becomes at most one PaymentResult. Statuses that are still in progress complete empty, so the
 * caller is told the call finished but gets no value.
 */
package com.solvarel.payment.checkout.pay

import com.solvarel.payment.api.PaymentApi
import com.solvarel.payment.model.PatchPaymentRequest
import com.solvarel.payment.model.PaymentFailedWithStatus
import com.solvarel.payment.model.PaymentResponse
import com.solvarel.payment.model.PaymentResponseMapper
import com.solvarel.payment.model.PaymentResult
import com.solvarel.payment.model.PaymentStatus
import io.reactivex.Maybe
import io.reactivex.Scheduler

class PatchPaymentUseCase(
    private val paymentApi: PaymentApi,
    private val paymentResponseMapper: PaymentResponseMapper,
    private val paymentErrorResponseMapper: PaymentErrorStatusResponseMapper,
    private val ioScheduler: Scheduler
) {

    /**
     * Error statuses from the API reach the caller as a value through
     * PaymentErrorStatusResponseMapper, not as a stream error. A failing call or mapper still ends
     * the Maybe with an error.
     */
    fun execute(paymentId: String, fullTerminationUrl: String): Maybe<PaymentResult> {
        return paymentApi.patchPayment(paymentId, PatchPaymentRequest(fullTerminationUrl))
            .subscribeOn(ioScheduler)
            .map(paymentResponseMapper::map)
            .flatMapMaybe { paymentResponseWrapper -> // convert to Maybe
                when (paymentResponseWrapper) {
                    is PaymentResponse -> when (paymentResponseWrapper.paymentStatus) {
                        // Initiated or pending means there is no final outcome yet, so the Maybe
                        // completes without emitting.
                        PaymentStatus.PAYMENT_INITIATED,
                        PaymentStatus.PAYMENT_PENDING
                        -> Maybe.empty()
                        // The !! turns a missing threeDSecure into a NullPointerException, which
                        // Rx delivers as onError instead of a result.
                        PaymentStatus.THREE_D_SECURE_INITIATED -> Maybe.just(
                            PaymentResult.ThreeDSecureRequired(
                                paymentResponseWrapper.paymentId,
                                paymentResponseWrapper.threeDSecure!! // ThreeDSecure must be here
                            )
                        )
                        PaymentStatus.PAYMENT_CAPTURED -> Maybe.just(
                            PaymentResult.Captured(paymentResponseWrapper.paymentId)
                        )
                        PaymentStatus.PAYMENT_FAILED -> Maybe.just(
                            PaymentResult.Failed(paymentResponseWrapper.paymentId)
                        )
                        PaymentStatus.PAYMENT_CANCELLED -> Maybe.just(
                            PaymentResult.Cancelled(paymentResponseWrapper.paymentId)
                        )
                    }
                    is PaymentFailedWithStatus -> Maybe.just(
                        paymentErrorResponseMapper.map(paymentResponseWrapper.status)
                    )
                }

            }
    }

}
