package com.solvarel.payment.email

/**
 * Initial: no email known (or none required yet); Loaded: the email the receipt goes to.
 */
sealed class RequiredEmailState {
    object Initial : RequiredEmailState()
    data class Loaded(val email: String) : RequiredEmailState()
}
