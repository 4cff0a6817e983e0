package com.solvarel.onboarding.api

import com.google.gson.annotations.SerializedName

/**
 * The SMS verification session started by MsisdnRequest; timer is the number of seconds until a
 * new code may be requested.
 */
data class MsisdnResponse(
    @SerializedName("sessionId") val sessionId: String,
    @SerializedName("timer") val timer: Long
)
