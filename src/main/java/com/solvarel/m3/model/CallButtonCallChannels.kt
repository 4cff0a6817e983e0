/*
 * Checks a call button payload's call channel against the two accepted channel strings, by exact
 * match.
 */
package com.solvarel.m3.model

object CallButtonCallChannels {
    const val VEON = "veon"
    const val DIALER = "dialer"

    fun CallButtonPayloadModel.isKnownCallChannel(): Boolean {
        val channel = call.channel
        return channel == VEON || channel == DIALER
    }
}
