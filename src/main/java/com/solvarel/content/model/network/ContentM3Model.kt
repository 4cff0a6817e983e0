package com.solvarel.content.model.network

import com.google.gson.annotations.SerializedName
import com.solvarel.m3.model.M3Model

/**
 * A piece of content as the publisher sends it: its id, its m3 template with elements, and its
 * validity as an ISO-8601 interval. The mappers read the same values as id/content/duration and
 * m4id/m3/validityPeriod.
 */
data class ContentM3Model(
    @SerializedName("id") val m4id: String,
    @SerializedName("content") val m3: M3Model,
    @SerializedName("duration") val validityPeriod: String
) {
    val id: String
        get() = m4id

    val content: M3Model
        get() = m3

    val duration: String
        get() = validityPeriod
}
