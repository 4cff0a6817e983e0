/*
 * Connects the email screen's intentions to RequiredEmailInteractor and reduces its results into
 * RequiredEmailState, starting from Initial. Each intention maps to exactly one action. Each
 * result replaces the state, except LastState, which keeps it.
 */
package com.solvarel.payment.email

import com.solvarel.common.mvi.MVIBasePresenter

class RequiredEmailPresenter(
    requiredEmailInteractor: RequiredEmailInteractor
) : MVIBasePresenter<RequiredEmailIntention, RequiredEmailState, RequiredEmailAction, RequiredEmailResult>(
    requiredEmailInteractor
) {
    override val defaultState: RequiredEmailState
        get() = RequiredEmailState.Initial

    /**
     * This intention maps to GetLastState, whose LastState result the reducer turns back into the
     * previous state.
     */
    override val lastStateIntention: RequiredEmailIntention
        get() = RequiredEmailIntention.LastStateIntention

    /**
     * The when has no else branch, so a new intention type must get its own mapping here.
     */
    override fun intentionToActionMapper(): (RequiredEmailIntention) -> RequiredEmailAction = { intention ->
        when (intention) {
            is RequiredEmailIntention.InitIntention -> RequiredEmailAction.Init
            is RequiredEmailIntention.LastStateIntention -> RequiredEmailAction.GetLastState
            is RequiredEmailIntention.AddEmailIntention -> RequiredEmailAction.AddEmail
            is RequiredEmailIntention.ChangeEmailIntention -> RequiredEmailAction.ChangeEmail
        }
    }

    /**
     * For example, EmailResult("a@b") gives Loaded("a@b"), and a later Empty resets to Initial,
     * which drops the loaded email.
     */
    override fun stateReducer(): (RequiredEmailState, RequiredEmailResult) -> RequiredEmailState =
        { prevState, result ->
            when (result) {
                is RequiredEmailResult.EmailResult -> RequiredEmailState.Loaded(result.email)
                // Re-emits the current state unchanged
                is RequiredEmailResult.LastState -> prevState
                is RequiredEmailResult.Empty -> RequiredEmailState.Initial
            }
        }
}
