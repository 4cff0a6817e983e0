package com.solvarel.email.addemail

import com.solvarel.common.mvi.MviValue

/**
 * [isValid] enables the confirm action; [emailError] is shown once per rejected submit.
 */
data class AddEmailState(
    val isLoading: Boolean = false,
    val isValid: Boolean = false,
    val emailError: MviValue<Boolean> = MviValue.empty()
)
