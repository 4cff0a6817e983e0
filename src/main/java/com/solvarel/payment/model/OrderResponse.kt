package com.solvarel.payment.model

import com.google.gson.annotations.SerializedName
import com.solvarel.m3.model.M4Model

/**
 * An order as the order service keeps it: the offer's content model, its price and status, and
 * once paid the option it was paid with.
 */
data class OrderResponse(
    @SerializedName("orderId")
    val orderId: String,
    @SerializedName("content")
    val model: M4Model,
    @SerializedName("description")
    val description: String?,
    @SerializedName("price")
    val price: OrderPrice,
    @SerializedName("token")
    val token: String?,
    @SerializedName("status")
    val status: OrderStatus,
    @SerializedName("date")
    val date: Long,
    @SerializedName("time")
    val time: String?,
    @SerializedName("amount")
    val amount: String?,
    @SerializedName("paymentOption")
    val paymentOption: String?,
    @SerializedName("cardNumber")
    val cardNumber: String?
)
