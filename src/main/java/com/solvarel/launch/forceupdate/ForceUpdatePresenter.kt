/*
 * Maps each force-update intention one-to-one onto an action for the interactor, then folds the
 * interactor's results into ForceUpdateState through the base presenter.
 */
package com.solvarel.launch.forceupdate

import com.solvarel.common.mvi.MVIBasePresenter
import com.solvarel.launch.providers.ForceUpdateStatus

internal class ForceUpdatePresenter(forceUpdateInteractor: ForceUpdateInteractor) :
        MVIBasePresenter<ForceUpdateIntention, ForceUpdateState, ForceUpdateAction, ForceUpdateResult>(forceUpdateInteractor) {

    /**
     * State starts with status NONE and keeps it until an Initial result arrives.
     */
    override val defaultState: ForceUpdateState
        get() = ForceUpdateState(ForceUpdateStatus.NONE)

    override val lastStateIntention: ForceUpdateIntention
        get() = ForceUpdateIntention.GetLastState

    override fun intentionToActionMapper(): (ForceUpdateIntention) -> ForceUpdateAction =
        { forceUpdateIntention ->
            when (forceUpdateIntention) {
                is ForceUpdateIntention.Init -> ForceUpdateAction.Init
                is ForceUpdateIntention.GetLastState -> ForceUpdateAction.GetLastState
                is ForceUpdateIntention.SkipUpdate -> ForceUpdateAction.SkipUpdate
            }
        }


    override fun stateReducer(): (ForceUpdateState, ForceUpdateResult) -> ForceUpdateState =
        { previousState, result ->
            when (result) {
                is ForceUpdateResult.Initial -> previousState.withForceUpdateStatus(result.forceUpdateStatus)
                is ForceUpdateResult.LastState -> previousState
            }
        }
}
