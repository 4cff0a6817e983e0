/*
 * Outcomes the receipt interactor reports: progress, a failure, a loaded receipt, or a return to
 * the last state.
 */
package com.solvarel.payment.order.receipt

sealed class OrderReceiptResult {
    object ShowProgress : OrderReceiptResult()
    object Error : OrderReceiptResult()
    data class ShowReceipt(val orderReceipt: OrderReceipt) : OrderReceiptResult()
    object LastState : OrderReceiptResult()
}
