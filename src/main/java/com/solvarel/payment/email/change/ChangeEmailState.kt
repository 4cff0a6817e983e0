package com.solvarel.payment.email.change

import com.solvarel.common.mvi.MviValue

/**
 * emailValue: text to put into the field once; submitEnabled: the typed email is valid.
 */
data class ChangeEmailState(
    val emailValue: MviValue<String> = MviValue.empty(),
    val submitEnabled: Boolean = false
)
