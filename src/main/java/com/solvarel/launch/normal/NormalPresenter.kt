/*
 * Maps every intention to the single action and folds interactor results into a NormalState for
 * the fragment.
 */
package com.solvarel.launch.normal

import com.solvarel.common.mvi.MVIBasePresenter

internal class NormalPresenter(upgradeInteractor: NormalInteractor) :
        MVIBasePresenter<NormalIntention, NormalState, NormalAction, NormalResult>(upgradeInteractor) {

    /**
     * Starts in PROGRESS so the spinner shows before the first result arrives.
     */
    override val defaultState: NormalState
        get() = NormalState(State.PROGRESS)

    override val lastStateIntention: NormalIntention
        get() = NormalIntention

    override fun intentionToActionMapper(): (NormalIntention) -> NormalAction = {
        NormalAction
    }

    /**
     * Each result replaces only the state field via withState; for example Progress then Failure
     * gives FAILED, and a retry's Progress returns it to PROGRESS.
     */
    override fun stateReducer(): (NormalState, NormalResult) -> NormalState = { prevState, result ->
        when (result) {
            NormalResult.Progress -> prevState.withState(State.PROGRESS)
            NormalResult.Success  -> prevState.withState(State.SUCCEEDED)
            NormalResult.Failure  -> prevState.withState(State.FAILED)
        }
    }
}
