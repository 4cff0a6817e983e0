/*
 * Exposes joined conversation and offer channel rows as Rx streams that run their SQL again
 * whenever the repository is told that data changed. Each observe method starts from the shared
 * updater subject and passes through the event bus transformer. It then moves to the scheduler and
 * maps every trigger to a fresh query, whose cursor is turned into ChannelSummary values. The two
 * @Subscribe handlers push into that same subject, so an offers event or a conversation-list event
 * re-queries every active stream. All three queries extend baseQuery.
 */
package com.solvarel.repositories

import android.database.sqlite.SQLiteDatabase
import com.gojuno.koptional.Optional
import com.gojuno.koptional.toOptional
import com.solrevik.button.db.model.dao.ConversationItemDao
import com.solrevik.button.db.model.dao.OfferChannelItemDao
import com.solrevik.button.eventbus.common.BEOffersChanged
import com.solrevik.button.eventbus.conversation.BEUpdateConversationList
import com.solvarel.common.android.utils.throwIfMainThread
import com.solvarel.common.android.view.iterateMapAndClose
import com.solvarel.common.android.view.mapAndClose
import com.solvarel.content.model.business.legacy.ChannelSummary
import com.solvarel.content.repositories.legacy.ChannelRepository
import com.solvarel.repositories.utils.EventBusObserverTransformer
import com.jaldatro.common.logging.Logger
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @see [ChannelRepository]
 *
 * @param database database the channel queries are run against.
 * @param scheduler scheduler the updates are observed on; the queries run on it as well.
 */
internal class ChannelRepositoryImpl(
        private val database: SQLiteDatabase,
        private val scheduler: Scheduler
) : ChannelRepository {

    /**
     * Starts out holding Unit, so each new subscriber gets an immediate trigger and runs its first
     * query without waiting for an event. It is serialized because the ASYNC handlers below can
     * call onNext from several threads at once.
     */
    private val updater = BehaviorSubject.createDefault(Unit).toSerialized()

    /**
     * Built from this repository and the scheduler; its subscribeToBus transformer is composed
     * into every stream below.
     */
    private val eventBusObserverTransformer = EventBusObserverTransformer(this, scheduler)

    /**
     * Emits a new list on subscribe and after every change event. It keeps only rows whose
     * channelState is one of the four listed values, sorted by channel state and then by title.
     */
    override fun observeSubscribedChannels(): Observable<List<ChannelSummary>> {
        val source = updater
                .compose(eventBusObserverTransformer.subscribeToBus())
                .observeOn(scheduler)
                .switchMapSingle {
                    // switchMapSingle drops the result of a query that is still running when a
                    // newer trigger arrives, so only the latest snapshot is emitted.
                    Single.fromCallable {
                        // fromCallable runs on the thread picked by observeOn above; this check
                        // throws on the main thread, which turns the emission into a stream error.
                        throwIfMainThread()
                        Logger.debug("About to query DB on ${Thread.currentThread().name}")

                        // The filter uses the channelState alias defined in baseQuery.
                        // iterateMapAndClose then maps every row to a ChannelSummary.
                        database
                                .rawQuery(
                                        """
                        $baseQuery
                        WHERE
                            channelState IN (
                                0,
                                5,
                                10,
                                20
                            )
                        ORDER BY
                            channel.${OfferChannelItemDao.Properties.State.columnName},
                            channel.${OfferChannelItemDao.Properties.Title.columnName}
                        """,
                                        null
                                )
                                .also { Logger.debug("Query result contains ${it.count} rows, on ${Thread.currentThread().name}") }
                    }.map { it.iterateMapAndClose { it.toChannelSummary() } }
                }
        return source
    }

    /**
     * Keeps a row when its conversation state is 7, 8 or 9, or when its channel state is 5, with
     * the newest last message first. It uses the same triggers as the other streams.
     */
    override fun observeChannels(): Observable<List<ChannelSummary>> {
        val source = updater
                .compose(eventBusObserverTransformer.subscribeToBus())
                .observeOn(scheduler)
                .switchMapSingle {
                    Single.fromCallable {
                        throwIfMainThread()
                        Logger.debug("About to query DB on ${Thread.currentThread().name}")

                        database
                                .rawQuery(
                                        """
                        $baseQuery
                        WHERE
                            convState IN (
                                7,
                                8,
                                9 )
                            OR
                            channelState == 5
                        ORDER BY
                            conv.${ConversationItemDao.Properties.LastMessageDate.columnName} DESC
                        """,
                                        null
                                )
                                .also { Logger.debug("Query result contains ${it.count} rows, on ${Thread.currentThread().name}") }
                    }.map { it.iterateMapAndClose { it.toChannelSummary() } }
                }
        return source
    }

    /**
     * Looks up the row for one channel id. The id is passed as a bound argument and is not spliced
     * into the SQL text.
     */
    override fun observeChannelBy(channelId: String): Observable<Optional<ChannelSummary>> {
        val source = updater
                .compose(eventBusObserverTransformer.subscribeToBus())
                .observeOn(scheduler)
                .switchMapSingle {
                    Single.fromCallable {
                        throwIfMainThread()
                        database
                                .rawQuery(
                                        """
                        $baseQuery
                        WHERE
                            channel.${OfferChannelItemDao.Properties.ChannelId.columnName} = ?
                        """,
                                        arrayOf(channelId.toString())
                                )
                    }.map {
                        // toOptional gives None when mapAndClose returns null, so a missing
                        // channel shows up as an empty Optional.
                        it
                                .mapAndClose { it.toChannelSummary() }
                                .toOptional()
                    }
                }
        return source
    }

    /**
     * Runs on an EventBus background thread, and the push makes every live stream query again.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun on(event: BEOffersChanged) {
        updater.onNext(Unit)
    }

    /**
     * Conversation-list updates trigger the same refresh as offer changes.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun on(event: BEUpdateConversationList) {
        updater.onNext(Unit)
    }

    /**
     * An inner join, so only conversations with a matching channel row appear. The convState and
     * channelState aliases keep the two state columns apart, and the WHERE clauses and
     * toChannelSummary read them by those names. The property is initialized at construction even
     * though it is declared last, and the queries read it only when a trigger arrives.
     */
    private val baseQuery = """
        SELECT
            conv.${ConversationItemDao.Properties.OfferChannelId.columnName},
            conv.${ConversationItemDao.Properties.Title.columnName},
            conv.${ConversationItemDao.Properties.AvatarUrl.columnName},
            conv.${ConversationItemDao.Properties.UnreadMessages.columnName},
            conv.${ConversationItemDao.Properties.LastMessageDate.columnName},
            conv.${ConversationItemDao.Properties.State.columnName} as convState,
            channel.${OfferChannelItemDao.Properties.Id.columnName},
            channel.${OfferChannelItemDao.Properties.ChannelId.columnName},
            channel.${OfferChannelItemDao.Properties.Title.columnName},
            channel.${OfferChannelItemDao.Properties.ChannelDescription.columnName},
            channel.${OfferChannelItemDao.Properties.IconUrl.columnName},
            channel.${OfferChannelItemDao.Properties.State.columnName} as channelState,
            channel.${OfferChannelItemDao.Properties.HeaderLogoUrl.columnName}
        FROM
            CONVERSATION_ITEM AS conv
        JOIN
            OFFER_CHANNEL_ITEM AS channel
        ON
            conv.${ConversationItemDao.Properties.OfferChannelId.columnName} = channel.${OfferChannelItemDao.Properties.Id.columnName}"""
}
