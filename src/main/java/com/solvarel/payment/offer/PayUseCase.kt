/*
 * Turns the checkout's current payment option into one payment attempt and reports the outcome
 * both as a result stream and as a routing event. execute takes the first current option and pays
 * through pay. Only a 3-D Secure answer is emitted downstream; other answers and errors only
 * update the routing state and then complete.
 */
package com.solvarel.payment.offer

import com.solvarel.payment.checkout.ConfirmedCvvRepository
import com.solvarel.payment.checkout.GetCurrentOptionUseCase
import com.solvarel.payment.checkout.GetCurrentOptionUseCase.CurrentOption
import com.solvarel.payment.checkout.OrderRoutingStateRepository
import com.solvarel.payment.checkout.OrderRoutingStateRepository.RoutingEvent
import com.solvarel.payment.checkout.pay.PayWithNewOptionUseCase
import com.solvarel.payment.checkout.pay.PayWithSavedOptionUseCase
import com.solvarel.payment.model.PaymentResult
import com.solvarel.payment.option.PaymentOptionRepository
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Pays the order with the option chosen in the checkout: a card just added, or a saved option (its
 * security code confirmed first). The answer moves the routing state on: a 3-D Secure step to
 * Checkout, any other result to Payment, a failure to Error.
 */
class PayUseCase(
    private val paymentOptionRepository: PaymentOptionRepository,
    private val confirmedCvvRepository: ConfirmedCvvRepository,
    private val getCurrentOptionUseCase: GetCurrentOptionUseCase,
    private val payWithNewOptionUseCase: PayWithNewOptionUseCase,
    private val payWithSavedOptionUseCase: PayWithSavedOptionUseCase,
    private val orderRoutingStateRepository: OrderRoutingStateRepository
) {

    /**
     * Emits Loading first, then at most one ThreeDSecureRequired. A captured, failed or other
     * final result completes with no further item, so the caller must read the routing state for
     * it. An error from the option lookup or the payment becomes an Error routing event, and the
     * stream then completes normally.
     */
    fun execute(): Observable<OfferCheckoutResult> =
        getCurrentOptionUseCase.execute()
            .firstOrError()
            .flatMap { pay(it) }
            .flatMapObservable { result ->
                when (result) {
                    is PaymentResult.ThreeDSecureRequired -> {
                        // The routing event is set before the result is emitted, and carries the
                        // payment id and the issuer's ACS URL.
                        orderRoutingStateRepository.setState(RoutingEvent.Checkout(result.paymentId, result.threeDSecure.acsUrl))
                        Observable.just<OfferCheckoutResult>(OfferCheckoutResult.ThreeDSecureRequired(result.paymentId, result.threeDSecure))
                    }
                    else -> Completable.fromAction {
                        // The code confirmed for this payment is not kept for the next one.
                        confirmedCvvRepository.reset()
                        // OrderExpired and OrderCancelled have no payment id, so for them the
                        // event carries an empty string.
                        orderRoutingStateRepository.setState(RoutingEvent.Payment(result.paymentIdOrEmpty(), result, null))
                    }.toObservable<OfferCheckoutResult>()
                }
            }
            .onErrorResumeNext { error: Throwable ->
                Completable.fromAction { orderRoutingStateRepository.setState(RoutingEvent.Error(error)) }
                    .toObservable<OfferCheckoutResult>()
            }
            .startWith(OfferCheckoutResult.Loading)

    /**
     * With neither a just-created nor a saved option selected, it falls back to the default
     * option. Any error in that branch becomes an IllegalStateException, whether it is an empty
     * lookup or an error from the payment itself.
     */
    private fun pay(option: CurrentOption): Single<PaymentResult> = when (option) {
        is CurrentOption.SelectedJustCreatedCurrentOption -> payWithNewOptionUseCase.execute(option.justCreatedOption)
        is CurrentOption.SelectedSavedCurrentOption -> payWithSavedOptionUseCase.execute(option.savedOption)
        else -> paymentOptionRepository.getDefaultOption()
            .flatMapSingle { payWithSavedOptionUseCase.execute(it) }
            .onErrorResumeNext { _: Throwable -> Single.error(IllegalStateException("No payment option to pay with")) }
    }

    /**
     * The when has no else, so it must match every PaymentResult kind; adding a kind means adding
     * a branch here.
     */
    private fun PaymentResult.paymentIdOrEmpty(): String = when (this) {
        is PaymentResult.ThreeDSecureRequired -> paymentId
        is PaymentResult.Captured -> paymentId
        is PaymentResult.Failed -> paymentId
        is PaymentResult.Cancelled -> paymentId
        is PaymentResult.Unknown -> paymentId
        PaymentResult.OrderExpired, PaymentResult.OrderCancelled -> ""
    }
}
