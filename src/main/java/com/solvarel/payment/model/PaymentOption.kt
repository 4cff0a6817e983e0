package com.solvarel.payment.model

import com.google.gson.annotations.SerializedName

/**
 * A payment option saved on the server. It is sent back as is to delete it or make it the default.
 */
data class PaymentOption(
    @SerializedName("token")
    val token: String,
    @SerializedName("issuer")
    val issuer: String?,
    @SerializedName("label")
    val label: String,
    @SerializedName("default")
    val default: Boolean = false,
    @SerializedName("expirationDate")
    val expirationDate: String? = null
) : PaymentOptionWrapper()
