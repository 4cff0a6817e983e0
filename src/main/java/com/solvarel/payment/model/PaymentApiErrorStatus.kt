/*
 * Error statuses Gson reads from a payment call's error body.
 */
package com.solvarel.payment.model

import com.google.gson.annotations.SerializedName

enum class PaymentApiErrorStatus {
    @SerializedName("ORDER_EXPIRED")
    ORDER_EXPIRED,
    @SerializedName("ORDER_CANCELLED")
    ORDER_CANCELLED
}
