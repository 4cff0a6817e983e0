package com.solvarel.payment.order

/**
 * What the offer screen does after asking for an order: go on to payment (Success), say it failed
 * (Failed), show the receipt of an order that already exists (Error) or open the page the
 * server sent back (Declined).
 */
sealed class CreateOrderResult {
    object Success : CreateOrderResult()
    object Failed : CreateOrderResult()
    data class Error(val orderId: String) : CreateOrderResult()
    data class Declined(val url: String) : CreateOrderResult()
}
