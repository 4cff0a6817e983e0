/*
 * Exposes contact sync state reactively. One stream reports the sync manager's syncing flag
 * through a shared listener, and another reads a completion flag from preferences.
 */
package com.solvarel.repositories

import android.content.Context
import com.solrevik.button.contacts.ContactSyncManager
import com.solvarel.common.prefs.reactive.ReactivePrefs
import io.reactivex.Observable
import io.reactivex.Single

class ContactRepositoryImpl(

    private val appContext: Context,
    private val prefs: ReactivePrefs

) : ContactRepository {

    /**
     * One listener instance serves every subscription, and each subscriber's emitter is registered
     * on it.
     */
    private val contactsUpdateListener = ContactsListener()

    override fun observeContactsRefreshing(): Observable<Boolean> {
        return Observable.create<Boolean> { emitter ->

            val contactsHelper = ContactSyncManager.getInstance(appContext)

            contactsHelper.addListener(contactsUpdateListener)

            contactsUpdateListener.addEmitter(emitter)

            // Emits the current syncing state at once, so a subscriber has a value before any
            // change arrives.
            emitter.onNext(contactsHelper.isSyncing)

            emitter.setCancellable {
                contactsUpdateListener.removeEmitter(emitter)
            }
        }
    }

    override fun loadContactsSynced(): Single<Boolean> {
        // Yields false when the key has never been stored.
        return prefs.getSingle("PREPARE_SEND_CONTACTS_COMPLETED", false)
    }
}
