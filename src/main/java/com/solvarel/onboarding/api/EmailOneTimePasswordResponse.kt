package com.solvarel.onboarding.api

import com.google.gson.annotations.SerializedName

/**
 * timer: seconds the email session stays valid; newSessionAvailableIn: seconds until a new code
 * may be requested.
 */
data class EmailOneTimePasswordResponse @com.fasterxml.jackson.annotation.JsonCreator constructor(
    @SerializedName("timer") @com.fasterxml.jackson.annotation.JsonProperty("timer") val timer: Long,
    @SerializedName("newSessionAvailableIn") @com.fasterxml.jackson.annotation.JsonProperty("newSessionAvailableIn") val newSessionAvailableIn: Long
)
