package com.solvarel.onboarding.api

import com.google.gson.annotations.SerializedName

/**
 * Asks for an SMS one-time password to be sent to msisdn (full phone digits).
 */
data class MsisdnRequest(@SerializedName("msisdn") val msisdn: String)
