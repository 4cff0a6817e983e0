/*
 * Serves lists of users and single users by running raw SQL against the local SQLite database, and
 * re-runs those queries when the app signals a change. Each observe method starts from the shared
 * updater subject, composes in the event-bus transformer, moves to the injected scheduler and maps
 * each query's cursor into UserSummary objects, so one emission on updater refreshes every active
 * observer at once. The @Subscribe handlers at the end push into updater from EventBus background
 * threads. The get methods run one query and never refresh. Every query calls throwIfMainThread
 * first, so callers must schedule this work off the main thread.
 */
package com.solvarel.repositories

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.provider.ContactsContract
import com.gojuno.koptional.Optional
import com.gojuno.koptional.toOptional
import com.solrevik.button.database.BEUserItemUpdate
import com.solrevik.button.database.BEUserOnlineUpdate
import com.solrevik.button.db.model.dao.CombinedContactDao
import com.solrevik.button.db.model.dao.ConversationUserItemDao
import com.solrevik.button.db.model.dao.InternalContactRawDao
import com.solrevik.button.db.model.dao.UserItemDao
import com.solrevik.button.eventbus.common.BEEventsEnded
import com.solrevik.button.eventbus.common.BEUsersParsed
import com.solrevik.button.eventbus.users.BECombinedContactUpdated
import com.solrevik.button.eventbus.users.BEContactsUpdated
import com.solrevik.button.eventbus.users.BENewFriendAdded
import com.solrevik.button.eventbus.users.BENewLinkedContact
import com.solvarel.common.android.utils.throwIfMainThread
import com.solvarel.common.android.view.getInt
import com.solvarel.common.android.view.getString
import com.solvarel.common.android.view.iterateMapAndClose
import com.solvarel.common.android.view.mapAndClose
import com.solvarel.common.android.view.mapOrThrowAndClose
import com.solvarel.common.prefs.Prefs
import com.solvarel.repositories.entities.UserSummary
import com.solvarel.repositories.utils.EventBusObserverTransformer
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The database serves every query, the scheduler is where refresh-triggered queries run, context
 * supplies system phone labels and prefs supplies only the main user id read in
 * observeUsersForChat.
 */
class UserRepositoryImpl(private val database: SQLiteDatabase,
                         private val context: Context,
                         private val scheduler: Scheduler,
                         private val prefs: Prefs) : UserRepository {

    // Each emission re-runs the observed user queries.
    private val updater: Subject<Unit> = BehaviorSubject.createDefault(Unit).toSerialized()

    private val eventBusObserverTransformer = EventBusObserverTransformer(this, scheduler)

    /**
     * Emits the members of conversation localId other than the signed-in user. Because updater is
     * a BehaviorSubject holding Unit, the first list arrives right after subscribing, and
     * switchMapSingle drops a query still running when a newer trigger arrives.
     */
    override fun observeUsersForChat(localId: Long): Observable<List<UserSummary>> {
        // When the key is missing, -1 is bound, so the != condition then only drops a member whose
        // user id is -1.
        val userId = prefs.getLong("com.solrevik.button.pref.MAIN_USER_ID", -1L)
        return updater
                .compose<Unit>(eventBusObserverTransformer.subscribeToBus())
                .observeOn(scheduler)
                .switchMapSingle {
                    Single.fromCallable {
                        // fromCallable runs the query when switchMapSingle subscribes to it, which
                        // observeOn has moved onto the scheduler; this check throws if that
                        // scheduler is the main thread.
                        throwIfMainThread()

                        // The join keeps only users listed in CONVERSATION_USER_ITEM for this
                        // conversation; both ids are bound as strings.
                        database.rawQuery(
                                """
                                ${getVeonUserSelection()}
                                JOIN
                                    CONVERSATION_USER_ITEM as user_conversation
                                ON
                                    user_conversation.${ConversationUserItemDao.Properties.UserId.columnName} = userId
                                WHERE
                                    user_conversation.${ConversationUserItemDao.Properties.ConversationId.columnName} = ?
                                AND
                                    user_conversation.${ConversationUserItemDao.Properties.UserId.columnName} != ?
                                """,
                                arrayOf(localId.toString(), userId.toString())
                        )
                    }.map { cursor -> cursor.iterateMapAndClose { toVeonUserSummary() } }
                }
    }

    /**
     * The mapAndClose result goes through toOptional, so when it yields null the subscriber gets
     * None instead of a null, which RxJava 2 would reject inside map. switchMap over toObservable
     * behaves like the switchMapSingle used elsewhere.
     */
    override fun observeUserById(localId: Long): Observable<Optional<UserSummary>> {
        return updater
                .compose<Unit>(eventBusObserverTransformer.subscribeToBus())
                .observeOn(scheduler)
                .switchMap {
                    Single.fromCallable {
                        throwIfMainThread()

                        database.rawQuery(
                                """
                                ${getVeonUserSelection()}
                                WHERE
                                    userId = ?
                                """,
                                arrayOf(localId.toString())
                        )
                    }.map { cursor -> cursor.mapAndClose { toVeonUserSummary() }.toOptional() }
                            .toObservable()
                }
    }

    /**
     * flatMapSingle, unlike switchMapSingle in the other observers, lets each triggered query
     * finish and emit, so a burst of events gives one emission per event.
     */
    override fun observeUserBySeq(seq: String): Observable<Optional<UserSummary>> {
        return updater
                .compose<Unit>(eventBusObserverTransformer.subscribeToBus())
                .observeOn(scheduler)
                .flatMapSingle {
                    Single.fromCallable {
                        throwIfMainThread()

                        database.rawQuery(
                                """
                                ${getVeonUserSelection()}
                                WHERE
                                    user.SEQ = ?
                                """,
                                arrayOf(seq)
                        )
                    }.map { cursor -> cursor.mapAndClose { toVeonUserSummary() }.toOptional() }
                }
    }

    /**
     * Only users with status 1 are searched; unlike observeAllVeonFriends this query has no
     * DeletedAt condition, so rows with DeletedAt set are not excluded here.
     */
    override fun observeFriendsByName(like: String): Observable<List<UserSummary>> {
        return updater
                .compose<Unit>(eventBusObserverTransformer.subscribeToBus())
                .observeOn(scheduler)
                .switchMapSingle {
                    Single.fromCallable {
                        throwIfMainThread()

                        // Splitting on single spaces and dropping blanks turns "  Ann   Lee " into
                        // ["Ann", "Lee"]; any third word is ignored.
                        val tokens = like.split(" ").filter { it.isNotBlank() }

                        // With two or more words, match the first two against first and last name in either order.
                        if (tokens.size > 1) {
                            val firstToken = tokens[0]
                            val secondToken = tokens[1]

                            // For "Ann Lee" the bindings are Ann%, Lee%, Lee%, Ann%, so first name
                            // Anna with last name Leeds matches, as does first name Lee with last
                            // name Ann. SQLite LIKE ignores ASCII case, and a % or _ typed by the
                            // user keeps its wildcard meaning.
                            database.rawQuery(
                                    """
                                    ${getVeonUserSelection()}
                                    ${getInternalContactJoin()}
                                    WHERE
                                        user.${UserItemDao.Properties.Status.columnName} = 1
                                    AND(
                                            (user.${UserItemDao.Properties.FirstName.columnName} LIKE ?
                                        AND
                                            user.${UserItemDao.Properties.LastName.columnName} LIKE ?)
                                        OR
                                            (user.${UserItemDao.Properties.FirstName.columnName} LIKE ?
                                        AND
                                            user.${UserItemDao.Properties.LastName.columnName} LIKE ?)
                                        )
                                    """,
                                    arrayOf("$firstToken%", "$secondToken%", "$secondToken%", "$firstToken%")
                            )
                        } else {
                            // The trimmed input is bound here. An empty or all-blank string becomes
                            // "%" and matches every user with the status below.
                            database.rawQuery(
                                    """
                                    ${getVeonUserSelection()}
                                    ${getInternalContactJoin()}
                                    WHERE
                                        user.${UserItemDao.Properties.Status.columnName} = 1
                                    AND(
                                            user.${UserItemDao.Properties.FirstName.columnName} LIKE ?
                                        OR
                                            user.${UserItemDao.Properties.LastName.columnName} LIKE ?
                                        )
                                    """,
                                    arrayOf("${like.trim()}%", "${like.trim()}%")
                            )
                        }
                    }
                }
                .map { cursor -> cursor.iterateMapAndClose { toVeonUserSummary() } }
    }

    /**
     * Reads column 0 of the counter query as the count; this mapping runs after switchMapSingle,
     * on the thread that delivered the cursor.
     */
    override fun observeFriendsCount(): Observable<Int> {
        return updater
                .compose<Unit>(eventBusObserverTransformer.subscribeToBus())
                .observeOn(scheduler)
                .switchMapSingle {
                    Single.fromCallable {
                        throwIfMainThread()

                        database.rawQuery(
                                getFriendCounterQuery(),
                                null
                        )
                    }
                }
                .map { cursor -> cursor.mapOrThrowAndClose { getInt(0) } }
    }

    /**
     * The DeletedAt IS NULL condition drops users with a deletion time even when their status is
     * 1.
     */
    override fun observeAllVeonFriends(): Observable<List<UserSummary>> {
        return updater
                .compose<Unit>(eventBusObserverTransformer.subscribeToBus())
                .observeOn(scheduler)
                .switchMapSingle {
                    Single.fromCallable {
                        throwIfMainThread()

                        database.rawQuery(
                                """
                                ${getVeonUserSelection()}
                                ${getInternalContactJoin()}
                                WHERE
                                    user.${UserItemDao.Properties.Status.columnName} = 1
                                    AND user.${UserItemDao.Properties.DeletedAt.columnName} IS NULL
                                """,
                                null
                        )
                    }
                }
                .map { cursor -> cursor.iterateMapAndClose { toVeonUserSummary() } }
    }

    /**
     * Status 3 only, without the DeletedAt filter or the internal contact join that the friend
     * queries use.
     */
    override fun observeAllBlockedUsers(): Observable<List<UserSummary>> {
        return updater
                .compose<Unit>(eventBusObserverTransformer.subscribeToBus())
                .observeOn(scheduler)
                .switchMapSingle {
                    Single.fromCallable {
                        throwIfMainThread()

                        database.rawQuery(
                                """
                                ${getVeonUserSelection()}
                                WHERE
                                    user.${UserItemDao.Properties.Status.columnName} = 3
                                """,
                                null
                        )
                    }
                }
                .map { cursor -> cursor.iterateMapAndClose { toVeonUserSummary() } }
    }

    /**
     * Status 4 or 5, excluding rows with DeletedAt set; the parentheses keep the OR from bypassing
     * the DeletedAt condition.
     */
    override fun observeAssistanceUsers(): Observable<List<UserSummary>> {
        return updater
                .compose<Unit>(eventBusObserverTransformer.subscribeToBus())
                .observeOn(scheduler)
                .switchMapSingle {
                    Single.fromCallable {
                        throwIfMainThread()

                        database.rawQuery(
                                """
                                ${getVeonUserSelection()}
                                WHERE
                                    (user.${UserItemDao.Properties.Status.columnName} = 4
                                    OR user.${UserItemDao.Properties.Status.columnName} = 5)
                                    AND user.${UserItemDao.Properties.DeletedAt.columnName} IS NULL
                                """,
                                null
                        )
                    }
                }
                .map { cursor -> cursor.iterateMapAndClose { toVeonUserSummary() } }
    }

    /**
     * Phone contacts that have no VEON user linked to their combined contact.
     */
    override fun observeContactUsers(): Observable<List<UserSummary>> {
        // The contact alias tested here comes from getInternalUserSelection(), and rows are mapped
        // with toInternalUserSummary() rather than the VEON mapper used by the other queries.
        return updater
                .compose<Unit>(eventBusObserverTransformer.subscribeToBus())
                .observeOn(scheduler)
                .switchMapSingle {
                    Single.fromCallable {
                        throwIfMainThread()

                        database.rawQuery(
                                """
                                ${getInternalUserSelection()}
                                WHERE
                                    contact.${CombinedContactDao.Properties.UserId.columnName} IS NULL
                                """,
                                null
                        )
                    }
                }
                .map { cursor -> cursor.iterateMapAndClose { toInternalUserSummary() } }
    }

    /**
     * Returns one (label, number) pair per stored phone row of the contact, or an empty list when
     * it has none; it runs once, with no refresh from updater.
     */
    override fun getLabelAndNumberForInternalUser(userId: Long): Single<List<Pair<String, String>>> {
        return Single.fromCallable {
            throwIfMainThread()

            // The MIME literal is Android's Phone.CONTENT_ITEM_TYPE, so the contact's email and
            // other data rows are skipped, and Data IS NOT NULL is what lets the !! on the number
            // below hold.
            val rawCursor = database.rawQuery(
                    """
                    SELECT
                        ${InternalContactRawDao.Properties.Data.columnName},
                        ${InternalContactRawDao.Properties.Label.columnName},
                        ${InternalContactRawDao.Properties.UserId.columnName},
                        ${InternalContactRawDao.Properties.MimeType.columnName},
                        ${InternalContactRawDao.Properties.Type.columnName},
                        ${InternalContactRawDao.Properties.Data.columnName}
                    FROM
                        INTERNAL_CONTACT_RAW
                    WHERE
                        ${InternalContactRawDao.Properties.UserId.columnName} = ? AND
                        ${InternalContactRawDao.Properties.MimeType.columnName} = 'vnd.android.cursor.item/phone_v2' AND
                        ${InternalContactRawDao.Properties.Data.columnName} IS NOT NULL
                    """,
                    arrayOf(userId.toString())
            )

            // Columns are read by name, so their order in the SELECT does not matter to this
            // mapping.
            rawCursor.iterateMapAndClose {
                // Without a custom label, fall back to the system label for the phone type.
                val typeLabel = getString(InternalContactRawDao.Properties.Label.columnName)
                // For a row with no label and Type 2 (Phone.TYPE_MOBILE), getTypeLabelResource
                // gives the resource of the system "Mobile" string, resolved in the device
                // language.
                val label = if (typeLabel != null) typeLabel else context.getString(
                        ContactsContract.CommonDataKinds.Phone.getTypeLabelResource(getInt(InternalContactRawDao.Properties.Type.columnName)
                        )
                )

                val number = getString(InternalContactRawDao.Properties.Data.columnName) !!
                Pair(label, number)
            }
        }
    }

    /**
     * One-shot form of observeUsersForChat that keeps the signed-in user in the list; a
     * conversation with no members gives an empty list, not an empty Maybe.
     */
    override fun getUsersForChat(localId: Long): Maybe<List<UserSummary>> {
        return Maybe.fromCallable {
            throwIfMainThread()

            database.rawQuery(
                    """
                    ${getVeonUserSelection()}
                    JOIN
                        CONVERSATION_USER_ITEM as user_conversation
                    ON
                        user_conversation.${ConversationUserItemDao.Properties.UserId.columnName} = userId
                    WHERE
                        user_conversation.${ConversationUserItemDao.Properties.ConversationId.columnName} = ?
                    """,
                    arrayOf(localId.toString())
            )
        }.map { cursor -> cursor.iterateMapAndClose { toVeonUserSummary() } }
    }

    /**
     * When mapAndClose yields null because no row matches, Maybe.fromCallable completes empty
     * instead of emitting.
     */
    override fun getUserBySeq(seq: String): Maybe<UserSummary> {
        return Maybe.fromCallable<UserSummary> {
            throwIfMainThread()

            database.rawQuery(
                    """
                    ${getVeonUserSelection()}
                    WHERE
                        user.SEQ = ?
                    """,
                    arrayOf(seq)
            ).mapAndClose { toVeonUserSummary() }
        }
    }

    /**
     * Same lookup as observeUserById but run once; when mapAndClose yields null the Maybe
     * completes empty.
     */
    override fun getUserById(localId: Long): Maybe<UserSummary> {
        return Maybe.fromCallable<UserSummary> {
            throwIfMainThread()

            database.rawQuery(
                    """
                    ${getVeonUserSelection()}
                    WHERE
                        userId = ?
                    """,
                    arrayOf(localId.toString())
            ).mapAndClose { toVeonUserSummary() }
        }
    }

    /**
     * ThreadMode.ASYNC makes EventBus call each handler on a background pool thread, so several
     * handlers can call onNext at the same time, which is why updater is serialized. Every handler
     * ignores its event and only refreshes all observers.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun on(event: BECombinedContactUpdated) {
        updater.onNext(Unit)
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun on(event: BEContactsUpdated) {
        updater.onNext(Unit)
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun on(event: BENewFriendAdded) {
        updater.onNext(Unit)
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun on(event: BENewLinkedContact) {
        updater.onNext(Unit)
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun on(event: BEEventsEnded) {
        updater.onNext(Unit)
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun on(event: BEUsersParsed) {
        updater.onNext(Unit)
    }

    /**
     * A change to one user re-runs every active query, not only those about that user, because the
     * event's contents are never read.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun on(event: BEUserItemUpdate) {
        updater.onNext(Unit)
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun on(event: BEUserOnlineUpdate) {
        // Frequent online-status events each trigger a full refresh; observers built on
        // switchMapSingle drop any query that the next event overtakes.
        updater.onNext(Unit)
    }
}
