/*
 * Fetches an order by id and maps its response to an OrderReceipt; the mapper runs only on
 * success, so API errors reach subscribers unchanged.
 */
package com.solvarel.payment.order.receipt

import com.solvarel.payment.api.OrderApi
import com.solvarel.payment.order.OrderResponseToOrderReceiptMapper
import io.reactivex.Single

class GetOrderReceiptUseCase(private val orderApi: OrderApi, private val mapper: OrderResponseToOrderReceiptMapper) {
    fun execute(orderId: String) : Single<OrderReceipt> {
        return orderApi.getOrder(orderId).map { mapper.map(it) }
    }
}
