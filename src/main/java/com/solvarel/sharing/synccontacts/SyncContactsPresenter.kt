/*
 * Turns sync-contacts intentions into interactor actions and folds the interactor's results into a
 * view state, through the hooks MVIBasePresenter calls. The screen starts in Loading. A Sync
 * intention carries its data into a SyncContacts action, and each result maps to one fixed state.
 */
package com.solvarel.sharing.synccontacts

import com.solvarel.common.mvi.MVIBasePresenter
import javax.inject.Inject

class SyncContactsPresenter @Inject constructor(
    interactor: SyncContactsInteractor
) : MVIBasePresenter<SyncContactsIntention, SyncContactsViewState, SyncContactsAction,
    SyncContactsResult>(interactor) {

    override val defaultState: SyncContactsViewState
        get() = SyncContactsViewState.Loading

    override val lastStateIntention: SyncContactsIntention
        get() = SyncContactsIntention.Refresh

    override fun intentionToActionMapper(): (SyncContactsIntention) -> SyncContactsAction = {
        when (it) {
            SyncContactsIntention.Initial -> SyncContactsAction.Initial
            // Refresh reuses the Initial action, so a refresh reloads exactly as the first load
            // does.
            SyncContactsIntention.Refresh -> SyncContactsAction.Initial
            is SyncContactsIntention.Sync -> SyncContactsAction.SyncContacts(it.data)
        }
    }

    /**
     * The old state is never read: Started gives Loading, Finished gives Idle and Failed gives
     * Error, whatever the state was before.
     */
    override fun stateReducer(): (SyncContactsViewState, SyncContactsResult) -> SyncContactsViewState = { oldState, result ->
        when (result) {
            SyncContactsResult.Started -> SyncContactsViewState.Loading
            SyncContactsResult.Finished -> SyncContactsViewState.Idle
            SyncContactsResult.Failed -> SyncContactsViewState.Error
        }
    }
}
