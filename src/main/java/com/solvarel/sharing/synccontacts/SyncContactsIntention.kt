package com.solvarel.sharing.synccontacts

/**
 * What the contacts sync view asks for.
 */
sealed class SyncContactsIntention {
    /** The view is shown: find out whether the contacts are synced already. */
    object Initial : SyncContactsIntention()

    /** Show the last state again. */
    object Refresh : SyncContactsIntention()

    /** The user wants the contacts synced; [data] are the permissions the sync needs. */
    data class Sync(val data: List<String>) : SyncContactsIntention()
}
