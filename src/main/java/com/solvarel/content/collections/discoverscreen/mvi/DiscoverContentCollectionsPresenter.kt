package com.solvarel.content.collections.discoverscreen.mvi

import com.solvarel.common.mvi.MVIBasePresenter
import com.solvarel.common.mvi.MviValue

/**
 * Presenter that maps each intention to one action and folds each result into the previous state.
 */
class DiscoverContentCollectionsPresenter(interactor: DiscoverContentCollectionsInteractor) :
        MVIBasePresenter<DiscoverContentCollectionsIntention, DiscoverContentCollectionsState,
                DiscoverContentCollectionsAction, DiscoverContentCollectionsResult>(interactor) {

    override val lastStateIntention: DiscoverContentCollectionsIntention
        get() = DiscoverContentCollectionsIntention.RestoreLastState

    override val defaultState: DiscoverContentCollectionsState
        get() = DiscoverContentCollectionsState()

    /**
     * The when is the lambda's value, so it must cover every intention; a new intention needs a
     * branch here.
     */
    override val intentionToActionMapper: (DiscoverContentCollectionsIntention) -> DiscoverContentCollectionsAction
        get() = { intention ->
            when (intention) {
                DiscoverContentCollectionsIntention.Init -> DiscoverContentCollectionsAction.Init
                DiscoverContentCollectionsIntention.RestoreLastState -> DiscoverContentCollectionsAction.RestoreLastState
                DiscoverContentCollectionsIntention.GoToAllCollections -> DiscoverContentCollectionsAction.GoToAllCollections
                is DiscoverContentCollectionsIntention.OpenOfficialAccount -> DiscoverContentCollectionsAction.OpenOfficialAccount(intention.id)
                is DiscoverContentCollectionsIntention.ToggleFollowOfficialAccount -> DiscoverContentCollectionsAction.ToggleFollowOfficialAccount(intention.id)
                is DiscoverContentCollectionsIntention.OpenCollection -> DiscoverContentCollectionsAction.OpenCollection(intention.id)
                DiscoverContentCollectionsIntention.Refresh -> DiscoverContentCollectionsAction.Refresh
                DiscoverContentCollectionsIntention.Retry -> DiscoverContentCollectionsAction.Retry
                is DiscoverContentCollectionsIntention.ToggleSubscription -> DiscoverContentCollectionsAction.ToggleSubscription(intention.channelId, intention.subscribed)
            }
        }

    /**
     * Each result yields a copy of the previous state; fields not named in copy carry over
     * unchanged.
     */
    override val stateReducer: (DiscoverContentCollectionsState, DiscoverContentCollectionsResult) -> DiscoverContentCollectionsState
        get() = { prevState, result ->
            when (result) {
                // Ignored hands back the same state instance untouched.
                DiscoverContentCollectionsResult.Ignored -> prevState
                is DiscoverContentCollectionsResult.Loading -> prevState.copy(isLoading = true)
                is DiscoverContentCollectionsResult.Loaded -> prevState.copy(
                        collections = result.collections,
                        pages = result.pages,
                        isLoading = false)
                DiscoverContentCollectionsResult.Finished -> prevState.copy(isLoading = false)
                // A database failure sets the error but leaves isLoading as it was, unlike
                // ContentFetchFailed, which also clears it.
                DiscoverContentCollectionsResult.DbFailed -> prevState.copy(error = MviValue(DiscoverContentCollectionErrorType.DbError))
                is DiscoverContentCollectionsResult.ContentFetchFailed -> prevState.copy(isLoading = false, error = MviValue(DiscoverContentCollectionErrorType.ServerError))
                is DiscoverContentCollectionsResult.ToggleFailed -> prevState.copy(error = MviValue(DiscoverContentCollectionErrorType.ServerError))
            }
        }
}
