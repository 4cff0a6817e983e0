/*
 * Plugs the no-access screen into the shared MVI presenter: intentions map one-to-one onto
 * actions, the interactor turns actions into results, and the reducer folds each result into the
 * previous state.
 */
package com.solvarel.onboarding.email2fa.recover.noaccess

import com.solvarel.common.mvi.MVIBasePresenter

class NoAccessToAccountPresenter(
    interactor: NoAccessToAccountInteractor
) : MVIBasePresenter<NoAccessToAccountIntention, NoAccessToAccountState, NoAccessToAccountAction, NoAccessToAccountResult>(
    interactor
) {
    /**
     * A new instance is built on each read.
     */
    override val defaultState: NoAccessToAccountState
        get() = NoAccessToAccountState()

    override val lastStateIntention: NoAccessToAccountIntention
        get() = NoAccessToAccountIntention.GetLastStateIntention

    override fun intentionToActionMapper(): (NoAccessToAccountIntention) -> NoAccessToAccountAction =
        { intention ->
            when (intention) {
                NoAccessToAccountIntention.Init -> NoAccessToAccountAction.Init
                NoAccessToAccountIntention.GetLastStateIntention -> NoAccessToAccountAction.GetLastState
                NoAccessToAccountIntention.ProceedIntention -> NoAccessToAccountAction.Proceed
            }
        }

    override fun stateReducer(): (NoAccessToAccountState, NoAccessToAccountResult) -> NoAccessToAccountState =
        { prevState, result ->
            when (result) {
                // LastState carries no data, so the previous state is returned unchanged.
                NoAccessToAccountResult.LastState -> prevState
                // Once set, proceed stays true, because no result in this reducer clears it.
                NoAccessToAccountResult.Proceed -> prevState.copy(proceed = true)
            }
        }
}
