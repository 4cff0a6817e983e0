/*
 * Exposes the main user's summary, read from the USER_ITEM table by the id stored in prefs, as
 * one-shot and continuous RxJava streams. Event-bus handlers push Unit into a serialized
 * BehaviorSubject, and observeMainUserData turns each push into a fresh query on the given
 * scheduler. getMainUserData reads the id, queries by it and maps the single cursor row through
 * toUserSummary. Queries must run off the main thread.
 */
package com.solvarel.repositories

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import com.solrevik.button.database.BEUserItemUpdate
import com.solrevik.button.database.BEUserOnlineUpdate
import com.solrevik.button.db.model.dao.UserItemDao
import com.solrevik.button.eventbus.common.BEEventsEnded
import com.solrevik.button.eventbus.common.BEUsersParsed
import com.solvarel.common.android.utils.throwIfMainThread
import com.solvarel.common.android.view.getInt
import com.solvarel.common.android.view.getShort
import com.solvarel.common.android.view.getLong
import com.solvarel.common.android.view.getString
import com.solvarel.common.android.view.isNull
import com.solvarel.common.android.view.mapAndClose
import com.solvarel.common.prefs.Prefs
import com.solvarel.common.text.joinNonEmptyStrings
import com.solvarel.repositories.entities.UserStatus
import com.solvarel.repositories.entities.UserSummary
import com.solvarel.repositories.utils.EventBusObserverTransformer
import com.solvarel.utils.avatars.AvatarUtils
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.subjects.BehaviorSubject
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainUserRepositoryImpl(private val database: SQLiteDatabase,
                             private val prefs: Prefs,
                             private val scheduler: Scheduler) : MainUserRepository {

    /**
     * The default Unit makes each new subscriber load once right away; serialization lets the
     * async bus handlers call onNext from several threads at once.
     */
    private val updater = BehaviorSubject.createDefault(Unit).toSerialized()
    private val eventBusObserverTransformer = EventBusObserverTransformer(this, scheduler = scheduler)

    private inner class UserSummaryMapper : Function<Cursor, Maybe<UserSummary>> {

        override fun apply(cursor: Cursor): Maybe<UserSummary> {
            // A null result from mapAndClose becomes Maybe.empty, so a missing row completes with
            // no value rather than erroring.
            val result = cursor.mapAndClose({ toUserSummary(this) })
            return result?.let { Maybe.just(it) } ?: Maybe.empty()
        }
    }

    override fun getMainUserId(): Single<Long> = Single.fromCallable { readMainUserId() }

    private fun readMainUserId(): Long {
        // Without a stored id this returns -1, which the query and the event handlers then use
        // like any other id.
        return prefs.getLong("com.solrevik.button.pref.MAIN_USER_ID", -1L)
    }

    override fun getMainUserData(): Maybe<UserSummary> {
        return getMainUserId()
                .map { mainUserId ->
                    throwIfMainThread()
                    database.rawQuery("""
                                SELECT
                                    ${UserItemDao.Properties.Id.columnName},
                                    ${UserItemDao.Properties.FirstName.columnName},
                                    ${UserItemDao.Properties.LastName.columnName},
                                    ${UserItemDao.Properties.Seq.columnName},
                                    ${UserItemDao.Properties.Avatar.columnName},
                                    ${UserItemDao.Properties.Status.columnName},
                                    ${UserItemDao.Properties.Nickname.columnName},
                                    ${UserItemDao.Properties.UserState.columnName},
                                    ${UserItemDao.Properties.IsOnline.columnName},
                                    ${UserItemDao.Properties.PrefLastSeen.columnName},
                                    ${UserItemDao.Properties.Seq.columnName}
                                FROM
                                    USER_ITEM
                                WHERE
                                    ${UserItemDao.Properties.Id.columnName} = ?
                                """, arrayOf(mainUserId.toString()))
                }
                .flatMapMaybe(UserSummaryMapper())
    }

    private fun toUserSummary(cursor: Cursor): UserSummary {
        val firstName = cursor.getString(UserItemDao.Properties.FirstName.columnName) ?: ""
        val lastName = cursor.getString(UserItemDao.Properties.LastName.columnName) ?: ""
        val countryCode = cursor.getInt(UserItemDao.Properties.UserState.columnName)
        // Phone comes from the Seq column, and a NULL there yields an empty string.
        val phone = if (!cursor.isNull(UserItemDao.Properties.Seq.columnName)) cursor.getString(UserItemDao.Properties.Seq.columnName) ?: "" else ""
        val id = cursor.getLong(UserItemDao.Properties.Id.columnName)
        // The avatar variant is taken from the same Seq value that is used as the phone.
        val firstLetter = AvatarUtils.getFirstLetter(firstName)
        val avatarParams = AvatarUtils.getAvatarParams(firstLetter, AvatarUtils.getVariant(cursor.getString(UserItemDao.Properties.Seq.columnName)), phone, false)
        return UserSummary(
            id,
            joinNonEmptyStrings(" ", firstName, lastName),
            firstName,
            lastName,
            avatarParams,
            cursor.getShort(UserItemDao.Properties.IsOnline.columnName) > 0 && cursor.getShort(UserItemDao.Properties.PrefLastSeen.columnName) > 0,
            countryCode,
            null,
            UserStatus.ACTIVE_VEON,
            phone)
    }

    override fun observeMainUserData(): Observable<UserSummary> {
        // switchMap drops an in-flight query when a newer trigger arrives, an empty Maybe emits
        // nothing, and distinctUntilChanged skips a summary equal to the previous one.
        return updater.compose(eventBusObserverTransformer.subscribeToBus())
                .observeOn(scheduler)
                .switchMap { getMainUserData().toObservable() }
                .distinctUntilChanged()
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun on(event: BEEventsEnded) {
        // The end of events and a users parse both refresh unconditionally, even if the main user
        // was untouched.
        updater.onNext(Unit)
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun on(event: BEUsersParsed) {
        updater.onNext(Unit)
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun on(event: BEUserItemUpdate) {
        // The stored id is reread on each event, so a changed main user is honored; updates for
        // other users are ignored.
        val id = readMainUserId()
        if (id == event.userId) {
            updater.onNext(Unit)
        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun on(event: BEUserOnlineUpdate) {
        val id = readMainUserId()
        if (id == event.userId) {
            updater.onNext(Unit)
        }
    }
}
