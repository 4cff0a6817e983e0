package com.solvarel.consents.models

import com.google.gson.annotations.SerializedName

/**
 * The user's answer for one consent: allowed when checked, denied otherwise.
 */
data class UserDecisionAnswer(
    @SerializedName("id") val id: String,
    @SerializedName("allowed") val allowed: Boolean
) {
    val state: UserDecisionState
        get() = if (allowed) UserDecisionState.ALLOWED else UserDecisionState.DENIED
}
