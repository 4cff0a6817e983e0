package com.solvarel.m3.model

/**
 * One image in up to four sizes; any of them may be missing.
 */
data class ImagePayloadModel(
    val thumbnail: String?,
    val small: String?,
    val medium: String?,
    val large: String?
)
