/*
 * JSON body naming the offer an order is created for.
 */
package com.solvarel.payment.model

import com.google.gson.annotations.SerializedName

data class CreateOrderRequest(
    @SerializedName("offerId")
    val offerId: String
)
