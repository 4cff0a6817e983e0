/*
 * Wraps the greenDAO InternalContactDao with static helpers that insert, update, look up and
 * delete Contact2 rows. Each method fetches the DAO through the DatabaseManager session, so this
 * class keeps no state of its own. Deletion goes through deleteAll. For each id it removes the
 * contact row, then its raw rows, then tells ChatDao through DbScheduler and subscribers through a
 * BEContactsUpdated event.
 */
package com.solrevik.button.db.model.callhistory;

import android.content.Context;
import android.text.TextUtils;

import com.solrevik.button.db.DatabaseManager;
import com.solrevik.button.db.DbScheduler;
import com.solrevik.button.db.model.Contact2;
import com.solrevik.button.db.model.dao.InternalContactDao;
import com.solrevik.button.eventbus.users.BEContactsUpdated;
import com.jaldatro.common.logging.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.query.LazyList;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.List;

public final class InternalContactHelper {

    private static InternalContactDao getDao(final Context context) {
        return DatabaseManager.getInstance(context.getApplicationContext())
                .getSession()
                .getInternalContactDao();
    }

    public static long insert(final Context context, final Contact2 contact) {
        long id = getDao(context).insert(contact);
        Logger.info("InternalContact: insert %s, %d", contact, id);
        return id;
    }

    public static void update(final Context context, final Contact2 contact) {
        getDao(context).update(contact);
    }

    public static void saveAll(final Context context, final Iterable<Contact2> contacts) {
        // Runs every update in one transaction, and because it uses update rather than insert it
        // only changes rows that already exist.
        getDao(context).updateInTx(contacts);
    }

    private static void deleteAndNotify(final Context context, final long id) {
        // The contact row goes first and its raw rows next, so neither is left in the database by
        // the time the notifications below are issued.
        getDao(context).deleteByKey(id);

        InternalContactRawQueries.deleteInternalContactRawsByContactId(context, id);

        // runs on the database scheduler
        DbScheduler.post(() -> notifyContactDeleted(context, id));
        EventBus.getDefault().post(new BEContactsUpdated(id));
    }

    private static void notifyContactDeleted(final Context context, final long contactId) {
        ChatDao.onInternalContactDeleted(context, contactId);
    }

    /**
     * Filters on the LastIndex column equal to type. listLazy caches entities as they load and
     * keeps a cursor open, so the caller must close the returned list.
     */
    public static LazyList<Contact2> findByType(final Context context, final int type) {
        QueryBuilder<Contact2> query = getDao(context).queryBuilder();
        query.where(InternalContactDao.Properties.LastIndex.eq(type), new WhereCondition[0]);
        return query.build().forCurrentThread().listLazy();
    }

    public static LazyList<Contact2> loadAll(final Context context) {
        QueryBuilder<Contact2> query = getDao(context).queryBuilder();
        // Uncached lazy list over every contact: each access reads from the cursor again, and the
        // caller must close it.
        return query.build().forCurrentThread().listLazyUncached();
    }

    public static Contact2 getById(final Context context, final long internalContactId) {
        return getDao(context).load(internalContactId);
    }

    public static Contact2 findByIdAndName(Context context, final long contactId, final String name) {
        QueryBuilder<Contact2> query = getDao(context).queryBuilder();
        // A null or empty name matches on contactId alone; otherwise both contactId and name must
        // match.
        if (TextUtils.isEmpty(name)) {
            query.where(InternalContactDao.Properties.ContactId.eq(contactId), new WhereCondition[0]);
        } else {
            query.where(InternalContactDao.Properties.ContactId.eq(contactId),
                    InternalContactDao.Properties.Name.eq(name));
        }
        // Ascending id makes the lowest id win. Rows with ids 12 and 9 for the same contactId
        // return id 9.
        query.orderAsc(
                InternalContactDao.Properties.Id
        );
        List<Contact2> contactList = query.build().forCurrentThread().list();
        if (contactList != null && contactList.size() > 1) {
            Logger.warn("getInternalContact: multiple for %d, %s", contactId, name);
        }
        return contactList == null || contactList.isEmpty() ? null : contactList.get(0);
    }

    public static void deleteAll(final Context context, final List<Long> contactIds) {
        // A null list is ignored and an empty one does nothing. Ids are deleted one at a time with
        // no enclosing transaction.
        if (contactIds == null) {
            return;
        }
        for (Long id : contactIds) {
            Logger.trace("Deleted internal: %s", id);
            // A null element would fail when unboxed to the long parameter.
            deleteAndNotify(context, id);
        }
    }
}
