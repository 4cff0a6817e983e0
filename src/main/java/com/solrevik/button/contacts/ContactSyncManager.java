/*
 * Links the app's stored contacts with the Android contacts provider through one process-wide
 * instance. checkPresence scans visible phonebook name and phone rows and emits one ContactItem
 * per contact. syncInternalContacts re-resolves each stored contact's provider id and lookup key,
 * updates entries that moved and deletes entries that no longer resolve. updateContacts inserts a
 * raw contact with a custom data row under the app's own account and stores the new raw contact
 * id. getInstance supplies the context and content type the rest depends on. The syncing, updating
 * and first-run flags are shared state, and syncing changes are pushed to weakly held listeners.
 */
package com.solrevik.button.contacts;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Contacts;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;
import android.provider.ContactsContract.Settings;
import android.text.TextUtils;

import com.solrevik.button.db.DbScheduler;
import com.solrevik.button.db.model.Contact;
import com.solrevik.button.db.model.Contact2;
import com.solrevik.button.db.model.callhistory.ChatDao;
import com.solrevik.button.db.model.callhistory.InternalContactHelper;
import com.solvarel.veon.russia.R;
import com.jaldatro.common.logging.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.greendao.query.LazyList;

import rx.Observable;
import rx.Subscriber;

public class ContactSyncManager {
    /**
     * Projection for the single-contact query in syncInternalContacts. Only _ID and LOOKUP_KEY are
     * read back, by column indexes resolved on first use.
     */
    private static final String[] LOOKUP_PROJECTION = {
            Contacts._ID, Contacts.LOOKUP_KEY, Contacts.DISPLAY_NAME,
    };

    /**
     * Projection for the Data scan in checkPresence. readName asks for GIVEN_NAME and FAMILY_NAME,
     * which are the generic data2 and data3 columns, the same columns as Phone.TYPE and
     * Phone.LABEL. So this one projection serves both row kinds.
     */
    private static final String[] DATA_PROJECTION = {
            ContactsContract.Data._ID,
            ContactsContract.Data.CONTACT_ID,
            ContactsContract.Data.RAW_CONTACT_ID,
            ContactsContract.Data.LOOKUP_KEY,
            ContactsContract.Data.MIMETYPE,
            ContactsContract.Data.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.LABEL,
            ContactsContract.CommonDataKinds.Phone.TYPE,
            ContactsContract.CommonDataKinds.Phone.NUMBER,

    };

    /**
     * Created eagerly, but its context and content type stay null until the first getInstance
     * call.
     */
    private static final ContactSyncManager INSTANCE = new ContactSyncManager();
    private Context context;
    /**
     * Mimetype written on the custom data row that buildInsertOperations adds.
     */
    private String contentType;
    /**
     * Read and written through the synchronized accessors. updateContacts sets it while it builds
     * and applies an insert batch.
     */
    private volatile boolean updating;
    private volatile boolean syncing;
    /**
     * Consumed by takeFirstRun and restored by reset.
     */
    private boolean firstRun = true;

    /**
     * A copy-on-write list lets setSyncing iterate while listeners are added or removed. Entries
     * whose listener was collected are skipped but stay in the list.
     */
    private List<WeakReference<ContactsChangeListener>> listeners = new CopyOnWriteArrayList<>();

    /**
     * Only the first call stores ctx, converted to the application context, and reads the content
     * type string. Later calls ignore their argument.
     */
    public static ContactSyncManager getInstance(Context ctx) {
        if (INSTANCE.context == null) {
            INSTANCE.context = ctx.getApplicationContext();
            INSTANCE.contentType = INSTANCE.context.getString(R.string.content_type);
        }

        return INSTANCE;
    }

    /**
     * Cold observable: each subscription runs the provider query on the subscribing thread. It
     * emits one ContactItem per contact id, in ascending id order, then completes. Any Throwable
     * goes to onError, and the cursor is closed in every case.
     */
    public Observable<ContactItem> checkPresence() {
        return Observable.create(new Observable.OnSubscribe<ContactItem>() {
            @Override
            public void call(Subscriber<? super ContactItem> subscriber) {
                if (subscriber == null || subscriber.isUnsubscribed()) {
                    return;
                }
                Cursor cursor = null;
                String lastDisplayName;
                // Stays -1 until the row at position 0 seeds it with that row's contact id.
                long previousContactId = -1;
                long contactId;
                // True while the current item still needs its identity fields. It is reset each
                // time a new contact group starts.
                boolean collectingName = true;
                ContactItem contactItem = new ContactItem();
                List<ContactPhone> phones = new ArrayList<>();
                String lookup;
                try {
                    Logger.info("checkPresenceInternalContactsObservable: start");

                    // Selects only rows in visible groups whose mimetype is structured name or
                    // phone. Ordering by contact id keeps each contact's rows contiguous, which
                    // the grouping loop below depends on.
                    cursor = context.getContentResolver()
                            .query(ContactsContract.Data.CONTENT_URI, DATA_PROJECTION,
                                    ContactsContract.Data.IN_VISIBLE_GROUP + "=? AND " +
                                    ContactsContract.Data.MIMETYPE + " IN(?,?)",
                                    new String[]{"1",
                                            ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE,
                                            ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE},
                                    ContactsContract.Data.CONTACT_ID + " ASC");
                    // With no rows the subscriber gets onCompleted and no items.
                    if (cursor == null || cursor.getCount() == 0) {
                        Logger.info("checkPresenceInternalContactsObservable: empty");
                        subscriber.onCompleted();
                        return;
                    }
                    String mimeType;
                    Logger.info("checkPresenceInternalContactsObservable: %d", cursor.getCount());

                    int colContactId = cursor.getColumnIndex(ContactsContract.Data.CONTACT_ID);
                    int colLookupKey = cursor.getColumnIndex(ContactsContract.Data.LOOKUP_KEY);
                    int colMimeType = cursor.getColumnIndex(ContactsContract.Data.MIMETYPE);
                    int colDisplayName = cursor.getColumnIndex(ContactsContract.Data.DISPLAY_NAME);

                    // rows are sorted by contact id, so an item is emitted each time the contact id changes
                    while (cursor.moveToNext()) {
                        contactId = cursor.getLong(colContactId);
                        lastDisplayName = cursor.getString(colDisplayName);
                        lookup = cursor.getString(colLookupKey);

                        // Seeding at position 0 keeps the first row from flushing an empty item.
                        int ps = cursor.getPosition();
                        if (ps == 0) {
                            previousContactId = contactId;
                        }
                        // Example: rows with contact ids 5, 5, 8. At the third row 5 differs from
                        // 8, so the item for 5 is emitted and a fresh item for 8 begins. The item
                        // for 8 is emitted after the loop.
                        if (previousContactId != contactId) {
                            subscriber.onNext(populateContact(contactItem, phones));
                            contactItem = new ContactItem();
                            phones = new ArrayList<>();
                            collectingName = true;
                        }
                        // Only the first row of each group sets id, lookup key and display name.
                        // Later rows of the same contact do not overwrite them.
                        if (collectingName) {
                            contactItem.setContactId(contactId);
                            contactItem.setLookup(lookup);
                            contactItem.setDisplayName(lastDisplayName);
                            collectingName = false;
                        }

                        mimeType = cursor.getString(colMimeType);

                        // The selection admits only these two mimetypes, so each row goes to
                        // exactly one reader.
                        if (mimeType.equals(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)) {
                            readPhone(cursor, contactItem);
                        } else if (mimeType.equals(ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)) {
                            readName(cursor, contactItem);
                        }
                        previousContactId = contactId;
                    }

                    // Flushes the last group. Because the cursor had at least one row, at least
                    // one item is always emitted here. A one-row cursor emits exactly one item.
                    subscriber.onNext(populateContact(contactItem, phones));
                    Logger.info("checkPresenceInternalContactsObservable: DONE");

                    subscriber.onCompleted();
                } catch (Throwable e) {
                    subscriber.onError(e);
                } finally {
                    if (cursor != null && !cursor.isClosed()) {
                        cursor.close();
                    }
                }
            }
        });
    }

    /**
     * Stores the flag, then calls each live listener synchronously on the calling thread.
     */
    public void setSyncing(boolean value) {
        syncing = value;
        for (WeakReference<ContactsChangeListener> listenerReference : listeners) {
            if (listenerReference == null)
                continue;
            ContactsChangeListener listener = listenerReference.get();
            if (listener == null)
                continue;
            listener.onSyncingChanged(value);
        }
    }

    public boolean isSyncing() {
        return syncing;
    }

    /**
     * For each stored Contact2 with a contact id, this builds a lookup URI and resolves it through
     * the provider. Stored rows whose contact no longer resolves are queued for deletion. Failures
     * for one contact are logged and the loop continues. A failure outside that loop goes to
     * onError. The loaded LazyList is closed in finally.
     */
    public Observable<Void> syncInternalContacts() {
        return Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                if (subscriber == null || subscriber.isUnsubscribed()) {
                    return;
                }

                LazyList<Contact2> internalContacts = null;
                List<Long> toDelete = null;
                try {
                    internalContacts = InternalContactHelper.loadAll(context);
                    Logger.debug("getAllContacts: %d", internalContacts == null ? -1 : internalContacts.size());
                    if (internalContacts != null && !internalContacts.isEmpty()) {
                        toDelete = new ArrayList<>();
                        ContentResolver contentResolver = context.getContentResolver();
                        String lookup;
                        Long contactId;
                        Uri lookupUri;
                        // Cached from the first cursor and reused. Every query here uses
                        // LOOKUP_PROJECTION, so the indexes are the same for all cursors.
                        int colIdx = -1;
                        int colLookup = -1;
                        for (Contact2 contact : internalContacts) {
                            lookup = contact.getLookup();
                            contactId = contact.getContactId();
                            if (contactId != null) {
                                if (TextUtils.isEmpty(lookup)) {
                                    // With no stored lookup key, the provider is queried for the
                                    // key by contact id. If that returns null, the warn branch
                                    // runs and the entry is not deleted.
                                    lookupUri = Contacts.getLookupUri(contentResolver, ContentUris.withAppendedId(Contacts.CONTENT_URI, contactId));
                                } else {
                                    // Builds the URI from id and key without a query.
                                    // lookupContact can then still find a contact whose id
                                    // changed.
                                    lookupUri = Contacts.getLookupUri(contactId, lookup);
                                }
                                if (lookupUri != null) {
                                    Cursor c = null;
                                    try {
                                        // A null result means neither key nor id matches any
                                        // contact. That leads to the deletion branch.
                                        lookupUri = Contacts.lookupContact(contentResolver, lookupUri);

                                        if (lookupUri != null) {
                                            c = context.getContentResolver().query(lookupUri, LOOKUP_PROJECTION, null, null, Contacts.DISPLAY_NAME + " ASC");
                                            if (c != null) {
                                                if (c.moveToFirst()) {
                                                    if (colIdx == -1) {
                                                        colIdx = c.getColumnIndex(Contacts._ID);
                                                    }
                                                    if (colLookup == -1) {
                                                        colLookup = c.getColumnIndex(Contacts.LOOKUP_KEY);
                                                    }
                                                    String newLookup = c.getString(colLookup);
                                                    long newContactId = c.getLong(colIdx);
                                                    boolean change = false;
                                                    // Example: stored id 12 with key "a" resolves to a
                                                    // row with _ID 40 and key "b". Both fields change
                                                    // and one update is written. The Long is unboxed for
                                                    // the numeric comparison with newContactId.
                                                    if (lookup == null || !lookup.equals(newLookup)) {
                                                        contact.setLookup(newLookup);
                                                        change = true;
                                                    }
                                                    if (contactId != newContactId) {
                                                        contact.setContactId(newContactId);
                                                        change = true;
                                                    }
                                                    if (change) {
                                                        Logger.info("Updated internalContact %s to %d and %s to %s", contactId, newContactId, lookup, newLookup);
                                                        InternalContactHelper.update(context, contact);
                                                    }
                                                }
                                            }
                                        } else {
                                            // The variable is reused to hold the stored row's own
                                            // primary key, not the provider contact id. deleteAll
                                            // receives that key.
                                            contactId = contact.getId();
                                            if (contactId != null) {
                                                toDelete.add(contactId);
                                            }
                                        }
                                    } catch (Throwable e) {
                                        Logger.error(e);
                                    } finally {
                                        if (c != null) {
                                            c.close();
                                        }
                                    }
                                } else {
                                    Logger.warn("Uri not found for %s", contact);
                                }
                            } else {
                                Logger.warn("No contactId for %s", contact);
                            }
                        }
                        // Runs once after the loop with every collected key, possibly an empty
                        // list.
                        InternalContactHelper.deleteAll(context, toDelete);
                    }
                    // Also reached when nothing was loaded, so an empty store just completes.
                    subscriber.onCompleted();

                } catch (Throwable e) {
                    subscriber.onError(e);
                } finally {
                    if (internalContacts != null && !internalContacts.isClosed()) {
                        internalContacts.close();
                    }
                }
            }
        });
    }

    /**
     * No duplicate check: adding the same listener twice makes it notified twice per change.
     */
    public void addListener(ContactsChangeListener listener) {
        listeners.add(new WeakReference<>(listener));
    }

    /**
     * Walks indexes backwards so that removals do not shift entries still to be visited. Every
     * entry holding this exact listener is removed.
     */
    public void removeListener(ContactsChangeListener listener) {
        for (int i = listeners.size() - 1; i >= 0; i--) {
            WeakReference<ContactsChangeListener> weakReference = listeners.get(i);
            if (listener == weakReference.get()) {
                listeners.remove(weakReference);
            }
        }
    }

    private synchronized void setUpdating(boolean updating) {
        this.updating = updating;
    }

    public synchronized boolean isUpdating() {
        return updating;
    }

    /**
     * Returns true once, then false until reset is called.
     */
    public boolean takeFirstRun() {
        if (firstRun) {
            firstRun = false;
            return true;
        }
        return false;
    }

    /**
     * Sets syncing directly instead of through setSyncing, so listeners are not told about the
     * change.
     */
    public void reset() {
        firstRun = true;
        syncing = false;
        updating = false;
    }

    /**
     * Sets the list only when it holds numbers. readPhone adds numbers to the item directly
     * through addPhone.
     */
    private ContactItem populateContact(ContactItem item, List<ContactPhone> phones) {
        Logger.debug("populateContact: %d", phones.size());
        if (phones != null && phones.size() > 0) {
            item.setPhones(phones);
        }
        return item;
    }

    /**
     * Column indexes are looked up by name on each row. Empty numbers are dropped here and again
     * inside addPhone.
     */
    private void readPhone(Cursor cursor, ContactItem item) {
        String data = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
        long id = cursor.getLong(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));
        int type = cursor.getInt(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE));
        String label = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.LABEL));
        if (!TextUtils.isEmpty(data)) {
            item.addPhone(id, data, type, label);
        }
    }

    /**
     * Only the first structured name row with a non-empty given or family name sets the names and
     * marks hasName. If neither is present, the first name falls back to the display name.
     * Example: empty given and family names with display name "Anna" give firstName "Anna".
     * hasName stays false, so a later name row can still replace it.
     */
    private void readName(Cursor cursor, ContactItem item) {
        String firstName = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME));
        String lastName = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME));

        if (!item.hasName()) {
            if (!(TextUtils.isEmpty(firstName) && TextUtils.isEmpty(lastName))) {
                item.setHasName(true);

                item.setFirstName(firstName);
                item.setLastName(lastName);
            }

            if (TextUtils.isEmpty(item.getLastName()) && TextUtils.isEmpty(item.getFirstName())) {
                item.setFirstName(item.getDisplayName());
            }
        }
    }

    /**
     * Returns null when the item has no first, last or display name, or when no account info is
     * available. Otherwise the batch holds four inserts: a raw contact under the account, a
     * settings row making ungrouped contacts visible, a name row and a custom data row. The back
     * reference to index 0 fills raw_contact_id with the id produced by the first insert.
     */
    private ArrayList<ContentProviderOperation> buildInsertOperations(ContactItem contact, long contactId) {
        if (contact == null || TextUtils.isEmpty(contact.getFirstName()) && TextUtils.isEmpty(contact.getLastName()) && TextUtils.isEmpty(contact.getDisplayName())) {
            Logger.debug("ButtonContact: empty contactItem");
            return null;
        }

        String[] accountInfo = getAccountInfo(this.context);

        // getAccountInfo returns null without GET_ACCOUNTS, and a pair of nulls when no account of
        // the package's type exists. Both cases end here.
        if (accountInfo == null || accountInfo.length != 2 || accountInfo[0] == null && accountInfo[1] == null) {
            Logger.debug("ButtonContact: no account");
            return null;
        }

        ArrayList<ContentProviderOperation> operationList = new ArrayList<>();
        operationList.add(ContentProviderOperation.newInsert(RawContacts.CONTENT_URI).withValue(RawContacts.ACCOUNT_TYPE, accountInfo[1]).withValue(RawContacts.ACCOUNT_NAME, accountInfo[0]).withValue(RawContacts.AGGREGATION_MODE, RawContacts.AGGREGATION_MODE_DEFAULT).build());
        operationList.add(ContentProviderOperation.newInsert(Settings.CONTENT_URI).withValue(Settings.ACCOUNT_TYPE, accountInfo[1]).withValue(Settings.ACCOUNT_NAME, accountInfo[0]).withValue(Settings.UNGROUPED_VISIBLE, 1).build());
        ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(Data.CONTENT_URI).withValueBackReference("raw_contact_id", 0).withValue("mimetype", "vnd.android.cursor.item/name").withValue(StructuredName.GIVEN_NAME, contact.getFirstName()).withValue(StructuredName.DISPLAY_NAME, contact.getDisplayName()).withValue(StructuredName.FAMILY_NAME, contact.getLastName());
        operationList.add(builder.build());
        // The custom row carries the linked contact id in data1, the account name in data2, a
        // resource string in data3 and the display name in data4.
        operationList.add(ContentProviderOperation.newInsert(Data.CONTENT_URI).withValueBackReference("raw_contact_id", 0).withValue("mimetype", this.contentType).withValue("data1", contactId).withValue("data2", accountInfo[0]).withValue("data3", this.context.getString(R.string.call_via_button)).withValue("data4", contact.getDisplayName()).build());
        return operationList;
    }

    /**
     * Returns null unless GET_ACCOUNTS is granted; 0 is PackageManager.PERMISSION_GRANTED.
     * Otherwise it returns the name and type of the first account whose type equals the package
     * name, or two nulls when there is none.
     */
    private static String[] getAccountInfo(Context context) {
        AccountManager manager = AccountManager.get(context);
        if (android.support.v4.app.ActivityCompat.checkSelfPermission(context, "android.permission.GET_ACCOUNTS") != 0) {
            return null;
        }
        Account[] accounts = manager.getAccountsByType(context.getPackageName());
        String[] args = new String[2];
        if (accounts.length > 0) {
            args[0] = accounts[0].name;
            args[1] = accounts[0].type;
        }

        return args;
    }

    /**
     * Runs on DbScheduler. It copies only the id and first and last names of the stored contact
     * into a new ContactItem, leaving displayName null. An item whose two names are both empty
     * therefore makes buildInsertOperations return null.
     */
    public void updatePhonebookContacts(final long contactId) {
        DbScheduler.post(new Runnable() {
            @Override
            public void run() {
                Contact2 internalContact = InternalContactHelper.getById(ContactSyncManager.this.context, contactId);
                if (internalContact == null) {
                    Logger.debug("updatePhonebookContacts, no internal contact: %d", contactId);
                    return;
                }
                com.solrevik.button.contacts.ContactSyncManager.ContactItem contactItem = new com.solrevik.button.contacts.ContactSyncManager.ContactItem();
                contactItem.setContactId(internalContact.getId());
                contactItem.setFirstName(internalContact.getFirstName());
                contactItem.setLastName(internalContact.getLastName());
                ContactSyncManager.this.updateContacts(contactId, contactItem);
            }
        });
    }


    /**
     * Needs READ_CONTACTS and at least one Contact row linked to contactId. It picks the first row
     * with a positive contact id and inserts a phonebook entry for it unless the row is already
     * linked. The raw contact id from the first batch result is then stored on that row.
     */
    public void updateContacts(long contactId, ContactItem contactItem) {
        Logger.verbose("updateContacts: %d, %s", contactId, contactItem);
        try {
            if (android.support.v4.app.ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                Logger.debug("updateContacts: no permission");
                return;
            }
            List<Contact> contacts = ChatDao.findAllByLinkId(context, contactId);
            if (contacts == null || contacts.isEmpty()) {
                Logger.debug("updateContacts: no combined contacts");
                return;
            }
            getInstance(context).setUpdating(true);
            Contact combinedContact = null;
            Long combinedId;
            ContentProviderResult[] results;
            ContentProviderResult result;
            // The scan stops at the first row that already has a raw contact id, leaving nothing
            // to insert. Example: rows with ids null and 7 select the row with 7. A leading row
            // with raw contact id 3 selects nothing.
            for (Contact contact : contacts) {
                combinedId = contact.getContactId();
                if (contact.getRawContactId() != null) {
                    Logger.verbose("updateContacts: already added: %s", contact);
                    break;
                }
                if (combinedId == null || combinedId <= 0) {
                    Logger.verbose("updateContacts: skipped: %s", contact);
                } else {
                    combinedContact = contact;
                    break;
                }
            }
            if (combinedContact != null && !ChatDao.isLinkedToPhonebook(combinedContact)) {
                ArrayList<ContentProviderOperation> operations = getInstance(context).buildInsertOperations(contactItem, combinedContact.getContactId());

                if (operations != null) {
                    Logger.verbose("updateContacts: %s", combinedContact);
                    results = null;
                    try {
                        // com.android.contacts is the contacts provider authority. results[0]
                        // belongs to the raw contact insert, so a uri ending in 123 yields raw
                        // contact id 123.
                        results = context.getContentResolver().applyBatch("com.android.contacts", operations);
                        if (results.length > 0) {
                            result = results[0];
                            if (result.uri != null) {
                                long rawContactId = Long.parseLong(result.uri.getLastPathSegment());
                                Logger.verbose("updateContacts: added %d", rawContactId);
                                if (rawContactId > 0) {
                                    combinedContact.setRawContactId(rawContactId);
                                    ChatDao.update(context, combinedContact);
                                }
                            }

                        }
                    } catch (Throwable ex) {
                        // Catch any exceptions relating to our operations.
                        Logger.error(ex);
                    }
                }
            }
            getInstance(context).setUpdating(false);
        } catch (Throwable e) {
            Logger.error(e);
        }
    }

    /**
     * Mutable holder filled by checkPresence and updatePhonebookContacts. contactId is -1 until
     * set, and phones stays null until a number is added or a list is set.
     */
    public static class ContactItem {
        public long contactId = -1L;
        private String firstName;
        private String lastName;
        private String displayName;
        private List<ContactPhone> phones;
        private String lookup;
        private boolean hasName;

        public ContactItem() {
        }

        public long getContactId() {
            return this.contactId;
        }

        void setContactId(long contactId) {
            this.contactId = contactId;
        }

        public List<ContactPhone> getPhones() {
            return this.phones;
        }

        void setPhones(List<ContactPhone> phones) {
            this.phones = phones;
        }

        /**
         * Trims the number and keeps it only if the trimmed length is from 1 to 49. Example: "
         * +123 " is stored as "+123". A value of only spaces still creates the list but adds
         * nothing.
         */
        void addPhone(long id, String value, int type, String label) {
            if (!TextUtils.isEmpty(value)) {
                if (this.phones == null) {
                    this.phones = new ArrayList();
                }

                if (!TextUtils.isEmpty(value)) {
                    String normizedNumber = value.trim();
                    if (normizedNumber.length() >= 1 && normizedNumber.length() < 50) {
                        this.phones.add(new ContactPhone(id, normizedNumber, type, label));
                    }
                }

            }
        }

        public String getDisplayName() {
            return this.displayName;
        }

        void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        public String getFirstName() {
            return this.firstName;
        }

        public void setFirstName(String firstName) {
            this.firstName = firstName;
        }

        public void setLastName(String lastName) {
            this.lastName = lastName;
        }

        void setLookup(String lookup) {
            this.lookup = lookup;
        }

        public String getLastName() {
            return this.lastName;
        }

        public String getLookup() {
            return this.lookup;
        }

        @Override
        public String toString() {
            return "ContactItem[fName:" + this.firstName + ", lName:" + this.lastName + ", dName: " + this.displayName + ", lookup: " + this.lookup + ", contactId: " + this.contactId + "]";
        }

        /**
         * Set by readName once a structured name row supplied a given or family name. Later name
         * rows for the same item are then ignored.
         */
        void setHasName(boolean hasName) {
            this.hasName = hasName;
        }

        boolean hasName() {
            return hasName;
        }
    }

    /**
     * Notified synchronously from setSyncing, on whichever thread calls it.
     */
    public interface ContactsChangeListener {
        public void onSyncingChanged(boolean value);
    }
}
