package com.solvarel.consents.models

import com.google.gson.annotations.SerializedName

/**
 * The user's stored decision on one consent. label is the consent's label (ConsentLabel.type),
 * type its kind, which for the registration consent is also its label.
 */
data class UserDecision @com.fasterxml.jackson.annotation.JsonCreator constructor(
    @SerializedName("id") @com.fasterxml.jackson.annotation.JsonProperty("id") val id: String,
    @SerializedName("label") @com.fasterxml.jackson.annotation.JsonProperty("label") val label: String,
    @SerializedName("type") @com.fasterxml.jackson.annotation.JsonProperty("type") val type: String,
    @SerializedName("title") @com.fasterxml.jackson.annotation.JsonProperty("title") val title: String,
    @SerializedName("subtitle") @com.fasterxml.jackson.annotation.JsonProperty("subtitle") val subtitle: String? = null,
    @SerializedName("state") @com.fasterxml.jackson.annotation.JsonProperty("state") val state: UserDecisionState = UserDecisionState.UNKNOWN
)
