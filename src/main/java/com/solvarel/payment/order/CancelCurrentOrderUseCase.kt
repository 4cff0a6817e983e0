/*
 * Cancels the repository's current order through the API, using only the first emitted order; if
 * that stream ends empty, it completes without calling the API.
 */
package com.solvarel.payment.order

import com.solvarel.payment.api.OrderApi
import io.reactivex.Completable

class CancelCurrentOrderUseCase(
    private val orderApi: OrderApi,
    private val orderRepository: OrderRepository
) {

    fun execute(): Completable {
        return orderRepository.observeOrder()
            .firstElement()
            .flatMapCompletable { checkoutOrder ->
                orderApi.cancelOrder(checkoutOrder.orderId)
            }
    }
}
