package com.solvarel.onboarding.api

import com.google.gson.annotations.SerializedName

/**
 * Error body of a throttled or expired session: seconds until a new session is available.
 */
data class SessionTimerResponse(@SerializedName("timer") val timer: Long)
