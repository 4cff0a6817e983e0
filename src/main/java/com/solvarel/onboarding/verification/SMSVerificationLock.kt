package com.solvarel.onboarding.verification

/** Whether the code field takes input: locked after a wrong code, throttled after too many tries. */
sealed class SMSVerificationLock {
    object Unlocked : SMSVerificationLock()
    object Locked : SMSVerificationLock()
    data class Throttled(val seconds: Long) : SMSVerificationLock()
}
