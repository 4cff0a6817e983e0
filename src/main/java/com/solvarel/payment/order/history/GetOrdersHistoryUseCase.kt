/*
 * Fetches orders from OrderApi, drops those whose status code is created, cancelled or expired,
 * and maps the rest to OrderReceipt values. That one receipt list then feeds both the header use
 * case and the item-wrapping use case. The two resulting Singles are zipped by
 * HeadersItemsCombiner into a single list that holds all headers followed by all items.
 */
package com.solvarel.payment.order.history

import com.solvarel.payment.api.OrderApi
import com.solvarel.payment.model.OrderStatusCode
import com.solvarel.payment.order.OrderResponseToOrderReceiptMapper
import com.solvarel.payment.order.history.list.OrderHistoryItemWrapper
import com.solvarel.payment.order.history.list.OrderHistoryItemWrapper.Header
import com.solvarel.payment.order.history.list.OrderHistoryItemWrapper.Item
import io.reactivex.Single
import io.reactivex.functions.BiFunction

class GetOrdersHistoryUseCase(private val orderApi: OrderApi,
                              private val mapper: OrderResponseToOrderReceiptMapper,
                              private val createOrderHistoryHeadersUseCase: CreateOrderHistoryHeadersUseCase,
                              private val wrapInOrderHistoryItemUseCase: WrapInOrderHistoryItemUseCase)   {

    fun execute(): Single<List<OrderHistoryItemWrapper>> {
        return orderApi.getOrders()
                .map { orderList ->
                    orderList.asSequence().filter {
                        // A fresh list of excluded codes is built for each order. An order with
                        // any of these three status codes never reaches the mapper, so it is
                        // neither counted in a header nor wrapped as an item.
                        !arrayListOf(
                                OrderStatusCode.ORDER_CREATED,
                                OrderStatusCode.ORDER_CANCELLED,
                                OrderStatusCode.ORDER_EXPIRED,
                        ).contains(it.status.code)
                    }.map { mapper.map(it) }.toList()
                }
                .flatMap { ordersList ->
                    createOrderHistoryHeadersUseCase.execute(ordersList).zipWith(wrapInOrderHistoryItemUseCase.execute(ordersList),
                            HeadersItemsCombiner)
                }
    }

    /**
     * Concatenation keeps the headers first. For example, two headers and three items give a
     * five-element list with the headers at indices 0 and 1.
     */
    private object HeadersItemsCombiner : BiFunction<List<Header>, List<Item>, List<OrderHistoryItemWrapper>> {

        override fun apply(headers: List<Header>, items: List<Item>): List<OrderHistoryItemWrapper> =
                combine(headers, items)

        fun combine(headers: List<Header>, items: List<Item>): List<OrderHistoryItemWrapper> =
                (headers + items).toList()
    }
}
