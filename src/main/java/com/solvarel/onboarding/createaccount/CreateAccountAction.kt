/*
 * Actions of the create-account step; names arrive twice, while typed and when the user confirms
 * creation.
 */
package com.solvarel.onboarding.createaccount

sealed class CreateAccountAction {
    object Init : CreateAccountAction()
    object GetLastState : CreateAccountAction()
    data class UserAvatarUriChanged(val uri: String?) : CreateAccountAction()
    /**
     * ShowImagePicker, ProceedAction and BackAction are the ones ActionFilter lets through.
     */
    object ShowImagePicker : CreateAccountAction()
    object ProceedAction : CreateAccountAction()
    object BackAction : CreateAccountAction()
    data class UserConfirmAccountCreation(val firstName: String, val lastName: String) : CreateAccountAction()
    data class UserNameChanged(val firstName: String, val lastName: String) : CreateAccountAction()
}
