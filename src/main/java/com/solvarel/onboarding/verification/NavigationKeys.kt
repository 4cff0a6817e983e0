package com.solvarel.onboarding.verification

/** Names under which the verification screens register their navigator in the NavigatorHolder. */
object NavigationKeys {
    const val SMS_VERIFICATION = "SmsVerificationFragment"
}
