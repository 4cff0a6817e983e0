/*
 * Deletes call-history items by message key and turns six kinds of event-bus event into one change
 * signal. Each @Subscribe handler ignores the event's content and pushes Unit into updater. That
 * subject starts with one Unit, so any subscriber gets a value at once and again after every later
 * event. The handlers run on EventBus ASYNC threads, so updater can be fed from several threads.
 */
package com.solvarel.repositories

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.solrevik.button.ui.status.Error
import com.solrevik.button.ui.status.Ack
import com.solrevik.button.ui.status.Result
import com.solrevik.button.ui.status.Status
import com.solrevik.button.db.model.callhistory.CallHistoryItems
import com.solrevik.button.events.ItemId
import com.solrevik.button.events.LongRange
import com.solvarel.repositories.utils.EventBusObserverTransformer
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.subjects.BehaviorSubject
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CallRepositoryImpl(private val appContext: Context, private val mainUserRepository: MainUserRepository,
                         private val database: SQLiteDatabase, private val scheduler: Scheduler) : CallRepository {


    // Signals that call data may have changed
    private val updater = BehaviorSubject.createDefault<Unit>(Unit)

    private val eventBusObserverTransformer = EventBusObserverTransformer(this, scheduler)

    /**
     * Nothing is deleted until the Completable is subscribed. Each subscription runs deleteByKeys
     * again, and an exception it throws reaches the subscriber as onError.
     */
    override fun deleteWithMessageIds(messageIds: List<Long>): Completable {
        return Completable.fromCallable { CallHistoryItems.deleteByKeys(appContext, messageIds) }
    }

    /**
     * ThreadMode.ASYNC runs this on an EventBus pool thread, never on the posting thread, so the
     * poster is not blocked.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun on(event: Error) {
        updater.onNext(Unit)
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun on(event: LongRange) {
        updater.onNext(Unit)
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun on(event: Status) {
        updater.onNext(Unit)
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun on(event: ItemId) {
        updater.onNext(Unit)
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun on(event: Ack) {
        updater.onNext(Unit)
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun on(event: Result) {
        updater.onNext(Unit)
    }

}
