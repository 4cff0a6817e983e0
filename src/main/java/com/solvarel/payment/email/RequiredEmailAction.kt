/*
 * Actions of the required-email flow: start, last state, add, change.
 */
package com.solvarel.payment.email

sealed class RequiredEmailAction {
    object Init : RequiredEmailAction()
    object GetLastState : RequiredEmailAction()
    object AddEmail : RequiredEmailAction()
    object ChangeEmail : RequiredEmailAction()
}
