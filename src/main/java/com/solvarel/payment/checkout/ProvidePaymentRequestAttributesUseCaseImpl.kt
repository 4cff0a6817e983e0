/*
 * Builds the attributes for a payment initiation request from the current order and the current
 * email. It takes only the first value of each stream and pairs them with zip. Both streams must
 * therefore emit; an empty stream makes firstOrError fail the Single. The email goes into the
 * attributes only when the order requires it.
 */
package com.solvarel.payment.checkout

import com.solvarel.payment.checkout.config.GetCurrentEmailUseCase
import com.solvarel.payment.model.InitiatePaymentRequest
import com.solvarel.payment.order.CheckoutOrder
import com.solvarel.payment.order.OrderRepository
import io.reactivex.Single
import io.reactivex.functions.BiFunction

class ProvidePaymentRequestAttributesUseCaseImpl(
    private val orderRepository: OrderRepository,
    private val getCurrentEmailUseCase: GetCurrentEmailUseCase
) : ProvidePaymentRequestAttributesUseCase {

    override fun execute(): Single<InitiatePaymentRequest.Attributes> {
        return Single
            .zip(
                orderRepository.observeOrder().firstOrError(),
                getCurrentEmailUseCase.execute().firstOrError(),
                BiFunction { order: CheckoutOrder, currentEmail: GetCurrentEmailUseCase.CurrentEmail -> Pair(order, currentEmail) })
            .flatMap { (order, currentEmail) ->
                when (order.isEmailRequired) {
                    // A required but missing email fails the Single with IllegalStateException.
                    true -> when (currentEmail) {
                        is GetCurrentEmailUseCase.CurrentEmail.EmailAvailable ->
                            InitiatePaymentRequest.Attributes(currentEmail.email).let { Single.just(it) }
                        is GetCurrentEmailUseCase.CurrentEmail.NoEmailAvailable ->
                            Single.error<InitiatePaymentRequest.Attributes>(IllegalStateException("Can't send without email"))
                    }
                    // The email is left out even when one is available.
                    false -> InitiatePaymentRequest.Attributes().let { Single.just(it) }
                }
            }
    }
}
