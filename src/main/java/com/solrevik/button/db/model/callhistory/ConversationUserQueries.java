/*
 * Manages chat membership rows through the conversation-user DAO: inserting and deleting single
 * members, listing a conversation's members, and listing one user's memberships. Inserts post a
 * BEConversationItemUpdate and single deletes post an ItemRef on the default EventBus, while bulk
 * removal posts nothing. Member lists built by buildConversationUserQuery leave out the signed-in
 * user when one is known.
 */
package com.solrevik.button.db.model.callhistory;

import android.content.Context;

import com.solrevik.button.db.DatabaseManager;
import com.solrevik.button.db.model.ChatMember;
import com.solrevik.button.db.model.User;
import com.solrevik.button.db.model.dao.ConversationUserItemDao;
import com.solrevik.button.events.ItemRef;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.query.LazyList;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.List;

/**
 * Handles ConversationUser queries.
 */
public final class ConversationUserQueries {

    private static ConversationUserItemDao getConversationUserDao(Context context) {
        return DatabaseManager.getInstance(context.getApplicationContext()).getDaoSession().getConversationUserItemDao();
    }

    private static QueryBuilder<ChatMember> buildConversationUserQuery(Context context, long conversationId) {
        User user = UserStore.getCurrentUser();

        // Without a current user, every member of the conversation is returned.
        if (user != null) {
            return getConversationUserDao(context).queryBuilder()
                    .where(ConversationUserItemDao.Properties.ConversationId.eq(conversationId))
                    .where(ConversationUserItemDao.Properties.UserId.notEq(user.getId()));
        } else {
            return getConversationUserDao(context).queryBuilder().where(ConversationUserItemDao.Properties.ConversationId.eq(conversationId));
        }
    }

    public static long insertConversationUser(Context context, ChatMember conversationUserItem) {
        long id = getConversationUserDao(context).insert(conversationUserItem);

        // Posts BEConversationItemUpdate with the new row id, and only when the insert returned a positive id.
        if (id > 0) {
            EventBus.getDefault().post(new com.solrevik.button.database.BEConversationItemUpdate(id));
        }

        return id;
    }

    public static void deleteConversationUser(Context context, long rowId) {
        // Loads the row first because delete takes an entity; the ItemRef carries the row id that
        // was passed in.
        getConversationUserDao(context).delete(getConversationUserById(context, rowId));

        EventBus.getDefault().post(new ItemRef(rowId));
    }

    private static ChatMember getConversationUserById(Context context, long rowId) {
        return getConversationUserDao(context).load(rowId);
    }

    public static List<ChatMember> getConversationUsers(Context context, long conversationRef) {
        return buildConversationUserQuery(context, conversationRef).build().list();
    }

    /**
     * Runs the query at once for the given user's rows. The uncached LazyList holds an open cursor
     * until the caller closes it.
     */
    public static LazyList<ChatMember> observeConversationUsers(Context context, long userId) {

        return getConversationUserDao(context).queryBuilder()
                .where(ConversationUserItemDao.Properties.UserId.eq(userId))
                .build()
                .forCurrentThread()
                .listLazyUncached();
    }

    public static ChatMember getConversationUser(Context context, Long userId, Long conversationId) {
        // unique() returns null when the user is not a member and throws if duplicate membership
        // rows exist.
        return getConversationUserDao(context).queryBuilder()
                .where(ConversationUserItemDao.Properties.UserId.eq(userId),
                        new WhereCondition[]{ConversationUserItemDao.Properties.ConversationId.eq(conversationId)})
                .build()
                .unique();
    }

    public static void removeConversationUsers(Context context, long conversationId) {
        ConversationUserItemDao dao = getConversationUserDao(context);

        LazyList<ChatMember> membersByConversationId = dao.queryBuilder()
                .where(ConversationUserItemDao.Properties.ConversationId.eq(conversationId))
                .build()
                .forCurrentThread()
                .listLazyUncached();

        // deleteInTx removes all members in one transaction. The lazy list is closed afterwards in
        // every non-null case, including when it is empty, to release its cursor.
        if (membersByConversationId != null && membersByConversationId.size() > 0) {
            dao.deleteInTx(membersByConversationId);
        }

        if (membersByConversationId != null) {
            membersByConversationId.close();
        }
    }
}
