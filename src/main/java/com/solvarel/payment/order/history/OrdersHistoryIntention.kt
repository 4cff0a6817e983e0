/*
 * Order history screen intentions: first show, refresh, tapping an order by id, reloading the last
 * state, retry and cancel.
 */
package com.solvarel.payment.order.history

sealed class OrdersHistoryIntention {
    object Initial : OrdersHistoryIntention()
    object Refresh : OrdersHistoryIntention()
    data class OrderClicked(val orderId: String) : OrdersHistoryIntention()
    object Load : OrdersHistoryIntention()
    object Retry : OrdersHistoryIntention()
    object Cancel : OrdersHistoryIntention()
}
