/*
 * Actions the add-email interactor handles; EmailChanged and Submit carry the address untrimmed.
 */
package com.solvarel.email.addemail

sealed class AddEmailAction {
    object Initialize : AddEmailAction()
    data class EmailChanged(val email: String) : AddEmailAction()
    data class Submit(val email: String) : AddEmailAction()
    object GoBack : AddEmailAction()
    object Retry : AddEmailAction()
}
