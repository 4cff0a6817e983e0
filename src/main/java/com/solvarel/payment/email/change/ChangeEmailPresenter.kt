/*
 * Supplies the mapping from view intentions to actions and the reducer from results to state that
 * MVIBasePresenter works with, starting from a default ChangeEmailState.
 */
package com.solvarel.payment.email.change

import com.solvarel.common.mvi.MVIBasePresenter
import com.solvarel.common.mvi.MviValue

class ChangeEmailPresenter(changeEmailInteractor: ChangeEmailInteractor) : MVIBasePresenter<ChangeEmailIntention, ChangeEmailState, ChangeEmailAction, ChangeEmailResult>(changeEmailInteractor) {

    override val defaultState: ChangeEmailState
        get() = ChangeEmailState()

    override val lastStateIntention: ChangeEmailIntention
        get() = ChangeEmailIntention.LastState

    /**
     * Each branch maps one intention subtype with no else, so a new subtype needs its own branch
     * here; SubmitClicked carries the email into AddEmail.
     */
    override fun intentionToActionMapper() = { intention: ChangeEmailIntention ->
        when (intention) {
            is ChangeEmailIntention.Init -> ChangeEmailAction.Init
            is ChangeEmailIntention.LastState -> ChangeEmailAction.GetLastState
            is ChangeEmailIntention.CloseChangeEmailScreen -> ChangeEmailAction.CloseChangeEmailScreen
            is ChangeEmailIntention.SubmitClicked -> ChangeEmailAction.AddEmail(intention.email)
            is ChangeEmailIntention.EmailChanged -> ChangeEmailAction.EmailChanged(intention.email)
        }
    }

    /**
     * Only a prefill result changes the shown email, by wrapping it in a new MviValue;
     * EmailChanged only toggles submitEnabled from its validity flag, and LastState returns the
     * previous state unchanged.
     */
    override fun stateReducer() = { prevState: ChangeEmailState, result: ChangeEmailResult ->
        when (result) {
            is ChangeEmailResult.LastState -> prevState
            is ChangeEmailResult.EmailPrefillResult -> prevState.copy(emailValue = MviValue(result.email))
            is ChangeEmailResult.EmailChanged -> prevState.copy(submitEnabled = result.isValid)
        }
    }
}
