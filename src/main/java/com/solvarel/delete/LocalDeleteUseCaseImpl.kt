/*
 * Wipes local user data as one Completable, clearing caches, consents, the user id, preferences,
 * identity, Android accounts, presenters, handlers, notifications and databases in a fixed order.
 * The device id is the only preference read before the wipe and written back after it. Nothing
 * runs until the Completable is subscribed, and an exception from any step ends the action,
 * skipping the later steps.
 */
package com.solvarel.delete

import android.content.Context
import android.text.TextUtils
import com.solrevik.button.PresenterCache
import com.solrevik.button.contacts.ContactSyncManager
import com.solrevik.button.db.DbScheduler
import com.solrevik.button.db.model.callhistory.UserStore
import com.solrevik.button.utils.CacheUtils
import com.solrevik.button.utils.NotificationHelper
import com.solrevik.button.websocket.AppearanceReadyHandler
import com.solvarel.common.prefs.Prefs
import com.solvarel.consents.ConsentsManager
import com.solvarel.identity.IdentityRepository
import com.solvarel.logout.DatabaseCleaner
import io.reactivex.Completable

class LocalDeleteUseCaseImpl(private val appContext: Context,
                             private val identityRepository: IdentityRepository,
                             private val prefs: Prefs,
                             private val consentsManager: ConsentsManager,
                             private val clearDatabaseUseCase: DatabaseCleaner
) :
        LocalDeleteUseCase {

    override fun execute(): Completable {
        return Completable
                .fromAction {
                    // Read before prefs.clear so it survives the wipe; a null or empty id is not
                    // written back.
                    val devId = prefs.getString("DEV_ID", null)
                    DbScheduler.clearCaches(appContext)
                    consentsManager.clearCache()
                    UserStore.resetMainUserId()
                    prefs.clear()
                    // keep the device id across the wipe
                    prefs.edit {
                        if (!TextUtils.isEmpty(devId)) {
                            it.putString("DEV_ID", devId)
                        }
                    }
                    UserStore.publishUser(null)
                    identityRepository.clear()
                    // Waits on each account removal's result, so this action should not run on the
                    // main thread.
                    deleteAccount(appContext)
                    CacheUtils.clearCache(appContext)
                    PresenterCache.reset()
                    AppearanceReadyHandler.getInstance(appContext).reset();
                    ContactSyncManager.getInstance(appContext).reset();
                    NotificationHelper.clearNotifications(appContext)
                    clearDatabaseUseCase.clearAllData()
                }
    }
}
