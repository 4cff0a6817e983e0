/*
 * Screen state of SMS verification; its defaults describe an idle screen: no phone, timer hidden,
 * field unlocked, no error.
 */
package com.solvarel.onboarding.verification

data class SMSVerificationState(
    val phone: String = "",
    val isLoading: Boolean = false,
    val timer: ResendTimer = ResendTimer.Hidden,
    val lock: SMSVerificationLock = SMSVerificationLock.Unlocked,
    val isRightActionEnabled: Boolean = false,
    val genericError: VerificationGenericError? = null,
    val errorMessage: String? = null
)
