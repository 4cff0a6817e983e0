/*
 * Serves offer summaries from a local SQLite database, mostly as streams that re-run their query
 * whenever offers change. A shared BehaviorSubject carries change ticks, and the two event
 * handlers push to it. Each stream passes the ticks through the event bus transformer, moves to
 * the scheduler and maps each tick to a fresh query. That query's cursor is read into a list.
 * getOfferByOfferId is the exception: it runs a single lookup and ignores later changes.
 */
package com.solvarel.repositories

import android.database.sqlite.SQLiteDatabase
import com.solrevik.button.eventbus.common.BEMgmOfferChanged
import com.solrevik.button.eventbus.common.BEOffersChanged
import com.solvarel.common.android.utils.throwIfMainThread
import com.solvarel.common.android.view.iterateMapAndClose
import com.solvarel.common.android.view.mapAndClose
import com.solvarel.content.model.business.legacy.OfferSummary
import com.solvarel.content.repositories.legacy.OfferRepository
import com.solvarel.repositories.utils.EventBusObserverTransformer
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Repository to store offers locally
 */
class OfferRepositoryImpl(
    private val database: SQLiteDatabase,
    private val scheduler: Scheduler
) : OfferRepository {

    /**
     * Starts with one Unit so every new subscriber queries at once. It is serialized because
     * onNext is called from ASYNC bus threads that may overlap.
     */
    private val updater = BehaviorSubject.createDefault(Unit).toSerialized()

    private val eventBusObserverTransformer = EventBusObserverTransformer(this, scheduler)

    override fun observeOffersInChannel(channelId: Long): Observable<List<OfferSummary>> {
        return updater
            .compose(eventBusObserverTransformer.subscribeToBus())
            .observeOn(scheduler)
            .switchMap {
                Observable.fromCallable {
                    // The check runs inside the callable, so it tests the scheduler thread at
                    // query time, not the caller's thread.
                    throwIfMainThread()

                    // The channel id is passed as the only selection argument, so the channel
                    // selection must hold exactly one placeholder.
                    database.rawQuery(
                        """
                            ${OfferSummaryQueries.getOfferBaseQuery()}
                            WHERE
                            ${OfferSummaryQueries.getListOffersByChannelSelection()}
                            """,
                        arrayOf(channelId.toString())
                    )
                }
                    .map {
                        // No scheduler change sits between the callable and this map, so reading
                        // the cursor stays on the same scheduler thread.
                        throwIfMainThread()

                        it.iterateMapAndClose {
                            OfferSummaryQueries.toOfferSummary(this)
                        }
                    }
            }
    }

    /**
     * The null args mean the daily selection and sort order must contain no placeholders.
     */
    override fun getDailyOffers(): Observable<List<OfferSummary>> =
        observeQuery(
            """
                ${OfferSummaryQueries.getOfferBaseQuery()}
                WHERE
                ${OfferSummaryQueries.getAllDailyOffersSelection()}
                ORDER BY
                ${OfferSummaryQueries.getDailyOffersSortOrder()}
                """,
            null
        )

    /**
     * Builds the same SQL as observeOffersInChannel but goes through observeQuery's
     * switchMapSingle.
     */
    override fun getChannelOffers(channelId: Long): Observable<List<OfferSummary>> =
        observeQuery(
            """
                ${OfferSummaryQueries.getOfferBaseQuery()}
                WHERE
                ${OfferSummaryQueries.getListOffersByChannelSelection()}
                """,
            arrayOf(channelId.toString())
        )

    /**
     * Runs the query on the scheduler now and again after every offer change.
     */
    private fun observeQuery(sql: String, args: Array<String>?): Observable<List<OfferSummary>> {
        return updater
            .compose(eventBusObserverTransformer.subscribeToBus())
            .observeOn(scheduler)
            .switchMapSingle {
                Single.fromCallable {
                    throwIfMainThread()

                    database.rawQuery(sql, args)
                }.map {
                    it.iterateMapAndClose {
                        OfferSummaryQueries.toOfferSummary(this)
                    }
                }
            }
    }

    /**
     * Same tick-and-requery pattern as observeQuery, with no arguments, sorted by the last-offer
     * order.
     */
    override fun observeFavoriteOffers(): Observable<List<OfferSummary>> {
        return updater
            .compose(eventBusObserverTransformer.subscribeToBus())
            .observeOn(scheduler)
            .switchMapSingle {
                Single.fromCallable {
                    throwIfMainThread()

                    database.rawQuery(
                        """
                            ${OfferSummaryQueries.getOfferBaseQuery()}
                            WHERE
                            ${OfferSummaryQueries.getFavoriteOffersSelection()}
                            ORDER BY
                            ${OfferSummaryQueries.getLastOfferSortOrder()}
                            """,
                        null
                    )
                }.map {
                    it.iterateMapAndClose {
                        OfferSummaryQueries.toOfferSummary(this)
                    }
                }
            }
    }

    override fun getOfferByOfferId(offerId: String): Maybe<OfferSummary> {
        // Runs once per subscription and does not listen to updater. If the callable returns null,
        // the Maybe completes empty instead of emitting.
        return Maybe.fromCallable {
            throwIfMainThread()

            database.rawQuery(
                """
                    ${OfferSummaryQueries.getOfferBaseQuery()}
                    WHERE
                    ${OfferSummaryQueries.getOfferByIdSelection()}
                    """,
                arrayOf(offerId)
            )
                .let {
                    it.mapAndClose {
                        OfferSummaryQueries.toOfferSummary(this)
                    }
                }
        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun on(event: BEMgmOfferChanged) {
        updater.onNext(Unit)
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun on(event: BEOffersChanged) {
        updater.onNext(Unit)
    }

}
