/*
 * Price of an order: a decimal amount and its currency code, as JSON.
 */
package com.solvarel.payment.model

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class OrderPrice(
    @SerializedName("amount")
    val amount: BigDecimal,
    @SerializedName("currency")
    val currency: String
)
