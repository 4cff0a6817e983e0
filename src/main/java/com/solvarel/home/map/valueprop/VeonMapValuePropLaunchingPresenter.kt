/*
 * Presents a value-proposition screen about location permission on the shared MVI base presenter.
 * The mapper turns each user intention into one interactor action. The reducer folds the
 * interactor's results back into state.
 */
package com.solvarel.home.map.valueprop

import com.solvarel.common.mvi.MVIBasePresenter
import com.solvarel.common.mvi.MviValue
import com.solvarel.home.map.valueprop.VeonMapValuePropLaunchingAction.*
import com.solvarel.home.map.valueprop.VeonMapValuePropLaunchingIntention.*
import com.solvarel.home.map.valueprop.VeonMapValuePropLaunchingResult.*

class VeonMapValuePropLaunchingPresenter(interactor: VeonMapValuePropLaunchingInteractor) :
    MVIBasePresenter<
            VeonMapValuePropLaunchingIntention,
            VeonMapValuePropLaunchingState,
            VeonMapValuePropLaunchingAction,
            VeonMapValuePropLaunchingResult>(interactor) {

    // Through the mapper below this becomes NoOpAction.
    override val lastStateIntention: VeonMapValuePropLaunchingIntention
        get() = NoOpIntention

    // A getter, so each read builds a fresh default state.
    override val defaultState: VeonMapValuePropLaunchingState
        get() = VeonMapValuePropLaunchingState()

    // The when is an expression, so a new intention type needs a branch here for this to compile;
    // LinkClick is the only case that passes data on, its url.
    override fun intentionToActionMapper(): (VeonMapValuePropLaunchingIntention) -> VeonMapValuePropLaunchingAction =
        { intention: VeonMapValuePropLaunchingIntention ->
            when (intention) {
                NoOpIntention -> NoOpAction
                VeonMapValuePropLaunchingIntention.Continue -> VeonMapValuePropLaunchingAction.Continue
                VeonMapValuePropLaunchingIntention.NotNow -> VeonMapValuePropLaunchingAction.NotNow
                PermissionAskingGranted -> LocationPermissionGrantedAction
                PermissionAskingCanceled -> LocationPermissionDeclinedAction
                is LinkClick -> OpenLink(intention.url)
            }
        }

    override fun stateReducer(): (VeonMapValuePropLaunchingState, VeonMapValuePropLaunchingResult) -> VeonMapValuePropLaunchingState =
        { prevState: VeonMapValuePropLaunchingState, result: VeonMapValuePropLaunchingResult ->
            when (result) {
                // Returns the same instance, leaving state untouched.
                IdleResult -> prevState
                // Flags permission asking as finished, wrapped in MviValue; any other result
                // yields a copy with unchanged fields.
                NoOpResult -> prevState.copy(
                    permissionAskingFinished = MviValue(true)
                )
                else -> prevState.copy()
            }
        }
}
