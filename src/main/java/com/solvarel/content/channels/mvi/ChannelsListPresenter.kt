/*
 * Maps channels-list intentions to interactor actions and reduces the interactor's results into a
 * ChannelsListState, plugging both functions into the generic MVI base presenter.
 */
package com.solvarel.content.channels.mvi

import com.solvarel.common.mvi.MVIBasePresenter

/**
 * MVI presenter for the channels list.
 */
class ChannelsListPresenter(
    interactor: ChannelsListInteractor
) : MVIBasePresenter<ChannelsListIntention, ChannelsListState, ChannelsListAction, ChannelsListResult>(interactor) {

    /**
     * Built anew on each read, starting with no channels.
     */
    override val defaultState: ChannelsListState
        get() = ChannelsListState(emptyList())

    override val lastStateIntention: ChannelsListIntention
        get() = ChannelsListIntention.Refresh


    /**
     * Two pairs of intentions share one action each: Init and Load both give Load, and FollowClick
     * and FavoriteClick both give ToggleFavorite.
     */
    override fun intentionToActionMapper(): (ChannelsListIntention) -> ChannelsListAction = { intention ->
        when(intention) {
            ChannelsListIntention.Load -> ChannelsListAction.Load
            ChannelsListIntention.Refresh -> ChannelsListAction.Refresh
            is ChannelsListIntention.ChannelClick -> ChannelsListAction.OpenChannel(intention.channel)
            is ChannelsListIntention.FavoriteClick -> ChannelsListAction.ToggleFavorite(intention.channel)
            ChannelsListIntention.Close -> ChannelsListAction.Close
            ChannelsListIntention.Init -> ChannelsListAction.Load
            is ChannelsListIntention.FollowClick -> ChannelsListAction.ToggleFavorite(intention.channel)
        }
    }

    /**
     * Loaded builds a new state from the items alone, so its other fields take their constructor
     * defaults and nothing carries over from the previous state; Status changes only the two
     * flags, and Empty keeps the previous state as it is.
     */
    override fun stateReducer(): (ChannelsListState, ChannelsListResult) -> ChannelsListState = { prevState, result ->
        when(result) {
            is ChannelsListResult.Loaded -> ChannelsListState(result.items)
            ChannelsListResult.Empty -> prevState
            is ChannelsListResult.Status -> prevState.copy(isLoading = result.isLoading, hasError = result.hasError)
        }

    }
}
