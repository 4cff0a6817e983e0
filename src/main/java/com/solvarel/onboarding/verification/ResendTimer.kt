package com.solvarel.onboarding.verification

/** The resend prompt: hidden, counting down the seconds until a resend is allowed, or available. */
sealed class ResendTimer {
    object Hidden : ResendTimer()
    data class Active(val seconds: Long) : ResendTimer()
    /** The code can be sent again. */
    object Expired : ResendTimer()
}
