/*
 * Turns checkout screen actions into results and navigation calls, driven by the order and
 * routing-state repositories. Each action type gets its own transformer, and all of them are
 * merged in actionProcessor. An Initial action pushes the order and starts listening to the
 * routing-state stream. A GoBack action reads the current routing state once and decides whether
 * to cancel the order, cancel the payment or reset. Handlers for the cancelled and error states
 * write Empty back into the routing repository, so that state is shared with the GoBack logic that
 * reads it.
 */
package com.solvarel.payment.offer

import com.solvarel.common.mvi.MVIInteractor
import com.solvarel.payment.checkout.CheckoutOfferPaymentResult
import com.solvarel.payment.checkout.OrderRoutingStateRepository
import com.solvarel.payment.checkout.OrderRoutingStateRepository.RoutingEvent
import com.solvarel.payment.checkout.PaymentFinishedStatus
import com.solvarel.payment.checkout.pay.CancelPaymentUseCase
import com.solvarel.payment.option.chosen.OfferCheckoutRouter
import com.solvarel.payment.order.CancelCurrentOrderUseCase
import com.solvarel.payment.order.OrderRepository
import com.jaldatro.common.logging.Logger
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Scheduler

/**
 * The scheduler is used both for observing incoming actions and for subscribing the
 * fire-and-forget cancellation calls.
 */
class OfferCheckoutInteractor(
    private val orderRepository: OrderRepository,
    private val orderRoutingStateRepository: OrderRoutingStateRepository,
    private val cancelCurrentOrderUseCase: CancelCurrentOrderUseCase,
    private val cancelPaymentUseCase: CancelPaymentUseCase,
    private val threeDSecureFinishedUseCase: ThreeDSecureFinishedUseCase,
    private val payUseCase: PayUseCase,
    private val offerCheckoutRouter: OfferCheckoutRouter,
    private val scheduler: Scheduler
) : MVIInteractor<OfferCheckoutAction, OfferCheckoutResult> {

    private val initActionPushCheckoutOrderProcessor =
        ObservableTransformer<OfferCheckoutAction.Initial, OfferCheckoutResult> {
            // switchMap drops the previous inner stream when another Initial arrives, so only the
            // latest order push is active.
            it.switchMap {
                // The push runs when the chain subscribes. The stream only completes or errors and
                // never emits a result.
                Completable.fromAction { orderRepository.pushOrder(it.order) }
                    .toObservable<OfferCheckoutResult>()
            }
        }

    /**
     * Stays subscribed to the routing-state stream for as long as the latest Initial is active,
     * and turns each state into results or navigation.
     */
    private val orderRoutingStateActionProcessor =
        ObservableTransformer<OfferCheckoutAction.Initial, OfferCheckoutResult> {
            it.switchMap {
                // flatMap lets streams from the pay and 3-D Secure use cases keep running while
                // later states arrive, so their results can interleave.
                orderRoutingStateRepository.stateStream().flatMap {
                    when (it) {
                        is RoutingEvent.Reset -> Observable.just<OfferCheckoutResult>(OfferCheckoutResult.ChangeEmail)
                        is RoutingEvent.Empty -> Observable.just<OfferCheckoutResult>(OfferCheckoutResult.Idle)
                        is RoutingEvent.Pay -> payUseCase.execute()
                        is RoutingEvent.Checkout -> Observable.just<OfferCheckoutResult>(
                            OfferCheckoutResult.Checkout(
                                it.checkoutId,
                                it.callbackUrl
                            )
                        )
                        is RoutingEvent.Payment -> threeDSecureFinishedUseCase.execute(
                            it.paymentId,
                            it.result,
                            it.orderStatus
                        )
                        is RoutingEvent.Cancelled -> {
                            // Resetting to Empty before navigating means a later GoBack reads
                            // Empty and takes the cancel-order branch instead of doing nothing.
                            Completable.fromAction {
                                orderRoutingStateRepository.setState(RoutingEvent.Empty)
                                offerCheckoutRouter.startSelectOption()
                            }.toObservable<OfferCheckoutResult>()
                        }
                        is RoutingEvent.Error -> {
                            // Same reset as for Cancelled, so a GoBack after an error shown
                            // through the router cancels the order.
                            Completable.fromAction {
                                orderRoutingStateRepository.setState(RoutingEvent.Empty)
                                offerCheckoutRouter.showError(it.error)
                            }.toObservable<OfferCheckoutResult>()
                        }
                    }
                }
            }
        }

    /**
     * Each GoBack looks at the routing state current at that moment rather than following later
     * changes.
     */
    private val goBackActionProcessor =
        ObservableTransformer<OfferCheckoutAction.GoBack, OfferCheckoutResult> {
            it.switchMap {
                // firstElement turns the stream into a Maybe. If the stream completes without
                // emitting, GoBack produces no result.
                orderRoutingStateRepository.stateStream().firstElement()
                    .flatMap {
                        // Error, Cancelled, Payment and Pay give an empty Maybe, so GoBack has no
                        // effect while a payment is in flight or being handled.
                        when (it) {
                            is RoutingEvent.Empty -> cancelOrder()
                            is RoutingEvent.Checkout -> cancelPayment(it.checkoutId)
                            is RoutingEvent.Reset -> {
                                // Reset only returns to Empty and emits Idle. A second GoBack then
                                // reads Empty and cancels the whole order.
                                Completable.fromAction {
                                    orderRoutingStateRepository.setState(RoutingEvent.Empty)
                                }.andThen(Maybe.just<OfferCheckoutResult>(OfferCheckoutResult.Idle))
                            }
                            is RoutingEvent.Error,
                            is RoutingEvent.Cancelled,
                            is RoutingEvent.Payment,
                            is RoutingEvent.Pay -> Maybe.empty<OfferCheckoutResult>()
                        }
                    }
                    .toObservable()
            }
        }

    /**
     * Reports the finished checkout to the router, combining the status carried by the action with
     * the order id taken from the order repository.
     */
    private val onCheckoutFinishedProcessor =
        ObservableTransformer<OfferCheckoutAction.OnCheckoutFinished, OfferCheckoutResult> {
            // The router is called once for every order the repository emits while this action is
            // the latest one. Errors are logged and then still end the stream.
            it.switchMap { onCheckoutFinished ->
                orderRepository.observeOrder()
                    .flatMapCompletable {
                        Completable.fromAction {
                            offerCheckoutRouter.finishCheckoutWithResult(
                                CheckoutOfferPaymentResult(
                                    it.orderId,
                                    onCheckoutFinished.status
                                )
                            )
                        }
                    }
                    .toObservable<OfferCheckoutResult>()
                    .doOnError { Logger.e(it) }
            }
        }

    // The cancellation is fired in the background; the cancelled result is emitted right away.
    private fun cancelOrder(): Maybe<OfferCheckoutResult> {
        // The inner subscription is not tied to the returned Maybe. Its errors are logged and
        // swallowed by onErrorComplete, and disposing the GoBack chain does not stop it.
        return Completable.fromAction {
            cancelCurrentOrderUseCase.execute()
                .subscribeOn(scheduler)
                .doOnError { Logger.e(it) }
                .onErrorComplete()
                .subscribe()
        }.andThen(Maybe.just<OfferCheckoutResult>(OfferCheckoutResult.Finished(PaymentFinishedStatus.CANCELLED)))
            .doOnError { Logger.e(it) }
            .onErrorReturnItem(OfferCheckoutResult.Finished(PaymentFinishedStatus.CANCELLED))
    }

    // The cancellation is fired in the background; the cancelled result is emitted right away.
    private fun cancelPayment(paymentId: String): Maybe<OfferCheckoutResult> {
        // paymentId receives the checkoutId of the Checkout routing state. Errors are handled as
        // in cancelOrder, and the outer Maybe falls back to the same CANCELLED result on failure.
        return Completable.fromAction {
            cancelPaymentUseCase.execute(paymentId)
                .subscribeOn(scheduler)
                .doOnError { Logger.e(it) }
                .onErrorComplete()
                .subscribe()
        }.andThen(Maybe.just<OfferCheckoutResult>(OfferCheckoutResult.Finished(PaymentFinishedStatus.CANCELLED)))
            .doOnError { Logger.e(it) }
            .onErrorReturnItem(OfferCheckoutResult.Finished(PaymentFinishedStatus.CANCELLED))
    }

    /**
     * observeOn moves all action handling onto the injected scheduler. publish shares one upstream
     * subscription among the branches below, so every action reaches each branch without
     * resubscribing.
     */
    override fun actionProcessor(): ObservableTransformer<in OfferCheckoutAction, out OfferCheckoutResult> =
        ObservableTransformer { upstream ->
            upstream.observeOn(scheduler)
                .publish {
                    // An Initial action feeds two branches, one pushing the order and one
                    // following routing state, and their outputs interleave in the merged result
                    // stream.
                    Observable.merge(
                        listOf<Observable<out OfferCheckoutResult>>(
                            it.ofType(OfferCheckoutAction.Initial::class.java)
                                .compose(initActionPushCheckoutOrderProcessor),
                            it.ofType(OfferCheckoutAction.Initial::class.java)
                                .compose(orderRoutingStateActionProcessor),
                            it.ofType(OfferCheckoutAction.GoBack::class.java)
                                .compose(goBackActionProcessor),
                            it.ofType(OfferCheckoutAction.OnCheckoutFinished::class.java)
                                .compose(onCheckoutFinishedProcessor),
                            it.ofType(OfferCheckoutAction.GetLastState::class.java).map {
                                // GetLastState emits only the LastState marker and touches no
                                // repository.
                                OfferCheckoutResult.LastState
                            }
                        )
                    )
                }
        }
}
