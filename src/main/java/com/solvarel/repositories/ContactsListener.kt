package com.solvarel.repositories

import com.solrevik.button.contacts.ContactSyncManager
import io.reactivex.ObservableEmitter
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Passes the contact sync manager's syncing state on to every emitter that observes it.
 * The repository holds it strongly, since the sync manager keeps only a weak reference.
 */
class ContactsListener : ContactSyncManager.ContactsChangeListener {

    private val emitters = CopyOnWriteArrayList<ObservableEmitter<Boolean>>()

    fun addEmitter(emitter: ObservableEmitter<Boolean>) {
        emitters.add(emitter)
    }

    fun removeEmitter(emitter: ObservableEmitter<Boolean>) {
        emitters.remove(emitter)
    }

    override fun onSyncingChanged(value: Boolean) {
        emitters.filterNot { it.isDisposed }.forEach { it.onNext(value) }
    }
}
