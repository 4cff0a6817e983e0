package com.solvarel.payment.model

import com.google.gson.annotations.SerializedName

/**
 * Error body of an HTTP 400 answer to a payment call.
 */
data class PaymentApiErrorResponse(
    @SerializedName("status")
    val status: PaymentApiErrorStatus
)
