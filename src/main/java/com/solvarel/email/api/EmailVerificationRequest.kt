package com.solvarel.email.api

import com.google.gson.annotations.SerializedName

/**
 * Asks for a one-time password to be sent to email.
 */
data class EmailVerificationRequest(@SerializedName("email") val email: String)
