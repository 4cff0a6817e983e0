/*
 * Checks a chat button payload's state against the two accepted strings, enabled or disabled, by
 * exact match.
 */
package com.solvarel.m3.model

object ChatButtonChatState {
    const val ENABLED = "enabled"
    const val DISABLED = "disabled"

    fun ChatButtonPayloadModel.isKnownChatState(): Boolean {
        val state = state
        return state == ENABLED || state == DISABLED
    }
}
