/*
 * Maps Contact objects to rows of the COMBINED_CONTACT table for greenDAO. createTable and
 * dropTable manage the schema, the bindValues overloads write sixteen fields into a statement, and
 * readKey and the readEntity overloads rebuild a Contact from a cursor. All of them rely on one
 * column order, _id at ordinal 0 through LAST_SEEN at ordinal 15, with statement parameters one
 * above the ordinal and cursor columns at offset plus the ordinal. Ids and counts are stored as
 * integers, names as text and LAST_SEEN as epoch milliseconds; a null field stays unbound and
 * reads back as null.
 */
package com.solrevik.button.db.model.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.solrevik.button.db.model.Contact;

import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "COMBINED_CONTACT".
 */
public class CombinedContactDao extends AbstractDao<Contact, Long> {

    /**
     * The same name that createTable and dropTable write, in quotes, into their SQL.
     */
    public static final String TABLENAME = "COMBINED_CONTACT";

    /**
     * Further names of some properties. They stand outside Properties, whose own fields greenDAO reads
     * one per column.
     */
    public static class PropertyAliases {
        /**
         * Same Property object as Properties.Contact2Id, so either name queries the CONTACT2_ID
         * column at ordinal 3.
         */
        public final static Property InternalContactId = new Property(3, Long.class, "contact2Id", false, "CONTACT2_ID");
    }

    /**
     * Properties of entity Contact.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties extends PropertyAliases {
        /**
         * Each ordinal must equal the column's place in createTable, its bind index minus one and
         * its cursor offset in readEntity; a new column needs all of these updated together.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserItemId = new Property(1, Long.class, "userItemId", false, "USER_ITEM_ID");
        public final static Property UserId = new Property(2, Long.class, "userId", false, "USER_ID");
        /**
         * An alias rather than a new column: it reuses InternalContactId, so ordinal 3 appears
         * only once in the table.
         */
        public final static Property Contact2Id = InternalContactId;
        public final static Property ContactId = new Property(4, Long.class, "contactId", false, "CONTACT_ID");
        public final static Property LinkId = new Property(5, Long.class, "linkId", false, "LINK_ID");
        public final static Property PhonebookRawId = new Property(6, Long.class, "phonebookRawId", false, "PHONEBOOK_RAW_ID");
        public final static Property DisplayName = new Property(7, String.class, "displayName", false, "DISPLAY_NAME");
        public final static Property FirstName = new Property(8, String.class, "firstName", false, "FIRST_NAME");
        public final static Property LastName = new Property(9, String.class, "lastName", false, "LAST_NAME");
        public final static Property SearchName = new Property(10, String.class, "searchName", false, "SEARCH_NAME");
        public final static Property ContactCount = new Property(11, Integer.class, "contactCount", false, "CONTACT_COUNT");
        public final static Property PhoneCount = new Property(12, Integer.class, "phoneCount", false, "PHONE_COUNT");
        public final static Property Status = new Property(13, Integer.class, "status", false, "STATUS");
        public final static Property Type = new Property(14, Integer.class, "type", false, "TYPE");
        /**
         * A Date property kept in an INTEGER column as epoch milliseconds.
         */
        public final static Property LastSeen = new Property(15, java.util.Date.class, "lastSeen", false, "LAST_SEEN");
    }

    /**
     * Null unless the two-argument constructor ran; attachEntity passes it on as it stands.
     */
    private DaoSession daoSession;


    public CombinedContactDao(DaoConfig config) {
        super(config);
    }

    public CombinedContactDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Adding IF NOT EXISTS lets schema setup run against a database that already has the table
        // without raising an error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The column order here fixes the ordinals used everywhere else in this class; _id as
        // INTEGER PRIMARY KEY is the SQLite rowid, and AUTOINCREMENT keeps freed ids from coming
        // back.
        db.execSQL("CREATE TABLE " + constraint + "\"COMBINED_CONTACT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ITEM_ID\" INTEGER," + // 1: userItemId
                "\"USER_ID\" INTEGER," + // 2: userId
                "\"CONTACT2_ID\" INTEGER," + // 3: contact2Id
                "\"CONTACT_ID\" INTEGER," + // 4: contactId
                "\"LINK_ID\" INTEGER," + // 5: linkId
                "\"PHONEBOOK_RAW_ID\" INTEGER," + // 6: phonebookRawId
                "\"DISPLAY_NAME\" TEXT," + // 7: displayName
                "\"FIRST_NAME\" TEXT," + // 8: firstName
                "\"LAST_NAME\" TEXT," + // 9: lastName
                "\"SEARCH_NAME\" TEXT," + // 10: searchName
                "\"CONTACT_COUNT\" INTEGER," + // 11: contactCount
                "\"PHONE_COUNT\" INTEGER," + // 12: phoneCount
                "\"STATUS\" INTEGER," + // 13: status
                "\"TYPE\" INTEGER," + // 14: type
                "\"LAST_SEEN\" INTEGER);"); // 15: lastSeen
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQL error instead of doing
        // nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COMBINED_CONTACT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Contact entity) {
        // Clears values left from an earlier use of the statement, so a null field below is left
        // unbound and stored as NULL instead of carrying the previous contact's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id stays unbound, so on insert SQLite assigns the next _id itself.
            stmt.bindLong(1, id);
        }

        Long userItemId = entity.getUserItemId();
        if (userItemId != null) {
            stmt.bindLong(2, userItemId);
        }

        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(3, userId);
        }

        Long contact2Id = entity.getContact2Id();
        if (contact2Id != null) {
            // Contact2Id goes to parameter 4, one above its ordinal 3, between USER_ID and
            // CONTACT_ID.
            stmt.bindLong(4, contact2Id);
        }

        Long contactId = entity.getContactId();
        if (contactId != null) {
            stmt.bindLong(5, contactId);
        }

        Long linkId = entity.getLinkId();
        if (linkId != null) {
            stmt.bindLong(6, linkId);
        }

        Long phonebookRawId = entity.getPhonebookRawId();
        if (phonebookRawId != null) {
            stmt.bindLong(7, phonebookRawId);
        }

        String displayName = entity.getDisplayName();
        if (displayName != null) {
            // Names are bound as text; an empty string is stored as it is, and only null stays
            // unbound.
            stmt.bindString(8, displayName);
        }

        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(9, firstName);
        }

        String lastName = entity.getLastName();
        if (lastName != null) {
            stmt.bindString(10, lastName);
        }

        String searchName = entity.getSearchName();
        if (searchName != null) {
            stmt.bindString(11, searchName);
        }

        Integer contactCount = entity.getContactCount();
        if (contactCount != null) {
            // Integer counts are widened to long for binding; readEntity reads them back with
            // getInt.
            stmt.bindLong(12, contactCount);
        }

        Integer phoneCount = entity.getPhoneCount();
        if (phoneCount != null) {
            stmt.bindLong(13, phoneCount);
        }

        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(14, status);
        }

        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(15, type);
        }

        Date lastSeen = entity.getLastSeen();
        if (lastSeen != null) {
            // Stored as epoch milliseconds; a Date 1000 ms after the epoch, for example, is stored
            // as 1000.
            stmt.bindLong(16, lastSeen.getTime());
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Contact entity) {
        // Mirror of the DatabaseStatement overload for a raw SQLiteStatement; the indexes in both
        // must stay identical.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long userItemId = entity.getUserItemId();
        if (userItemId != null) {
            stmt.bindLong(2, userItemId);
        }

        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(3, userId);
        }

        Long contact2Id = entity.getContact2Id();
        if (contact2Id != null) {
            stmt.bindLong(4, contact2Id);
        }

        Long contactId = entity.getContactId();
        if (contactId != null) {
            stmt.bindLong(5, contactId);
        }

        Long linkId = entity.getLinkId();
        if (linkId != null) {
            stmt.bindLong(6, linkId);
        }

        Long phonebookRawId = entity.getPhonebookRawId();
        if (phonebookRawId != null) {
            stmt.bindLong(7, phonebookRawId);
        }

        String displayName = entity.getDisplayName();
        if (displayName != null) {
            stmt.bindString(8, displayName);
        }

        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(9, firstName);
        }

        String lastName = entity.getLastName();
        if (lastName != null) {
            stmt.bindString(10, lastName);
        }

        String searchName = entity.getSearchName();
        if (searchName != null) {
            stmt.bindString(11, searchName);
        }

        Integer contactCount = entity.getContactCount();
        if (contactCount != null) {
            stmt.bindLong(12, contactCount);
        }

        Integer phoneCount = entity.getPhoneCount();
        if (phoneCount != null) {
            stmt.bindLong(13, phoneCount);
        }

        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(14, status);
        }

        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(15, type);
        }

        Date lastSeen = entity.getLastSeen();
        if (lastSeen != null) {
            stmt.bindLong(16, lastSeen.getTime());
        }
    }

    @Override
    protected final void attachEntity(Contact entity) {
        super.attachEntity(entity);
        // Hands the entity the stored session after greenDAO's own attach step; the entity
        // receives null when this DAO came from the one-argument constructor.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only _id, the first column of this entity's block; with offset 0 that is cursor
        // column 0, and with offset 16 it is column 16.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Contact readEntity(Cursor cursor, int offset) {
        // Arguments go to the Contact constructor in ordinal order, so this list must follow the
        // constructor's parameter order as well as the column order; swapping two Long arguments
        // would still compile but would mix up the ids.
        Contact entity = new Contact( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // userItemId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // userId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // contact2Id
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // contactId
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // linkId
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // phonebookRawId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // displayName
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // firstName
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // lastName
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // searchName
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // contactCount
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // phoneCount
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // status
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // type
            cursor.isNull(offset + 15) ? null : new java.util.Date(cursor.getLong(offset + 15)) // lastSeen
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Contact entity, int offset) {
        // Refills an existing Contact from the cursor, taking each field from offset plus its
        // ordinal; a NULL column sets the field to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setUserItemId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setContact2Id(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setContactId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setLinkId(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setPhonebookRawId(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setDisplayName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setFirstName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLastName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSearchName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setContactCount(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setPhoneCount(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setStatus(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setType(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        // A stored millisecond count becomes a new Date, and NULL leaves lastSeen null.
        entity.setLastSeen(cursor.isNull(offset + 15) ? null : new java.util.Date(cursor.getLong(offset + 15)));
    }

    @Override
    protected final Long updateKeyAfterInsert(Contact entity, long rowId) {
        // The rowid returned by the insert equals _id, so it becomes the contact's id and the key
        // that greenDAO tracks it by.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Contact entity) {
        // A null entity gives a null key instead of failing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Contact entity) {
        // Reports whether the contact carries an id, that is, a row key to update or delete by.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
