/*
 * Actions the email verification interactor handles; VerifyCode carries the code the user entered.
 */
package com.solvarel.email.verify

sealed class EmailVerificationAction {
    object Load : EmailVerificationAction()
    data class VerifyCode(val code: String) : EmailVerificationAction()
    object Resend : EmailVerificationAction()
    object Back : EmailVerificationAction()
    object Close : EmailVerificationAction()
}
