package com.solvarel.payment.order

import java.io.Serializable

/**
 * An order just created for an offer, ready to be paid. Passed between screens in intents, so it
 * is Serializable.
 */
data class CheckoutOrder(
    val orderId: String,
    val title: String,
    val description: String?,
    val price: String,
    val isEmailRequired: Boolean,
    val token: String?
) : Serializable {

    val offerText: String
        get() = title
}
