package com.solvarel.payment.email.change

sealed class ChangeEmailResult {
    /** The email the form starts with ("" when none is known). */
    data class EmailPrefillResult(val email: String) : ChangeEmailResult()
    /** The typed email was validated. */
    data class EmailChanged(val isValid: Boolean) : ChangeEmailResult()
    object LastState : ChangeEmailResult()
}
