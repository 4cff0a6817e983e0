/*
 * Turns user profile intentions into interactor actions and folds the interactor's results into a
 * new profile state. The mapper from intentionToActionMapper converts each intention into exactly
 * one action, passing on its user id and options. The reducer from stateReducer takes the previous
 * state and one result, and returns a copy with only the affected fields changed.
 * lastStateIntention is NoOp, which maps to GetLastState.
 */
package com.solvarel.userprofile.mvi

import com.solvarel.common.mvi.MVIBasePresenter
import com.solvarel.common.mvi.MviValue

class UserProfilePresenter(interactor: UserProfileInteractor) :
        MVIBasePresenter<UserProfileIntention, UserProfileState, UserProfileAction, UserProfileResult>(interactor) {
    /**
     * A new UserProfileState is built on each read, so no default instance is shared.
     */
    override val defaultState: UserProfileState
        get() = UserProfileState()

    override val lastStateIntention: UserProfileIntention
        get() = UserProfileIntention.NoOp

    override fun intentionToActionMapper(): (UserProfileIntention) -> UserProfileAction = (
            { intention: UserProfileIntention ->
                when (intention) {
                    is UserProfileIntention.Init -> UserProfileAction.Initial(intention.userId)
                    is UserProfileIntention.NoOp -> UserProfileAction.GetLastState
                    is UserProfileIntention.Mute -> UserProfileAction.MuteConversation(intention.userId, intention.muteDurationInMinutes)
                    is UserProfileIntention.ToggleMute -> UserProfileAction.UnMuteConversation(intention.userId)
                    is UserProfileIntention.NavigateTo -> UserProfileAction.Navigation(intention.userId, intention.navigationItem)
                    is UserProfileIntention.ToggleMenu -> UserProfileAction.OptionsClick(intention.userId, intention.show)
                }
            })

    override fun stateReducer(): (UserProfileState, UserProfileResult) -> UserProfileState {
        return (
                { prevState: UserProfileState, result: UserProfileResult ->
                    when (result) {
                        is UserProfileResult.Initial -> prevState.copy(userId = result.userId ?: prevState.userId, name = result.userName ?: prevState.name, msisdn = result.userPhone ?: prevState.msisdn, muteState = result.error ?: prevState.muteState)
                        is UserProfileResult.LastState -> prevState.copy()
                        is UserProfileResult.OptionsResult -> prevState.copy(isMenuOn = result.menuState)
                        is UserProfileResult.MuteChangeSuccess -> prevState.copy(muteSuccess = MviValue(result.type), muteState = result.muteValue, isMenuOn = OptionsMenuState.HIDDEN)
                        is UserProfileResult.MuteChangeFailure -> prevState.copy(muteFailure = MviValue(result.type))
                    }
                })
    }
}
