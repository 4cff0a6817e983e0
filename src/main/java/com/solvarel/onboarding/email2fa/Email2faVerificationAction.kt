/*
 * Actions that match Email2faVerificationIntention one to one; ConfirmCode carries the entered
 * code.
 */
package com.solvarel.onboarding.email2fa

sealed class Email2faVerificationAction {
    object Init : Email2faVerificationAction()
    object GetLastState : Email2faVerificationAction()
    data class ConfirmCode(val code: String) : Email2faVerificationAction()
    object ResendCode : Email2faVerificationAction()
}
