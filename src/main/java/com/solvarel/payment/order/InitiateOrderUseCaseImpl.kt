/*
 * Starts an order for an offer, first checking network connectivity and then creating the order
 * while payment options load in parallel. execute yields InitiateOrderResult: NoConnection when
 * offline, and Error for any failure, which is also logged. initiateOrder runs execute and
 * converts that result back into a CreateOrderResult.
 */
package com.solvarel.payment.order

import com.solvarel.common.android.context.NetworkConnectionProvider
import com.solvarel.payment.model.PaymentOption
import com.solvarel.payment.option.PaymentOptionRepository
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import timber.log.Timber

class InitiateOrderUseCaseImpl(
    val createOrderUseCase: CreateOrderUseCase,
    val paymentOptionRepository: PaymentOptionRepository,
    val networkConnectionProvider: NetworkConnectionProvider
): InitiateOrderUseCase, OrderInitiator {

    /** The offer screen's order request: the same creation, as the create-order results it routes on. */
    override fun initiateOrder(offerId: String): Single<CreateOrderResult> = execute(offerId).map {
        // Checkout and OrderCreated map back one to one. Every other result, including
        // NoConnection and Error, becomes Failed, so callers of initiateOrder cannot tell being
        // offline apart from a failure.
        when (it) {
            is InitiateOrderResult.Checkout -> CreateOrderResult.Checkout(it.checkoutOrder)
            is InitiateOrderResult.OrderCreated -> CreateOrderResult.Id(it.orderId)
            else -> CreateOrderResult.Failed
        }
    }

    override fun execute(offerId: String): Single<InitiateOrderResult> {

        // fromCallable defers the connectivity check until subscription, so each subscription
        // checks again. An exception thrown by the check is turned into Error below.
        return Single.fromCallable { networkConnectionProvider.isConnected() }
            .flatMap { isNetworkAvailable ->
                if (isNetworkAvailable) {
                    createOrder(offerId)
                }else{
                    // The explicit type argument makes both flatMap branches produce
                    // Single<InitiateOrderResult>.
                    Single.just<InitiateOrderResult>(InitiateOrderResult.NoConnection)
                }
            }
            .doOnError { Timber.e(it) }
            .onErrorReturnItem(InitiateOrderResult.Error)
    }

    // Payment options are loaded alongside the order creation; only the order result is used.
    private fun createOrder(offerId: String): Single<InitiateOrderResult> {
        // zip emits only when both sources succeed. An error from either source fails the whole
        // Single, as does an options stream that completes empty and so trips firstOrError.
        // execute then turns that failure into Error.
        return Single.zip(
            paymentOptionRepository.getAvailableOptions(
                true
            ).firstOrError(),
            createOrderUseCase.execute(offerId),
            BiFunction<List<PaymentOption>, CreateOrderResult, CreateOrderResult> { _, createOrderResult ->
                createOrderResult
            }
        ).map { createOrderResult ->
            when (createOrderResult) {
                is CreateOrderResult.Checkout -> {
                    InitiateOrderResult.Checkout(createOrderResult.checkoutOrder)
                }

                is CreateOrderResult.Id -> {
                    InitiateOrderResult.OrderCreated(createOrderResult.orderId)
                }

                else -> InitiateOrderResult.Error
            }
        }
    }
}
