/*
 * Order history interactor results: progress or refreshing while loading, then Error, Unavailable
 * on HTTP 404, Empty, or the sorted OrdersLoaded. Reset answers Load and Back.
 */
package com.solvarel.payment.order.history

import com.solvarel.payment.order.history.list.OrderHistoryItemWrapper

sealed class OrdersHistoryResult {
    object ShowProgress : OrdersHistoryResult()
    object ShowRefreshing : OrdersHistoryResult()
    object Error : OrdersHistoryResult()
    object Unavailable : OrdersHistoryResult()
    object Empty : OrdersHistoryResult()
    data class OrdersLoaded(val orders: List<OrderHistoryItemWrapper>) : OrdersHistoryResult()
    object Reset : OrdersHistoryResult()
}
