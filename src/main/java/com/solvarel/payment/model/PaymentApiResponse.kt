package com.solvarel.payment.model

import com.google.gson.annotations.SerializedName

/**
 * Body of a successful payment call, mapped to PaymentResponse by PaymentResponseMapper.
 */
data class PaymentApiResponse(
    @SerializedName("id")
    val id: String,
    @SerializedName("status")
    val status: PaymentStatus,
    @SerializedName("threeDSecure")
    val threeDSecure: ThreeDSecure?
)
