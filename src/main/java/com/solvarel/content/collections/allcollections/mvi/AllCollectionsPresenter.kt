/*
 * Maps all-collections screen intentions to interactor actions and reduces the interactor's
 * results into an AllCollectionsState for the generic MVI base presenter. Each result kind changes
 * only its own fields through copy, so values such as the collection list survive loading, error
 * and expand results.
 */
package com.solvarel.content.collections.allcollections.mvi

import com.solvarel.common.mvi.MVIBasePresenter
import com.solvarel.common.mvi.MviValue
import com.solvarel.content.feed.mvi.ErrorTypes

/**
 * MVI presenter for the list of all collections.
 */
class AllCollectionsPresenter(
    interactor: AllCollectionsInteractor
) : MVIBasePresenter<AllCollectionsIntention,
        AllCollectionsState, AllCollectionsAction, AllCollectionsResult>(interactor) {


    override val defaultState: AllCollectionsState
        get() = AllCollectionsState()

    /**
     * This presenter reports Refresh, not Load, under this name.
     */
    override val lastStateIntention: AllCollectionsIntention
        get() = AllCollectionsIntention.Refresh

    /**
     * Initial and Load both become Load, and Expand and Collapse share SetExpanded with true or
     * false; CollectionClick and OpenCollection both give OpenCollection, the first from a
     * collection object and the second from an id.
     */
    override fun intentionToActionMapper(): (AllCollectionsIntention) -> AllCollectionsAction =
        { intention ->
            when (intention) {
                is AllCollectionsIntention.CollectionClick -> AllCollectionsAction.OpenCollection(
                    intention.collection
                )
                AllCollectionsIntention.Collapse -> AllCollectionsAction.SetExpanded(false)
                AllCollectionsIntention.Expand -> AllCollectionsAction.SetExpanded(true)
                AllCollectionsIntention.Load -> AllCollectionsAction.Load
                AllCollectionsIntention.Refresh -> AllCollectionsAction.Refresh
                AllCollectionsIntention.Retry -> AllCollectionsAction.Retry
                AllCollectionsIntention.Initial -> AllCollectionsAction.Load
                AllCollectionsIntention.LoadNextPage -> AllCollectionsAction.LoadNextPage
                AllCollectionsIntention.GoBack -> AllCollectionsAction.GoBack
                is AllCollectionsIntention.OpenCollection -> AllCollectionsAction.OpenCollection(intention.collectionId)
            }
        }

    /**
     * Loading and Error both force isExpanded to false, while Expanded sets it to true; all three
     * also set isRetryVisible from their result. Error wraps ErrorTypes.Data and DbError wraps
     * ErrorTypes.DbRequest in a new MviValue, and DbError leaves the expand and retry flags alone.
     */
    override fun stateReducer(): (AllCollectionsState, AllCollectionsResult) -> AllCollectionsState =
        { prevState, result ->
            when (result) {
                is AllCollectionsResult.Loading -> prevState.copy(
                    isLoading = result.isLoading,
                    isExpanded = false,
                    isRetryVisible = result.isError
                )
                is AllCollectionsResult.Collections -> prevState.copy(
                    collections = result.collections
                )
                // Idle returns the previous state unchanged.
                AllCollectionsResult.Idle -> prevState
                is AllCollectionsResult.Error -> prevState.copy(
                    error = MviValue(ErrorTypes.Data),
                    isExpanded = false,
                    isRetryVisible = result.isRetryVisible
                )
                is AllCollectionsResult.Expanded -> prevState.copy(isExpanded = true, isRetryVisible = result.isError)
                is AllCollectionsResult.DbError -> prevState.copy(error = MviValue(ErrorTypes.DbRequest))
                is AllCollectionsResult.Refreshing -> prevState.copy(isRefreshing = result.isRefreshing)
                is AllCollectionsResult.PageLoaded -> prevState.copy(isLastPageShown = result.isLastPage)
            }
        }


}
