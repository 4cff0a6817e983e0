package com.solvarel.email.verify

/** What the screen shows over the code field. */
sealed class DialogState {
    object Hidden : DialogState()
    object PinError : DialogState()
    data class Throttled(val seconds: Long) : DialogState()
}
