package com.solvarel.email.api

import com.google.gson.annotations.SerializedName

/**
 * Error body of a refused code request: seconds until a new session may be started.
 */
data class SessionForbiddenResponse(@SerializedName("sessionTimeout") val sessionTimeout: Long)
