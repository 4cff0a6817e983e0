/*
 * Holds what the email verification screen shows. The code-field error appears only while resend
 * is Blocked; Idle and Cooldown keep it hidden.
 */
package com.solvarel.email.verify

import com.solvarel.onboarding.verification.VerificationGenericError

data class EmailVerificationState(
    val email: EmailAddress,
    val isLoading: Boolean,
    val resend: ResendState = ResendState.Idle,
    val error: VerificationGenericError? = null
) {
    /** A wrong code marks the code field. */
    val dialogState: DialogState
        get() = if (resend == ResendState.Blocked) DialogState.PinError else DialogState.Hidden
}
