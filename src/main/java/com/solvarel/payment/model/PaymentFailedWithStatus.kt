/*
 * Carries the error status of a rejected payment as a PaymentResponseWrapper result.
 */
package com.solvarel.payment.model

import com.google.gson.annotations.SerializedName

data class PaymentFailedWithStatus(
    @SerializedName("status")
    val status: PaymentApiErrorStatus
) : PaymentResponseWrapper()
