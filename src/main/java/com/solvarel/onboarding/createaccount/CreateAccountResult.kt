/*
 * Results the create-account interactor emits for the view: loader and input toggles, avatar
 * changes, loaded data, name checks and errors.
 */
package com.solvarel.onboarding.createaccount

sealed class CreateAccountResult {
    object ShowLoader : CreateAccountResult()
    object HideLoader : CreateAccountResult()
    data class AvatarUriChanged(val avatarUri: String?) : CreateAccountResult()
    object EnableInput : CreateAccountResult()
    object LastState : CreateAccountResult()
    object DisableConfirm : CreateAccountResult()
    /**
     * A full snapshot: besides the names and avatar, it sets whether confirm is enabled and
     * whether the names and avatar can be edited.
     */
    data class DataLoaded(
        val avatarUri: String?,
        val givenName: String,
        val familyName: String,
        val isConfirmButtonEnabled: Boolean,
        val isNameEditable: Boolean,
        val isAvatarEditable: Boolean
    ) : CreateAccountResult()
    /**
     * Built by CreateAccountErrorMapper from any Throwable.
     */
    data class Error(val throwable: Throwable) : CreateAccountResult()
    object ShowImagePicker : CreateAccountResult()
    object InputDisabled : CreateAccountResult()
    object AvatarDisabled : CreateAccountResult()
    /** The names as validated; isNameValid is true when both are. */
    data class NamesChecked(
        val phone: String,
        val firstName: String,
        val lastName: String,
        val isNameValid: Boolean,
        val isFirstNameValid: Boolean,
        val isLastNameValid: Boolean
    ) : CreateAccountResult()
}
