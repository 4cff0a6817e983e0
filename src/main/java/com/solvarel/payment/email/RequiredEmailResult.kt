/*
 * Results of the required-email flow: an email, none, or last state.
 */
package com.solvarel.payment.email

sealed class RequiredEmailResult {
    data class EmailResult(val email: String) : RequiredEmailResult()
    object Empty : RequiredEmailResult()
    object LastState : RequiredEmailResult()
}
