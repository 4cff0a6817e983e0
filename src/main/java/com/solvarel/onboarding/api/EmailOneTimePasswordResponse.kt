package com.solvarel.onboarding.api

import com.google.gson.annotations.SerializedName

/**
 * timer: seconds the email session stays valid; newSessionAvailableIn: seconds until a new code
 * may be requested.
 */
data class EmailOneTimePasswordResponse(
    @SerializedName("timer") val timer: Long,
    @SerializedName("newSessionAvailableIn") val newSessionAvailableIn: Long
)
