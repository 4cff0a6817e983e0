/*
 * Wipes the app's local logout state in one deferred action: preferences, the current user,
 * consent cache, accounts, local data, presenter and sync caches, router state and notifications.
 * Nothing runs until the returned Completable is subscribed, and all of it runs on the subscribing
 * thread.
 */
package com.solvarel.logout

import android.content.Context
import com.solrevik.button.PresenterCache
import com.solrevik.button.contacts.ContactSyncManager
import com.solrevik.button.db.DbScheduler
import com.solrevik.button.db.model.callhistory.UserStore
import com.solrevik.button.utils.DataCleaner
import com.solrevik.button.utils.NotificationHelper
import com.solrevik.button.websocket.AppearanceReadyHandler
import com.solvarel.common.prefs.Prefs
import com.solvarel.consents.ConsentsManager
import com.solvarel.di.AppComponent
import com.solvarel.di.VeonDagger
import io.reactivex.Completable

class LocalLogoutUseCaseImpl(private val appContext: Context,
                             private val prefs: Prefs,
                             private val consentsManager: ConsentsManager) : LocalLogoutUseCase{

    override fun execute(): Completable {
        return Completable.fromAction {
            // The device id is read before clearing, so it is the one value carried over from the
            // old preferences.
            val devId = prefs.getString("DEV_ID", null)
            prefs.clear()
            prefs.edit {
                // Written after clear() so this onboarding state and the device id are the only
                // keys left afterwards.
                it.putInt("ONBOARDING_STATE", 15)
                // A missing device id is stored as an empty string rather than left unset.
                it.putString("DEV_ID", devId?: "")
            }

            UserStore.resetMainUserId()
            UserStore.publishUser(null)
            consentsManager.clearCache()
            // The package-qualified name calls the top-level account removal helper in this
            // package.
            com.solvarel.logout.deleteAccount(appContext)
            DataCleaner.clearLocalData(appContext)
            PresenterCache.reset()
            AppearanceReadyHandler.getInstance(appContext).reset()
            ContactSyncManager.getInstance(appContext).reset()
            DbScheduler.clearCaches(appContext)
            VeonDagger.getInstance(appContext).get(AppComponent::class.java).router().clear()
            NotificationHelper.clearNotifications(appContext)
        }
    }
}
