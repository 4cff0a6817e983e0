/*
 * Inserts, updates, deletes and looks up conversation rows through the conversation DAO, on the
 * calling thread except for the two InBackground variants, which hand work to DbScheduler. The
 * AndNotify methods post a BEConversationItemUpdate on the default EventBus after a write with a
 * positive id, and the plain variants post nothing. updateLastMessage links conversations to
 * messages: it takes the message from MessageItemHelper and writes only when the id changed. The
 * channel lookups pick the lowest-id row of a fixed type, and the key builder orders two user keys
 * so either user derives the same one-to-one key.
 */
package com.solrevik.button.db.model.callhistory;

import android.content.Context;

import com.solrevik.button.db.DatabaseManager;
import com.solrevik.button.db.DbScheduler;
import com.solrevik.button.db.ServerClock;
import com.solrevik.button.db.model.Conversation;
import com.solrevik.button.db.model.MessageItem;
import com.solrevik.button.db.model.User;
import com.solrevik.button.db.model.dao.ConversationItemDao;
import com.solvarel.common.NullSafeChecks;
import com.jaldatro.common.logging.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.Date;
import java.util.List;

import rx.Completable;

public final class ConversationQueries {

    private static ConversationItemDao getConversationDao(Context context) {
        return DatabaseManager.getInstance(context.getApplicationContext()).getDaoSession().getConversationItemDao();
    }

    public static long insertConversation(Context context, Conversation conversationItem) {
        // Posts no event; greenDAO also stores the new row id into the entity during insert.
        long id = getConversationDao(context).insert(conversationItem);

        Logger.debug("insert %s", conversationItem);

        return id;
    }

    public static long insertConversationAndNotify(Context context, Conversation conversationItem) {
        long id = getConversationDao(context).insert(conversationItem);
        if (id > 0) {
            // The id is read back from the entity, which the insert filled, so it matches the
            // returned id.
            EventBus.getDefault().post(new com.solrevik.button.database.BEConversationItemUpdate(conversationItem.getId()));
        }
        return id;
    }

    public static void updateConversation(Context context, Conversation conversationItem) {
        getConversationDao(context).update(conversationItem);
    }

    public static void updateConversationInBackground(final Context context, final Conversation conversationItem) {
        DbScheduler.post(() -> updateConversationOnWorker(context, conversationItem));
    }

    private static void updateConversationOnWorker(Context context, Conversation conversationItem) {
        updateConversation(context, conversationItem);
    }

    public static void updateConversationAndNotify(Context context, Conversation conversationItem) {
        getConversationDao(context).update(conversationItem);
        final Long id = conversationItem.getId();
        // Only a positive id is announced; the update above runs regardless.
        if (id != null && id > 0) {
            EventBus.getDefault().post(new com.solrevik.button.database.BEConversationItemUpdate(id));
        }
    }

    public static void updateConversationAndNotifyInBackground(final Context context, final Conversation conversationItem) {
        DbScheduler.post(() -> updateConversationAndNotifyOnWorker(context, conversationItem));
    }

    private static void updateConversationAndNotifyOnWorker(Context context, Conversation conversationItem) {
        updateConversationAndNotify(context, conversationItem);
    }

    public static void deleteConversation(Context context, long id) {
        Logger.debug("delete conversation %d", id);

        ConversationItemDao dao = getConversationDao(context);

        QueryBuilder<Conversation> deleteBuilder = dao.queryBuilder();
        deleteBuilder.where(ConversationItemDao.Properties.Id.eq(id));
        // The row is removed in SQL, but any entity object already held in the DAO session's
        // identity scope is not detached.
        deleteBuilder.buildDelete().forCurrentThread().executeDeleteWithoutDetachingEntities();
    }

    public static void deleteConversations(Context context, List<Long> ids) {
        Logger.debug("delete conversation %s", ids);

        ConversationItemDao dao = getConversationDao(context);

        QueryBuilder<Conversation> deleteBuilder = dao.queryBuilder();
        // One delete statement covers every id in the list; ids without a row are simply not
        // matched.
        deleteBuilder.where(ConversationItemDao.Properties.Id.in(ids));
        deleteBuilder.buildDelete().forCurrentThread().executeDeleteWithoutDetachingEntities();
    }

    public static List<Conversation> loadVisibleConversations(Context context, boolean onlyFlagged, boolean includeSignals) {
        QueryBuilder<Conversation> conversationsQueryBuilder = getConversationDao(context).queryBuilder();
        // The base clauses are (Visible null or true) AND (Deleted null or false) AND (Flagged
        // null or false, or LastMessageId set) AND Type ≠ 10. So a flagged row with no
        // LastMessageId fails the third clause and is never listed.
        conversationsQueryBuilder
                .whereOr(ConversationItemDao.Properties.Visible.isNull(), ConversationItemDao.Properties.Visible.eq(true),
                        new WhereCondition[0])
                .whereOr(ConversationItemDao.Properties.Deleted.isNull(), ConversationItemDao.Properties.Deleted.eq(false),
                        new WhereCondition[0])
                .whereOr(ConversationItemDao.Properties.Flagged.isNull(), ConversationItemDao.Properties.Flagged.eq(false),
                        new WhereCondition[]{ConversationItemDao.Properties.LastMessageId.isNotNull()})
                .where(ConversationItemDao.Properties.Type.notEq(10), new WhereCondition[0]);

        // With signals, a row needs a LastMessageId or type 7, 8 or 9, and also a LastMessageId or
        // LastMessageDate. For example, a type 8 row with a date but no message id passes. Without
        // signals, threaded rows and rows without a last message are dropped.
        if (includeSignals) {
            conversationsQueryBuilder.whereOr(
                    ConversationItemDao.Properties.LastMessageId.isNotNull(),
                    ConversationItemDao.Properties.Type.in(7, 8, 9),
                    new WhereCondition[0]
                );
            conversationsQueryBuilder
                    .whereOr(ConversationItemDao.Properties.LastMessageId.isNotNull(), ConversationItemDao.Properties.LastMessageDate.isNotNull(),
                            new WhereCondition[0]);
        } else {
            conversationsQueryBuilder.where(ConversationItemDao.Properties.ThreadId.isNull());
            conversationsQueryBuilder.where(ConversationItemDao.Properties.LastMessageId.isNotNull());
        }

        if (onlyFlagged) {
            // Stacks on the Flagged clause above, so a flagged row is kept only if it has a
            // LastMessageId.
            conversationsQueryBuilder.where(ConversationItemDao.Properties.Flagged.eq(true));
        }

        // Rows with a null LastMessageDate come last, because SQLite orders NULL lowest.
        conversationsQueryBuilder.orderDesc(ConversationItemDao.Properties.LastMessageDate);

        List<Conversation> list = conversationsQueryBuilder
                .build()
                .forCurrentThread()
                .list();

        // fill from other tables
        for (Conversation item : list) {
            Long messageId = item.getLastMessageId();
            if (messageId != null && messageId > 0) {
                // The getter results are discarded. The calls load the related message, and the
                // thread when signals are included, into each entity before the list is returned.
                // Ids that are null or not positive are skipped.
                item.getLastMessage();
            }
            if (includeSignals) {
                final Long threadId = item.getThreadId();
                if (threadId != null && threadId > 0) {
                    item.getThread();
                }
            }
        }

        return list;
    }

    /**
     * A null id finds nothing.
     */
    public static Conversation findById(Context context, Long conversationId) {
        return conversationId == null ? null : getConversationById(context, conversationId);
    }

    public static Conversation getConversationById(Context context, long conversationId) {
        // load reads by primary key and returns null when no row exists.
        return getConversationDao(context).load(conversationId);
    }

    /**
     * A chat's server id: the key of a chat a received message started, the chat id of one the app made or a sync brought.
     */
    public static Conversation getConversationByKey(Context context, String key) {
        // Matches either Key or ExtConversationId, so unique() throws if two rows match, such as
        // one row's Key equal to another row's ExtConversationId.
        return getConversationDao(context).queryBuilder()
                .whereOr(ConversationItemDao.Properties.Key.eq(key), ConversationItemDao.Properties.ExtConversationId.eq(key))
                .build()
                .forCurrentThread()
                .unique();
    }

    public static Conversation getConversationByAlias(Context context, String alias) {
        return getConversationDao(context).queryBuilder()
                .where(ConversationItemDao.Properties.Alias.eq(alias))
                .build()
                .forCurrentThread()
                .unique();
    }

    public static Conversation getP2PConversationForUser(final Context context, final Long userId) {
        // Requires a current user with a key. Returns null when the other user is unknown, has no
        // key, or has the caller's own key.
        final String myKey = UserStore.getCurrentUser().getKey();
        final User otherUser = UserStore.findUserById(context, userId);
        final String otherKey = otherUser == null ? null : otherUser.getKey();

        if (otherKey == null || myKey.equals(otherKey)) {
            return null;
        } else {
            return getConversationByKey(context, buildP2PConversationKey(myKey, otherKey));
        }
    }

    public static String buildP2PConversationKey(String key1, String key2) {
        // Orders the keys with String.compareTo so both sides build the same string: keys "b" and
        // "a" give p2p_a_b either way, and equal keys take the else branch with the same result.
        if (key1.compareTo(key2) < 0) {
            return new StringBuilder().append("p2p_").append(key1).append("_").append(key2).toString();
        } else {
            return new StringBuilder().append("p2p_").append(key2).append("_").append(key1).toString();
        }
    }

    public static void refreshLastMessage(Context context, Conversation conversation) {
        updateLastMessage(context, conversation, true);
    }

    public static void updateLastMessage(Context context, Conversation conversation, boolean notify) {
        // find latest message
        MessageItem latestMessage = MessageItemHelper.findLatestPending(context, conversation.getId());

        // Writes only when the found message id differs from the stored one, with null counting as
        // a value. Stored 5 and found 5 does nothing; stored 5 and nothing found clears the
        // message and its date.
        if (!NullSafeChecks.equal(latestMessage == null ? null : latestMessage.getId(), conversation.getLastMessageId())) {
            // update conversation
            conversation.setLastMessage(latestMessage);
            conversation.setLastMessageDate(latestMessage == null ? null : latestMessage.getDate());

            // notify listeners
            if (notify) {
                // Only this path posts BEConversationItemUpdate, and refreshLastMessage always
                // takes it.
                updateConversationAndNotify(context, conversation);
            } else {
                updateConversation(context, conversation);
            }
        }
    }

    static Conversation getConversationByThreadId(Context context, long threadId) {
        return getConversationDao(context).queryBuilder()
                .where(ConversationItemDao.Properties.ThreadId.eq(threadId))
                .build()
                .forCurrentThread()
                .unique();
    }

    public static Conversation getDailyChannelConversation(Context context) {
        // Ordered by id ascending, so the oldest type 8 row wins when duplicates exist; duplicates
        // are only logged.
        List<Conversation> list = getConversationDao(context).queryBuilder()
                .where(ConversationItemDao.Properties.Type.eq(8))
                .orderAsc(ConversationItemDao.Properties.Id)
                .build()
                .forCurrentThread()
                .list();

        if (list != null && list.size() > 1) {
            Logger.warn("getConversationForDailyChannel: %d, %s", list.size(), list);
        }

        return list == null || list.isEmpty() ? null : list.get(0);
    }

    public static Conversation getOrCreateMgmChannelConversation(Context context) {
        List<Conversation> list = getConversationDao(context).queryBuilder()
                .where(ConversationItemDao.Properties.Type.eq(9))
                .orderAsc(ConversationItemDao.Properties.Id)
                .build()
                .forCurrentThread()
                .list();

        if (list != null && list.size() > 1) {
            Logger.warn("getConversationForMgmChannel: %d, %s", list.size(), list);
        }

        // Same oldest-row rule as the daily channel, for type 9.
        Conversation result = list == null || list.isEmpty() ? null : list.get(0);

        // if not exists, then create
        if (result == null) {

            // The new row gets only the server-clock creation time and type 9, and is inserted
            // without an event. The insert fills its id, so the returned entity is already stored.
            result = new Conversation();
            result.setCreatedAt(new Date(ServerClock.getServerTime()));
            result.setType(9);

            insertConversation(context, result);
        }

        return result;
    }

    public static Completable removeStaleConversationsAsync(final Context context) {
        // The query and delete run only when the returned Completable is subscribed.
        return Completable.fromAction(() -> removeStaleConversations(context));
    }

    private static void removeStaleConversations(Context context) {
        List<Conversation> list = getConversationDao(context).queryBuilder()
                .where(ConversationItemDao.Properties.Type.in(12, 11))
                .build()
                .forCurrentThread()
                .list();

        // Each run deletes at most one row of type 11 or 12, the first the query returns; no
        // related rows are touched here.
        if (!list.isEmpty()) {
            deleteConversation(context, list.get(0).getId());
        }
    }
}
