package com.solvarel.sharing.synccontacts

import com.solvarel.common.prefs.reactive.ReactivePrefs
import io.reactivex.Single

/**
 * Whether the contacts were sent to the backend once: the flag the contacts scan sets when it has
 * completed.
 */
class ContactsSyncedState(private val prefs: ReactivePrefs) : CheckContactsSyncedUsecase {

    override fun invoke(): Single<Boolean> = prefs.getSingle(KEY_CONTACTS_SYNCED, false)

    private companion object {
        const val KEY_CONTACTS_SYNCED = "PREPARE_SEND_CONTACTS_COMPLETED"
    }
}
