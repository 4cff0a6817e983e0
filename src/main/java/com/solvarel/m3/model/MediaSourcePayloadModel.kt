package com.solvarel.m3.model

/** Stream URLs of one media item by quality; any of them may be missing. */
data class MediaSourcePayloadModel(
    val low: String?,
    val standard: String?,
    val high: String?
)
