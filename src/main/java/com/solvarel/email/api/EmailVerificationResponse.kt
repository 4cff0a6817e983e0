package com.solvarel.email.api

import com.google.gson.annotations.SerializedName

/**
 * sessionToken identifies the verification in the prove call; newSessionAvailableIn is the number
 * of seconds until a new code may be requested.
 */
data class EmailVerificationResponse @com.fasterxml.jackson.annotation.JsonCreator constructor(
    @SerializedName("sessionToken") @com.fasterxml.jackson.annotation.JsonProperty("sessionToken") val sessionToken: String,
    @SerializedName("newSessionAvailableIn") @com.fasterxml.jackson.annotation.JsonProperty("newSessionAvailableIn") val newSessionAvailableIn: Long
)
