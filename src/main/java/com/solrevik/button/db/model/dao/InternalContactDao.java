/*
 * Maps Contact2 objects to rows of the INTERNAL_CONTACT table with fourteen nullable columns: an
 * auto-increment id, a contact id, six text fields, four integers and two flags kept as INTEGER 0
 * or 1. bindValues writes non-null fields into statement parameters in column order, leaving null
 * ones as NULL; readEntity reads the same columns back from a cursor starting at an offset, either
 * into a new object or into an existing one. After an insert the generated id is written into the
 * entity, and attachEntity gives each entity this DAO's session.
 */
package com.solrevik.button.db.model.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.solrevik.button.db.model.Contact2;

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
 * DAO for table "INTERNAL_CONTACT".
 */
public class InternalContactDao extends AbstractDao<Contact2, Long> {

    public static final String TABLENAME = "INTERNAL_CONTACT";

    /**
     * Properties of entity Contact2.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 13 fix three orders at once: the column order in createTable, the cursor
         * offset used in readEntity and, plus one, the bind index in bindValues; for example Sent
         * has ordinal 13, is read at offset plus 13 and bound at index 14.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ContactId = new Property(1, Long.class, "contactId", false, "CONTACT_ID");
        public final static Property LookupKey = new Property(2, String.class, "lookupKey", false, "LOOKUP_KEY");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property FirstName = new Property(4, String.class, "firstName", false, "FIRST_NAME");
        public final static Property LastName = new Property(5, String.class, "lastName", false, "LAST_NAME");
        public final static Property PhotoUri = new Property(6, String.class, "photoUri", false, "PHOTO_URI");
        public final static Property Data2 = new Property(7, String.class, "data2", false, "DATA2");
        public final static Property Type = new Property(8, Integer.class, "type", false, "TYPE");
        public final static Property Status = new Property(9, Integer.class, "status", false, "STATUS");
        public final static Property InviteStatus = new Property(10, Integer.class, "inviteStatus", false, "INVITE_STATUS");
        public final static Property LastIndex = new Property(11, Integer.class, "lastIndex", false, "LAST_INDEX");
        /**
         * Dirty and Sent are Boolean objects stored as INTEGER, so each can be true, false or
         * null, with null written as NULL.
         */
        public final static Property Dirty = new Property(12, Boolean.class, "dirty", false, "DIRTY");
        public final static Property Sent = new Property(13, Boolean.class, "sent", false, "SENT");
    }

    /**
     * Null when the one-argument constructor is used; attachEntity then gives entities a null
     * session.
     */
    private DaoSession daoSession;


    public InternalContactDao(DaoConfig config) {
        super(config);
    }

    public InternalContactDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only _id is constrained; the two flags have no CHECK, so the column can hold values
        // other than 0 and 1 if written by other code, and readEntity maps any non-zero value to
        // true.
        db.execSQL("CREATE TABLE " + constraint + "\"INTERNAL_CONTACT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CONTACT_ID\" INTEGER," + // 1: contactId
                "\"LOOKUP_KEY\" TEXT," + // 2: lookupKey
                "\"NAME\" TEXT," + // 3: name
                "\"FIRST_NAME\" TEXT," + // 4: firstName
                "\"LAST_NAME\" TEXT," + // 5: lastName
                "\"PHOTO_URI\" TEXT," + // 6: photoUri
                "\"DATA2\" TEXT," + // 7: data2
                "\"TYPE\" INTEGER," + // 8: type
                "\"STATUS\" INTEGER," + // 9: status
                "\"INVITE_STATUS\" INTEGER," + // 10: inviteStatus
                "\"LAST_INDEX\" INTEGER," + // 11: lastIndex
                "\"DIRTY\" INTEGER," + // 12: dirty
                "\"SENT\" INTEGER);"); // 13: sent
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"INTERNAL_CONTACT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Contact2 entity) {
        // Statements are reused, so old bindings are cleared first; every null field below is then
        // skipped and stored as NULL rather than a value from the previous contact.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id stays unbound, letting SQLite assign the next id on insert.
            stmt.bindLong(1, id);
        }

        Long contactId = entity.getContactId();
        if (contactId != null) {
            stmt.bindLong(2, contactId);
        }

        String lookupKey = entity.getLookupKey();
        if (lookupKey != null) {
            stmt.bindString(3, lookupKey);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }

        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(5, firstName);
        }

        String lastName = entity.getLastName();
        if (lastName != null) {
            stmt.bindString(6, lastName);
        }

        String photoUri = entity.getPhotoUri();
        if (photoUri != null) {
            stmt.bindString(7, photoUri);
        }

        String data2 = entity.getData2();
        if (data2 != null) {
            stmt.bindString(8, data2);
        }

        Integer type = entity.getType();
        if (type != null) {
            // Integer fields are bound with bindLong, which widens them without loss; type,
            // status, inviteStatus and lastIndex all take this path.
            stmt.bindLong(9, type);
        }

        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(10, status);
        }

        Integer inviteStatus = entity.getInviteStatus();
        if (inviteStatus != null) {
            stmt.bindLong(11, inviteStatus);
        }

        Integer lastIndex = entity.getLastIndex();
        if (lastIndex != null) {
            stmt.bindLong(12, lastIndex);
        }

        Boolean dirty = entity.getDirty();
        if (dirty != null) {
            // true is written as 1 and false as 0, so a contact with dirty true and sent false
            // gets 1 and 0 at indexes 13 and 14.
            stmt.bindLong(13, dirty ? 1L : 0L);
        }

        Boolean sent = entity.getSent();
        if (sent != null) {
            stmt.bindLong(14, sent ? 1L : 0L);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Contact2 entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long contactId = entity.getContactId();
        if (contactId != null) {
            stmt.bindLong(2, contactId);
        }

        String lookupKey = entity.getLookupKey();
        if (lookupKey != null) {
            stmt.bindString(3, lookupKey);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }

        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(5, firstName);
        }

        String lastName = entity.getLastName();
        if (lastName != null) {
            stmt.bindString(6, lastName);
        }

        String photoUri = entity.getPhotoUri();
        if (photoUri != null) {
            stmt.bindString(7, photoUri);
        }

        String data2 = entity.getData2();
        if (data2 != null) {
            stmt.bindString(8, data2);
        }

        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(9, type);
        }

        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(10, status);
        }

        Integer inviteStatus = entity.getInviteStatus();
        if (inviteStatus != null) {
            stmt.bindLong(11, inviteStatus);
        }

        Integer lastIndex = entity.getLastIndex();
        if (lastIndex != null) {
            stmt.bindLong(12, lastIndex);
        }

        Boolean dirty = entity.getDirty();
        if (dirty != null) {
            stmt.bindLong(13, dirty ? 1L : 0L);
        }

        Boolean sent = entity.getSent();
        if (sent != null) {
            stmt.bindLong(14, sent ? 1L : 0L);
        }
    }

    @Override
    protected final void attachEntity(Contact2 entity) {
        // After the base hook, gives the entity the session this DAO holds.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column at offset, giving null when it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Contact2 readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order exactly, so offset shifts all fourteen reads; with
        // offset 3, id comes from column 3 and sent from column 16.
        Contact2 entity = new Contact2( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // contactId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // lookupKey
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // firstName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // lastName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // photoUri
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // data2
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // type
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // status
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // inviteStatus
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // lastIndex
            cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0, // dirty
            cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0 // sent
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Contact2 entity, int offset) {
        // Refills an existing object in place, overwriting every field, including setting it to
        // null where the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setContactId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setLookupKey(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFirstName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLastName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPhotoUri(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setData2(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setType(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setStatus(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setInviteStatus(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setLastIndex(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        // A flag reads as true for any non-zero short, so a stored 1 gives true, 0 gives false and
        // NULL gives null.
        entity.setDirty(cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0);
        entity.setSent(cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(Contact2 entity, long rowId) {
        // rowId equals the new _id since that column is the INTEGER PRIMARY KEY; with
        // AUTOINCREMENT it never repeats an id used before, and the entity keeps it for later
        // updates and deletes.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Contact2 entity) {
        if (entity != null) {
            // Returns null both for a null entity and for one whose id was never set.
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Contact2 entity) {
        // A null id means the contact has not been inserted yet; unlike getKey this throws on a
        // null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
