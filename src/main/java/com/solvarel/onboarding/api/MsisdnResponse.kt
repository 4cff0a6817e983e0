package com.solvarel.onboarding.api

import com.google.gson.annotations.SerializedName

/**
 * The SMS verification session started by MsisdnRequest; timer is the number of seconds until a
 * new code may be requested.
 */
data class MsisdnResponse @com.fasterxml.jackson.annotation.JsonCreator constructor(
    @SerializedName("sessionId") @com.fasterxml.jackson.annotation.JsonProperty("sessionId") val sessionId: String,
    @SerializedName("timer") @com.fasterxml.jackson.annotation.JsonProperty("timer") val timer: Long
)
