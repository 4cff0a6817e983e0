/*
 * Turns profile-screen intentions into interactor actions and folds interactor results into an
 * immutable MyProfileState, by supplying the two mapping functions and the default state to
 * MVIBasePresenter. Reducing always builds a new state with copy and never changes the previous
 * one.
 */
package com.solvarel.myprofile

import com.solvarel.common.mvi.MVIBasePresenter

class MyProfilePresenter(
        interactor: MyProfileInteractor) : MVIBasePresenter<MyProfileIntention, MyProfileState, MyProfileAction, MyProfileResult>(interactor) {

    override val defaultState: MyProfileState
        get() = MyProfileState()

    override val lastStateIntention: MyProfileIntention
        get() = MyProfileIntention.LastState

    /**
     * A null avatar uri becomes an empty string, so UserAvatarUriChanged always carries a non-null
     * value.
     */
    override fun intentionToActionMapper(): (intention: MyProfileIntention) -> MyProfileAction {
        return { intention: MyProfileIntention ->
            when (intention) {
                is MyProfileIntention.Initial -> MyProfileAction.LoadUser
                is MyProfileIntention.LastState -> MyProfileAction.Empty
                is MyProfileIntention.Navigation -> MyProfileAction.Navigation(intention.item)
                is MyProfileIntention.AvatarChanged -> MyProfileAction.UserAvatarUriChanged(intention.uri ?: "")
            }
        }
    }

    override fun stateReducer(): (state: MyProfileState, result: MyProfileResult) -> MyProfileState {
        // For UserLoaded, the positional copy fills the first three constructor properties of
        // MyProfileState with firstName, lastName and avatar, in that order. AvatarChanged
        // replaces only avatar and keeps the rest.
        return { prevState: MyProfileState, result: MyProfileResult ->
            when (result) {
                is MyProfileResult.UserLoaded -> prevState.copy(result.firstName, result.lastName, result.avatar)
                is MyProfileResult.AvatarChanged -> prevState.copy(avatar = result.avatar)
            }
        }
    }

}
