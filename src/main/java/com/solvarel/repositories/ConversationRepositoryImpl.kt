/*
 * Reads and writes conversations off the main thread and streams a conversation's ChatSummary. A
 * serialized subject carries the ids of changed conversations. It is fed by update with notify set
 * and by EventBus conversation events. observeConversation merges that subject with its own id,
 * keeps only matching ids, adds bus-driven refreshes through the debounce transformer, and
 * re-queries the summary row on each trigger.
 */
package com.solvarel.repositories

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.gojuno.koptional.Optional
import com.gojuno.koptional.toOptional
import com.solrevik.button.database.BEConversationItemUpdate
import com.solrevik.button.db.model.ConversationItem
import com.solrevik.button.db.model.callhistory.ConversationQueries
import com.solvarel.common.android.utils.throwIfMainThread
import com.solvarel.common.android.view.mapAndClose
import com.solvarel.repositories.entities.ChatSummary
import com.solvarel.repositories.utils.ConversationIdFilter
import com.solvarel.repositories.utils.EventBusObserverTransformer
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ConversationRepositoryImpl(

        private val appContext: Context,

        private val database: SQLiteDatabase,

        private val scheduler: Scheduler


) : ConversationRepository {

    /**
     * It is serialized because onNext is called both from EventBus async threads and from
     * whichever thread runs update.
     */
    private val conversationUpdater: Subject<Long> = PublishSubject.create<Long>().toSerialized()

    /**
     * It is built with this repository, the scheduler and a 120 ms debounce window.
     */
    private val eventBusObserverTransformer = EventBusObserverTransformer(this, scheduler, DEBOUNCE_MILLIS)

    override fun observeConversation(conversationId: Long): Observable<Optional<ChatSummary>> {

        // The just(conversationId) acts as an initial trigger, so a subscriber gets a summary
        // without waiting for an update.
        return Observable.merge(
                conversationUpdater,
                Observable.just(conversationId))
                .compose(ConversationIdFilter(conversationId))
                .compose(eventBusObserverTransformer.subscribeToBus())
                .observeOn(scheduler)
                .switchMapSingle {
                    // switchMapSingle drops an in-flight query when a newer trigger arrives, so
                    // only the latest read is emitted.
                    Single.fromCallable {
                        throwIfMainThread()
                        database.query(
                                "CONVERSATION_ITEM",
                                COLUMNS,
                                CHAT_SUMMARY_BY_ID_SELECTION,
                                arrayOf(conversationId.toString()),
                                null,
                                null,
                                null,
                                "1")
                    }
                            .map { cursor ->
                                cursor.mapAndClose {
                                    toChatSummary()
                                }
                                        .toOptional()
                            }
                }
    }

    override fun getConversation(conversationId: Long): Maybe<ConversationItem> {
        return Maybe.fromCallable {
            throwIfMainThread()
            ConversationQueries.getConversationById(appContext, conversationId)
        }
    }


    override fun updateUnreadMessages(conversationId: Long, count: Int): Completable {

        // If no conversation is found, the Maybe completes empty and nothing is written.
        return getConversation(conversationId).flatMapCompletable { conv ->
            conv.setUnreadCount(count)
            // Unlike update with notify set, this path does not push the id into
            // conversationUpdater.
            Completable.fromCallable {
                ConversationQueries.updateConversationAndNotify(appContext, conv)
            }
        }
    }

    override fun update(conversationItem: ConversationItem, notify: Boolean): Completable {
        return Completable.fromCallable {
            ConversationQueries.updateConversation(appContext, conversationItem)
            // With notify false, the row is written but observers of this repository are not
            // re-queried.
            if (notify) {
                conversationUpdater.onNext(conversationItem.id)
            }
        }
    }

    /**
     * ASYNC delivery runs this on a background thread.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun conversationItemUpdate(event: BEConversationItemUpdate) {
        conversationUpdater.onNext(event.id)
    }

    companion object {
        private const val DEBOUNCE_MILLIS = 120L
    }
}
