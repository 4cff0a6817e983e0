/*
 * Drives the edit-profile form by mapping user intentions to actions and reducing results into
 * field, avatar, save and error state. Most intentions map one-to-one. The reducer rebuilds the
 * name, email and phone fields from validation results, and it decides whether saving is enabled.
 * Error texts come from the injected converter.
 */
package com.solvarel.profile.edit

import com.solvarel.common.mvi.MVIBasePresenter
import com.solvarel.common.mvi.MviValue
import com.solvarel.profile.edit.logic.ErrorConverter
import com.solvarel.utils.avatars.AvatarUtils
import com.solvarel.utils.avatars.DefaultAvatarParams

class EditProfilePresenter(
        interactor: EditProfileInteractor,
        private val converter: ErrorConverter
) : MVIBasePresenter<EditProfileIntention, EditProfileState, EditProfileAction, EditProfileResult>(interactor) {

    /**
     * Three blank fields, avatar parameters built from empty text and its sequence hash, and every
     * boolean flag false.
     */
    override val defaultState: EditProfileState
        get() = EditProfileState(
                FieldState(),
                FieldState(),
                FieldState(),
                false,
                MviValue(DefaultAvatarParams("", false, "", AvatarUtils.getSeqHash(""))),
                false,
                false
        )

    override val lastStateIntention: EditProfileIntention
        get() = EditProfileIntention.Reset

    /**
     * Name and email changes pass their value, validity and hint straight through. ErrorDismissed
     * drops its payload and becomes the plain DismissError action.
     */
    override fun intentionToActionMapper(): (EditProfileIntention) -> EditProfileAction = {
        when (it) {
            EditProfileIntention.Init -> EditProfileAction.Init
            EditProfileIntention.Reset -> EditProfileAction.Reset
            EditProfileIntention.FocusLost -> EditProfileAction.FocusLost
            is EditProfileIntention.NameChanged -> EditProfileAction.NameChanged(it.value, it.isValid, it.hint)
            is EditProfileIntention.EmailChanged -> EditProfileAction.EmailChanged(it.value, it.isValid, it.hint)
            is EditProfileIntention.AvatarChanged -> EditProfileAction.AvatarChanged(it.avatar)
            EditProfileIntention.SaveChanges -> EditProfileAction.SaveChanges
            EditProfileIntention.Back -> EditProfileAction.Back
            EditProfileIntention.Exit -> EditProfileAction.Exit
            EditProfileIntention.Retry -> EditProfileAction.Retry
            is EditProfileIntention.ErrorDismissed -> EditProfileAction.DismissError
        }
    }

    override fun stateReducer(): (EditProfileState, EditProfileResult) -> EditProfileState = { state, result ->
        when (result) {
            is EditProfileResult.DataChanged -> {
                // The form counts as valid only when the name and email validations report no
                // error and the phone is valid. For example, a valid name and phone with an email
                // error give false.
                val isFormValid = !result.nameValidation.isError &&
                        !result.emailValidation.isError &&
                        result.isPhoneValid

                // The field's hint comes from the converter even when there is no error, so the
                // converter decides what text a valid field shows.
                val newName = FieldState(
                        result.name,
                        result.nameValidation.isError,
                        converter.nameError(result.nameValidation)
                )

                val newEmail = FieldState(
                        result.email,
                        result.emailValidation.isError,
                        converter.emailError(result.emailValidation)
                )


                // The hint is empty for a valid phone and holds the converter's phone error text
                // otherwise.
                val newPhone = FieldState(
                        result.phone,
                        !result.isPhoneValid,
                        if (result.isPhoneValid) "" else converter.phoneError()
                )

                // Save needs both interactor permission and a valid form. If saving is allowed but
                // the phone is invalid, isSaveEnabled is false.
                state.copy(
                        name = newName,
                        email = newEmail,
                        phone = newPhone,
                        isChanged = result.isChanged,
                        isSaveEnabled = result.isSaveAllowed && isFormValid
                )
            }
            // Reset keeps every value. PhoneError, just below, rebuilds only the phone field and
            // the change flag and leaves isSaveEnabled as it was.
            EditProfileResult.Reset -> state.copy()
            is EditProfileResult.PhoneError -> state.copy(
                    phone = FieldState(
                            result.text,
                            !result.isValid,
                            if (result.isValid) "" else converter.phoneError()
                    ),
                    isChanged = result.isChanged
            )
            is EditProfileResult.AvatarChanged -> state.copy(avatar = MviValue(result.avatar))
            is EditProfileResult.Saving -> state.copy(isSaving = true, error = null)
            is EditProfileResult.GeneralErrorShown -> state.copy(isSaving = false, error = EditProfileGenericError.GENERAL_UPDATE_PROFILE_ERROR)
            is EditProfileResult.Saved -> state.copy(isSaveEnabled = false, isSaving = false, error = null)
            // Saving sets isSaving and clears the error. A general error ends saving with
            // GENERAL_UPDATE_PROFILE_ERROR. Saved also turns save off until a later DataChanged
            // recomputes it. Dismissing only clears the error, and results not listed fall to else
            // and keep the state.
            EditProfileResult.ErrorDismissed -> state.copy(error = null)
            else -> state
        }
    }
}
