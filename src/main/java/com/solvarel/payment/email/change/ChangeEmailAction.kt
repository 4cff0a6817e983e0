/*
 * Actions of the change-email screen: start, last state, close, add an email, or report typed
 * text.
 */
package com.solvarel.payment.email.change

sealed class ChangeEmailAction {
    object Init : ChangeEmailAction()
    object GetLastState : ChangeEmailAction()
    object CloseChangeEmailScreen : ChangeEmailAction()
    data class AddEmail(val email: String) : ChangeEmailAction()
    data class EmailChanged(val email: String) : ChangeEmailAction()
}
