package com.solvarel.payment.offer

import com.solvarel.payment.checkout.PaymentFinishedStatus
import com.solvarel.payment.checkout.pay.ObservePaymentUseCase
import com.solvarel.payment.checkout.pay.PatchPaymentUseCase
import com.solvarel.payment.checkout.threeds.ThreeDsClient
import com.solvarel.payment.model.OrderStatus
import com.solvarel.payment.model.OrderStatusCode
import com.solvarel.payment.model.PaymentResult
import com.solvarel.payment.model.PaymentStatus
import com.solvarel.payment.option.PaymentOptionRepository
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Ends the checkout once a payment has an answer. A payment still waiting for its 3-D Secure step is
 * told that the issuer's page has returned (PATCH with the TermUrl) and followed until it is final.
 * Only a captured payment (or an order the service reports as paid) finishes as CAPTURED; after one,
 * the saved options are fetched again, since a new card may have been kept.
 */
class ThreeDSecureFinishedUseCase(
    private val paymentOptionRepository: PaymentOptionRepository,
    private val patchPaymentUseCase: PatchPaymentUseCase,
    private val observePaymentUseCase: ObservePaymentUseCase
) {

    fun execute(paymentId: String, result: PaymentResult, orderStatus: OrderStatus?): Observable<OfferCheckoutResult> {
        if (orderStatus?.code == OrderStatusCode.PAYMENT_ACCEPTED) {
            return finished(PaymentFinishedStatus.CAPTURED)
        }
        return when (result) {
            is PaymentResult.ThreeDSecureRequired -> patchPaymentUseCase.execute(paymentId, ThreeDsClient.TERM_URL_VALUE)
                .switchIfEmpty(Single.defer { observePaymentUseCase.execute(paymentId, PaymentStatus.PAYMENT_PENDING, null) })
                .flatMapObservable { finalResult ->
                    if (finalResult is PaymentResult.ThreeDSecureRequired) finished(PaymentFinishedStatus.FAILED)
                    else execute(paymentId, finalResult, null)
                }
            is PaymentResult.Captured -> paymentOptionRepository.getAvailableOptions(true)
                .take(1)
                .ignoreElements()
                .onErrorComplete()
                .andThen(finished(PaymentFinishedStatus.CAPTURED))
            is PaymentResult.Cancelled -> finished(PaymentFinishedStatus.CANCELLED)
            is PaymentResult.Failed,
            is PaymentResult.Unknown,
            PaymentResult.OrderExpired,
            PaymentResult.OrderCancelled -> finished(PaymentFinishedStatus.FAILED)
        }
    }

    private fun finished(status: PaymentFinishedStatus): Observable<OfferCheckoutResult> =
        Observable.just<OfferCheckoutResult>(OfferCheckoutResult.Finished(status))
}
