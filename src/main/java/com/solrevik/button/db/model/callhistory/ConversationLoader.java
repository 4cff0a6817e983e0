/*
 * Loads one conversation by primary key through the conversation DAO, deferring the query inside
 * an RxJava fromCallable so it runs only when subscribed.
 */
package com.solrevik.button.db.model.callhistory;

import android.content.Context;

import com.solrevik.button.db.DatabaseManager;
import com.solrevik.button.db.model.Conversation;
import com.solrevik.button.db.model.dao.ConversationItemDao;

import java.util.concurrent.Callable;

import rx.Observable;

/**
 * Handles Conversation queries.
 */
public final class ConversationLoader {

    private static ConversationItemDao getConversationDao(Context context) {
        return DatabaseManager.getInstance(context.getApplicationContext()).getDaoSession().getConversationItemDao();
    }

    public static Observable<Conversation> observeConversation(final Context context, final Long id) {
        return Observable.fromCallable((Callable<Conversation>) () -> loadConversation(context, id));
    }

    private static Conversation loadConversation(Context context, Long id) {
        // unique() yields null when no row matches and throws if several do; forCurrentThread
        // binds the query to the subscribing thread.
        return getConversationDao(context).queryBuilder()
                .where(ConversationItemDao.Properties.Id.eq(id))
                .build()
                .forCurrentThread()
                .unique();
    }
}
