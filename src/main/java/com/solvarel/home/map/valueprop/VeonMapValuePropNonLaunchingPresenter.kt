/*
 * Drives the non-launching value-prop screen in the MVI pattern by handing the interactor to
 * MVIBasePresenter and supplying the pieces it needs: a default state, a fallback intention, a
 * mapper from user intentions to interactor actions and a reducer that folds results into state.
 */
package com.solvarel.home.map.valueprop

import com.solvarel.common.mvi.MVIBasePresenter
import com.solvarel.common.mvi.MviValue

class VeonMapValuePropNonLaunchingPresenter(interactor: VeonMapValuePropNonLaunchingInteractor) :
    MVIBasePresenter<VeonMapValuePropNonLaunchingIntention, VeonMapValuePropNonLaunchingState, VeonMapValuePropNonLaunchingAction, VeonMapValuePropNonLaunchingResult>(
        interactor) {

    override val defaultState: VeonMapValuePropNonLaunchingState
        get() = VeonMapValuePropNonLaunchingState()

    override val lastStateIntention: VeonMapValuePropNonLaunchingIntention
        get() = VeonMapValuePropNonLaunchingIntention.Default

    /**
     * Each intention maps to one action; only OpenLink carries data, its url passing unchanged
     * into LinkClick, e.g. PermissionDenied becomes Close and PermissionGranted becomes Continue.
     */
    override fun intentionToActionMapper(): (VeonMapValuePropNonLaunchingIntention) -> VeonMapValuePropNonLaunchingAction =
        { intention ->
            when (intention) {
                VeonMapValuePropNonLaunchingIntention.EnableShareLastSeen -> VeonMapValuePropNonLaunchingAction.Launch
                VeonMapValuePropNonLaunchingIntention.Default -> VeonMapValuePropNonLaunchingAction.Default
                VeonMapValuePropNonLaunchingIntention.PermissionDenied -> VeonMapValuePropNonLaunchingAction.Close
                VeonMapValuePropNonLaunchingIntention.PermissionGranted -> VeonMapValuePropNonLaunchingAction.Continue
                VeonMapValuePropNonLaunchingIntention.NotNowEnableShareLastSeen -> VeonMapValuePropNonLaunchingAction.NotNow
                is VeonMapValuePropNonLaunchingIntention.OpenLink -> VeonMapValuePropNonLaunchingAction.LinkClick(intention.url)
            }
        }


    /**
     * Unchanged returns the same state instance, Shown sets value to MviValue(true), and any other
     * result yields a new copy equal in content to the previous state.
     */
    override fun stateReducer(): (VeonMapValuePropNonLaunchingState, VeonMapValuePropNonLaunchingResult) -> VeonMapValuePropNonLaunchingState =
        { prevState, result ->
            when (result) {
                VeonMapValuePropNonLaunchingResult.Unchanged -> prevState
                VeonMapValuePropNonLaunchingResult.Shown -> prevState.copy(value = MviValue(true))
                else -> prevState.copy()
            }


        }
}
