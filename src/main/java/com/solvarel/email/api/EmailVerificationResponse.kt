package com.solvarel.email.api

import com.google.gson.annotations.SerializedName

/**
 * sessionToken identifies the verification in the prove call; newSessionAvailableIn is the number
 * of seconds until a new code may be requested.
 */
data class EmailVerificationResponse(
    @SerializedName("sessionToken") val sessionToken: String,
    @SerializedName("newSessionAvailableIn") val newSessionAvailableIn: Long
)
