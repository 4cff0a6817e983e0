package com.solvarel.repositories

import io.reactivex.Observable
import io.reactivex.Single

/**
 * State of the phone book sync.
 */
interface ContactRepository {

    /** Emits whether contacts are being synced now, then every change. */
    fun observeContactsRefreshing(): Observable<Boolean>

    /** Whether the contacts were sent to the server once. */
    fun loadContactsSynced(): Single<Boolean>
}
