/*
 * Turns screen intentions into actions and folds incoming results into an immutable state for the
 * discover collections screen, built on the shared MVI base presenter. The intention mapper is a
 * one-to-one table that carries ids and the follow flag across unchanged. The reducer builds each
 * new state by copying the previous one and changing only the fields a result concerns. Errors are
 * wrapped in MviValue and keep whatever collections and accounts were already loaded.
 */
package com.solvarel.content.collections.discoverscreen.mvi

import com.solvarel.common.mvi.MVIBasePresenter
import com.solvarel.common.mvi.MviValue

class DiscoverContentCollectionsPresenter(interactor: DiscoverContentCollectionsInteractor) :
        MVIBasePresenter<DiscoverContentCollectionsIntention, DiscoverContentCollectionsState,
                DiscoverContentCollectionsAction, DiscoverContentCollectionsResult>(interactor) {

    /**
     * Each read returns RestoreLastState, which the mapper below turns into the GetLastState
     * action.
     */
    override val lastStateIntention: DiscoverContentCollectionsIntention
        get() = DiscoverContentCollectionsIntention.RestoreLastState

    /**
     * Each read builds a new default instance rather than returning a stored one.
     */
    override val defaultState: DiscoverContentCollectionsState
        get() = DiscoverContentCollectionsState()

    /**
     * Object intentions map to object actions, while data-carrying ones copy their id, plus the
     * follow flag for the follow toggle, into a new action.
     */
    override fun intentionToActionMapper(): (DiscoverContentCollectionsIntention) -> DiscoverContentCollectionsAction =
        { intention ->
            when (intention) {
                DiscoverContentCollectionsIntention.Load -> DiscoverContentCollectionsAction.Init
                DiscoverContentCollectionsIntention.RestoreLastState -> DiscoverContentCollectionsAction.GetLastState
                DiscoverContentCollectionsIntention.OpenAllCollections -> DiscoverContentCollectionsAction.GoToAllCollections
                is DiscoverContentCollectionsIntention.OpenOfficialAccount -> DiscoverContentCollectionsAction.OpenOfficialAccount(intention.id)
                is DiscoverContentCollectionsIntention.ToggleOfficialAccountFollow -> DiscoverContentCollectionsAction.ToggleOfficialAccountFollowState(intention.id, intention.follow)
                is DiscoverContentCollectionsIntention.OpenCollection -> DiscoverContentCollectionsAction.OpenCollection(intention.id)
                DiscoverContentCollectionsIntention.Refresh -> DiscoverContentCollectionsAction.Refresh
                DiscoverContentCollectionsIntention.GoBack -> DiscoverContentCollectionsAction.GoBack
                is DiscoverContentCollectionsIntention.OpenContent -> DiscoverContentCollectionsAction.OpenContent(intention.id)
            }
        }

    /**
     * Only Success replaces the content fields. For example, Loading then Success leaves isLoading
     * false with the new lists, but Loading then DbError leaves isLoading true with a DbError
     * value. Error, like DbError, leaves isLoading as it was but records a ServerError.
     */
    override fun stateReducer(): (DiscoverContentCollectionsState, DiscoverContentCollectionsResult) -> DiscoverContentCollectionsState =
        { prevState, result ->
            when (result) {
                // LastState hands back the same state instance untouched.
                DiscoverContentCollectionsResult.LastState -> prevState
                is DiscoverContentCollectionsResult.Loading -> prevState.copy(isLoading = true)
                is DiscoverContentCollectionsResult.Success -> prevState.copy(
                        collections = result.collections,
                        officialAccounts = result.officialAccounts,
                        isLoading = false)
                // Idle only ends loading and keeps any error already set.
                DiscoverContentCollectionsResult.Idle -> prevState.copy(isLoading = false)
                // A database failure sets the error but leaves isLoading as it was, unlike
                // FetchDiscoverContentCollectionsError, which also clears it.
                DiscoverContentCollectionsResult.DbError -> prevState.copy(error = MviValue(DiscoverContentCollectionErrorType.DbError))
                is DiscoverContentCollectionsResult.FetchDiscoverContentCollectionsError -> prevState.copy(isLoading = false, error = MviValue(DiscoverContentCollectionErrorType.ServerError))
                is DiscoverContentCollectionsResult.Error -> prevState.copy(error = MviValue(DiscoverContentCollectionErrorType.ServerError))
            }
        }
}
