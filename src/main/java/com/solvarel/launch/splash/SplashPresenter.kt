/*
 * Wires the splash screen into the shared MVI presenter base with a single default intention,
 * action and state.
 */
package com.solvarel.launch.splash

import com.solvarel.common.mvi.MVIBasePresenter

class SplashPresenter(splashInteractor: SplashInteractor) : MVIBasePresenter<SplashIntention, SplashState,
        SplashAction, SplashResult>(splashInteractor) {

    override val defaultState: SplashState
        get() = SplashState.Default

    override val lastStateIntention: SplashIntention
        get() = SplashIntention.Default

    override fun intentionToActionMapper(): (SplashIntention) -> SplashAction = {
        SplashAction.Default
    }

    /**
     * Ignores each result and returns the old state, so the state stays SplashState.Default.
     */
    override fun stateReducer(): (SplashState, SplashResult) -> SplashState =
        { oldState, _ ->
            oldState
        }
}
