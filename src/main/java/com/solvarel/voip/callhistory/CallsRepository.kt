/*
 * Wraps a DAO insert of the CallItem, mapped to a database entity, in a Completable that runs on
 * the injected scheduler once subscribed.
 */
package com.solvarel.voip.callhistory

import com.solvarel.db.calls.CallEntityDao
import io.reactivex.Completable
import io.reactivex.Scheduler

class CallsRepository(private val callsDao: CallEntityDao, private val scheduler: Scheduler) {

    fun insertCall(callItem: CallItem): Completable {
        return Completable.fromCallable {
            callsDao.insert(CallItemMappingKt.toCallEntity(callItem))
        }.subscribeOn(scheduler)
    }
}
