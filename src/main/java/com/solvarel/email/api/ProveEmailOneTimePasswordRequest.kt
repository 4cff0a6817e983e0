package com.solvarel.email.api

import com.google.gson.annotations.SerializedName

/**
 * Proves the email verification session sessionToken with the code otp from the email.
 */
data class ProveEmailOneTimePasswordRequest(
    @SerializedName("sessionToken") val sessionToken: String,
    @SerializedName("otp") val otp: String
)
