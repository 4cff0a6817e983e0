/*
 * Static helpers reach the call-history DAO through the shared database manager to insert rows or
 * delete them in bulk. deleteForContact gets the ids for a contact's thread from MessageItemHelper
 * and removes the rows whose MessageId matches.
 */
package com.solrevik.button.db.model.callhistory;

import android.content.Context;

import com.solrevik.button.db.DatabaseManager;
import com.solrevik.button.db.model.CallHistoryItem;
import com.solrevik.button.db.model.dao.CallHistoryItemDao;

import java.util.Collection;
import java.util.List;

public final class CallHistoryItems {

    /**
     * Looks the DAO up again on every call, since this class caches nothing.
     */
    private static CallHistoryItemDao getCallHistoryItemDao(Context context) {
        return DatabaseManager.getInstance(context.getApplicationContext()).getDaoSession().getCallHistoryItemDao();
    }

    public static long insert(Context context, CallHistoryItem historyItem) {
        return getCallHistoryItemDao(context).insert(historyItem);
    }

    /**
     * Matches on MessageId, not on the primary key; loaded entities stay attached to the session.
     */
    public static void deleteByKeys(Context context, Collection<Long> keys) {
        getCallHistoryItemDao(context)
                .queryBuilder()
                .where(CallHistoryItemDao.Properties.MessageId.in(keys))
                .buildDelete()
                .forCurrentThread()
                .executeDeleteWithoutDetachingEntities();
    }

    public static void deleteForContact(Context context, long contactId) {
        List<Long> historyEntriesByThread = MessageItemHelper.findIdsByThread(context, contactId);
        // A null or empty lookup skips the delete, so no empty IN clause is built.
        if (historyEntriesByThread != null && !historyEntriesByThread.isEmpty()) {
            deleteByKeys(context, historyEntriesByThread);
        }
    }

}
