/*
 * Maps each home intention to an action and folds each result into the previous state, starting
 * from a default state, on top of the shared MVI base presenter.
 */
package com.solvarel.home

import com.solvarel.common.mvi.MVIBasePresenter

class HomePresenter(interactor: HomeInteractor) :
        MVIBasePresenter<HomeIntention, HomeState, HomeAction, HomeResult>(interactor) {

    /**
     * A getter, so a new HomeState is built on every read.
     */
    override val defaultState: HomeState
        get() = HomeState("temporary")

    override val lastStateIntention: HomeIntention
        get() = HomeIntention.Initial

    override fun intentionToActionMapper(): (HomeIntention) -> HomeAction {
        // Refresh yields Navigate and Initial yields NoOp.
        return { intention ->
            when (intention) {
                is HomeIntention.Refresh -> HomeAction.Navigate
                is HomeIntention.Initial -> HomeAction.NoOp
            }
        }
    }

    override fun stateReducer(): (HomeState, HomeResult) -> HomeState {
        // Both Loaded and Failed return a copy of the previous state with no field changed, so
        // results leave the state as it was.
        return { prevState, result ->
            when (result) {
                is HomeResult.Loaded -> prevState.copy()
                is HomeResult.Failed -> prevState.copy()
            }
        }
    }
}
