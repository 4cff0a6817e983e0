package com.solvarel.payment.order.receipt

/**
 * Available carries the offer price text and, when there is one, the retail price it replaces.
 */
sealed class ReceiptPrice {
    data class Available(val offerPrice: String, val retailPrice: String?) : ReceiptPrice() {
        fun format(): String = offerPrice
    }

    object Unavailable : ReceiptPrice()
}
