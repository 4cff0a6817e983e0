/*
 * Reads chats from a raw SQLite database, joining each conversation to its last message and
 * turning each cursor row into a ChatIndexSummary. searchChats is driven by a BehaviorSubject that
 * starts with one value, so its query runs once at subscription and again each time the on handler
 * pushes a BEConversationItemUpdate into that subject. getChatsWithUser runs once per subscription
 * on the given scheduler. Both queries are built from the SQL fragments in the companion object
 * and read through readChats.
 */
package com.solvarel.repositories

import android.database.sqlite.SQLiteDatabase
import com.solrevik.button.database.BEConversationItemUpdate
import com.solrevik.button.db.model.dao.ConversationItemDao
import com.solrevik.button.db.model.dao.ConversationUserItemDao
import com.solrevik.button.db.model.dao.MessageItemDao
import com.solvarel.repositories.entities.ChatIndexSummary
import com.solvarel.repositories.utils.EventBusObserverTransformer
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Chats of the legacy database, each with its last message, as the chat lists show them.
 */
class ChatRepository(
    private val database: SQLiteDatabase,
    private val scheduler: Scheduler
) {

    // Each emission re-runs the chat search.
    private val updater: Subject<Unit> = BehaviorSubject.createDefault(Unit).toSerialized()

    /**
     * It is given this repository, whose on method is the event-bus handler, and the same
     * scheduler the queries use; searchChats composes updater with it.
     */
    private val eventBusObserverTransformer = EventBusObserverTransformer(this, scheduler)

    /**
     * Visible, not deleted chats whose name contains the query (case-insensitive; an unnamed chat's name counts as
     * empty), newest first; again whenever a chat is stored.
     */
    fun searchChats(query: String): Observable<List<ChatIndexSummary>> =
        updater.compose<Unit>(eventBusObserverTransformer.subscribeToBus()).observeOn(scheduler).map {
            // Removing % and _ keeps them from acting as LIKE wildcards inside the user's text,
            // and the outer % signs make it a contains match; for example " 50%_off " becomes
            // "%50off%". An empty or blank query becomes "%%", which matches every visible chat,
            // including unnamed ones.
            val pattern = "%" + query.trim().replace("%", "").replace("_", "") + "%"
            // The pattern is a bound argument, not spliced into the SQL. Because of the coalesce,
            // an unnamed chat is compared as '', which only the "%%" pattern matches.
            readChats("$BASE_QUERY WHERE $VISIBLE_CHATS AND coalesce(conversation.${ConversationItemDao.Properties.Name.columnName}, '') LIKE ? $ORDER", arrayOf(pattern))
        }

    /**
     * Visible, not deleted chats the user is a member of, newest first.
     */
    fun getChatsWithUser(userId: Long): Observable<List<ChatIndexSummary>> =
        Observable.fromCallable {
            // Membership comes from a subquery on the conversation-user table. fromCallable defers
            // the query until subscription, and subscribeOn moves it onto the scheduler.
            readChats(
                "$BASE_QUERY WHERE $VISIBLE_CHATS AND conversation.${ConversationItemDao.Properties.Id.columnName} IN " +
                    "(SELECT ${ConversationUserItemDao.Properties.ConversationId.columnName} FROM ${ConversationUserItemDao.TABLENAME} " +
                    "WHERE ${ConversationUserItemDao.Properties.UserId.columnName} = ?) $ORDER",
                arrayOf(userId.toString())
            )
        }.subscribeOn(scheduler)

    /**
     * Collects one summary per row in cursor order, so the SQL ORDER clause sets the list order;
     * no rows gives an empty list, and use closes the cursor even if a row fails to map.
     */
    private fun readChats(sql: String, args: Array<String>): List<ChatIndexSummary> {
        val result = ArrayList<ChatIndexSummary>()
        database.rawQuery(sql, args).use { cursor ->
            while (cursor.moveToNext()) {
                result.add(cursor.toChatIndexSummary())
            }
        }
        return result
    }

    /**
     * In ASYNC mode EventBus calls this on a background thread; updater is serialized, so onNext
     * calls from several threads reach searchChats one at a time.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun on(event: BEConversationItemUpdate) {
        updater.onNext(Unit)
    }

    private companion object {
        /**
         * The LEFT JOIN keeps chats that have no last message, with NULL message columns. The
         * conversation id is aliased to convId; every other column is aliased to its own column
         * name, so the cursor sees unqualified names.
         */
        val BASE_QUERY = """
            SELECT
                conversation.${ConversationItemDao.Properties.Id.columnName} AS convId,
                conversation.${ConversationItemDao.Properties.ExtConversationId.columnName} AS ${ConversationItemDao.Properties.ExtConversationId.columnName},
                conversation.${ConversationItemDao.Properties.Personal.columnName} AS ${ConversationItemDao.Properties.Personal.columnName},
                conversation.${ConversationItemDao.Properties.Name.columnName} AS ${ConversationItemDao.Properties.Name.columnName},
                conversation.${ConversationItemDao.Properties.MuteDate.columnName} AS ${ConversationItemDao.Properties.MuteDate.columnName},
                conversation.${ConversationItemDao.Properties.UnreadMessages.columnName} AS ${ConversationItemDao.Properties.UnreadMessages.columnName},
                conversation.${ConversationItemDao.Properties.AvatarBucket.columnName} AS ${ConversationItemDao.Properties.AvatarBucket.columnName},
                conversation.${ConversationItemDao.Properties.ExtAvatarId.columnName} AS ${ConversationItemDao.Properties.ExtAvatarId.columnName},
                message.${MessageItemDao.Properties.Type.columnName} AS ${MessageItemDao.Properties.Type.columnName},
                message.${MessageItemDao.Properties.SenderUserId.columnName} AS ${MessageItemDao.Properties.SenderUserId.columnName},
                message.${MessageItemDao.Properties.State.columnName} AS ${MessageItemDao.Properties.State.columnName},
                message.${MessageItemDao.Properties.AdditionalInfo.columnName} AS ${MessageItemDao.Properties.AdditionalInfo.columnName},
                message.${MessageItemDao.Properties.AddDelUser.columnName} AS ${MessageItemDao.Properties.AddDelUser.columnName},
                message.${MessageItemDao.Properties.Text.columnName} AS ${MessageItemDao.Properties.Text.columnName},
                message.${MessageItemDao.Properties.Date.columnName} AS ${MessageItemDao.Properties.Date.columnName}
            FROM ${ConversationItemDao.TABLENAME} AS conversation
            LEFT JOIN ${MessageItemDao.TABLENAME} AS message
                ON message.${MessageItemDao.Properties.Id.columnName} = conversation.${ConversationItemDao.Properties.LastMessageId.columnName}
        """.trimIndent()

        /**
         * A NULL visible flag counts as visible and a NULL deleted flag as not deleted, so rows
         * missing these flags still appear.
         */
        val VISIBLE_CHATS =
            "coalesce(conversation.${ConversationItemDao.Properties.Visible.columnName}, 1) = 1 AND " +
                "coalesce(conversation.${ConversationItemDao.Properties.Deleted.columnName}, 0) = 0"

        /**
         * Chats without a last message have a NULL date; SQLite sorts NULL below every value, so
         * DESC puts those chats last.
         */
        val ORDER = "ORDER BY message.${MessageItemDao.Properties.Date.columnName} DESC"
    }
}
