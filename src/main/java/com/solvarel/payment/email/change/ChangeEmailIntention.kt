/*
 * Intentions of the change-email screen. Those carrying an email hold the raw typed text, which is
 * not checked here.
 */
package com.solvarel.payment.email.change

sealed class ChangeEmailIntention {
    object Init : ChangeEmailIntention()
    object LastState : ChangeEmailIntention()
    object CloseChangeEmailScreen : ChangeEmailIntention()
    data class SubmitClicked(val email: String) : ChangeEmailIntention()
    data class EmailChanged(val email: String) : ChangeEmailIntention()
}
