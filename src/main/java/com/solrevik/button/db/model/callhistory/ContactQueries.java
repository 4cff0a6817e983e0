/*
 * Reads contact rows from the combined contact DAO and wraps each read in an RxJava Observable
 * built with fromCallable, so a query runs only when subscribed, on the subscribing thread. The
 * list loaders each start from a fresh query builder, apply ChatDao.applySearchFilter and then add
 * their own clauses; greenDAO ANDs separate where and whereOr calls together. They then sort by a
 * lower-cased, localized display name and pass the builder through ChatDao.groupByUserItem before
 * listing. The dirty-contact count keeps one CountQuery in a static field that every caller
 * shares.
 */
package com.solrevik.button.db.model.callhistory;

import android.content.Context;

import com.solrevik.button.db.DatabaseManager;
import com.solrevik.button.db.model.Contact;
import com.solrevik.button.db.model.User;
import com.solrevik.button.db.model.dao.CombinedContactDao;
import com.solvarel.common.NullSafeChecks;
import com.jaldatro.common.logging.Logger;

import org.greenrobot.greendao.query.CountQuery;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;

public final class ContactQueries {

    /**
     * Fetches the DAO again on every call, from the DatabaseManager instance obtained with the
     * application context rather than the caller's context.
     */
    private static CombinedContactDao getCombinedContactDao(Context context) {
        return DatabaseManager.getInstance(context.getApplicationContext())
                .getDaoSession()
                .getCombinedContactDao();
    }

    public static Observable<Contact> observeContact(final Context context, final long lookupId) {
        // The lookupId is handed to ChatDao.findFirstByUserItemId, while observeContactByLookupId
        // below uses ChatDao.findById, so check which lookup a caller needs before picking one.
        return Observable.fromCallable((Callable<Contact>) () -> loadContact(context, lookupId));
    }

    private static Contact loadContact(Context context, long lookupId) {
        return ChatDao.findFirstByUserItemId(context, lookupId);
    }

    public static Observable<Contact> observeContactByLookupId(final Context context, final long id) {
        return Observable.fromCallable((Callable<Contact>) () -> loadContactByLookupId(context, id));
    }

    private static Contact loadContactByLookupId(Context context, long id) {
        return ChatDao.findById(context, id);
    }

    public static Observable<List<Contact>> observeContacts(final Context context, final String alphaSearch) {
        // Delegates with registeredUsers null, onlyActionable true, sort true and allActionable
        // false. The result holds only rows with a null UserId whose PhoneCount is at least 0 or
        // whose Status is 1.
        return observeFilteredContacts(context, alphaSearch, null, true, true, false);
    }

    public static Observable<List<Contact>> observeContactsByName(final Context context, final String alphaSearch) {
        return Observable.fromCallable((Callable<List<Contact>>) () -> loadContactsByName(context, alphaSearch));
    }

    private static List loadContactsByName(Context context, String alphaSearch) {
        final QueryBuilder<Contact> contactQuery = getCombinedContactDao(context).queryBuilder();
        ChatDao.applySearchFilter(contactQuery, alphaSearch);
        // Together with the next line this keeps rows where (ContactCount is null, or below 0, or
        // UserId is set) and PhoneCount is above 0. The third condition sits in the varargs array
        // but is ORed like the first two.
        contactQuery.whereOr(CombinedContactDao.Properties.ContactCount.isNull(), CombinedContactDao.Properties.ContactCount.lt(0),
                new WhereCondition[]{CombinedContactDao.Properties.UserId.isNotNull()});
        contactQuery.where(CombinedContactDao.Properties.PhoneCount.gt(0), new WhereCondition[0]);
        // Null display names sort as the empty string, ahead of named rows, and case is folded
        // before the LOCALIZED collation compares.
        contactQuery.orderRaw(" lower(coalesce(DISPLAY_NAME,'')) COLLATE LOCALIZED;");

        List<Contact> contacts = ChatDao.groupByUserItem(contactQuery)
                .build()
                .forCurrentThread()
                .list();

        for (Contact contact : contacts) {
            // Runs loadDetails for every row on the subscribing thread, after the query and before
            // the list is emitted.
            contact.loadDetails();
        }

        return contacts;
    }

    public static Observable<List<Contact>> observeFilteredContacts(Context context,
                                                             String alphaSearch,
                                                             List<Contact> registeredUsers,
                                                             boolean onlyActionable,
                                                             boolean sort,
                                                             boolean allActionable) {
        // The lambda reorders the flags: loadFilteredContacts takes onlyActionable, allActionable,
        // sort and then registeredUsers. Match argument positions carefully when changing either
        // signature.
        return Observable.fromCallable((Callable<List<Contact>>) () -> loadFilteredContacts(context, alphaSearch, onlyActionable, allActionable, sort, registeredUsers));
    }

    private static List loadFilteredContacts(Context context,
                                             String alphaSearch,
                                             boolean onlyActionable,
                                             boolean allActionable,
                                             boolean sort,
                                             List registeredUsers) {

        final QueryBuilder<Contact> contactQuery = getCombinedContactDao(context).queryBuilder();
        ChatDao.applySearchFilter(contactQuery, alphaSearch);

        // With onlyActionable the clauses are (UserId null or PhoneCount ≥ 0) AND (PhoneCount ≥ 0
        // or an accepted Status). A null PhoneCount never satisfies ge(0) in SQL, so such rows
        // rely on the status clause. Without onlyActionable, only rows with a null UserId and
        // Status 1 remain.
        if (onlyActionable) {
            contactQuery.whereOr(CombinedContactDao.Properties.UserId.isNull(), CombinedContactDao.Properties.PhoneCount.ge(0),
                    new WhereCondition[0]);
            if (allActionable) {
                // allActionable widens the accepted statuses from 1 alone to 1, 4 or 5, the same
                // set checked below for registeredUsers.
                contactQuery.whereOr(CombinedContactDao.Properties.PhoneCount.ge(0), CombinedContactDao.Properties.Status.in(1, 4, 5),
                        new WhereCondition[0]);
            } else {
                contactQuery.whereOr(CombinedContactDao.Properties.PhoneCount.ge(0), CombinedContactDao.Properties.Status.eq(1),
                        new WhereCondition[0]);
            }
            if(sort){
                // The sort flag reorders nothing. It adds a filter that drops every row with a
                // UserId, which also makes the first clause above always true.
                contactQuery.where(CombinedContactDao.Properties.UserId.isNull(), new WhereCondition[0]);
            }
        } else {
            contactQuery.where(CombinedContactDao.Properties.UserId.isNull(),
                    new WhereCondition[]{CombinedContactDao.Properties.Status.eq(1)});
        }

        contactQuery.orderRaw(" lower(coalesce(DISPLAY_NAME,'')) COLLATE LOCALIZED;");

        List<Contact> contacts = ChatDao.groupByUserItem(contactQuery)
                .build()
                .forCurrentThread()
                .list();

        // Every row is returned whatever the user check decides. registeredUsers only gathers
        // extra references, and it is filled when the Observable is subscribed, not when
        // observeFilteredContacts is called.
        for (Contact contact : contacts) {

            User user = contact.getUser();

            if (user != null) {

                // A contact is collected when its user has no deletion date and status 1, 4 or 5;
                // a null registeredUsers skips collection.
                if (registeredUsers != null
                        && user.getDeletedAt() == null
                        && NullSafeChecks.isAnyOf(user.getStatus(), 1, 4, 5)) {
                    registeredUsers.add(contact);
                }

            } else if (contact.getUserId() != null && contact.getUserId() > 0) {
                // Reached when a positive UserId has no loaded User. This is only logged, and the
                // contact stays in the result.
                Logger.warn("No user for: %s", contact);
            }

            contact.loadDetails();
        }

        return contacts;
    }

    public static Observable<Integer> observeContactCount(final Context context) {
        return Observable.fromCallable((Callable<Integer>) () -> loadContactCount(context));
    }

    private static Integer loadContactCount(Context context) {
        // The count query is built from the dirty-contact builder on first use and then reused.
        // forCurrentThread gives each thread its own query instance, and the long count is
        // narrowed to int.
        if (cachedContactCountQuery == null) {
            cachedContactCountQuery = buildDirtyContactQuery(context).buildCount();
        }

        return (int) cachedContactCountQuery.forCurrentThread().count();
    }

    public static Observable<List<Contact>> observeDirtyContacts(final Context context) {
        return Observable.fromCallable((Callable<List<Contact>>) () -> loadDirtyContacts(context));
    }

    private static List loadDirtyContacts(Context context) {
        // Uses the same builder as loadContactCount but passes it through ChatDao.groupByUserItem
        // first, which the count query does not.
        return ChatDao.groupByUserItem(buildDirtyContactQuery(context))
                .build()
                .forCurrentThread()
                .list();
    }

    private static QueryBuilder<Contact> buildDirtyContactQuery(Context context) {
        // Keeps rows that have a display name, a null UserId and Status 3, ordered by display name
        // ascending.
        return getCombinedContactDao(context).queryBuilder()
                .where(CombinedContactDao.Properties.DisplayName.isNotNull(), new WhereCondition[0])
                .whereOr(CombinedContactDao.Properties.UserId.isNull(), CombinedContactDao.Properties.UserId.isNull(), new WhereCondition[0])
                .where(CombinedContactDao.Properties.Status.eq(3), new WhereCondition[0])
                .orderAsc(CombinedContactDao.Properties.DisplayName);
    }

    /**
     * Shared by all callers; it is set once by loadContactCount and never reset in this class.
     */
    private static CountQuery<Contact> cachedContactCountQuery;

    public static Observable<Contact> observeContactForUser(final Context context, final User user) {
        return Observable.fromCallable((Callable<Contact>) () -> loadContactForUser(context, user));
    }

    private static Contact loadContactForUser(Context context, User user) {
        return ChatDao.getOrCreateForUserItem(context, user);
    }
}
