/*
 * Drives the feed screen's MVI flow. Intentions from the view are mapped to actions for the
 * interactor, and results coming back are folded into a new immutable feed state by the reducer. A
 * fresh default state is built on every access, and GetLastState is supplied as the last-state
 * intention.
 */
package com.solvarel.content.feed.mvi

import com.solvarel.common.mvi.MVIBasePresenter

class TheFeedPresenter(interactor: TheFeedInteractor):
    MVIBasePresenter<TheFeedIntention, TheFeedState, TheFeedAction, TheFeedResult>(interactor){

    override val defaultState: TheFeedState
        get() = TheFeedState()

    override val lastStateIntention: TheFeedIntention
        get() = TheFeedIntention.GetLastState

    override fun intentionToActionMapper(): (TheFeedIntention) -> TheFeedAction {
        return {
            // Refresh and LoadMore map to the same FetchPage action and differ only in its flag,
            // which is false for Refresh and true for LoadMore.
            when(it){
                is TheFeedIntention.Init -> TheFeedAction.Init
                is TheFeedIntention.GetLastState -> TheFeedAction.GetLastState
                is TheFeedIntention.Refresh -> TheFeedAction.FetchPage(false)
                is TheFeedIntention.LoadMore -> TheFeedAction.FetchPage(true)
                is TheFeedIntention.OpenContent -> TheFeedAction.OpenContent(it.content)
                is TheFeedIntention.OpenOfficialAccount -> TheFeedAction.OpenOfficialAccount(it.account)
                is TheFeedIntention.ToggleOAFollowState -> TheFeedAction.ToggleOAFollowState(it.account, it.followState)
                is TheFeedIntention.OpenChannels -> TheFeedAction.OpenChannels
                is TheFeedIntention.GoBack -> TheFeedAction.GoBack
            }
        }
    }

    override fun stateReducer(): (TheFeedState, TheFeedResult) -> TheFeedState {
        // Each result returns a copy of the state. Loading clears the error. PageLoaded sets
        // hasMore to the inverse of isLastPage without touching items, which only Loaded replaces.
        // DbRequestFailed changes only the error, and any other result leaves the state as it was.
        return { state, result ->
            when(result) {
                is TheFeedResult.Loading -> state.copy(error = null, isLoading = true, isRefreshing = result.isRefreshing)
                is TheFeedResult.PageLoaded -> state.copy(isLoading = false, isRefreshing = result.isRefreshing, hasMore = !result.isLastPage)
                is TheFeedResult.LoadFailed -> state.copy(error = ErrorTypes.Data, isLoading = false, isRefreshing = result.isRefreshing)
                is TheFeedResult.DbRequestFailed -> state.copy(error = ErrorTypes.DbRequest)
                is TheFeedResult.Loaded -> state.copy(error = null, items = result.items, isLoaded = true)
                else -> state
            }
        }
    }

}
