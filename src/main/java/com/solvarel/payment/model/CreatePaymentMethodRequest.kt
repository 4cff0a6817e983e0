/*
 * JSON body carrying a tokenized card's nonce and optional device data.
 */
package com.solvarel.payment.model

import com.google.gson.annotations.SerializedName

data class CreatePaymentMethodRequest(
    @SerializedName("paymentMethodNonce")
    val paymentMethodNonce: String,
    @SerializedName("deviceData")
    val deviceData: String?
)
