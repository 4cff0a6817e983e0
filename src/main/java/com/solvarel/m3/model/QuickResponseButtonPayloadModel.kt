package com.solvarel.m3.model

/** A quick response button: its caption and the response it sends. */
data class QuickResponseButtonPayloadModel(
    val caption: LocalizedStrings,
    val quickResponse: QuickResponsePayloadModel
)
