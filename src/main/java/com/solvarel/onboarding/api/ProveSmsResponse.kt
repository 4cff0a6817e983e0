package com.solvarel.onboarding.api

import com.google.gson.annotations.SerializedName

/**
 * A proved SMS session. evidence stands for the verified number in the following onboarding calls;
 * maskedEmail is set when the account behind the number is protected by an email second factor.
 */
data class ProveSmsResponse(
    @SerializedName("evidence") val evidence: String,
    @SerializedName("maskedEmail") val maskedEmail: String? = null
) : ProveResponse()
