package com.solvarel.sharing.synccontacts

/**
 * What came of a contacts sync action.
 */
sealed class SyncContactsResult {
    /** The contacts are synced or being synced. */
    object Started : SyncContactsResult()

    /** The contacts are not synced: the user may start it. */
    object Finished : SyncContactsResult()

    /** The sync could not start: the permissions are missing. */
    object Failed : SyncContactsResult()
}
