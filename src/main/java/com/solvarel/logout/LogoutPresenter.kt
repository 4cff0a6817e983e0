/*
 * Maps logout intentions to actions and folds each result into a LogoutState that holds only a
 * loading flag, with the shared MVI base presenter driving the flow through the given interactor.
 */
package com.solvarel.logout

import com.solvarel.common.mvi.MVIBasePresenter

class LogoutPresenter(logoutInteractor: LogoutInteractor) :
        MVIBasePresenter<LogoutIntentions, LogoutState, LogoutAction, LogoutResult>(logoutInteractor) {

    override val defaultState: LogoutState
        get() = LogoutState(false)

    override val lastStateIntention: LogoutIntentions
        get() = LogoutIntentions.Idle

    /**
     * Idle, which is also lastStateIntention, maps to GetLastState instead of starting a logout.
     */
    override fun intentionToActionMapper(): (LogoutIntentions) -> LogoutAction =
        { intention: LogoutIntentions ->
            when (intention) {
                is LogoutIntentions.LogoutIntention -> LogoutAction.Init
                is LogoutIntentions.Idle -> LogoutAction.GetLastState
                is LogoutIntentions.StartOnboarding -> LogoutAction.StartOnboarding
            }
        }

    /**
     * Both success and error clear the loading flag, so a failed logout never leaves the screen
     * loading; LastState returns the previous state unchanged.
     */
    override fun stateReducer(): (LogoutState, LogoutResult) -> LogoutState =
        { prevState: LogoutState, result: LogoutResult ->
            when (result) {
                is LogoutResult.Loading -> prevState.withLoading(true)
                is LogoutResult.LoggedOut -> prevState.withLoading(false)
                is LogoutResult.LogoutFinishedError -> prevState.withLoading(false)
                is LogoutResult.LastState -> prevState
            }
        }
}
