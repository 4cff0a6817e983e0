/*
 * What the receipt view asks for: load or retry one order's receipt, restore the last state, or
 * close.
 */
package com.solvarel.payment.order.receipt

sealed class OrderReceiptIntention {
    data class Initial(val orderId: String) : OrderReceiptIntention()
    data class Retry(val orderId: String) : OrderReceiptIntention()
    object GetLastState : OrderReceiptIntention()
    object CloseReceipt : OrderReceiptIntention()
}
