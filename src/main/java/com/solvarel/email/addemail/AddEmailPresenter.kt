/*
 * Maps add-email screen intentions to actions and folds interactor results into AddEmailState,
 * handing both lambdas and the interactor to the MVI base presenter. Each reducer branch copies
 * the previous state and changes only the field its result concerns, so the other fields carry
 * over.
 */
package com.solvarel.email.addemail

import com.solvarel.common.mvi.MVIBasePresenter
import com.solvarel.common.mvi.MviValue

class AddEmailPresenter(
    interactor: AddEmailInteractor,
) : MVIBasePresenter<AddEmailIntention, AddEmailState, AddEmailAction, AddEmailResult>(interactor) {
    override val defaultState: AddEmailState
        get() = AddEmailState(
            isLoading = false,
        )

    override val lastStateIntention: AddEmailIntention
        get() = AddEmailIntention.Initial

    override fun intentionToActionMapper(): (AddEmailIntention) -> AddEmailAction {
        return { intention ->
            when (intention) {
                AddEmailIntention.GoBack -> AddEmailAction.GoBack
                is AddEmailIntention.EnteringEmail -> AddEmailAction.EmailChanged(intention.email.toString())
                is AddEmailIntention.ConfirmEmail -> AddEmailAction.Submit(intention.email)
                AddEmailIntention.Retry -> AddEmailAction.Retry
                AddEmailIntention.Initial -> AddEmailAction.Initialize
            }
        }
    }

    override fun stateReducer(): (prevState: AddEmailState, result: AddEmailResult) -> AddEmailState {
        return { prevState, result ->
            when (result) {
                AddEmailResult.Loading -> prevState.copy(isLoading = true)
                AddEmailResult.Loaded -> prevState.copy(isLoading = false)
                // The flag is wrapped in MviValue; isLoading and isValid keep their previous
                // values.
                AddEmailResult.Error -> prevState.copy(emailError = MviValue(true))
                is AddEmailResult.EmailValidated -> prevState.copy(isValid = result.isValid)
                AddEmailResult.NoOp -> prevState
            }
        }
    }

}
