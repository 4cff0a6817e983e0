/*
 * Inputs of the SMS verification interactor: start, submit a code, resend, back and close.
 */
package com.solvarel.onboarding.verification

sealed class SMSVerificationAction {
    object Start : SMSVerificationAction()
    data class Submit(val code: String) : SMSVerificationAction()
    object Resend : SMSVerificationAction()
    object Back : SMSVerificationAction()
    object Close : SMSVerificationAction()
}
