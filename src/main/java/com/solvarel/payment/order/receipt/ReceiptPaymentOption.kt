package com.solvarel.payment.order.receipt

/**
 * The option an order was paid with: its kind as the server names it and the truncated card number.
 */
data class ReceiptPaymentOption(
    val paymentOption: String,
    val truncatedCardNumber: String
)
