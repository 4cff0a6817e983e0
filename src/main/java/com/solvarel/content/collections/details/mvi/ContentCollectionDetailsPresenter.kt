package com.solvarel.content.collections.details.mvi

import com.solvarel.common.mvi.MVIBasePresenter
import com.solvarel.common.mvi.MviValue

class ContentCollectionDetailsPresenter(interactor: ContentCollectionDetailsInteractor) : MVIBasePresenter<CollectionDetailsIntention, CollectionDetailsState, CollectionDetailsAction, CollectionDetailsResult>(interactor) {

    override val defaultState: CollectionDetailsState
        get() = CollectionDetailsState()
    override val lastStateIntention: CollectionDetailsIntention
        get() = CollectionDetailsIntention.Init

    /**
     * Every intention maps to exactly one action, and this when must stay exhaustive because it is
     * the lambda's result.
     */
    override fun intentionToActionMapper()= { intention : CollectionDetailsIntention ->
        when(intention) {
            CollectionDetailsIntention.LoadIntention -> CollectionDetailsAction.Load
            CollectionDetailsIntention.Init -> CollectionDetailsAction.Init
            is CollectionDetailsIntention.RefreshIntention -> CollectionDetailsAction.Loading(isRefreshing = true)
            is CollectionDetailsIntention.LoadMoreIntention -> CollectionDetailsAction.Loading(isRefreshing = false)
            is CollectionDetailsIntention.OpenContentIntention -> CollectionDetailsAction.OpenContent(intention.contentId)
            is CollectionDetailsIntention.OpenOfficialAccountIntention -> CollectionDetailsAction.OpenOfficialAccount(intention.officialAccountId)
            is CollectionDetailsIntention.ToggleFollowIntention -> CollectionDetailsAction.ToggleFollow(intention.id, intention.isFollowed)
            CollectionDetailsIntention.GoBackIntention -> CollectionDetailsAction.GoBack
        }
    }

    /**
     * Each result produces a copy of the previous state, so fields a result does not name carry
     * over.
     */
    override fun stateReducer()= { previousState: CollectionDetailsState, result: CollectionDetailsResult ->
        when (result) {
            // Idle returns the previous state unchanged.
            CollectionDetailsResult.Idle -> previousState
            is CollectionDetailsResult.HeaderLoaded ->  previousState.copy(header = result.header)
            is CollectionDetailsResult.ItemsLoaded -> previousState.copy(items = result.items)
            // Unlike DataFailed, a DB failure leaves loading and isRefreshing untouched.
            // PageLoaded clears loading but not items, which only ItemsLoaded replaces.
            CollectionDetailsResult.DbRequestFailed -> previousState.copy(error = MviValue(Error.DbRequest))
            is CollectionDetailsResult.Loading -> previousState.copy(loading = true, isRefreshing = result.isRefreshing)
            is CollectionDetailsResult.PageLoaded -> previousState.copy(loading = false, isRefreshing = result.isRefreshing,
                    hasMore = result.hasMore)
            is CollectionDetailsResult.DataFailed ->  previousState.copy(error = MviValue(Error.Data), loading = false,
                    isRefreshing = result.isRefreshing)
        }
    }
}
