package com.solvarel.m3.model

/** One audio or video item (see [MediaListTypes]). */
data class MediaListPayloadModel(
    val mediaType: String,
    val source: MediaSourcePayloadModel,
    val caption: LocalizedStrings?
)
