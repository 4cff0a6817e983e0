package com.solvarel.payment.order

/**
 * Checkout: the order is created and waits for payment. OrderCreated: the server created it in
 * another state, only its id is known.
 */
sealed class InitiateOrderResult {
    data class Checkout(val checkoutOrder: CheckoutOrder) : InitiateOrderResult()
    data class OrderCreated(val orderId: String) : InitiateOrderResult()
    object NoConnection : InitiateOrderResult()
    object Error : InitiateOrderResult()
}
