package com.solvarel.onboarding.createaccount

import com.solvarel.common.mvi.MviValue

/**
 * givenName / familyName are one-shot: the view writes them into its fields once (a later render
 * of the same state does not overwrite what the user typed since).
 */
data class CreateAccountState(
    val avatarUri: String? = null,
    val givenName: MviValue<String> = MviValue.empty(),
    val familyName: MviValue<String> = MviValue.empty(),
    val givenNameValid: Boolean = true,
    val familyNameValid: Boolean = true,
    val isLoading: Boolean = false,
    val isConfirmButtonEnabled: Boolean = false,
    val isNameEditable: Boolean = true,
    val isAvatarEditable: Boolean = true,
    val avatarError: MviValue<Throwable> = MviValue.empty(),
    val imagePicker: MviValue<Unit> = MviValue.empty(),
    val error: CreateAccountGenericError? = null
)
