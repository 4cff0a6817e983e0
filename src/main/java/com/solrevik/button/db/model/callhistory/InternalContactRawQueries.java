/*
 * Reads and writes raw contact detail rows, each holding one msisdn, through their DAO. Number
 * lookups match by suffix with SQL LIKE, so a stored number carrying a prefix still matches a
 * shorter one. Single deletes by raw id post BEContactsUpdated, while deletes by contact id and
 * the bulk updates post nothing. Rows are addressed by three keys, the primary Id, RawId and
 * ContactId, and getInternalContactRawById uses RawId.
 */
package com.solrevik.button.db.model.callhistory;

import android.content.Context;

import com.solrevik.button.eventbus.users.BEContactsUpdated;
import com.solrevik.button.db.DatabaseManager;
import com.solrevik.button.db.model.ContactDetail;
import com.solrevik.button.db.model.dao.InternalContactRawDao;
import com.jaldatro.common.logging.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.ArrayList;
import java.util.List;

public final class InternalContactRawQueries {

    private static InternalContactRawDao getInternalContactRawDao(Context context) {
        return DatabaseManager.getInstance(context.getApplicationContext()).getDaoSession().getInternalContactRawDao();
    }

    public static long insertInternalContactRaw(Context context, ContactDetail item) {
        Logger.verbose("InternalContactRaw: insert %s", item);

        return getInternalContactRawDao(context).insert(item);
    }

    public static void updateInternalContactRaw(Context context, ContactDetail item) {
        getInternalContactRawDao(context).update(item);
    }

    /**
     * Removes the contact's rows without posting any BEContactsUpdated event.
     */
    static void deleteInternalContactRawsByContactId(Context context, long contactId) {
        InternalContactRawDao dao = getInternalContactRawDao(context);

        dao.queryBuilder()
                .where(InternalContactRawDao.Properties.ContactId.eq(contactId))
                .buildDelete()
                .forCurrentThread()
                .executeDeleteWithoutDetachingEntities();
    }

    /**
     * phoneId is matched against RawId. The posted BEContactsUpdated carries the row's own id, not phoneId,
     * and nothing is posted when no row matches.
     */
    public static void deleteInternalContactRawByRawId(Context context, long phoneId) {
        ContactDetail item = getInternalContactRawById(context, phoneId);

        Logger.debug("deleteInternalContactRawWithRawId: %d, %s", phoneId, item);

        if (item != null) {
            getInternalContactRawDao(context).delete(item);
            EventBus.getDefault().post(new BEContactsUpdated(item.getId()));
        }
    }

    public static long findRawIdByMsisdn(Context context, String msisdn) {
        List<ContactDetail> items = getInternalContactRawDao(context).queryBuilder()
                .where(InternalContactRawDao.Properties.Msisdn.like("%" + msisdn))
                .list();

        // On a miss, while more than 9 characters remain, the lookup retries without the first
        // character. For example, a 10-character number with no match retries its last 9
        // characters, and if that also fails it returns -1. The first match in query order wins,
        // with no sorting applied.
        if (items != null && !items.isEmpty()) {
            return items.get(0).getRawId();
        } else if (msisdn.length() > 9) {
            return findRawIdByMsisdn(context, msisdn.substring(1));
        } else {
            return -1;
        }
    }

    /**
     * Same suffix match as findRawIdByMsisdn, but without shortening the number on a miss.
     */
    public static List<ContactDetail> findInternalContactRawsByMsisdn(Context context, String msisdn) {
        return getInternalContactRawDao(context).queryBuilder()
                .where(InternalContactRawDao.Properties.Msisdn.like("%" + msisdn))
                .list();
    }

    public static ContactDetail getInternalContactRawById(Context context, long phoneId) {
        // Matches RawId rather than the primary Id; unique() returns null on no match and throws
        // if two rows share a RawId.
        return getInternalContactRawDao(context).queryBuilder()
                .where(InternalContactRawDao.Properties.RawId.eq(phoneId))
                .build()
                .forCurrentThread()
                .unique();
    }

    static List<String> getMsisdnsByContactId(Context context, long contactId) {
        QueryBuilder<ContactDetail> built = getInternalContactRawDao(context)
                .queryBuilder()
                .where(InternalContactRawDao.Properties.ContactId.eq(contactId));

        // Duplicate msisdns of the contact collapse into one entry, so the list holds one string
        // per distinct number.
        List<ContactDetail> contactDetails = withLatestPerMsisdn(built).build().forCurrentThread().list();

        List<String> msisdns = new ArrayList<>(contactDetails.size());
        for (int i = 0; i < contactDetails.size(); i++) {
            ContactDetail detail = contactDetails.get(i);
            msisdns.add(detail.getMsisdn());
        }
        return msisdns;
    }

    /**
     * The text "1 GROUP BY <column>" is ANDed into the WHERE clause as an always-true term, and
     * its trailing words make SQLite group the result by msisdn. The column name is taken from the
     * DAO property, so it follows the schema.
     */
    private static QueryBuilder<ContactDetail> withLatestPerMsisdn(QueryBuilder<ContactDetail> built) {
        // one row per msisdn
        return built
                .orderAsc(InternalContactRawDao.Properties.Id)
                .where(new WhereCondition.StringCondition(Integer.valueOf(1) + " GROUP BY " + InternalContactRawDao.Properties.Msisdn.columnName))
                ;
    }

    public static List<ContactDetail> searchInternalContactRaws(Context context, String search) {
        // Returns at most 100 rows whose SearchKey is null or differs from the given value, with
        // no ordering applied.
        return getInternalContactRawDao(context).queryBuilder()
                .whereOr(InternalContactRawDao.Properties.SearchKey.isNull(), InternalContactRawDao.Properties.SearchKey.notEq(search),
                        new WhereCondition[0])
                .limit(100)
                .build()
                .forCurrentThread()
                .list();
    }

    public static void updateInternalContactRaws(Context context, Iterable<ContactDetail> list) {
        // Writes all the given rows in one transaction.
        getInternalContactRawDao(context).updateInTx(list);
    }

    public static void resetSelfMsisdnState(Context context, String selfMsisdn) {
        final InternalContactRawDao dao = getInternalContactRawDao(context);

        // Picks rows with a nonzero SelfMsisdnState whose number ends with selfMsisdn. Each is
        // reset to 0 and all are written in one transaction; the write is skipped when none match.
        final List<ContactDetail> rawsWithSelfMsisdnFlags = dao.queryBuilder()
                .where(InternalContactRawDao.Properties.SelfMsisdnState.notEq(0),
                        new WhereCondition[]{InternalContactRawDao.Properties.Msisdn.like("%" + selfMsisdn)})
                .build()
                .forCurrentThread()
                .list();

        Logger.debug("resetSelfMsisdnState: %d", rawsWithSelfMsisdnFlags.size());

        if (!rawsWithSelfMsisdnFlags.isEmpty()) {
            for (ContactDetail raw : rawsWithSelfMsisdnFlags) {
                raw.setSelfMsisdnState(0);
            }
            dao.updateInTx(rawsWithSelfMsisdnFlags);
        }
    }
}
