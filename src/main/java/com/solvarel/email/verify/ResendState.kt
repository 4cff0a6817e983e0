package com.solvarel.email.verify

/** The resend button: ready (idle, or after a wrong code), or cooling down for some seconds. */
sealed class ResendState {
    open class Ready : ResendState()
    object Idle : Ready()
    /** A wrong code was entered: resending is open, the code field shows its error. */
    object Blocked : Ready()
    data class Cooldown(val seconds: Long) : ResendState()
}
