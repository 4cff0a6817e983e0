package com.solvarel.email.addemail

sealed class AddEmailResult {
    object Loading : AddEmailResult()
    object Loaded : AddEmailResult()
    /** The submitted address is not a valid email. */
    object Error : AddEmailResult()
    /** Whether the address typed so far is a valid email. */
    data class EmailValidated(val isValid: Boolean) : AddEmailResult()
    object NoOp : AddEmailResult()
}
