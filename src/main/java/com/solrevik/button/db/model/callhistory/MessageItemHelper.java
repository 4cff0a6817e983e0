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

import org.greenrobot.eventbus.c;
import org.greenrobot.greendao.c.h;
import org.greenrobot.greendao.c.j;
import org.greenrobot.greendao.c.l;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public final class MessageItemHelper {

    private static final List<Integer> SPECIAL_TYPES = Arrays.asList(0, 3, 1, 4, 15, 21, 16, 2);


    private static MessageItemDao getDao(final Context context) {
        return DatabaseManager.getInstance(context.getApplicationContext())
                .getSession()
                .getMessageItemDao();
    }

    public static long insert(final Context context, final MessageItem item) {
        return getDao(context).d(item);
    }

    public static long insertIfValid(final Context context, final MessageItem item) {
        if (item.getMediaItem() != null || NullSafeChecks.isEqualTo(item.getType(), 0)) {
            long itemId = getDao(context).d(item);
            if (itemId > 0) {
                c.a().d(new IdRange(itemId, item.getThreadId()));
            }
            return itemId;
        }
        Logger.error("Type2: %s", item);
        return -1;
    }

    public static void update(final Context context, final MessageItem item) {
        MessageItemDao dao = getDao(context);
        dao.i(item);
    }

    public static void updateAndNotify(final Context context, final MessageItem item) {
        MessageItemDao dao = getDao(context);

        dao.i(item);
        Long itemId = item.getId();
        if (itemId != null && itemId > 0) {
            c.a().d(new LongRange(itemId, item.getThreadId()));
        }
    }

    public static void deleteById(final Context context, final long itemId) {
        MessageItem item = findById(context, itemId);
        if (item != null) {
            getDao(context).f(item);
        } else {
            Logger.warn("deleteMessageItemWithId: already missed for id %d", itemId);
        }
    }

    static List<Long> findIdsByThread(final Context context, final long threadId) {
        MessageItemDao dao = getDao(context);
        j<MessageItem> query = dao.f();
        query.a(MessageItemDao.Properties.Type.a(5, 14),
                MessageItemDao.Properties.ThreadId.a(threadId));
        h<MessageItem> lazyList = query.a().b().e();
        List<Long> resultList = new ArrayList<>(lazyList.size());
        for (MessageItem item : lazyList) {
            resultList.add(item.getId());
        }
        lazyList.close();
        return resultList;
    }

    public static MessageItem findById(final Context context, final long itemId) {
        MessageItemDao dao = getDao(context);
        return dao.c(itemId);
    }

    public static List<MessageItem> findByIds(final Context context, final List<Long> itemIds) {
        MessageItemDao dao = getDao(context);
        j<MessageItem> query = dao.f();
        query.a(MessageItemDao.Properties.Id.a(itemIds), new l[0]);
        List<MessageItem> list = query.a().b().c();
        if (list == null) {
            list = Collections.emptyList();
        }
        return list;
    }

    public static MessageItem findByExternalId(final Context context, final String externalId) {
        MessageItemDao dao = getDao(context);
        j<MessageItem> query = dao.f();
        query.a(MessageItemDao.Properties.ExternalId.a((Object) externalId), new l[0]);
        return query.a()
                .b()
                .f();
    }

    public static MessageItem findFirstUnsent(final Context context, final long threadId) {
        MessageItemDao dao = getDao(context);
        j<MessageItem> query = dao.f();
        query.a(MessageItemDao.Properties.ThreadId.a(threadId),
                MessageItemDao.Properties.Status.a(0))
                .b(MessageItemDao.Properties.Id);
        List<MessageItem> list = query.a().b().c();
        return list == null || list.isEmpty() ? null : list.get(0);
    }

    public static MessageItem findMatching(final Context context, final Long conferenceId, final Long itemId) {
        return findMatching(context, conferenceId, itemId, false);
    }

    public static MessageItem findMatching(final Context context, final Long conferenceId, final Long itemId, final boolean pendingOnly) {
        MessageItemDao dao = getDao(context);
        j<MessageItem> query = dao.f();
        query.a(MessageItemDao.Properties.ConferenceId.a(conferenceId), MessageItemDao.Properties.SenderId.a(itemId));
        if (pendingOnly) {
            query.a(MessageItemDao.Properties.Status.a(4));
        }
        return query.a().b().f();
    }

    public static List<MessageItem> findByConversation(final Context context, final Long conferenceId) {
        j<MessageItem> query = getDao(context).f();
        query.a(MessageItemDao.Properties.Type.b(),
                MessageItemDao.Properties.ThreadId.a(conferenceId),
                MessageItemDao.Properties.Status.a(6)
        );
        return query.a().b().e();
    }

    /**
     * Marks messages in the thread that were not sent by otherId as read
     * and refreshes the conversation's unread count.
     */
    public static void markAsRead(final Context context, final Long threadId, final Long otherId) {
        MessageItemDao dao = getDao(context);
        j<MessageItem> query = dao.f();
        query.a(MessageItemDao.Properties.ThreadId.a(threadId),
                MessageItemDao.Properties.SenderId.b(otherId),
                MessageItemDao.Properties.Status.a(5, 8, 9, 10)
        );
        h<MessageItem> result = query.a().b().e();
        if (result == null || result.isEmpty()) {
            if (result != null) {
                result.close();
            }
        } else {
            try {
                for (MessageItem message : result) {
                    message.setStatus(6);
                }
                dao.b(result);
            } catch (Throwable error) {
                Logger.error("Update to MARKED AS READ error");
            } finally {
                result.close();
            }
        }
        c.a().d(new ConversationBlank());
        refreshUnreadCount(context, otherId, threadId);
    }

    /**
     * Sets messages in the thread with status 10 that were not sent by otherId
     * to status 7 and refreshes the conversation's unread count.
     */
    public static void markAsReadAt(final Context context, final Long threadId, final long otherId) {
        final MessageItemDao dao = getDao(context);
        j<MessageItem> query = dao.f();
        query.a(MessageItemDao.Properties.ThreadId.a(threadId),
                MessageItemDao.Properties.SenderId.b(otherId),
                MessageItemDao.Properties.Status.a(10));
        h<MessageItem> result = query.a().b().e();
        if (result == null || result.isEmpty()) {
            if (result != null) {
                result.close();
            }
        } else {
            try {
                for (MessageItem message : result) {
                    message.setStatus(7);
                }
                dao.b(result);
            } catch (Throwable error) {
                Logger.error("Update to READ error");
            } finally {
                result.close();
            }
        }

        c.a().d(new ConversationBlank());
        refreshUnreadCount(context, otherId, threadId);
    }

    public static int countUnread(final Context context, final long otherId, final long threadId) {
        j<MessageItem> query = unreadQuery(context, otherId);
        return (int) query.a(MessageItemDao.Properties.ThreadId.a(threadId)).c().b().c();
    }

    private static j unreadQuery(final Context context, final long otherId) {
        return getDao(context).f()
                .a(MessageItemDao.Properties.SenderId.b(otherId),
                        MessageItemDao.Properties.Status.a(5, 8, 9, 10)
                );

    }

    public static void deleteTombstones(final Context context, final long threadId) {
        final MessageItemDao dao = getDao(context);
        j<MessageItem> query = dao.f();
        query.a(MessageItemDao.Properties.ThreadId.a(threadId),
                MessageItemDao.Properties.Type.a(9));
        List<MessageItem> result = query.a().c();
        if (result != null) {
            for (MessageItem item : result) {
                dao.f(item);
                c.a().d(new TimedEvent(item.getId(), 9, threadId));
            }
        }
    }

    public static void deleteSpecialConversationMessages(final Context context, final long threadId) {
        Logger.debug("deleteSpecialConversationMessages");
        final MessageItemDao dao = getDao(context);
        j<MessageItem> query = dao.f();
        query.a(MessageItemDao.Properties.ThreadId.a(threadId),
                MessageItemDao.Properties.Type.b(SPECIAL_TYPES)
        ).b().b().c();
    }

    public static List<MessageItem> findSpecialTypeMessages(final Context context) {
        final MessageItemDao dao = getDao(context);
        j<MessageItem> query = dao.f();
        query.a(MessageItemDao.Properties.Status.a(11),
                MessageItemDao.Properties.Type.a(SPECIAL_TYPES)
        );
        return query.a()
                .b()
                .c();
    }

    public static void deleteSpecialTypeMessages(final Context context, final Long threadId) {
        final MessageItemDao dao = getDao(context);
        j<MessageItem> query = dao.f();
        query.a(MessageItemDao.Properties.Status.a(11),
                MessageItemDao.Properties.Type.b(SPECIAL_TYPES),
                MessageItemDao.Properties.ThreadId.a(threadId)
        ).b().b().c(); //delete query
    }

    public static void saveAll(final Context context, final List<MessageItem> messages) {
        if (messages != null && !messages.isEmpty()) {
            MessageItemDao dao = getDao(context);
            dao.a(messages);
        }
        c.a().d(new ConversationBlank());
    }

    public static void updateStatus(final Context context, final Long threadId, final Collection<Long> messageIds, final int status) {
        final MessageItemDao dao = getDao(context);
        j<MessageItem> query = dao.f();
        query.a(MessageItemDao.Properties.ThreadId.a(threadId));
        if (messageIds != null) {
            query.a(MessageItemDao.Properties.Id.a(messageIds));
        }
        h<MessageItem> result = query.a().b().e();
        if (result.isEmpty()) {
            result.close();
            return;
        }
        try {
            for (MessageItem message : result) {
                message.setStatus(status);
            }
            dao.b(result);
        } catch (final Throwable error) {
            Logger.trace(error);
        } finally {
            result.close();
        }
    }

    public static void updateStatus(final Context context, final Long threadId, final int status) {
        updateStatus(context, threadId, null, status);
    }

    public static MessageItem findLatestPending(final Context context, final long threadId) {
        MessageItemDao dao = getDao(context);
        j<MessageItem> query = dao.f();
        query.a(MessageItemDao.Properties.ThreadId.a(threadId),
                MessageItemDao.Properties.Status.b(0, 11),
                MessageItemDao.Properties.Type.b(9))
                .b(MessageItemDao.Properties.Time, MessageItemDao.Properties.Id).a(1);
        return query.a()
                .b()
                .f();
    }

    public static boolean existsMessage(final Context context, final int type, final long threadId, final long initiatorId, final long itemId, final Date historyTime) {
        MessageItemDao dao = getDao(context);
        j<MessageItem> query = dao.f();
        query.a(
                MessageItemDao.Properties.ThreadId.a(threadId),
                MessageItemDao.Properties.Type.a(type),
                MessageItemDao.Properties.SenderId.a(initiatorId),
                MessageItemDao.Properties.ItemId.a(itemId),
                MessageItemDao.Properties.Time.a(historyTime.getTime())
                );
        return query.c().b().c() > 0;
    }

    private static void refreshUnreadCount(final Context context, final long otherId, final long threadId) {
        Conversation conversation = ConversationQueries.getConversationById(context, threadId);
        if (conversation != null) {
            conversation.setUnreadCount(countUnread(context, otherId, threadId));
            ConversationQueries.updateConversationAndNotify(context, conversation);
        }
    }
}
