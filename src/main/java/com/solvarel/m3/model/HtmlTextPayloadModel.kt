package com.solvarel.m3.model

/** HTML text by language code, e.g. {"en": "<b>Hi</b>"}. */
data class HtmlTextPayloadModel(
    val htmlText: LocalizedStrings
)
