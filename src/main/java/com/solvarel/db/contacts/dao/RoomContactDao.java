/*
 * Implements the contacts DAO over Room: two insertion adapters that differ only in how a clashing
 * row is handled, a shared DELETE statement, and queries read through one row mapper. Writes,
 * including the two inherited sync methods, each run in a transaction on the RoomDatabase given to
 * the constructor. getAllContacts queries at once, while the Rx methods bind their arguments at
 * once and query when subscribed.
 */
package com.solvarel.db.contacts.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.solvarel.db.contacts.entities.ContactEntity;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;


/**
 * Room implementation of ContactsDao over the contacts table.
 */
public class RoomContactDao extends ContactsDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<ContactEntity> __insertionAdapterOfContactEntityReplace;

    private final EntityInsertionAdapter<ContactEntity> __insertionAdapterOfContactEntityIgnore;

    private final SharedSQLiteStatement __preparedStmtOfClearAll;

    public RoomContactDao(RoomDatabase db) {
        __db = db;
        // OR REPLACE deletes a row that clashes on a unique key and inserts the new one.
        __insertionAdapterOfContactEntityReplace = new EntityInsertionAdapter<ContactEntity>(db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `contacts`(`displayName`,`contactPhoneLookup`,`seq`,`jid`,`localData`,`localUri`,`updateTime`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ContactEntity value) {
                bindContact(stmt, value);
            }
        };
        __insertionAdapterOfContactEntityIgnore = new EntityInsertionAdapter<ContactEntity>(db) {
            @Override
            public String createQuery() {
                // OR IGNORE keeps the stored row and drops the new one when the two clash.
                return "INSERT OR IGNORE INTO `contacts`(`displayName`,`contactPhoneLookup`,`seq`,`jid`,`localData`,`localUri`,`updateTime`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ContactEntity value) {
                bindContact(stmt, value);
            }
        };
        __preparedStmtOfClearAll = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                return "DELETE FROM contacts";
            }
        };
    }

    /**
     * Contact fields may be null, and a null is bound as SQL NULL rather than passed to
     * bindString.
     */
    private static void bindString(SupportSQLiteStatement stmt, int index, String value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }

    /**
     * Indexes 1 to 7 follow the column list of both INSERT statements, so a new column needs a
     * change in both queries and here.
     */
    private static void bindContact(SupportSQLiteStatement stmt, ContactEntity value) {
        bindString(stmt, 1, value.getDisplayName());
        bindString(stmt, 2, value.getContactPhoneLookup());
        bindString(stmt, 3, value.getSeq());
        bindString(stmt, 4, value.getJid());
        bindString(stmt, 5, value.getLocalData());
        bindString(stmt, 6, value.getLocalUri());
        stmt.bindLong(7, value.getUpdateTime());
    }

    @Override
    public void insertContactsReplaceConflicts(Collection<ContactEntity> contacts) {
        __db.beginTransaction();
        try {
            // The whole collection goes in one transaction, so a failing row rolls back the rows
            // before it.
            __insertionAdapterOfContactEntityReplace.insert(contacts);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertContactsIgnoreConflicts(Collection<ContactEntity> contacts) {
        __db.beginTransaction();
        try {
            __insertionAdapterOfContactEntityIgnore.insert(contacts);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateSyncedContacts(List<SyncResult> contacts) {
        __db.beginTransaction();
        try {
            // The inherited logic runs inside this transaction, so all its writes commit together
            // or not at all.
            super.updateSyncedContacts(contacts);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void addNotSyncedContacts(List<ContactEntity> contacts) {
        __db.beginTransaction();
        try {
            // Uses the same transaction wrap as updateSyncedContacts.
            super.addNotSyncedContacts(contacts);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void clearAll() {
        // The shared statement is borrowed here and returned in finally for the next call.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfClearAll.release(_stmt);
        }
    }

    @Override
    public List<ContactEntity> getAllContacts() {
        // Runs on the calling thread and returns the rows right away.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM contacts", 0);
        return readContacts(_statement);
    }

    @Override
    public Single<List<ContactEntity>> getAllValidContacts(long expireTime) {
        // The two boundaries split the table between this query and getAllExpiredContacts. With an
        // expireTime of 1000, a row updated at 1000 is valid and one updated at 999 is expired.
        return contactsSince("SELECT * FROM contacts WHERE updateTime >= ?", expireTime);
    }

    @Override
    public Single<List<ContactEntity>> getAllExpiredContacts(long expireTime) {
        return contactsSince("SELECT * FROM contacts WHERE updateTime < ?", expireTime);
    }

    @Override
    public Maybe<ContactEntity> getContactByJid(String bareJid) {
        // LIMIT 1 returns only the first row with this jid when several match.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM contacts WHERE jid = ? LIMIT 1", 1);
        bindString(_statement, bareJid);
        return Maybe.fromCallable(new Callable<ContactEntity>() {
            @Override
            public ContactEntity call() throws Exception {
                final Cursor _cursor = __db.query(_statement);
                try {
                    // A null from the callable makes the Maybe complete without a value when no
                    // contact has this jid.
                    return _cursor.moveToFirst() ? readContact(_cursor) : null;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The statement is released only when the callable is collected, so the query
                // stays usable for each subscription.
                _statement.release();
            }
        });
    }

    /**
     * Binds the only parameter of a one-argument query, using NULL when the value is null; since
     * jid = NULL matches no row in SQL, a null jid finds no contact.
     */
    private static void bindString(RoomSQLiteQuery statement, String value) {
        if (value == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, value);
        }
    }

    private Single<List<ContactEntity>> contactsSince(String sql, long time) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 1);
        // The time is bound when the method is called, and the query itself runs on subscription.
        _statement.bindLong(1, time);
        return Single.fromCallable(new Callable<List<ContactEntity>>() {
            @Override
            public List<ContactEntity> call() throws Exception {
                return readContacts(_statement);
            }
        });
    }

    /**
     * Reads every row of the query and releases it.
     */
    private List<ContactEntity> readContacts(RoomSQLiteQuery statement) {
        final Cursor _cursor = __db.query(statement);
        try {
            // The list is sized to the row count, so an empty result gives an empty list.
            final List<ContactEntity> _result = new ArrayList<ContactEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(readContact(_cursor));
            }
            return _result;
        } finally {
            _cursor.close();
            // The statement is released after the cursor is closed, even when reading a row
            // throws.
            statement.release();
        }
    }

    private static ContactEntity readContact(Cursor cursor) {
        // Indexes are looked up for each row read, and getColumnIndexOrThrow fails if the query
        // lacks one of these columns.
        final int displayName = cursor.getColumnIndexOrThrow("displayName");
        final int contactPhoneLookup = cursor.getColumnIndexOrThrow("contactPhoneLookup");
        final int seq = cursor.getColumnIndexOrThrow("seq");
        final int jid = cursor.getColumnIndexOrThrow("jid");
        final int localData = cursor.getColumnIndexOrThrow("localData");
        final int localUri = cursor.getColumnIndexOrThrow("localUri");
        final int updateTime = cursor.getColumnIndexOrThrow("updateTime");
        // getString gives null for a NULL column, so nullable fields come back as stored.
        return new ContactEntity(
                cursor.getString(displayName),
                cursor.getString(contactPhoneLookup),
                cursor.getString(seq),
                cursor.getString(jid),
                cursor.getString(localData),
                cursor.getString(localUri),
                cursor.getLong(updateTime));
    }
}
