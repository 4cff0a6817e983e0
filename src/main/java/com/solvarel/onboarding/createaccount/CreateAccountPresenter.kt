/*
 * Maps view intentions to interactor actions and folds interactor results into a
 * CreateAccountState, with the stream wiring inherited from MVIBasePresenter. The state starts
 * from CreateAccountState() defaults, and lastStateIntention returns GetLastState. Each intention
 * maps to the action of the same name. The reducer never mutates: each result returns a copy of
 * the previous state with only the fields it names changed.
 */
package com.solvarel.onboarding.createaccount

import com.solvarel.common.mvi.MVIBasePresenter
import com.solvarel.common.mvi.MviValue
import com.solvarel.onboarding.createaccount.usecases.ProfileDataNotValidException
import com.solvarel.onboarding.createaccount.usecases.VerificationEvidenceNotValidException

class CreateAccountPresenter(interactor: CreateAccountInteractor):
        MVIBasePresenter<CreateAccountIntention, CreateAccountState, CreateAccountAction, CreateAccountResult>(interactor) {

    override val defaultState: CreateAccountState
        get() = CreateAccountState()

    override val lastStateIntention: CreateAccountIntention
        get() = CreateAccountIntention.GetLastState

    /**
     * Intentions with a payload (avatar URI, given and family name, name and value) copy those
     * fields into the action unchanged; the rest are matched by equality and map to the
     * parameterless action.
     */
    override fun intentionToActionMapper(): Function1<CreateAccountIntention, CreateAccountAction> = {
        intention: CreateAccountIntention ->
        when (intention) {
            CreateAccountIntention.Init -> CreateAccountAction.Init
            CreateAccountIntention.GetLastState -> CreateAccountAction.GetLastState
            is CreateAccountIntention.UserAvatarUriChanged -> CreateAccountAction.UserAvatarUriChanged(intention.avatarUri)
            CreateAccountIntention.ShowImagePicker -> CreateAccountAction.ShowImagePicker
            CreateAccountIntention.ProceedAction -> CreateAccountAction.ProceedAction
            CreateAccountIntention.BackAction -> CreateAccountAction.BackAction
            is CreateAccountIntention.UserConfirmAccountCreation -> CreateAccountAction.UserConfirmAccountCreation(intention.givenName, intention.familyName)
            is CreateAccountIntention.UserNameChanged -> CreateAccountAction.UserNameChanged(intention.name, intention.value)
        }
    }

    /**
     * LastState returns an unchanged copy. DataLoaded overwrites the avatar, the names (wrapped in
     * MviValue) and all three input flags, stops loading and clears any error. NamesChecked sets
     * the validity of each name, and only the overall name check drives the confirm button.
     */
    override fun stateReducer(): Function2<CreateAccountState, CreateAccountResult, CreateAccountState> = {
        prevState : CreateAccountState, result: CreateAccountResult ->
        when (result) {
            CreateAccountResult.ShowLoader -> prevState.copy(isLoading = true)
            CreateAccountResult.HideLoader -> prevState.copy(isLoading = false)
            is CreateAccountResult.AvatarUriChanged -> prevState.copy(avatarUri = result.avatarUri)
            // EnableInput turns on all three input flags at once; DisableConfirm and InputDisabled
            // each turn off a different pair.
            CreateAccountResult.EnableInput -> prevState.copy(
                    isAvatarEditable = true,
                    isConfirmButtonEnabled = true,
                    isNameEditable = true
            )
            is CreateAccountResult.LastState -> prevState.copy()
            // isNameEditable keeps its previous value, so the names can stay editable while the
            // avatar and the confirm button are locked.
            CreateAccountResult.DisableConfirm -> prevState.copy(
                    isAvatarEditable = false,
                    isConfirmButtonEnabled = false
            )
            is CreateAccountResult.DataLoaded -> prevState.copy(
                    avatarUri = result.avatarUri,
                    givenName = MviValue(result.givenName),
                    familyName = MviValue(result.familyName),
                    isLoading = false,
                    isConfirmButtonEnabled = result.isConfirmButtonEnabled,
                    isNameEditable = result.isNameEditable,
                    isAvatarEditable = result.isAvatarEditable,
                    error = null
            )
            is CreateAccountResult.Error -> {
                // Verification-evidence and profile-data failures get their own error codes, and
                // any other throwable gets GENERAL_ERROR. isLoading is kept, so a prior ShowLoader
                // stays in effect until a HideLoader arrives.
                when (result.throwable) {
                    is VerificationEvidenceNotValidException -> prevState.copy(error = CreateAccountGenericError.VERIFICATION_EVIDENCE_INVALID)
                    is ProfileDataNotValidException -> prevState.copy(error = CreateAccountGenericError.VALIDATION_INVALID)
                    else -> prevState.copy(error = CreateAccountGenericError.GENERAL_ERROR)
                }
            }
            CreateAccountResult.ShowImagePicker -> prevState.copy(
                    imagePicker = MviValue(Unit)
            )
            // isConfirmButtonEnabled keeps its previous value here.
            CreateAccountResult.InputDisabled -> prevState.copy(
                    isNameEditable = false,
                    isAvatarEditable = false
            )
            is CreateAccountResult.NamesChecked -> prevState.copy(givenNameValid = result.isFirstNameValid,
                    familyNameValid = result.isLastNameValid, isConfirmButtonEnabled = result.isNameValid)
            // Only the avatar is locked, while the names and the confirm button are switched on.
            CreateAccountResult.AvatarDisabled -> prevState.copy(
                    isNameEditable = true,
                    isAvatarEditable = false,
                    isConfirmButtonEnabled = true
            )
        }
    }
}
