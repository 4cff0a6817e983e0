package com.solvarel.onboarding.api

import com.google.gson.annotations.SerializedName

/**
 * Proves the SMS verification session sessionId with the code otp the user received.
 */
data class ProveSmsRequest(
    @SerializedName("sessionId") val sessionId: String,
    @SerializedName("otp") val otp: String
)
