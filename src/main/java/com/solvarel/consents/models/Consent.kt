package com.solvarel.consents.models

import com.google.gson.annotations.SerializedName

/**
 * A consent text the user is asked to accept, as the consents backend describes it.
 */
data class Consent(
    @SerializedName("id") val id: String,
    @SerializedName("type") val type: String,
    @SerializedName("title") val title: String,
    @SerializedName("subtitle") val subtitle: String? = null,
    @SerializedName("text") val text: String? = null
)
