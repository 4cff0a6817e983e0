/*
 * JSON object holding an order's status code.
 */
package com.solvarel.payment.model

import com.google.gson.annotations.SerializedName

data class OrderStatus(
    @SerializedName("code")
    val code: OrderStatusCode
)
