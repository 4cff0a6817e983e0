/*
 * Creates an order for an offer and classifies the response by its status code.
 */
package com.solvarel.payment.order

import com.solvarel.payment.api.OrderApi
import com.solvarel.payment.model.CreateOrderRequest
import com.solvarel.payment.model.OrderStatusCode
import io.reactivex.Single

class CreateOrderUseCase(
    private val orderApi: OrderApi,
    private val mapper: OrderResponseToCheckoutOrderMapper
) {

    fun execute(offerId: String): Single<CreateOrderResult> {
        return orderApi.createOrder(CreateOrderRequest(offerId)).map {
            // Only ORDER_CREATED yields a full checkout order through the mapper; any other status
            // returns just the order id.
            when (it.status.code) {
                OrderStatusCode.ORDER_CREATED -> CreateOrderResult.Checkout(mapper.map(it))
                else -> CreateOrderResult.Id(it.orderId)
            }
        }
    }
}
