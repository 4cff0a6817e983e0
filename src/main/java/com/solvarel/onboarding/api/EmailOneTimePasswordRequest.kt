package com.solvarel.onboarding.api

import com.google.gson.annotations.SerializedName

/**
 * Asks for an email one-time password for the account behind the verification evidence.
 */
data class EmailOneTimePasswordRequest(@SerializedName("evidence") val evidence: String)
