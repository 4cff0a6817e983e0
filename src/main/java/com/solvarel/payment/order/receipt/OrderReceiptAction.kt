/*
 * Receipt screen actions: load or retry an order by id, ask for the last state, or close.
 */
package com.solvarel.payment.order.receipt

sealed class OrderReceiptAction {
    data class Initial(val orderId: String) : OrderReceiptAction()
    data class Retry(val orderId: String) : OrderReceiptAction()
    object GetLastState : OrderReceiptAction()
    object CloseReceipt : OrderReceiptAction()
}
