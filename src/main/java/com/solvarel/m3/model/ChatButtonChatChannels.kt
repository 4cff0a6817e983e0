/*
 * Checks a chat button payload's chat channel against the two accepted uppercase codes, by exact
 * match.
 */
package com.solvarel.m3.model

object ChatButtonChatChannels {
    const val CWP = "CWP"
    const val CWM = "CWM"

    fun ChatButtonPayloadModel.isKnownChatChannel(): Boolean {
        val channel = chat.channel
        return channel == CWP || channel == CWM
    }
}
