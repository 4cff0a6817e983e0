/*
 * Results of the email verification interactor. They include progress for loading and resending,
 * failures that keep their throwable, NoOp for navigation, and EmailLoaded with the address.
 */
package com.solvarel.email.verify

sealed class EmailVerificationResult {
    object Loading : EmailVerificationResult()
    object Loaded : EmailVerificationResult()
    object Resending : EmailVerificationResult()
    object ResendFinished : EmailVerificationResult()
    data class ResendFailed(val throwable: Throwable) : EmailVerificationResult()
    data class VerifyFailed(val throwable: Throwable) : EmailVerificationResult()
    object NoOp : EmailVerificationResult()
    data class EmailLoaded(val email: EmailAddress) : EmailVerificationResult()
}
