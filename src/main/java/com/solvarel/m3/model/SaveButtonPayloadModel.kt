package com.solvarel.m3.model

/** Whether the content is saved by the user. */
data class SaveButtonPayloadModel(
    val saved: Boolean,
    val caption: LocalizedStrings?
)
