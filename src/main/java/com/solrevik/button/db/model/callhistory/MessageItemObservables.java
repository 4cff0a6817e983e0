package com.solrevik.button.db.model.callhistory;

import android.content.Context;

import com.solrevik.button.db.DatabaseManager;
import com.solrevik.button.db.model.MessageItem;
import com.solrevik.button.db.model.dao.MessageItemDao;

import org.greenrobot.greendao.c.h;
import org.greenrobot.greendao.c.j;

import java.util.concurrent.Callable;

import rx.d_2;

/**
 * Observable Data Sources to take data from GreenDAO
 */
public final class MessageItemObservables {

    private static MessageItemDao getDao(final Context context) {
        return DatabaseManager.getInstance(context.getApplicationContext())
                .getSession()
                .getMessageItemDao();
    }

    public static d_2<h<MessageItem>> observeByConversation(final Context context, final long contactId) {
        return d_2.a((Callable<h<MessageItem>>) () -> queryByConversation(context, contactId));
    }

    private static h queryByConversation(final Context context, final long contactId) {
        j<MessageItem> query = getDao(context).f();
        query.a(MessageItemDao.Properties.ThreadId.a(contactId),
                MessageItemDao.Properties.Status.b(0, 11)
        ).a(MessageItemDao.Properties.Time, MessageItemDao.Properties.Id).a(1000);
        return query.a().b().d();
    }

    public static d_2<Integer> observeUnreadCount(final Context context, final long threadId, final long otherId) {
        return d_2.a((Callable<Integer>) () -> queryUnreadCount(context, threadId, otherId));
    }

    private static Integer queryUnreadCount(final Context context, final long threadId, final long otherId) {
        j<MessageItem> query = getDao(context).f();
        query.a(MessageItemDao.Properties.ThreadId.a(threadId),
                MessageItemDao.Properties.SenderId.a(otherId),
                MessageItemDao.Properties.Status.a(5, 8, 9, 10)
        );
        return (int) query.f();
    }


}
