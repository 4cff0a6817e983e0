/*
 * Watches the phone contacts provider and, when it changes, flags a contacts refresh and posts an
 * event. execute must be subscribed to register the observer, and it does so only while
 * READ_CONTACTS is granted. Each change is then handled by contactDataUpdated unless
 * ContactsHelper reports an update already in progress.
 */
package com.solvarel.home.data

import android.Manifest
import android.content.Context
import android.database.ContentObserver
import android.provider.ContactsContract
import com.solrevik.button.data.contacts.ContactsHelper
import com.solrevik.button.ui.phone.PhoneNone
import com.solrevik.button.utils.ThreadPools
import com.solvarel.common.android.PermissionChecker
import com.solvarel.common.prefs.Prefs
import com.jaldatro.common.logging.Logger
import io.reactivex.Completable
import org.greenrobot.eventbus.EventBus

class RegisterForContactChangesUseCase constructor(
    private val permissionChecker: PermissionChecker,
    val context: Context,
    private val prefs: Prefs
) {
    /**
     * The application context is used for the content resolver and the helper, so the long-lived
     * observer does not hold the passed-in context.
     */
    private val appContext = context.applicationContext

    /**
     * One instance per use case, so unregistering in execute removes the same object that an
     * earlier call registered.
     */
    private val observer = ContactObserver()

    fun execute(): Completable =
        Completable.fromAction {
            val permList = listOf(Manifest.permission.READ_CONTACTS)
            // Without the permission the Completable still completes, but nothing is observed.
            if(permissionChecker.hasPermissions(permList)) {
                val contentResolver = appContext.contentResolver
                // Unregister first so the observer is never registered twice
                contentResolver.unregisterContentObserver(observer)
                // Passing false means changes reported only for descendant URIs are not delivered.
                contentResolver.registerContentObserver(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    false,
                    observer
                )
            }
        }

    private fun contactDataUpdated() {
        val helper = ContactsHelper.getInstance(appContext)
        // A change that arrives while the helper is updating is dropped, and no flag is set for
        // it.
        if (helper.isUpdating()) {
            Logger.log("Skipping Contact Updates")
        } else {
            prefs.putBoolean("NEED_UPDATE_CONTACTS", true)
            EventBus.getDefault().post(PhoneNone())
        }
    }

    /**
     * An inner class so that onChange can reach contactDataUpdated; its callbacks are delivered
     * through ThreadPools.mainHandler.
     */
    private inner class ContactObserver
        : ContentObserver(ThreadPools.mainHandler) {

        override fun onChange(selfChange: Boolean) {
            super.onChange(selfChange)
            contactDataUpdated()
        }
    }
}
