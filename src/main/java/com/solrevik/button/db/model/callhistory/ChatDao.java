/*
 * Keeps a greenDAO table of combined contacts (Contact rows) in step with user items (User) and
 * phonebook entries (Contact2), and answers lookups on it. Each row carries a user item id and a
 * link id; a negative user item id marks a row without a user item, as with -1 for rows made from
 * the user side or -42 for a row made only from Contact2 42. Most writes go through insert and
 * update, which post BECombinedContactUpdated and sometimes BENewLinkedContact on the default
 * EventBus. Each *InBackground method queues the matching synchronous method through
 * DbScheduler.post. Unlinking or deleting a row also deletes its Android raw contact when it has
 * one.
 */
package com.solrevik.button.db.model.callhistory;

import android.content.Context;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.solrevik.button.db.DatabaseManager;
import com.solrevik.button.db.DbScheduler;
import com.solrevik.button.db.model.Contact;
import com.solrevik.button.db.model.Contact2;
import com.solrevik.button.db.model.ContactNames;
import com.solrevik.button.db.model.User;
import com.solrevik.button.db.model.dao.CombinedContactDao;
import com.solrevik.button.db.model.dao.UserItemDao;
import com.solrevik.button.eventbus.users.BECombinedContactUpdated;
import com.solrevik.button.eventbus.users.BENewLinkedContact;
import com.solvarel.common.NullSafeChecks;
import com.solvarel.common.PhoneNumbers;
import com.jaldatro.common.logging.Logger;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * All members are static; every method fetches the DAO again through getDao, so no state is kept
 * between calls.
 */
public final class ChatDao {

    /**
     * The application context is passed on, so any Context (an Activity too) gives the same
     * DatabaseManager instance.
     */
    private static CombinedContactDao getDao(Context context) {
        return DatabaseManager.getInstance(context.getApplicationContext()).getDaoSession().getCombinedContactDao();
    }

    public static long insert(Context context, Contact contact) {
        // A row with no first name is only kept for types 4 and 5; for any other type nothing is
        // written, no event is posted and -1 is returned in place of a row id.
        if (contact.getFirstName() == null && NullSafeChecks.isNoneOf(contact.getType(), 4, 5)) {
            Logger.i("Skip insert for contact: %s", contact);
            return -1L;
        }

        long id = getDao(context).insert(contact);
        Logger.i("CombinedContact: insert %s", contact);
        // The event carries the id returned by the DAO insert, so listeners can reload the new
        // row.
        EventBus.getDefault().post(new BECombinedContactUpdated(id));
        postLinkEvent(contact);
        return id;
    }

    private static void postLinkEvent(Contact contact) {
        Long linkId = contact.getLinkId();
        // All four checks must hold: a positive user item id, a positive link id and no phonebook
        // raw id. A row with user item id 3, link id 7 and a null raw id posts
        // BENewLinkedContact(7); the same row with link id 0 or -7 posts nothing.
        if (contact.getUserItemId() > 0L && linkId != null && linkId > 0L && contact.getPhonebookRawId() == null) {
            EventBus.getDefault().post(new BENewLinkedContact(linkId));
        }
    }


    public static void updateInBackground(final Context context, final Contact contact) {
        DbScheduler.post(() -> ChatDao.updateNow(context, contact));
    }

    private static void updateNow(final Context context, final Contact contact) {
        update(context, contact);
    }

    /**
     * Writes the whole row, then posts the same events as insert; the contact must already have an
     * id, since that id goes into the event.
     */
    public static void update(Context context, Contact contact) {
        Logger.i("update: %s", contact);
        getDao(context).update(contact);
        EventBus.getDefault().post(new BECombinedContactUpdated(contact.getId()));
        postLinkEvent(contact);
    }

    /**
     * A row with a link id of 0 or more keeps its row, loses its user and has its link id negated
     * (7 becomes -7; 0 stays 0). A row with a null or negative link id goes through dao.delete instead.
     */
    public static void onUserItemDeleted(Context context, long id) {
        // Only the first row of the user item is handled, as chosen by the grouped query in
        // queryFirst; other rows of the same user item are left as they are.
        Contact contact = findFirstByUserItemId(context, id);
        Logger.d("processUserItemDeleted: %d, %s", id, contact == null ? null : contact.getLinkId());
        if (contact == null) {
            return;
        }

        CombinedContactDao dao = getDao(context);
        final Long linkId = contact.getLinkId();
        if (linkId != null && linkId >= 0) {
            contact.setUser(null);
            contact.setLinkId(-linkId);
            dao.update(contact);
        } else {
            dao.delete(contact);
        }

        // Posted after a delete too, with the id of the row that is now gone.
        EventBus.getDefault().post(new BECombinedContactUpdated(contact.getId()));
    }

    public static void deleteInBackground(final Context context, final Contact contact) {
        DbScheduler.post(() -> ChatDao.deleteNow(context, contact));
    }


    private static void deleteNow(final Context context, final Contact contact) {
        deleteWithPhonebookCleanup(context, contact);
    }

    /**
     * The raw contact is removed before the row, because the raw id is read from the row.
     */
    private static void deleteWithPhonebookCleanup(Context context, Contact contact) {
        Logger.d("delete contact: %s", contact);

        cleanupPhonebookContact(context, contact);

        getDao(context).delete(contact);
        EventBus.getDefault().post(new BECombinedContactUpdated(contact.getId()));
    }


    /**
     * Runs in two passes for one link id. Rows of that link with no user item are deleted
     * outright; each row left gets its first occurrence of each positive user item id unlinked,
     * and every other row just has its raw contact removed and is saved.
     */
    static void onInternalContactDeleted(Context context, long internalContactId) {
        final CombinedContactDao dao = getDao(context);

        // Delete entries of this link that have no user item
        final org.greenrobot.greendao.query.QueryBuilder<Contact> qInvalidUserItem = dao.queryBuilder();
        qInvalidUserItem.where(CombinedContactDao.Properties.UserItemId.lt(0),
                new org.greenrobot.greendao.query.WhereCondition[]{CombinedContactDao.Properties.LinkId.eq(internalContactId)});
        // Deletes straight in SQL without detaching cached entities, so Contact objects already in
        // memory for those rows are not evicted from the session cache.
        qInvalidUserItem.buildDelete().forCurrentThread().executeDeleteWithoutDetachingEntities();

        final org.greenrobot.greendao.query.QueryBuilder<Contact> qCheckDelete = dao.queryBuilder();
        qCheckDelete.where(CombinedContactDao.Properties.LinkId.eq(internalContactId), new org.greenrobot.greendao.query.WhereCondition[0]);
        List<Contact> contactList = qCheckDelete.build().forCurrentThread().list();

        Logger.d("onDeleteInternalContact: %d, %s", internalContactId, contactList);
        Set<Long> processedUserItems = new HashSet<>();
        for (Contact item : contactList) {

            final Long userItemId = item.getUserItemId();
            // The set makes only the first row per user item go through unlinkInternalContact; a
            // second row with the same user item id, or a row with a user item id of 0 or less,
            // takes the else branch.
            if (userItemId > 0 && !processedUserItems.contains(userItemId)) {
                processedUserItems.add(userItemId);
                unlinkInternalContact(context, item);
            } else {
                cleanupPhonebookContact(context, item);
                item.save();
                EventBus.getDefault().post(new BECombinedContactUpdated(item.getId()));
            }
        }
    }

    public static Contact find(Context context, long userItemId, long linkId) {
        final CombinedContactDao dao = getDao(context);
        org.greenrobot.greendao.query.QueryBuilder<Contact> qb = dao.queryBuilder();
        // A non-negative id must match exactly. A negative id matches any row whose user item id
        // is that value or lower, or any row with a Contact2 set; find(ctx, -1, 42) therefore
        // finds a phonebook-only row such as user item id -42 with link id 42, or an already
        // linked one.
        if (userItemId >= 0) {
            qb.where(CombinedContactDao.Properties.UserItemId.eq(userItemId), new org.greenrobot.greendao.query.WhereCondition[0]);
        } else {
            qb.whereOr(CombinedContactDao.Properties.UserItemId.le(userItemId),
                    CombinedContactDao.Properties.Contact2Id.isNotNull(), new org.greenrobot.greendao.query.WhereCondition[0]);
        }
        qb.where(CombinedContactDao.Properties.LinkId.eq(linkId), new org.greenrobot.greendao.query.WhereCondition[0]);
        return queryFirst(qb);
    }

    /**
     * Counts every row of the user item, not only linked ones.
     */
    private static long countLinked(Context context, long userItemId) {
        final CombinedContactDao dao = getDao(context);
        org.greenrobot.greendao.query.QueryBuilder<Contact> qb = dao.queryBuilder();
        qb.where(CombinedContactDao.Properties.UserItemId.eq(userItemId), new org.greenrobot.greendao.query.WhereCondition[0]);
        return qb.buildCount().forCurrentThread().count();
    }

    public static void checkOrSetCombineUserInBackground(final Context context, final User user) {
        DbScheduler.post(() -> ChatDao.checkOrSetCombineUserNow(context, user));
    }

    private static void checkOrSetCombineUserNow(Context context, User user) {
        checkOrSetCombineUser(context, user);
    }

    /**
     * The passed user is used only for its id; names are copied from the stored copy, and a user
     * that is not stored is skipped.
     */
    public static void checkOrSetCombineUser(Context context, User user) {
        long id = user.getId();
        User dbUser = UserStore.findUserById(context, id);
        if (dbUser == null) {
            Logger.i("checkOrSetCombineUser: skipped %s", user);
            return;
        }

        if (countLinked(context, id) == 0) {
            Logger.i("checkOrSetCombineUser create CombinedContact for %s", user);
            findOrCreateLinkedContact(context, dbUser);
        } else {
            final org.greenrobot.greendao.query.LazyList<Contact> list = findAllByUserItemId(context, id);
            if (list != null) {
                Logger.i("checkOrSetCombineUser: %s, size=%d", user, list.size());
                for (Contact contact : list) {
                    // The Contact2 id is read before and after fill and update; only a row that
                    // went from no Contact2 to having one gets its raw contact removed.
                    boolean needCleanup = contact.getContact2Id() == null;
                    fillFromUserItem(contact, dbUser);
                    update(context, contact);
                    if (needCleanup && contact.getContact2Id() != null) {
                        cleanupPhonebookContact(context, contact);
                    }
                }
                // The lazy list holds an open cursor, so it is closed once the loop ends.
                list.close();
            }
        }
    }

    public static void createCombinedContactInBackground(final Context context, final Contact2 contact2) {
        DbScheduler.post(() -> ChatDao.createCombinedContactNow(context, contact2));
    }

    private static void createCombinedContactNow(Context context, Contact2 contact2) {
        createCombinedContactIfNeeded(context, contact2);
    }


    /**
     * A Contact2 without an id or a phone number is ignored. Otherwise it is linked to valid
     * existing rows of its link id, or else to rows whose user's msisdn is one of its numbers, or
     * else a new phonebook-only row is inserted. Any Throwable is logged and not rethrown.
     */
    private static void createCombinedContactIfNeeded(Context context, Contact2 contact2) {
        final Long id = contact2.getId();
        if (id == null || TextUtils.isEmpty(contact2.getPhone())) {
            Logger.i("createCombinedContactIfNeed skipped %s", contact2);
            return;
        }

        try {
            List<Contact> existing = findAllByLinkId(context, id);
            Logger.i("createCombinedContactIfNeed exists %s, %d", contact2, existing == null ? -1 : existing.size());
            final List<String> msisdns = InternalContactRawQueries.getMsisdnsByContactId(context, contact2.getId());
            List<Contact> linkedUserItems = null;
            if (existing != null && !existing.isEmpty()) {
                // Checking the rows also unlinks each row whose user's msisdn is not among the
                // contact's numbers, so this call changes the database.
                linkedUserItems = filterValidLinks(context, existing, msisdns);
                if (!linkedUserItems.isEmpty()) {
                    linkContacts(context, linkedUserItems, contact2);
                    return;
                }
            }

            Logger.i("createCombinedContactIfNeed: %s, %s", contact2, msisdns);
            if (msisdns != null && !msisdns.isEmpty()) {
                linkedUserItems = findByMsisdns(context, msisdns);
            }

            if (linkedUserItems != null && linkedUserItems.size() > 0) {
                linkContacts(context, linkedUserItems, contact2);
                // Once real user rows are linked, the phonebook-only rows of this link (those with
                // a negative user item id) are deleted.
                resetLinksForContact(context, contact2.getId());
                return;
            }
            Logger.i("createCombinedContactIfNeed create for %s", contact2);

            // Contact2 id 42 gives link id 42 and user item id -42. The value returned by insert
            // is ignored, so a skipped insert is silent.
            Contact bc = new Contact();
            bc.setLinkId(contact2.getId());
            bc.setUserItemId(-contact2.getId());
            fillFromPhonebookContact(bc, contact2);

            insert(context, bc);
        } catch (Throwable e) {
            Logger.e(e);
        }
    }

    /**
     * Keeps the input order; rows that fail the check are already unlinked by isLinkValid by the
     * time the list returns.
     */
    private static List<Contact> filterValidLinks(Context context, List<Contact> contacts, List<String> msisdns) {
        List<Contact> valid = new ArrayList<>();
        for (Contact c : contacts) {
            if (isLinkValid(context, c, msisdns)) {
                valid.add(c);
            }
        }

        Logger.i("checkLinkToInternalValid: %s, %s, %s", msisdns, contacts, valid);
        return valid;
    }

    /**
     * A row with no user, or whose user has no msisdn, counts as valid. Otherwise at least one
     * listed number must match under PhoneNumbers.isSameNumber. A mismatch unlinks the row as a
     * side effect and returns false.
     */
    private static boolean isLinkValid(Context context, Contact contact, List<String> msidns) {
        final User userItem = contact.getUserItem();
        if (userItem == null) {
            return true;
        }
        String msisdn = userItem.getMsisdn();
        if (TextUtils.isEmpty(msisdn)) {
            return true;
        }
        for (String listedMsisdn : msidns) {
            if (PhoneNumbers.isSameNumber(listedMsisdn, msisdn)) {
                return true;
            }
        }

        unlinkInternalContact(context, contact);
        return false;
    }


    /**
     * Removes the raw contact first. If the user item still has rows under another link id, or the
     * row has no user, the row is saved as it is. Otherwise it becomes a plain user row: no raw
     * id, no Contact2, user item id -1 and names taken from the user.
     */
    private static void unlinkInternalContact(Context context, Contact contact) {
        cleanupPhonebookContact(context, contact);
        long id = contact.getId();

        // Read before any change, since the names in the else branch come from it.
        final User userItem = contact.getUserItem();

        // Count contacts of the same user item with another link
        final CombinedContactDao dao = getDao(context);
        final org.greenrobot.greendao.query.QueryBuilder<Contact> qCheckUnlink = dao.queryBuilder();
        qCheckUnlink.where(CombinedContactDao.Properties.LinkId.notEq(contact.getLinkId()),
                new org.greenrobot.greendao.query.WhereCondition[]{CombinedContactDao.Properties.UserItemId.eq(contact.getUserItemId())});
        long count = qCheckUnlink.buildCount().forCurrentThread().count();

        Logger.i("unlinkInternalContact: %s, %d", contact, count);

        if (count > 0 || userItem == null) {
            contact.save();
        } else {
            contact.setPhonebookRawId(null);
            contact.setContact2(null);
            contact.setUserItemId(-1L);
            ChatDao.fillUserDetails(contact, userItem);
            contact.saveChanges();
        }
        // The id is captured at the start, so the event names the row even after its fields are
        // changed.
        EventBus.getDefault().post(new BECombinedContactUpdated(id));
    }

    private static void linkContacts(Context context, List<Contact> contacts, Contact2 contact2) {
        // An empty built name is stored as null, matching fillFromPhonebookContact, so the
        // empty-filter branch of applySearchFilter leaves out such rows unless their type is 4.
        final String searchName = ContactNames.buildFromContact2(contact2);
        final String firstName = contact2.getFirstName();
        final String lastName = contact2.getLastName();

        for (Contact contact : contacts) {
            contact.setSearchName(TextUtils.isEmpty(searchName) ? null : searchName);
            contact.setFirstName(firstName);
            contact.setLastName(lastName);
            contact.setContact2(contact2);

            ChatDao.update(context, contact);
        }
    }

    /**
     * The delete runs in SQL and only hits rows with a negative user item id; rows linked to user
     * items keep the link id.
     */
    private static void resetLinksForContact(Context context, long linkId) {
        final CombinedContactDao dao = getDao(context);
        final org.greenrobot.greendao.query.QueryBuilder<Contact> qList = dao.queryBuilder();
        final org.greenrobot.greendao.Property linkIdProperty = CombinedContactDao.Properties.LinkId;
        qList.where(CombinedContactDao.Properties.UserItemId.lt(0),
                new org.greenrobot.greendao.query.WhereCondition[]{linkIdProperty.eq(linkId)})
                .buildDelete().forCurrentThread().executeDeleteWithoutDetachingEntities();
    }

    /**
     * Rows come in id order from a lazy list, which keeps a cursor open; callers close it, as in
     * checkOrSetCombineUser and syncUserItem.
     */
    public static org.greenrobot.greendao.query.LazyList<Contact> findAllByUserItemId(Context context, long userItemId) {
        final CombinedContactDao dao = getDao(context);
        final org.greenrobot.greendao.query.QueryBuilder<Contact> qList = dao.queryBuilder();
        qList.where(CombinedContactDao.Properties.UserItemId.eq(userItemId), new org.greenrobot.greendao.query.WhereCondition[0]);
        qList.orderAsc(new org.greenrobot.greendao.Property[]{CombinedContactDao.Properties.Id});
        return qList.build().forCurrentThread().listLazy();
    }

    public static Contact findFirstByUserItemId(Context context, long userItemId) {
        final CombinedContactDao dao = getDao(context);
        org.greenrobot.greendao.query.QueryBuilder<Contact> qb = dao.queryBuilder();
        qb.where(CombinedContactDao.Properties.UserItemId.eq(userItemId), new org.greenrobot.greendao.query.WhereCondition[0]);
        return queryFirst(qb);
    }

    /**
     * Loads every grouped row and returns the first, or null when none match.
     */
    private static Contact queryFirst(org.greenrobot.greendao.query.QueryBuilder<Contact> qb) {
        List<Contact> result = groupByUserItem(qb).list();
        return result.isEmpty() ? null : result.get(0);
    }

    public static List<Contact> findByUserItemIds(Context context, Collection<Long> userItemIds) {
        final CombinedContactDao dao = getDao(context);
        org.greenrobot.greendao.query.QueryBuilder<Contact> qb = dao.queryBuilder();
        qb.where(CombinedContactDao.Properties.UserItemId.in(userItemIds), new org.greenrobot.greendao.query.WhereCondition[0]);
        return groupByUserItem(qb).build().forCurrentThread().list();
    }


    /**
     * greenDAO joins WHERE conditions with AND, so the always-true "1" makes the text read "...
     * AND 1 GROUP BY user_item_id", which yields one row per user item id. This must be the last
     * where condition added; any later one would end up after GROUP BY.
     */
    static org.greenrobot.greendao.query.QueryBuilder<Contact> groupByUserItem(org.greenrobot.greendao.query.QueryBuilder<Contact> qb) {
        // The dummy "1" condition lets GROUP BY be appended to the WHERE clause
        return qb.orderAsc(new org.greenrobot.greendao.Property[]{CombinedContactDao.Properties.Id})
                .where(new org.greenrobot.greendao.query.WhereCondition.StringCondition("1 GROUP BY " + CombinedContactDao.Properties.UserItemId.columnName),
                        new org.greenrobot.greendao.query.WhereCondition[0]);
    }


    /**
     * Same trick as groupByUserItem, but grouped on the joined user table's id column through the
     * join's table alias.
     */
    private static void groupByUserItemAlias(org.greenrobot.greendao.query.Join qb) {
        // The dummy "1" condition lets GROUP BY be appended to the WHERE clause
        qb.where(new org.greenrobot.greendao.query.WhereCondition.StringCondition("1 GROUP BY " + qb.getTablePrefix() + "." + UserItemDao.Properties.Id.columnName));
    }

    /**
     * Joins each row to its user by user item id and keeps rows whose user identifier equals the
     * key. unique needs at most one result, which the grouping on the user id gives when one user
     * has that identifier.
     */
    public static Contact findByUserItemKey(Context context, String key) {
        final CombinedContactDao dao = getDao(context);
        org.greenrobot.greendao.query.QueryBuilder<Contact> qb = dao.queryBuilder();
        final org.greenrobot.greendao.query.Join join = qb.join(CombinedContactDao.Properties.UserItemId, User.class, UserItemDao.Properties.Id)
                .where(UserItemDao.Properties.Identifier.eq(key));

        qb.orderAsc(new org.greenrobot.greendao.Property[]{CombinedContactDao.Properties.Id});
        groupByUserItemAlias(join);
        return qb.unique();
    }

    public static void syncUserItemInBackground(final Context context, final User userItem) {
        DbScheduler.post(() -> ChatDao.syncUserItemNow(context, userItem));
    }


    private static void syncUserItemNow(Context context, User userItem) {
        syncUserItem(context, userItem);
    }

    /*
     * Only the display name and the full name are copied into the combined contacts
     */
    public static void syncUserItem(final Context context, final User userItem) {
        final long id = userItem.getId();
        // Rows are matched on the id of the passed user. With none, one is found or made, and the
        // finally block still closes the list.
        org.greenrobot.greendao.query.LazyList<Contact> all = findAllByUserItemId(context, id);
        try {
            if (all == null || all.size() <= 0) {
                findOrCreateLinkedContact(context, userItem);
                return;
            }
            // Each row gets the display name as its search name and the full name as its first
            // name; the last name is left untouched.
            for (Contact item : all) {
                item.setSearchName(userItem.getDisplayName());
                item.setFirstName(userItem.getFullName());
                update(context, item);
            }
        } catch (Throwable e) {
            Logger.e(e);
        } finally {
            if (all != null && !all.isClosed()) {
                all.close();
            }
        }
    }

    public static List<Contact> findAllByLinkId(Context context, long linkId) {
        final CombinedContactDao dao = getDao(context);
        final org.greenrobot.greendao.query.QueryBuilder<Contact> qb = dao.queryBuilder();
        qb.where(CombinedContactDao.Properties.LinkId.eq(linkId), new org.greenrobot.greendao.query.WhereCondition[0]);
        return qb.build().forCurrentThread().list();
    }

    /**
     * Joins rows to users and matches the msisdn column exactly against the list. With no hit it
     * retries with shortened numbers; each round drops one leading character from numbers over
     * nine characters and removes the rest, so "0123456789" is tried as "123456789" and then the
     * recursion stops on an empty list.
     */
    private static List<Contact> findByMsisdns(Context context, Collection<String> msisdns) {
        final CombinedContactDao dao = getDao(context);
        final org.greenrobot.greendao.query.QueryBuilder<Contact> qb = dao.queryBuilder();

        org.greenrobot.greendao.query.Join join = qb.join(CombinedContactDao.Properties.UserItemId, User.class, UserItemDao.Properties.Id);
        join.where(UserItemDao.Properties.Msisdn.in(msisdns));

        List<Contact> contacts = qb.build().forCurrentThread().list();
        if (contacts.isEmpty()) { // Retry without the first character of the longer numbers
            List<String> stripped = stripMsisdnPrefix(msisdns);
            if (!stripped.isEmpty()) {
                return findByMsisdns(context, stripped);
            }
        }
        Logger.d("getAllContactsForMsisdns: %s, %d", msisdns, contacts.size());

        return contacts;
    }

    /**
     * Numbers of nine characters or fewer are dropped, not copied, so the list shrinks with each
     * round.
     */
    private static List<String> stripMsisdnPrefix(Collection<String> msisdns) {
        List<String> stripped = new ArrayList<>(msisdns.size());
        for (String m : msisdns) {
            if (m.length() > 9) {
                stripped.add(m.substring(1));
            }
        }
        return stripped;
    }

    public static Contact findById(Context context, long combinedContactId) {
        final CombinedContactDao dao = getDao(context);
        Contact contact = dao.queryBuilder()
                .where(CombinedContactDao.Properties.Id.eq(combinedContactId), new org.greenrobot.greendao.query.WhereCondition[0])
                .build().forCurrentThread().unique();
        if (contact != null) {
            // Both relations are read here, so they are resolved while the session is at hand,
            // before the contact is returned.
            contact.getContact2();
            contact.getUserItem();
        }

        return contact;
    }


    /**
     * With no filter, only rows with a search name or of type 4 are kept. Otherwise each non-blank
     * space-separated word adds its own condition, and greenDAO joins them with AND: "ann lee"
     * needs "ann" in the first or last name and also "lee" in the first or last name.
     */
    static void applySearchFilter(org.greenrobot.greendao.query.QueryBuilder<Contact> qb, String filterTitle) {
        if (TextUtils.isEmpty(filterTitle)) {
            final org.greenrobot.greendao.Property hasDetailsProperty = CombinedContactDao.Properties.SearchName;
            qb.whereOr(hasDetailsProperty.isNotNull(), /*OR*/
                    CombinedContactDao.Properties.Type.eq(4), new org.greenrobot.greendao.query.WhereCondition[0]);
            return;
        }

        String[] words = filterTitle.split(" ");
        for (String word : words) {
            // split(" ") yields empty words for doubled spaces, and these are skipped so they add
            // no match-all condition.
            if (TextUtils.isEmpty(word.trim())) {
                continue;
            }
            String col = '%' + word + '%';
            qb.whereOr(CombinedContactDao.Properties.FirstName.like(col), /*OR*/
                    CombinedContactDao.Properties.LastName.like(col), new org.greenrobot.greendao.query.WhereCondition[0]);
        }
    }

    /**
     * Looks up the user by identifier. An unknown user is inserted as unsynced and hidden with
     * contact id 0; a stored user whose contact id is null or 0 has the passed user's fields
     * written back under the stored id. Then the first row of that user is found or created, and
     * in the second case it is refilled from the passed user.
     */
    public static Contact getOrCreateForUserItem(Context context, User user) {
        if (user == null) {
            Logger.d("getOrCreateCombinedContactForUserItem null user");
            return null;
        }

        boolean isUserChanged = false;
        User dbUser = UserStore.findByIdentifier(context, user.getIdentifier());
        if (dbUser == null) {
            user.setSynced(false);
            user.setContactId(0);
            user.setVisible(false);
            UserStore.insertUser(context, user);
            dbUser = user;
        } else {
            Integer contactId = dbUser.getContactId();
            if (contactId == null || contactId == 0) {
                isUserChanged = true;
                // Without the stored id, refreshUser would not know which row to overwrite.
                user.setId(dbUser.getId()); // Set id for update
                UserStore.refreshUser(context, user);
            }
        }

        Contact contact = findFirstByUserItemId(context, dbUser.getId());
        if (contact == null) {
            contact = findOrCreateLinkedContact(context, dbUser);
        }

        if (isUserChanged) {
            Logger.i("getOrCreateCombinedContactForUserItem: update");
            fillFromUserItem(contact, user);
            // findOrCreateLinkedContact can return a row that insert skipped, so there may be no
            // id yet and insert is tried again.
            if (contact.getId() == null) {
                insert(context, contact);
            } else {
                update(context, contact);
            }
        }

        return contact;
    }

    public static void findOrCreateLinkedContactInBackground(final Context context, final User user) {
        DbScheduler.post(() -> ChatDao.findOrCreateLinkedContactNow(context, user));
    }

    private static void findOrCreateLinkedContactNow(Context context, User user) {
        findOrCreateLinkedContact(context, user);
    }

    /**
     * Tries three sources in order: the user's first existing row; a row of the user's phonebook
     * raw id (first one already tied to this user, then one with no user item or with a Contact2),
     * which then takes this user; and last a new row with user item id -1.
     */
    private static Contact findOrCreateLinkedContact(Context context, User user) {
        Contact contact = findFirstByUserItemId(context, user.getId());
        Logger.i("getContactWithLinkedUserItem: %s, %s", user, contact);
        if (contact != null) {
            return contact;
        }

        final String msisdn = user.getMsisdn();
        if (msisdn != null) {
            long linkId = InternalContactRawQueries.findRawIdByMsisdn(context, msisdn);
            Logger.i("getContactWithLinkedUserItem: %s, %d", msisdn, linkId);
            // A negative link id from findRawIdByMsisdn means no phonebook entry was found, and
            // both lookups are skipped.
            if (linkId >= 0) {
                contact = find(context, user.getId(), linkId);
                if (contact != null) {
                    Logger.i("Found existing contact: %s", contact);
                    return contact;
                }

                contact = find(context, -1L, linkId);
                if (contact != null) {
                    fillFromUserItem(contact, user);
                    ChatDao.update(context, contact);
                    Logger.i("Found existing contact, linked to: %s", contact);
                    return contact;
                }
            }
        }

        Contact bc = new Contact();
        bc.setUserItemId(-1L);
        fillFromUserItem(bc, user);
        // insert returns -1 and writes nothing for a user with no first name (unless of type 4 or
        // 5); the unsaved row is returned either way.
        insert(context, bc);
        return bc;
    }

    /**
     * Keeps type 1 rows, or types 1, 4 and 5 when internal contacts are wanted, then applies the
     * word filter. Rows are sorted by search name then id and grouped to one per user item. The
     * list is lazy and uncached, so each access reads the open cursor again and the caller must
     * close it.
     */
    public static org.greenrobot.greendao.query.LazyList<Contact> searchContacts(Context context, String filterTitle, boolean hasInternalContacts) {
        final CombinedContactDao dao = getDao(context);
        org.greenrobot.greendao.query.QueryBuilder<Contact> qb = dao.queryBuilder();
        qb.where(hasInternalContacts
                ? CombinedContactDao.Properties.Type.in(1, 4, 5)
                : CombinedContactDao.Properties.Type.eq(1), new org.greenrobot.greendao.query.WhereCondition[0]);

        qb.whereOr(CombinedContactDao.Properties.Contact2Id.isNull(), CombinedContactDao.Properties.Contact2Id.isNull(), /*OR*/
                new org.greenrobot.greendao.query.WhereCondition[]{CombinedContactDao.Properties.LinkId.ge(0)});

        applySearchFilter(qb, filterTitle);
        qb.orderAsc(new org.greenrobot.greendao.Property[]{CombinedContactDao.Properties.SearchName});
        qb.orderAsc(new org.greenrobot.greendao.Property[]{CombinedContactDao.Properties.Id});
        return groupByUserItem(qb).build().forCurrentThread().listLazyUncached();
    }

    /**
     * The combined contacts with the given ids (not user item ids), each loaded once.
     */
    public static List<Contact> getContacts(Context context, Collection<Long> combinedContactIds) {
        final CombinedContactDao dao = getDao(context);
        return dao.queryBuilder()
                .where(CombinedContactDao.Properties.Id.in(combinedContactIds), new org.greenrobot.greendao.query.WhereCondition[0])
                .build().forCurrentThread().list();
    }

    /**
     * One combined contact per user item id; ids without a contact are left out.
     */
    public static List<Contact> getContactsByIds(Context context, List<Long> userItemIds) {
        // Rows are grouped by user item id, and the result follows the database's order, not the
        // order of the input list.
        return findByUserItemIds(context, userItemIds);
    }

    public static boolean hasContacts(Context context) {
        return hasActiveContacts(context);
    }

    /**
     * Brings the contacts the chats show for this user (their names) in line with the user item.
     */
    public static void updateUserChats(Context context, User user) {
        // A user with no id has no rows to match, so it is skipped rather than given a new linked
        // row by syncUserItem.
        if (user == null || user.getId() == null) {
            return;
        }
        syncUserItem(context, user);
    }

    public static boolean hasActiveContacts(Context context) {
        final CombinedContactDao dao = getDao(context);
        final org.greenrobot.greendao.query.QueryBuilder<Contact> qb = dao.queryBuilder();
        // Only type 1 rows count; types 4 and 5 do not.
        qb.where(CombinedContactDao.Properties.Type.eq(1), new org.greenrobot.greendao.query.WhereCondition[0]);
        return qb.buildCount().forCurrentThread().count() != 0;
    }

    /**
     * Returns an unsaved contact. Its link id is null, so fillFromUserItem ends in fillUserDetails
     * and the names are the user's first and last names and the built search name.
     */
    public static Contact createForUserItem(User userItem) {
        Contact contact = new UserItemContact(userItem);
        fillFromUserItem(contact, userItem);
        return contact;
    }


    /**
     * Sets the user, the full name and the display name, then keeps them only for a row with a
     * link id other than -1 and a non-empty full name. Link id 42 with full name "Ann Lee" keeps
     * them; a null or -1 link id, or an empty full name, switches to the user's first and last
     * names and the built search name.
     */
    private static void fillFromUserItem(Contact contact, User user) {
        contact.setUser(user);
        contact.setFirstName(user.getFullName());
        contact.setSearchName(user.getDisplayName());

        Long linkId = contact.getLinkId();
        if (linkId != null && linkId != -1 && !TextUtils.isEmpty(contact.getFirstName())) {
            return;
        }

        fillUserDetails(contact, user);
    }


    /**
     * An empty built name is stored as null, so the row drops out of searchContacts with an empty
     * filter unless its type is 4.
     */
    private static void fillUserDetails(Contact contact, User user) {
        contact.setFirstName(user.getFirstName());
        contact.setLastName(user.getLastName());
        String name = ContactNames.buildFromUser(user);
        contact.setSearchName(TextUtils.isEmpty(name) ? null : name);
    }

    private static void fillFromPhonebookContact(Contact bc, Contact2 contact2) {
        bc.setFirstName(contact2.getFirstName());
        bc.setLastName(contact2.getLastName());
        String name = ContactNames.buildFromContact2(contact2);
        bc.setSearchName(TextUtils.isEmpty(name) ? null : name);
    }

    /**
     * Only acts when the row has a phonebook raw id. Deleting with CALLER_IS_SYNCADAPTER set
     * removes the raw contact at once instead of flagging it for a later sync. Failures are logged
     * and not rethrown, and the raw id on the row is not cleared here.
     */
    public static void cleanupPhonebookContact(Context context, Contact contact) {
        DbScheduler.init();
        final Long rawIdValue = contact.getPhonebookRawId();
        if (rawIdValue == null) {
            return;
        }

        try {
            Uri rawContactUri = ContactsContract.RawContacts.CONTENT_URI.buildUpon()
                    .appendQueryParameter(ContactsContract.CALLER_IS_SYNCADAPTER, "true")
                    .build();
            // The raw id is a Long, so only a number goes into the selection text.
            int count = context.getContentResolver().delete(rawContactUri, ContactsContract.RawContacts._ID + " = " + rawIdValue, null);
            Logger.d("cleanupButtonContactFromPhonebook: %s, %d", rawIdValue, count);
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    /**
     * True when the user item has at least one row with a phonebook raw id set.
     */
    public static boolean hasLinkedContact(final Context context, long userItemId) {
        final CombinedContactDao dao = getDao(context);
        org.greenrobot.greendao.query.QueryBuilder<Contact> qb = dao.queryBuilder();
        qb.where(CombinedContactDao.Properties.UserItemId.eq(userItemId),
                new org.greenrobot.greendao.query.WhereCondition[]{CombinedContactDao.Properties.PhonebookRawId.isNotNull()});
        long count = qb.buildCount().forCurrentThread().count();
        return count > 0;
    }


    public static boolean isLinkedToPhonebook(Contact cc) {
        Contact2 contact2 = cc.getContact2();
        // Null-safe: no Contact2, or a null type, gives false.
        return contact2 != null && NullSafeChecks.isEqualTo(contact2.getType(), 1);
    }


    /**
     * The contact of a stored user (by row id, else by identifier): its first contact, else the
     * linked contact found or made for it. Null for a user that is not stored.
     */
    public static Contact findContactForUser(Context context, User user) {
        if (user == null) {
            return null;
        }
        // A user that already has an id is used as is, without a lookup; only one without an id is
        // looked up by identifier.
        User dbUser = user.getId() != null ? user : UserStore.findByIdentifier(context, user.getIdentifier());
        if (dbUser == null || dbUser.getId() == null) {
            return null;
        }
        Contact contact = findFirstByUserItemId(context, dbUser.getId());
        return contact != null ? contact : findOrCreateLinkedContact(context, dbUser);
    }

    /**
     * A chat needs a registered user behind the contact.
     */
    public static boolean isChatAvailable(Contact contact) {
        if (contact == null) {
            return false;
        }
        User user = contact.getUser();
        // Both flags may be null: a null registered flag blocks the chat, and a null deleted flag
        // counts as not deleted.
        return user != null && Boolean.TRUE.equals(user.getRegistered()) && !Boolean.TRUE.equals(user.getDeleted());
    }

    /**
     * The contact of the user with this seq, or null. Joined as in findByUserItemKey.
     */
    public static Contact getByUserSeq(Context context, String userSeq) {
        final CombinedContactDao dao = getDao(context);
        org.greenrobot.greendao.query.QueryBuilder<Contact> qb = dao.queryBuilder();
        final org.greenrobot.greendao.query.Join join = qb.join(CombinedContactDao.Properties.UserItemId, User.class, UserItemDao.Properties.Id)
                .where(UserItemDao.Properties.Seq.eq(userSeq));

        qb.orderAsc(new org.greenrobot.greendao.Property[]{CombinedContactDao.Properties.Id});
        groupByUserItemAlias(join);
        // limit(1) is used instead of unique, so several users with the same seq give the first
        // row instead of an exception.
        List<Contact> result = qb.limit(1).list();
        return result.isEmpty() ? null : result.get(0);
    }

    /**
     * An unsaved Contact that answers getUserItem with the user it was built from instead of
     * loading a relation; its names come from fillUserDetails in the constructor.
     */
    private static class UserItemContact extends Contact {
        private final User userItem;

        private UserItemContact(User user) {
            userItem = user;
            fillUserDetails(this, user);
        }

        @Override
        public User getUserItem() {
            return userItem;
        }


    }
}
