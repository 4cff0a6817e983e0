package com.solvarel.userprofile.mvi

import com.b.a.a_2
import com.solvarel.common.mvi.MVIBasePresenter
import com.solvarel.common.mvi.MviValue

class UserProfilePresenter(interactor: UserProfileInteractor) :
        MVIBasePresenter<UserProfileIntention, UserProfileState, UserProfileAction, UserProfileResult>(interactor) {
    /**
     * Each read builds a new default instance.
     */
    override val defaultState: UserProfileState
        get() = UserProfileState()

    /**
     * NoOp maps to UserProfileAction.NoOp in the mapper below.
     */
    override val lastStateIntention: UserProfileIntention
        get() = UserProfileIntention.NoOp

    override fun intentionToActionMapper(): (UserProfileIntention) -> UserProfileAction = (
            { intention: UserProfileIntention ->
                when (intention) {
                    is UserProfileIntention.Initialize -> UserProfileAction.Load(intention.userId)
                    is UserProfileIntention.NoOp -> UserProfileAction.NoOp
                    is UserProfileIntention.MuteClicked -> UserProfileAction.Mute(intention.userId, intention.date)
                    is UserProfileIntention.UnmuteClicked -> UserProfileAction.Unmute(intention.userId, intention.date)
                    is UserProfileIntention.Navigate -> UserProfileAction.Navigate(intention.userId)
                    is UserProfileIntention.OptionsClicked -> UserProfileAction.ShowOptions(intention.userId, intention.options)
                }
            })

    override fun stateReducer(): (UserProfileState, UserProfileResult) -> UserProfileState {
        return (
                { prevState: UserProfileState, result: UserProfileResult ->
                    when (result) {
                        is UserProfileResult.Loaded -> if (result.filter == a_2.a) prevState.copy(userName = result.name, msisdn = result.msisdn, avatar = result.avatar) else prevState.copy(errorState = result.filter)
                        is UserProfileResult.Reset -> prevState.copy()
                        is UserProfileResult.OptionsMenu -> prevState.copy(optionsMenuState = result.menuState)
                        is UserProfileResult.MuteChanged -> prevState.copy(muteState = MviValue(result.type), errorState = result.error)
                        is UserProfileResult.UnmuteFailed -> prevState.copy(unmuteState = MviValue(result.error))
                    }
                })
    }
}
