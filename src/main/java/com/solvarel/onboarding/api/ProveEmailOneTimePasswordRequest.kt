package com.solvarel.onboarding.api

import com.google.gson.annotations.SerializedName

/**
 * Proves the one-time password sent by email for the account behind the verification evidence.
 */
data class ProveEmailOneTimePasswordRequest(
    @SerializedName("evidence") val evidence: String,
    @SerializedName("otp") val otp: String
)
