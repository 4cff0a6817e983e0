/*
 * Intentions the create-account view sends. Each has a CreateAccountAction of the same name, and
 * the avatar and name changes carry data.
 */
package com.solvarel.onboarding.createaccount

sealed class CreateAccountIntention {
    object Init : CreateAccountIntention()
    object GetLastState : CreateAccountIntention()
    data class UserAvatarUriChanged(val avatarUri: String?) : CreateAccountIntention()
    object ShowImagePicker : CreateAccountIntention()
    object ProceedAction : CreateAccountIntention()
    object BackAction : CreateAccountIntention()
    /**
     * Carries givenName and familyName, where the action of the same name uses firstName and
     * lastName.
     */
    data class UserConfirmAccountCreation(val givenName: String, val familyName: String) : CreateAccountIntention()
    /** name is the given name, value the family name, as typed. */
    data class UserNameChanged(val name: String, val value: String) : CreateAccountIntention()
}
