/*
 * Exposes two MessageItem queries as RxJava Observables: the visible messages of a thread and the
 * unread count from one sender. Observable.fromCallable defers each query until subscription and
 * runs it on the subscribing thread, which then receives a single value.
 */
package com.solrevik.button.db.model.callhistory;

import android.content.Context;

import com.solrevik.button.db.DatabaseManager;
import com.solrevik.button.db.model.MessageItem;
import com.solrevik.button.db.model.dao.MessageItemDao;

import org.greenrobot.greendao.query.LazyList;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.concurrent.Callable;

import rx.Observable;

/**
 * Observable Data Sources to take data from GreenDAO
 */
public final class MessageItemObservables {

    private static MessageItemDao getDao(final Context context) {
        return DatabaseManager.getInstance(context.getApplicationContext())
                .getSession()
                .getMessageItemDao();
    }

    public static Observable<LazyList<MessageItem>> observeByConversation(final Context context, final long contactId) {
        return Observable.fromCallable((Callable<LazyList<MessageItem>>) () -> queryByConversation(context, contactId));
    }

    private static LazyList<MessageItem> queryByConversation(final Context context, final long contactId) {
        QueryBuilder<MessageItem> query = getDao(context).queryBuilder();
        // Excludes status 0 and 11 and sorts by ascending Time, then id. With limit 1000, a thread
        // of 1500 such messages returns only the first 1000 in that order.
        query.where(MessageItemDao.Properties.ThreadId.eq(contactId),
                MessageItemDao.Properties.Status.notIn(0, 11)
        ).orderAsc(MessageItemDao.Properties.Time, MessageItemDao.Properties.Id).limit(1000);
        // forCurrentThread binds the query to the subscribing thread. The cached lazy list holds a
        // cursor that the subscriber must close.
        return query.build().forCurrentThread().listLazy();
    }

    public static Observable<Integer> observeUnreadCount(final Context context, final long threadId, final long otherId) {
        return Observable.fromCallable((Callable<Integer>) () -> queryUnreadCount(context, threadId, otherId));
    }

    private static Integer queryUnreadCount(final Context context, final long threadId, final long otherId) {
        QueryBuilder<MessageItem> query = getDao(context).queryBuilder();
        // Counts messages sent by otherId, the reverse of the sender filter in
        // MessageItemHelper.unreadQuery, over the same status set.
        query.where(MessageItemDao.Properties.ThreadId.eq(threadId),
                MessageItemDao.Properties.SenderId.eq(otherId),
                MessageItemDao.Properties.Status.in(5, 8, 9, 10)
        );
        return (int) query.count();
    }


}
