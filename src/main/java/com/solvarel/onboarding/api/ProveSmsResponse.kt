package com.solvarel.onboarding.api

import com.google.gson.annotations.SerializedName

/**
 * A proved SMS session. evidence stands for the verified number in the following onboarding calls;
 * maskedEmail is set when the account behind the number is protected by an email second factor.
 */
data class ProveSmsResponse @com.fasterxml.jackson.annotation.JsonCreator constructor(
    @SerializedName("evidence") @com.fasterxml.jackson.annotation.JsonProperty("evidence") val evidence: String,
    @SerializedName("maskedEmail") @com.fasterxml.jackson.annotation.JsonProperty("maskedEmail") val maskedEmail: String? = null
) : ProveResponse()
