package com.solvarel.payment.model

import com.google.gson.annotations.SerializedName

/**
 * Starts the payment of an order, either with a saved option (its token) or with a card just
 * tokenized (its nonce).
 */
data class InitiatePaymentRequest(
    @SerializedName("orderId")
    val orderId: String,
    @SerializedName("paymentMethodToken")
    val paymentMethodToken: String? = null,
    @SerializedName("paymentMethodNonce")
    val paymentMethodNonce: String? = null,
    @SerializedName("cvvNonce")
    val cvvNonce: String? = null,
    @SerializedName("attributes")
    val attributes: Attributes = Attributes()
) {
    data class Attributes(
        @SerializedName("email")
        val email: String? = null
    )
}
