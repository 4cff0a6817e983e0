/*
 * Maps collection details intentions to actions and reduces each result into a new state copied
 * from the previous one, so fields a result does not touch are kept. The interactor is handed to
 * the generic base presenter.
 */
package com.solvarel.content.collections.details.mvi

import com.solvarel.common.mvi.MVIBasePresenter
import com.solvarel.common.mvi.MviValue

class ContentCollectionDetailsPresenter(interactor: ContentCollectionDetailsInteractor) : MVIBasePresenter<CollectionDetailsIntention, CollectionDetailsState, CollectionDetailsAction, CollectionDetailsResult>(interactor) {

    override val defaultState: CollectionDetailsState
        get() = CollectionDetailsState()
    override val lastStateIntention: CollectionDetailsIntention
        get() = CollectionDetailsIntention.Init

    override fun intentionToActionMapper()= { intention : CollectionDetailsIntention ->
        when(intention) {
            CollectionDetailsIntention.LoadIntention -> CollectionDetailsAction.Init
            // Intention Init maps to action GetLastState, while LoadIntention maps to action Init,
            // so the names swap across the mapping.
            CollectionDetailsIntention.Init -> CollectionDetailsAction.GetLastState
            // Refresh and LoadMoreIntention share one action and differ only in force: true here,
            // false for load-more.
            CollectionDetailsIntention.Refresh -> CollectionDetailsAction.Refresh(force = true)
            CollectionDetailsIntention.LoadMoreIntention -> CollectionDetailsAction.Refresh(force = false)
            is CollectionDetailsIntention.OpenContentIntention -> CollectionDetailsAction.OpenContent(intention.contentId)
            is CollectionDetailsIntention.OpenOfficialAccountIntention -> CollectionDetailsAction.OpenOfficialAccountDetails(intention.officialAccountId)
            is CollectionDetailsIntention.ToggleFollowIntention -> CollectionDetailsAction.ToggleOfficialAccountFollowState(intention.id, intention.isFollowed)
            CollectionDetailsIntention.GoBack -> CollectionDetailsAction.GoBack
        }
    }

    override fun stateReducer()= { previousState: CollectionDetailsState, result: CollectionDetailsResult ->
        when (result) {
            // LastState changes nothing, so the current state is emitted again unchanged.
            CollectionDetailsResult.LastState -> previousState
            is CollectionDetailsResult.CollectionHeader ->  previousState.copy(header = result.header)
            is CollectionDetailsResult.PreviewList -> previousState.copy(items = result.items)
            // The error is wrapped in MviValue, but the loading flags are left untouched, unlike
            // PageError below, which also clears isLoading.
            CollectionDetailsResult.DbRequestFailed -> previousState.copy(error = MviValue(Error.DbRequest))
            is CollectionDetailsResult.Loading -> previousState.copy(isLoading = true, isRefreshing = result.isRefreshing)
            is CollectionDetailsResult.PageLoaded -> previousState.copy(isLoading = false, isRefreshing = result.isRefreshing,
                    isLastPageShown = result.isLastPage)
            is CollectionDetailsResult.PageError ->  previousState.copy(error = MviValue(Error.Data), isLoading = false,
                    isRefreshing = result.isRefreshing)
        }
    }
}
