package com.solvarel.onboarding.email2fa.recover.noaccess

sealed class NoAccessToAccountIntention {
    object Init : NoAccessToAccountIntention()
    object GetLastStateIntention : NoAccessToAccountIntention()
    /** The user chose to start over without the email. */
    object ProceedIntention : NoAccessToAccountIntention()
}
