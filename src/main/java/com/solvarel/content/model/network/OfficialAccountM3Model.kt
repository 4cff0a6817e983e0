package com.solvarel.content.model.network

import com.google.gson.annotations.SerializedName
import com.solvarel.m3.model.M3Model

/**
 * An official account as the publisher sends it: its id and its m3 template with elements.
 */
data class OfficialAccountM3Model(
    @SerializedName("id") val m4id: String,
    @SerializedName("content") val m3: M3Model
)
