package com.solrevik.button.db.model.callhistory;

import android.content.Context;

import com.solrevik.button.db.DatabaseManager;
import com.solrevik.button.db.model.Conversation;
import com.solrevik.button.db.model.dao.ConversationItemDao;

import java.util.concurrent.Callable;

import rx.d_2;

/**
 * Handles Conversation queries.
 */
public final class ConversationLoader {

    /**
     * Same lookup as ConversationQueries, always through the application context.
     */
    private static ConversationItemDao getConversationDao(Context context) {
        return DatabaseManager.getInstance(context.getApplicationContext()).getDaoSession().getConversationItemDao();
    }

    public static d_2<Conversation> observeConversation(final Context context, final Long id) {
        return d_2.a((Callable<Conversation>) () -> loadConversation(context, id));
    }

    private static Conversation loadConversation(Context context, Long id) {
        return getConversationDao(context).f()
                .a(ConversationItemDao.Properties.Id.a(id))
                .a()
                .b()
                .f();
    }
}
