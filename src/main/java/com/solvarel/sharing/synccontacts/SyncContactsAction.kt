package com.solvarel.sharing.synccontacts

/**
 * What the contacts sync interactor does.
 */
sealed class SyncContactsAction {
    /** Check whether the contacts are synced already. */
    object Initial : SyncContactsAction()

    /** Sync the contacts once the [permissions] are granted. */
    data class SyncContacts(val permissions: List<String>) : SyncContactsAction()
}
