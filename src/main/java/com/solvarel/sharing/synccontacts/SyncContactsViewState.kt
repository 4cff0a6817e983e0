package com.solvarel.sharing.synccontacts

/**
 * What the contacts sync view shows.
 */
sealed class SyncContactsViewState {
    /** Syncing or synced: the view is hidden. */
    object Loading : SyncContactsViewState()

    /** Not synced: the view offers the sync. */
    object Idle : SyncContactsViewState()

    /** The permissions are missing: the view asks for them. */
    object Error : SyncContactsViewState()
}
