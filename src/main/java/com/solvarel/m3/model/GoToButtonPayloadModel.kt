package com.solvarel.m3.model

/** A button that opens a link. */
data class GoToButtonPayloadModel(
    val caption: LocalizedStrings?,
    val url: String
)
