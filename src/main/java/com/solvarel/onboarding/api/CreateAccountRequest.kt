package com.solvarel.onboarding.api

import com.google.gson.annotations.SerializedName

/**
 * Creates the account of the phone number behind the verification evidence, with the names the
 * user entered.
 */
data class CreateAccountRequest(@SerializedName("evidence") val evidence: String,
                                @SerializedName("givenName") val givenName: String,
                                @SerializedName("lastName") val lastName: String,
                                @SerializedName("timeZone") val timeZone: String)
