/*
 * Names the four channel subscription states and converts numeric state codes into them.
 */
package com.solvarel.home.channel

enum class State {
    STATE_DAILY, STATE_ALWAYS_SUBSCRIBED, STATE_SUBSCRIBED, STATE_UNSUBSCRIBED;

    companion object {
        // Maps the numeric legacy channel state codes onto this enum
        @JvmStatic
        fun fromLegacyState(state: Int): State =
            when(state) {
                20 -> STATE_UNSUBSCRIBED
                10 -> STATE_SUBSCRIBED
                5 -> STATE_ALWAYS_SUBSCRIBED
                0 -> STATE_DAILY
                else -> throw IllegalArgumentException("Unknown channel state: ${state}")
            }
    }
}
