/*
 * Order history interactor actions: Init, Retry and Refresh load the orders, OpenOrder opens a
 * receipt, and Load and Back yield Reset.
 */
package com.solvarel.payment.order.history

sealed class OrdersHistoryAction {
    object Init : OrdersHistoryAction()
    object Refresh : OrdersHistoryAction()
    data class OpenOrder(val orderId: String) : OrdersHistoryAction()
    /** Asks for the last state again. */
    object Load : OrdersHistoryAction()
    object Retry : OrdersHistoryAction()
    object Back : OrdersHistoryAction()
}
