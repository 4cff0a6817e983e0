/*
 * Payment statuses read from the payment API's JSON. Each @SerializedName repeats its constant's
 * name, so renaming a constant keeps its wire value.
 */
package com.solvarel.payment.model

import com.google.gson.annotations.SerializedName

enum class PaymentStatus {
    @SerializedName("PAYMENT_INITIATED")
    PAYMENT_INITIATED,
    @SerializedName("PAYMENT_PENDING")
    PAYMENT_PENDING,
    @SerializedName("THREE_D_SECURE_INITIATED")
    THREE_D_SECURE_INITIATED,
    @SerializedName("PAYMENT_CAPTURED")
    PAYMENT_CAPTURED,
    @SerializedName("PAYMENT_FAILED")
    PAYMENT_FAILED,
    @SerializedName("PAYMENT_CANCELLED")
    PAYMENT_CANCELLED
}
