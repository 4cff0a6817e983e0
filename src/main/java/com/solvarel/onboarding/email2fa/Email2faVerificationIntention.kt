package com.solvarel.onboarding.email2fa

sealed class Email2faVerificationIntention {
    /** The screen opened: requests the first code and starts the session timer. */
    object Init : Email2faVerificationIntention()

    object GetLastState : Email2faVerificationIntention()

    /** The user entered the one-time password received by email. */
    data class ConfirmCode(val code: String) : Email2faVerificationIntention()

    /** The user asked for a new code. */
    object ResendCode : Email2faVerificationIntention()
}
