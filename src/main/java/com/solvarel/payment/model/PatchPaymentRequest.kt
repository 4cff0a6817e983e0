package com.solvarel.payment.model

import com.google.gson.annotations.SerializedName

/**
 * Sent after the 3-D Secure step, with the termination URL the issuer's page ended on.
 */
data class PatchPaymentRequest(
    @SerializedName("terminationUrl")
    val terminationUrl: String
)
