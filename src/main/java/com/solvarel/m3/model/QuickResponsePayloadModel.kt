package com.solvarel.m3.model

/**
 * A quick response: the text sent back and the action parameters the bot reads.
 */
data class QuickResponsePayloadModel(
    val text: LocalizedStrings,
    val actionParameters: Map<String, String>? = null
) {
    val parameters: Map<String, String>
        get() = actionParameters.orEmpty()
}
