package com.solvarel.profile.edit

import com.solvarel.common.mvi.MviValue
import com.solvarel.profile.edit.logic.ValidationResult
import com.solvarel.utils.avatars.DefaultAvatarParams

/** Errors of the edit-profile screen shown to the user. */
enum class EditProfileGenericError {
    GENERAL_UPDATE_PROFILE_ERROR
}

/** One profile field as shown: its text, whether it is in error, and the error text. */
data class FieldState(
        val text: String = "",
        val isError: Boolean = false,
        val errorText: CharSequence = ""
)

data class EditProfileState(
        val name: FieldState,
        val email: FieldState,
        val phone: FieldState,
        val isChanged: Boolean,
        val avatar: MviValue<DefaultAvatarParams>,
        val isSaveEnabled: Boolean,
        val isSaving: Boolean,
        val error: EditProfileGenericError? = null
)

/** What the view asks for. */
sealed class EditProfileIntention {
    object Init : EditProfileIntention()
    object Reset : EditProfileIntention()
    object FocusLost : EditProfileIntention()
    class NameChanged(val value: String, val isValid: Boolean, val hint: String?) : EditProfileIntention()
    class EmailChanged(val value: String, val isValid: Boolean, val hint: String?) : EditProfileIntention()
    /** [avatar] is the path of the picked image. */
    class AvatarChanged(val avatar: String) : EditProfileIntention()
    object SaveChanges : EditProfileIntention()
    object Back : EditProfileIntention()
    object Exit : EditProfileIntention()
    object Retry : EditProfileIntention()
    class ErrorDismissed(val error: EditProfileGenericError?) : EditProfileIntention()
}

/** What the interactor does. */
sealed class EditProfileAction {
    object Init : EditProfileAction()
    object Reset : EditProfileAction()
    object GetLastState : EditProfileAction()
    object FocusLost : EditProfileAction()
    object FirstNameFocus : EditProfileAction()
    object LastNameFocus : EditProfileAction()
    object EmailFocus : EditProfileAction()
    class NameChanged(val value: String, val isValid: Boolean, val hint: String?) : EditProfileAction()
    class EmailChanged(val value: String, val isValid: Boolean, val hint: String?) : EditProfileAction()
    class UserDataChanged(val firstName: String, val lastName: String, val email: String) : EditProfileAction()
    class OpenEmailVerification(val email: String) : EditProfileAction()
    object RouteToChangeAvatar : EditProfileAction()
    /** [avatar] is the path of the picked image; [path] reads it under the interactor's name. */
    class AvatarChanged(val avatar: String) : EditProfileAction() {
        val path: String get() = avatar
    }

    /** Saves the given names and email; the companion is the bare "save" the presenter sends. */
    open class SaveChanges(
            val firstName: String = "",
            val lastName: String = "",
            val email: String = ""
    ) : EditProfileAction() {
        companion object : SaveChanges()
    }

    object Back : EditProfileAction()
    object GoBack : EditProfileAction()
    object Exit : EditProfileAction()
    object Retry : EditProfileAction()
    class ShowError(val error: EditProfileGenericError?) : EditProfileAction()
    object DismissError : EditProfileAction()
}

/** What the interactor reports back to the presenter. */
sealed class EditProfileResult {
    open class DataChanged(
            val name: String,
            val nameValidation: ValidationResult,
            val email: String,
            val emailValidation: ValidationResult,
            val phone: String,
            val isPhoneValid: Boolean,
            val isChanged: Boolean,
            val isSaveAllowed: Boolean
    ) : EditProfileResult()

    /** The user's names and email as loaded or typed; shown as the name and email fields. */
    class UserData(
            val firstName: String,
            val firstNameValidation: ValidationResult,
            val lastName: String,
            val lastNameValidation: ValidationResult,
            email: String,
            val isEmailValid: Boolean,
            val isEmailVerified: Boolean,
            val isChangedState: Boolean
    ) : DataChanged(
            listOf(firstName, lastName).filter { it.isNotEmpty() }.joinToString(" "),
            if (firstNameValidation != ValidationResult.VALID) firstNameValidation else lastNameValidation,
            email,
            if (isEmailValid) ValidationResult.VALID else ValidationResult.INVALID_CHARACTERS,
            "",
            true,
            isChangedState,
            isChangedState
    )

    class EmailDataChanged(val email: String, val isEmailValid: Boolean, val isEmailVerified: Boolean) : EditProfileResult()
    object Reset : EditProfileResult()
    object LastState : EditProfileResult()
    class PhoneError(val text: String, val isValid: Boolean, val isChanged: Boolean) : EditProfileResult()
    class AvatarChanged(val avatar: DefaultAvatarParams) : EditProfileResult()
    object Saving : EditProfileResult()
    open class GeneralErrorShown : EditProfileResult()
    class SaveChangesError(val error: Throwable) : GeneralErrorShown()
    open class Saved : EditProfileResult()
    object SaveChangesSuccess : Saved()
    object ErrorDismissed : EditProfileResult()
}
