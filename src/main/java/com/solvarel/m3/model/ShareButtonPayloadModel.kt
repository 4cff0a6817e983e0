package com.solvarel.m3.model

/** A share button: its caption and channel (see [ShareButtonShareChannels]). */
data class ShareButtonPayloadModel(
    val shareChannel: String,
    val caption: LocalizedStrings?,
    val url: String?
)
