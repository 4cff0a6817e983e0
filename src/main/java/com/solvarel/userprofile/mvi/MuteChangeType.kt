/*
 * Tells whether a mute result is about muting or unmuting.
 */
package com.solvarel.userprofile.mvi

enum class MuteChangeType {
    MUTE,
    UNMUTE
}
