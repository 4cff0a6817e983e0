/*
 * Reads and writes MessageItem rows through MessageItemDao, mostly filtering by thread id, sender
 * id, status and type. Writers post EventBus events: insertIfValid posts IdRange, updateAndNotify
 * posts LongRange, deleteTombstones posts TimedEvent, and saveAll and the read-marking methods
 * post ConversationBlank. Both read-marking methods finish by recomputing the thread's unread
 * count with countUnread and storing it on the Conversation through ConversationQueries. Status
 * and type are plain integer codes compared directly in each query.
 */
package com.solrevik.button.db.model.callhistory;

import android.content.Context;

import com.solrevik.button.db.DatabaseManager;
import com.solrevik.button.db.model.Conversation;
import com.solrevik.button.db.model.MessageItem;
import com.solrevik.button.db.model.dao.MessageItemDao;
import com.solrevik.button.events.IdRange;
import com.solrevik.button.events.LongRange;
import com.solrevik.button.events.TimedEvent;
import com.solrevik.button.ui.conversation.ConversationBlank;
import com.solvarel.common.NullSafeChecks;
import com.jaldatro.common.logging.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.query.LazyList;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public final class MessageItemHelper {

    /**
     * Eight type codes. Queries below use them both as an allow list with in and as an exclusion
     * list with notIn.
     */
    private static final List<Integer> SPECIAL_TYPES = Arrays.asList(0, 3, 1, 4, 15, 21, 16, 2);


    private static MessageItemDao getDao(final Context context) {
        return DatabaseManager.getInstance(context.getApplicationContext())
                .getSession()
                .getMessageItemDao();
    }

    public static long insert(final Context context, final MessageItem item) {
        return getDao(context).insert(item);
    }

    public static long insertIfValid(final Context context, final MessageItem item) {
        // Attaching the session lets getMediaItem resolve the related media row before the check
        // below.
        item.__setDaoSession(DatabaseManager.getInstance(context.getApplicationContext()).getSession()); // a new message resolves its media content id
        // Only type 2 needs a media item. A type 2 message without one is rejected with -1 and an
        // error log, while any other type is inserted with or without media.
        if (item.getMediaItem() != null || NullSafeChecks.isNotEqualTo(item.getType(), 2)) {
            long itemId = getDao(context).insert(item);
            if (itemId > 0) {
                // The event carries the new id and the thread id, and it is skipped when insert
                // does not return a positive id.
                EventBus.getDefault().post(new IdRange(itemId, item.getThreadId()));
            }
            return itemId;
        }
        Logger.error("Type2: %s", item);
        return -1;
    }

    /**
     * Plain update with no event; updateAndNotify is the variant that posts one.
     */
    public static void update(final Context context, final MessageItem item) {
        MessageItemDao dao = getDao(context);
        dao.update(item);
    }

    public static void updateAndNotify(final Context context, final MessageItem item) {
        MessageItemDao dao = getDao(context);

        dao.update(item);
        Long itemId = item.getId();
        if (itemId != null && itemId > 0) {
            EventBus.getDefault().post(new LongRange(itemId, item.getThreadId()));
        }
    }

    public static void deleteById(final Context context, final long itemId) {
        // Loads the row first, so a missing id only logs a warning instead of calling delete. No
        // event is posted either way.
        MessageItem item = findById(context, itemId);
        if (item != null) {
            getDao(context).delete(item);
        } else {
            Logger.warn("deleteMessageItemWithId: already missed for id %d", itemId);
        }
    }

    static List<Long> findIdsByThread(final Context context, final long threadId) {
        MessageItemDao dao = getDao(context);
        QueryBuilder<MessageItem> query = dao.queryBuilder();
        // Collects ids of type 5 or 14 in the thread, reading each through an uncached lazy list
        // that is closed before returning.
        query.where(MessageItemDao.Properties.Type.in(5, 14),
                MessageItemDao.Properties.ThreadId.eq(threadId));
        LazyList<MessageItem> lazyList = query.build().forCurrentThread().listLazyUncached();
        List<Long> resultList = new ArrayList<>(lazyList.size());
        for (MessageItem item : lazyList) {
            resultList.add(item.getId());
        }
        lazyList.close();
        return resultList;
    }

    public static MessageItem findById(final Context context, final long itemId) {
        MessageItemDao dao = getDao(context);
        return dao.load(itemId);
    }

    public static List<MessageItem> findByIds(final Context context, final List<Long> itemIds) {
        MessageItemDao dao = getDao(context);
        QueryBuilder<MessageItem> query = dao.queryBuilder();
        query.where(MessageItemDao.Properties.Id.in(itemIds), new WhereCondition[0]);
        List<MessageItem> list = query.build().forCurrentThread().list();
        // A null result becomes an empty list, so callers can iterate without a null check.
        if (list == null) {
            list = Collections.emptyList();
        }
        return list;
    }

    public static MessageItem findByExternalId(final Context context, final String externalId) {
        MessageItemDao dao = getDao(context);
        QueryBuilder<MessageItem> query = dao.queryBuilder();
        query.where(MessageItemDao.Properties.ExternalId.eq(externalId), new WhereCondition[0]);
        return query.build()
                .forCurrentThread()
                .unique();
    }

    public static MessageItem findFirstUnsent(final Context context, final long threadId) {
        MessageItemDao dao = getDao(context);
        QueryBuilder<MessageItem> query = dao.queryBuilder();
        // Descending id puts the highest id first, so the row returned has the largest id among
        // the thread's status 0 messages.
        query.where(MessageItemDao.Properties.ThreadId.eq(threadId),
                MessageItemDao.Properties.Status.eq(0))
                .orderDesc(MessageItemDao.Properties.Id);
        List<MessageItem> list = query.build().forCurrentThread().list();
        return list == null || list.isEmpty() ? null : list.get(0);
    }

    public static MessageItem findMatching(final Context context, final Long conferenceId, final Long itemId) {
        return findMatching(context, conferenceId, itemId, false);
    }

    public static MessageItem findMatching(final Context context, final Long conferenceId, final Long itemId, final boolean pendingOnly) {
        MessageItemDao dao = getDao(context);
        QueryBuilder<MessageItem> query = dao.queryBuilder();
        // itemId is compared with SenderId, not Id. A second where call adds its condition with
        // AND, so pendingOnly narrows the match to status 4.
        query.where(MessageItemDao.Properties.ConferenceId.eq(conferenceId), MessageItemDao.Properties.SenderId.eq(itemId));
        if (pendingOnly) {
            query.where(MessageItemDao.Properties.Status.eq(4));
        }
        // unique returns null when nothing matches and throws if more than one row fits.
        return query.build().forCurrentThread().unique();
    }

    public static List<MessageItem> findByConversation(final Context context, final Long conferenceId) {
        QueryBuilder<MessageItem> query = getDao(context).queryBuilder();
        query.where(MessageItemDao.Properties.Type.isNotNull(),
                MessageItemDao.Properties.ThreadId.eq(conferenceId),
                MessageItemDao.Properties.Status.eq(6)
        );
        return query.build().forCurrentThread().list();
    }

    /**
     * Marks messages in the thread that were not sent by otherId as read
     * and refreshes the conversation's unread count.
     */
    public static void markAsRead(final Context context, final Long threadId, final Long otherId) {
        MessageItemDao dao = getDao(context);
        QueryBuilder<MessageItem> query = dao.queryBuilder();
        // Statuses 5, 8, 9 and 10 all become 6. countUnread uses the same filter, so after a
        // successful update the refreshed count for the thread is 0.
        query.where(MessageItemDao.Properties.ThreadId.eq(threadId),
                MessageItemDao.Properties.SenderId.notEq(otherId),
                MessageItemDao.Properties.Status.in(5, 8, 9, 10)
        );
        LazyList<MessageItem> result = query.build().forCurrentThread().listLazyUncached();
        if (result == null || result.isEmpty()) {
            if (result != null) {
                result.close();
            }
        } else {
            try {
                for (MessageItem message : result) {
                    message.setStatus(6);
                }
                // All changed rows are written in one transaction. A failure is logged and
                // swallowed, and the finally block closes the cursor either way.
                dao.updateInTx(result);
            } catch (Throwable error) {
                Logger.error("Update to MARKED AS READ error");
            } finally {
                result.close();
            }
        }
        // Runs whether or not any row matched and whether or not the update succeeded.
        EventBus.getDefault().post(new ConversationBlank());
        // A null threadId or otherId fails here when unboxed to the long parameters.
        refreshUnreadCount(context, otherId, threadId);
    }

    /**
     * Sets messages in the thread with status 10 that were not sent by otherId
     * to status 7 and refreshes the conversation's unread count.
     */
    public static void markAsReadAt(final Context context, final Long threadId, final long otherId) {
        final MessageItemDao dao = getDao(context);
        QueryBuilder<MessageItem> query = dao.queryBuilder();
        // Only status 10 moves, to 7, and messages still in 5, 8 or 9 keep counting as unread. For
        // example, two status 10 messages and one status 5 message from others leave an unread
        // count of 1.
        query.where(MessageItemDao.Properties.ThreadId.eq(threadId),
                MessageItemDao.Properties.SenderId.notEq(otherId),
                MessageItemDao.Properties.Status.eq(10));
        LazyList<MessageItem> result = query.build().forCurrentThread().listLazyUncached();
        if (result == null || result.isEmpty()) {
            if (result != null) {
                result.close();
            }
        } else {
            try {
                for (MessageItem message : result) {
                    message.setStatus(7);
                }
                // Uses the same transaction, logging and cursor-closing pattern as markAsRead.
                dao.updateInTx(result);
            } catch (Throwable error) {
                Logger.error("Update to READ error");
            } finally {
                result.close();
            }
        }

        EventBus.getDefault().post(new ConversationBlank());
        refreshUnreadCount(context, otherId, threadId);
    }

    public static int countUnread(final Context context, final long otherId, final long threadId) {
        QueryBuilder<MessageItem> query = unreadQuery(context, otherId);
        // Adds the thread condition to the shared unread filter; the long count is cast to int.
        return (int) query.where(MessageItemDao.Properties.ThreadId.eq(threadId)).buildCount().forCurrentThread().count();
    }

    private static QueryBuilder<MessageItem> unreadQuery(final Context context, final long otherId) {
        // Base filter for callers: messages not sent by otherId whose status is 5, 8, 9 or 10,
        // with no thread condition yet.
        return getDao(context).queryBuilder()
                .where(MessageItemDao.Properties.SenderId.notEq(otherId),
                        MessageItemDao.Properties.Status.in(5, 8, 9, 10)
                );

    }

    public static void deleteTombstones(final Context context, final long threadId) {
        final MessageItemDao dao = getDao(context);
        QueryBuilder<MessageItem> query = dao.queryBuilder();
        query.where(MessageItemDao.Properties.ThreadId.eq(threadId),
                MessageItemDao.Properties.Type.eq(9));
        // Each tombstone row is deleted on its own, outside a transaction. After each delete an
        // event with its id, type 9 and the thread id is posted.
        List<MessageItem> result = query.build().list();
        if (result != null) {
            for (MessageItem item : result) {
                dao.delete(item);
                EventBus.getDefault().post(new TimedEvent(item.getId(), 9, threadId));
            }
        }
    }

    public static void deleteSpecialConversationMessages(final Context context, final long threadId) {
        Logger.debug("deleteSpecialConversationMessages");
        final MessageItemDao dao = getDao(context);
        QueryBuilder<MessageItem> query = dao.queryBuilder();
        // Deletes, in one SQL statement, every message in the thread whose type is not in
        // SPECIAL_TYPES. Entities already loaded stay in the session's identity scope, so cached
        // objects for deleted rows can still be returned by a key load.
        query.where(MessageItemDao.Properties.ThreadId.eq(threadId),
                MessageItemDao.Properties.Type.notIn(SPECIAL_TYPES)
        ).buildDelete().forCurrentThread().executeDeleteWithoutDetachingEntities();
    }

    public static List<MessageItem> findSpecialTypeMessages(final Context context) {
        final MessageItemDao dao = getDao(context);
        QueryBuilder<MessageItem> query = dao.queryBuilder();
        // Status 11 with a type inside SPECIAL_TYPES, across all threads.
        query.where(MessageItemDao.Properties.Status.eq(11),
                MessageItemDao.Properties.Type.in(SPECIAL_TYPES)
        );
        return query.build()
                .forCurrentThread()
                .list();
    }

    public static void deleteSpecialTypeMessages(final Context context, final Long threadId) {
        final MessageItemDao dao = getDao(context);
        QueryBuilder<MessageItem> query = dao.queryBuilder();
        // Uses the opposite type filter to findSpecialTypeMessages. The thread's status 11 rows
        // whose type is outside SPECIAL_TYPES are removed in one statement without detaching
        // cached entities.
        query.where(MessageItemDao.Properties.Status.eq(11),
                MessageItemDao.Properties.Type.notIn(SPECIAL_TYPES),
                MessageItemDao.Properties.ThreadId.eq(threadId)
        ).buildDelete().forCurrentThread().executeDeleteWithoutDetachingEntities(); //delete query
    }

    public static void saveAll(final Context context, final List<MessageItem> messages) {
        if (messages != null && !messages.isEmpty()) {
            MessageItemDao dao = getDao(context);
            // insertOrReplace overwrites rows whose key already exists and inserts the rest, all
            // in one transaction.
            dao.insertOrReplaceInTx(messages);
        }
        // Posted even for a null or empty list.
        EventBus.getDefault().post(new ConversationBlank());
    }

    public static void updateStatus(final Context context, final Long threadId, final Collection<Long> messageIds, final int status) {
        final MessageItemDao dao = getDao(context);
        QueryBuilder<MessageItem> query = dao.queryBuilder();
        query.where(MessageItemDao.Properties.ThreadId.eq(threadId));
        // A null collection updates every message in the thread; a non-null one restricts the
        // update to those ids.
        if (messageIds != null) {
            query.where(MessageItemDao.Properties.Id.in(messageIds));
        }
        LazyList<MessageItem> result = query.build().forCurrentThread().listLazyUncached();
        // Unlike the read-marking methods, an empty result returns here without posting any event
        // or refreshing counts.
        if (result.isEmpty()) {
            result.close();
            return;
        }
        try {
            for (MessageItem message : result) {
                message.setStatus(status);
            }
            dao.updateInTx(result);
        } catch (final Throwable error) {
            // Errors go only to the trace log, and the method returns normally.
            Logger.trace(error);
        } finally {
            result.close();
        }
    }

    public static void updateStatus(final Context context, final Long threadId, final int status) {
        // Sets the status on every message of the thread.
        updateStatus(context, threadId, null, status);
    }

    public static MessageItem findLatestPending(final Context context, final long threadId) {
        MessageItemDao dao = getDao(context);
        QueryBuilder<MessageItem> query = dao.queryBuilder();
        // Skips status 0 and 11 and type 9. The newest Time comes first with the higher id
        // breaking ties, and limit 1 means unique never sees more than one row.
        query.where(MessageItemDao.Properties.ThreadId.eq(threadId),
                MessageItemDao.Properties.Status.notIn(0, 11),
                MessageItemDao.Properties.Type.notEq(9))
                .orderDesc(MessageItemDao.Properties.Time, MessageItemDao.Properties.Id).limit(1);
        return query.build()
                .forCurrentThread()
                .unique();
    }

    public static boolean existsMessage(final Context context, final int type, final long threadId, final long initiatorId, final long itemId, final Date historyTime) {
        MessageItemDao dao = getDao(context);
        QueryBuilder<MessageItem> query = dao.queryBuilder();
        // All five fields must match exactly. The time is compared by its millisecond value, and a
        // null historyTime throws before the query runs.
        query.where(
                MessageItemDao.Properties.ThreadId.eq(threadId),
                MessageItemDao.Properties.Type.eq(type),
                MessageItemDao.Properties.SenderId.eq(initiatorId),
                MessageItemDao.Properties.ItemId.eq(itemId),
                MessageItemDao.Properties.Time.eq(historyTime.getTime())
                );
        return query.buildCount().forCurrentThread().count() > 0;
    }

    private static void refreshUnreadCount(final Context context, final long otherId, final long threadId) {
        // A thread without a Conversation row is skipped. Otherwise the count is recomputed and
        // saved through ConversationQueries.
        Conversation conversation = ConversationQueries.getConversationById(context, threadId);
        if (conversation != null) {
            conversation.setUnreadCount(countUnread(context, otherId, threadId));
            ConversationQueries.updateConversationAndNotify(context, conversation);
        }
    }
}
