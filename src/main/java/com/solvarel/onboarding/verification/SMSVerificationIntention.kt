package com.solvarel.onboarding.verification

sealed class SMSVerificationIntention {
    object Start : SMSVerificationIntention()
    data class Submit(val code: String) : SMSVerificationIntention()
    object Resend : SMSVerificationIntention()
    /** Asks only for the last state. */
    object Back : SMSVerificationIntention()
    /** Leaves the screen to change the phone number. */
    object Close : SMSVerificationIntention()
}
