/*
 * What the user does on the email verification screen; Verify carries the entered code.
 */
package com.solvarel.email.verify

sealed class EmailVerificationIntention {
    object Initial : EmailVerificationIntention()
    data class Verify(val code: String) : EmailVerificationIntention()
    object Resend : EmailVerificationIntention()
    object Back : EmailVerificationIntention()
    object Close : EmailVerificationIntention()
}
