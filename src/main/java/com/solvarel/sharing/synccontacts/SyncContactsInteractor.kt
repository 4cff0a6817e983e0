/*
 * Turns sync-contacts actions into results for the MVI loop. Actions move to the injected
 * scheduler, are shared once, are split by type and are handled by one transformer per kind, and
 * the results are merged back into one stream. Both paths first ask whether contacts are already
 * synced. Only the SyncContacts path checks permissions and runs the sync.
 */
package com.solvarel.sharing.synccontacts

import com.solvarel.common.mvi.MVIInteractor
import com.solvarel.home.chat.bl.usecases.SyncContactsUseCase
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Scheduler

class SyncContactsInteractor(
    private val checkContactsSynced: CheckContactsSyncedUsecase,
    private val checkPermissionsUsecase: CheckPermissionsUsecase,
    private val syncContactsUsecase: SyncContactsUseCase,
    private val scheduler: Scheduler
) : MVIInteractor<SyncContactsAction, SyncContactsResult> {

    private val initialTransformer = ObservableTransformer<SyncContactsAction.Initial, SyncContactsResult> { actions ->
        actions.switchMap {
            checkContactsSynced
                .invoke()
                .map { isSynced -> if (isSynced) SyncContactsResult.Started else SyncContactsResult.Finished }
                .toObservable()
        }
    }

    /**
     * switchMap drops an in-flight check or sync when a newer SyncContacts action arrives.
     */
    private val syncContactsTransformer = ObservableTransformer<SyncContactsAction.SyncContacts, SyncContactsResult> { actions ->
        actions.switchMap { action ->
            checkContactsSynced.invoke().flatMapObservable { isSynced ->
                if (isSynced) Observable.just(SyncContactsResult.Started)
                else {
                    // The sync runs only when permissions are granted, and Started is emitted
                    // after the sync completes. A denied check yields Failed without syncing.
                    checkPermissionsUsecase.invoke(action.permissions).flatMapObservable { isPermissionsGranted ->
                        if (isPermissionsGranted) syncContactsUsecase.execute().andThen(Observable.just(SyncContactsResult.Started))
                        else Observable.just(SyncContactsResult.Failed)
                    }
                }
            }
        }
    }

    /**
     * publish shares one upstream subscription between both ofType branches, so each action is
     * observed once on the scheduler.
     */
    override fun actionProcessor(): ObservableTransformer<in SyncContactsAction, out SyncContactsResult> = ObservableTransformer {
            actions: Observable<SyncContactsAction> ->
        actions.observeOn(scheduler).publish { upstream ->
            Observable.merge(listOf(
                upstream.ofType(SyncContactsAction.Initial::class.java)
                    .compose(initialTransformer),
                upstream.ofType(SyncContactsAction.SyncContacts::class.java)
                    .compose(syncContactsTransformer)
            ))
        }
    }

}
