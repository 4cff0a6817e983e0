package com.solvarel.m3.model

/** Plain text by language code, e.g. {"en": "Hi"}. */
data class PlainTextPayloadModel(
    val plainText: LocalizedStrings
)
