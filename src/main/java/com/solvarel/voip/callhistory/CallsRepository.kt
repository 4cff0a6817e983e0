package com.solvarel.voip.callhistory

import com.solvarel.db.calls.CallsDao
import io.reactivex.Completable
import io.reactivex.Scheduler

class CallsRepository(private val callsDao: CallsDao, private val scheduler: Scheduler) {

    fun insertCall(callItem: CallItem): Completable {
        // Nothing is written until subscribed; each subscription inserts again.
        return Completable.fromCallable {
            callsDao.insert(callItem.toCallEntity())
        }
    }
}
