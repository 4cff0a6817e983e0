package com.solvarel.payment.order

/**
 * What asking for an order for an offer gave: the order was created and payment goes on with its
 * checkout order (Success, as Checkout), it failed (Failed), an order already exists and its
 * receipt is shown (Error, as Id with the order's id) or the server sent a page to open (Declined).
 */
sealed class CreateOrderResult {

    sealed class Success : CreateOrderResult()

    data class Checkout(val checkoutOrder: CheckoutOrder) : Success()

    object Failed : CreateOrderResult()

    sealed class Error : CreateOrderResult() {
        abstract val orderId: String
    }

    data class Id(override val orderId: String) : Error()

    data class Declined(val url: String) : CreateOrderResult()
}
