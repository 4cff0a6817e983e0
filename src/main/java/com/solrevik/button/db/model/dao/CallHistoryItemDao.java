/*
 * Maps CallHistoryItem objects to rows of the CALL_HISTORY_ITEM table for greenDAO. createTable
 * and dropTable manage the schema, bindValues writes an entity's nine fields into a statement, and
 * readKey and the readEntity overloads rebuild entities from a cursor. Every mapping uses one
 * column order, from _id at ordinal 0 to TARGET_ID at ordinal 8, so statement parameters sit one
 * above the ordinal and cursor columns sit at offset plus the ordinal. Dates travel as epoch
 * milliseconds and booleans as 1 or 0; null fields stay unbound and read back as null.
 */
package com.solrevik.button.db.model.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.solrevik.button.db.model.CallHistoryItem;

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
 * DAO for table "CALL_HISTORY_ITEM".
 */
public class CallHistoryItemDao extends AbstractDao<CallHistoryItem, Long> {

    public static final String TABLENAME = "CALL_HISTORY_ITEM";

    /**
     * Further names of some properties. They stand outside Properties, whose own fields greenDAO reads
     * one per column.
     */
    public static class PropertyAliases {
        /**
         * Same Property object as Properties.SourceId, so a query on either name filters the
         * SOURCE_ID column at ordinal 2.
         */
        public final static Property MessageId = new Property(2, Long.class, "sourceId", false, "SOURCE_ID");
        /**
         * Same object as Properties.TargetId: column TARGET_ID at ordinal 8, the last column of
         * the table.
         */
        public final static Property UserId = new Property(8, Long.class, "targetId", false, "TARGET_ID");
    }

    /**
     * Properties of entity CallHistoryItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties extends PropertyAliases {
        /**
         * These ordinals must match the column order in createTable and the indexes in bindValues
         * and readEntity; moving one without the others reads and writes the wrong columns.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Date = new Property(1, java.util.Date.class, "date", false, "DATE");
        public final static Property SourceId = MessageId;
        public final static Property Type = new Property(3, Integer.class, "type", false, "TYPE");
        public final static Property Duration = new Property(4, Integer.class, "duration", false, "DURATION");
        public final static Property Incoming = new Property(5, Boolean.class, "incoming", false, "INCOMING");
        public final static Property PhoneNumber = new Property(6, String.class, "phoneNumber", false, "PHONE_NUMBER");
        public final static Property ContactId = new Property(7, Long.class, "contactId", false, "CONTACT_ID");
        public final static Property TargetId = UserId;
    }

    /**
     * Set only by the two-argument constructor; attachEntity hands it to each entity greenDAO
     * attaches, and it stays null after the one-argument constructor.
     */
    private DaoSession daoSession;


    public CallHistoryItemDao(DaoConfig config) {
        super(config);
    }

    public CallHistoryItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS turns the call into a no-op when the table is already there; without it a
        // second call fails.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT on the INTEGER PRIMARY KEY makes _id the SQLite rowid and keeps ids of
        // deleted rows from being handed out again.
        db.execSQL("CREATE TABLE " + constraint + "\"CALL_HISTORY_ITEM\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DATE\" INTEGER," + // 1: date
                "\"SOURCE_ID\" INTEGER," + // 2: sourceId
                "\"TYPE\" INTEGER," + // 3: type
                "\"DURATION\" INTEGER," + // 4: duration
                "\"INCOMING\" INTEGER," + // 5: incoming
                "\"PHONE_NUMBER\" TEXT," + // 6: phoneNumber
                "\"CONTACT_ID\" INTEGER," + // 7: contactId
                "\"TARGET_ID\" INTEGER);"); // 8: targetId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CALL_HISTORY_ITEM\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CallHistoryItem entity) {
        // Clearing first matters because a statement can be reused: a field that is null on this
        // entity would otherwise keep the previous entity's value, while an unbound parameter is
        // written as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Date date = entity.getDate();
        if (date != null) {
            // Stored as epoch milliseconds; readEntity turns the number back into a Date.
            stmt.bindLong(2, date.getTime());
        }

        Long sourceId = entity.getSourceId();
        if (sourceId != null) {
            stmt.bindLong(3, sourceId);
        }

        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(4, type);
        }

        Integer duration = entity.getDuration();
        if (duration != null) {
            stmt.bindLong(5, duration);
        }

        Boolean incoming = entity.getIncoming();
        if (incoming != null) {
            // Booleans become 1 or 0; readEntity treats any nonzero value as true.
            stmt.bindLong(6, incoming ? 1L : 0L);
        }

        String phoneNumber = entity.getPhoneNumber();
        if (phoneNumber != null) {
            stmt.bindString(7, phoneNumber);
        }

        Long contactId = entity.getContactId();
        if (contactId != null) {
            stmt.bindLong(8, contactId);
        }

        Long targetId = entity.getTargetId();
        if (targetId != null) {
            stmt.bindLong(9, targetId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CallHistoryItem entity) {
        // Same bindings as the DatabaseStatement overload, for a plain Android SQLiteStatement;
        // the two must change together.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Date date = entity.getDate();
        if (date != null) {
            stmt.bindLong(2, date.getTime());
        }

        Long sourceId = entity.getSourceId();
        if (sourceId != null) {
            stmt.bindLong(3, sourceId);
        }

        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(4, type);
        }

        Integer duration = entity.getDuration();
        if (duration != null) {
            stmt.bindLong(5, duration);
        }

        Boolean incoming = entity.getIncoming();
        if (incoming != null) {
            stmt.bindLong(6, incoming ? 1L : 0L);
        }

        String phoneNumber = entity.getPhoneNumber();
        if (phoneNumber != null) {
            stmt.bindString(7, phoneNumber);
        }

        Long contactId = entity.getContactId();
        if (contactId != null) {
            stmt.bindLong(8, contactId);
        }

        Long targetId = entity.getTargetId();
        if (targetId != null) {
            stmt.bindLong(9, targetId);
        }
    }

    @Override
    protected final void attachEntity(CallHistoryItem entity) {
        super.attachEntity(entity);
        entity.attachDao(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, so a joined query can place
        // them after other columns; with offset 9, for example, _id is read from cursor column 9.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CallHistoryItem readEntity(Cursor cursor, int offset) {
        // Builds an empty entity and fills it through the three-argument overload, so the column
        // reading lives in one place.
        CallHistoryItem entity = new CallHistoryItem();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CallHistoryItem entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDate(cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)));
        entity.setSourceId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setType(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setDuration(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        // Read as a short and compared with zero: a stored 1 gives true and a stored 0 gives
        // false.
        entity.setIncoming(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setPhoneNumber(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setContactId(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setTargetId(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
    }

    @Override
    protected final Long updateKeyAfterInsert(CallHistoryItem entity, long rowId) {
        // The new rowid is also the _id value, since _id is the INTEGER PRIMARY KEY; it is written
        // back into the entity and returned as its key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CallHistoryItem entity) {
        // A null entity yields a null key instead of failing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CallHistoryItem entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
