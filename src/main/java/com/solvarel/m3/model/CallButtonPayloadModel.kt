package com.solvarel.m3.model

/** A call button: its caption and whom to call through which channel (see [CallButtonCallChannels]). */
data class CallButtonPayloadModel(
    val caption: LocalizedStrings?,
    val call: Call
) {
    data class Call(
        val channel: String,
        val number: String?
    )
}
