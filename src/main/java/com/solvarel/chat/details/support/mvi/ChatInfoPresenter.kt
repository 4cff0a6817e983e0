/*
 * Maps view intentions to interactor actions and folds interactor results into ChatInfoState, with
 * the base presenter connecting the two. Some intentions share an action: Initial and Start both
 * start, and ActionModeClosed clears all selections just like ClearAllSelections.
 */
package com.solvarel.chat.details.support.mvi

import com.solvarel.common.mvi.MVIBasePresenter

class ChatInfoPresenter(interactor: ChatInfoInteractor) :
    MVIBasePresenter<ChatInfoIntention, ChatInfoState, ChatInfoAction, ChatInfoResult>(
        interactor
    ) {

    /**
     * The getter builds a new default state on every access.
     */
    override val defaultState: ChatInfoState
        get() = ChatInfoState()
    override val lastStateIntention: ChatInfoIntention
        get() = ChatInfoIntention.GetLastState

    /**
     * This when is an expression with no else branch, so every new intention subtype must be
     * mapped here or the code will not compile.
     */
    override fun intentionToActionMapper(): (ChatInfoIntention) -> ChatInfoAction =
        { intention ->
            when (intention) {
                is ChatInfoIntention.Start -> ChatInfoAction.Start
                is ChatInfoIntention.GetLastState -> ChatInfoAction.GetLastState
                is ChatInfoIntention.Select -> ChatInfoAction.Select
                is ChatInfoIntention.Deselect -> ChatInfoAction.Deselect
                is ChatInfoIntention.ClearAllSelections -> ChatInfoAction.ClearAllSelections
                is ChatInfoIntention.Refresh -> ChatInfoAction.Refresh
                is ChatInfoIntention.Unknown -> ChatInfoAction.Unknown
                is ChatInfoIntention.Initial -> ChatInfoAction.Start
                is ChatInfoIntention.Forward -> ChatInfoAction.Forward
                is ChatInfoIntention.Copy -> ChatInfoAction.Copy
                is ChatInfoIntention.Delete -> ChatInfoAction.Delete
                is ChatInfoIntention.ActionModeClosed -> ChatInfoAction.ClearAllSelections
                is ChatInfoIntention.Detached -> ChatInfoAction.Detached
            }
        }

    /**
     * Each result changes only its own fields. For example, from a state with selectedCount 2,
     * InitialState sets avatar and title and keeps the count at 2. LastState returns the previous
     * state unchanged.
     */
    override fun stateReducer(): (ChatInfoState, ChatInfoResult) -> ChatInfoState =
        { prevState, result ->
            when (result) {
                is ChatInfoResult.InitialState -> {
                    prevState.copy(
                        avatar = result.avatar,
                        title = result.title,
                    )
                }

                is ChatInfoResult.LastState -> prevState
                is ChatInfoResult.SelectionCountChanged -> prevState.copy(
                    selectedCount = result.count
                )
            }
        }
}
