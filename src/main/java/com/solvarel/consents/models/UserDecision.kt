package com.solvarel.consents.models

import com.google.gson.annotations.SerializedName

/**
 * The user's stored decision on one consent. label is the consent's label (ConsentLabel.type),
 * type its kind, which for the registration consent is also its label.
 */
data class UserDecision(
    @SerializedName("id") val id: String,
    @SerializedName("label") val label: String,
    @SerializedName("type") val type: String,
    @SerializedName("title") val title: String,
    @SerializedName("subtitle") val subtitle: String? = null,
    @SerializedName("state") val state: UserDecisionState = UserDecisionState.UNKNOWN
)
