/*
 * Maps ContactDetail objects to rows of the INTERNAL_CONTACT_RAW table for greenDAO, which calls
 * the methods here. createTable and dropTable manage the schema. The two bindValues overloads
 * write an entity's seventeen fields into an insert or update statement, and readKey and both
 * readEntity methods rebuild keys or entities from a cursor. The column order in createTable, the
 * Property ordinals and the bind indices must stay aligned, because every read uses offset plus
 * ordinal and every write uses ordinal plus one. The DaoSession from the second constructor is
 * handed to each attached entity, and _queryContact2_Details lazily builds and caches one query
 * that lists rows by CONTACT_ID.
 */
package com.solrevik.button.db.model.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.solrevik.button.db.model.ContactDetail;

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
 * DAO for table "INTERNAL_CONTACT_RAW".
 */
public class InternalContactRawDao extends AbstractDao<ContactDetail, Long> {

    /**
     * Table name; it must match the literal quoted in createTable and dropTable, so changing one
     * without the others puts the DAO and the schema out of step.
     */
    public static final String TABLENAME = "INTERNAL_CONTACT_RAW";

    /**
     * Further names of some properties. They stand outside Properties, whose own fields greenDAO reads
     * one per column.
     */
    public static class PropertyAliases {
        /**
         * Ordinal 1 and column CONTACT_ID. Properties.ContactId refers to this same object, so
         * conditions built through either name produce identical SQL.
         */
        public final static Property InternalContactId = new Property(1, Long.class, "contactId", false, "CONTACT_ID");
    }

    /**
     * Properties of entity ContactDetail.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties extends PropertyAliases {
        /**
         * Ordinal 0 is the primary key column "_id". readKey and both readEntity methods read it
         * at offset + 0, and bindValues binds it at index 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Reuses the alias object instead of creating a second Property, so ordinal 1 and the
         * column name are defined in one place only.
         */
        public final static Property ContactId = InternalContactId;
        public final static Property RawId = new Property(2, Long.class, "rawId", false, "RAW_ID");
        public final static Property UserId = new Property(3, Long.class, "userId", false, "USER_ID");
        public final static Property Data = new Property(4, String.class, "data", false, "DATA");
        public final static Property Number = new Property(5, String.class, "number", false, "NUMBER");
        public final static Property Msisdn = new Property(6, String.class, "msisdn", false, "MSISDN");
        public final static Property Label = new Property(7, String.class, "label", false, "LABEL");
        public final static Property MimeType = new Property(8, String.class, "mimeType", false, "MIME_TYPE");
        public final static Property SearchKey = new Property(9, String.class, "searchKey", false, "SEARCH_KEY");
        public final static Property RulesVersion = new Property(10, String.class, "rulesVersion", false, "RULES_VERSION");
        public final static Property Type = new Property(11, Integer.class, "type", false, "TYPE");
        public final static Property SelfMsisdnState = new Property(12, Integer.class, "selfMsisdnState", false, "SELF_MSISDN_STATE");
        public final static Property ScanIndex = new Property(13, Integer.class, "scanIndex", false, "SCAN_INDEX");
        public final static Property State = new Property(14, Integer.class, "state", false, "STATE");
        /**
         * Booleans are stored as INTEGER 1 or 0, and NULL stays possible; on read, any non-zero
         * value becomes true.
         */
        public final static Property Deleted = new Property(15, Boolean.class, "deleted", false, "DELETED");
        public final static Property Sent = new Property(16, Boolean.class, "sent", false, "SENT");
    }

    /**
     * Stays null when the one-argument constructor is used, and attachEntity then hands entities a
     * null session.
     */
    private DaoSession daoSession;

    /**
     * Built once by _queryContact2_Details under the DAO's lock, then reused for every contactId
     * with only its parameter changed.
     */
    private Query<ContactDetail> _queryContact2_Details_query;

    public InternalContactRawDao(DaoConfig config) {
        super(config);
    }

    public InternalContactRawDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this on a database that already has the table does
        // nothing instead of raising an error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT makes SQLite give out ids above any it has ever used, so a deleted row's
        // id is never handed to a later insert. Columns appear in ordinal order 0 to 16, which
        // readEntity relies on.
        db.execSQL("CREATE TABLE " + constraint + "\"INTERNAL_CONTACT_RAW\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CONTACT_ID\" INTEGER," + // 1: contactId
                "\"RAW_ID\" INTEGER," + // 2: rawId
                "\"USER_ID\" INTEGER," + // 3: userId
                "\"DATA\" TEXT," + // 4: data
                "\"NUMBER\" TEXT," + // 5: number
                "\"MSISDN\" TEXT," + // 6: msisdn
                "\"LABEL\" TEXT," + // 7: label
                "\"MIME_TYPE\" TEXT," + // 8: mimeType
                "\"SEARCH_KEY\" TEXT," + // 9: searchKey
                "\"RULES_VERSION\" TEXT," + // 10: rulesVersion
                "\"TYPE\" INTEGER," + // 11: type
                "\"SELF_MSISDN_STATE\" INTEGER," + // 12: selfMsisdnState
                "\"SCAN_INDEX\" INTEGER," + // 13: scanIndex
                "\"STATE\" INTEGER," + // 14: state
                "\"DELETED\" INTEGER," + // 15: deleted
                "\"SENT\" INTEGER);"); // 16: sent
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"INTERNAL_CONTACT_RAW\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ContactDetail entity) {
        // The statement is reused from one entity to the next, so clearing first makes every null
        // field SQL NULL instead of leaving the value bound for the previous entity.
        stmt.clearBindings();

        // Bind indices are 1-based, one above the Property ordinal: id (ordinal 0) goes to index 1
        // and sent (ordinal 16) to index 17. A null id stays unbound, so on insert SQLite assigns
        // the key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long contactId = entity.getContactId();
        if (contactId != null) {
            stmt.bindLong(2, contactId);
        }

        Long rawId = entity.getRawId();
        if (rawId != null) {
            stmt.bindLong(3, rawId);
        }

        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(4, userId);
        }

        String data = entity.getData();
        if (data != null) {
            stmt.bindString(5, data);
        }

        String number = entity.getNumber();
        if (number != null) {
            stmt.bindString(6, number);
        }

        String msisdn = entity.getMsisdn();
        if (msisdn != null) {
            stmt.bindString(7, msisdn);
        }

        String label = entity.getLabel();
        if (label != null) {
            stmt.bindString(8, label);
        }

        String mimeType = entity.getMimeType();
        if (mimeType != null) {
            stmt.bindString(9, mimeType);
        }

        String searchKey = entity.getSearchKey();
        if (searchKey != null) {
            stmt.bindString(10, searchKey);
        }

        String rulesVersion = entity.getRulesVersion();
        if (rulesVersion != null) {
            stmt.bindString(11, rulesVersion);
        }

        // Integer fields are widened to long for bindLong; a null leaves the column NULL.
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(12, type);
        }

        Integer selfMsisdnState = entity.getSelfMsisdnState();
        if (selfMsisdnState != null) {
            stmt.bindLong(13, selfMsisdnState);
        }

        Integer scanIndex = entity.getScanIndex();
        if (scanIndex != null) {
            stmt.bindLong(14, scanIndex);
        }

        Integer state = entity.getState();
        if (state != null) {
            stmt.bindLong(15, state);
        }

        Boolean deleted = entity.getDeleted();
        if (deleted != null) {
            // true is stored as 1 and false as 0, while null stays NULL, so the column can hold
            // three states.
            stmt.bindLong(16, deleted ? 1L : 0L);
        }

        Boolean sent = entity.getSent();
        if (sent != null) {
            stmt.bindLong(17, sent ? 1L : 0L);
        }
    }

    /**
     * Does the same binding as the DatabaseStatement overload, but for the raw Android statement.
     * greenDAO may call either one, so any change to one must be made to the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ContactDetail entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long contactId = entity.getContactId();
        if (contactId != null) {
            stmt.bindLong(2, contactId);
        }

        Long rawId = entity.getRawId();
        if (rawId != null) {
            stmt.bindLong(3, rawId);
        }

        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(4, userId);
        }

        String data = entity.getData();
        if (data != null) {
            stmt.bindString(5, data);
        }

        String number = entity.getNumber();
        if (number != null) {
            stmt.bindString(6, number);
        }

        String msisdn = entity.getMsisdn();
        if (msisdn != null) {
            stmt.bindString(7, msisdn);
        }

        String label = entity.getLabel();
        if (label != null) {
            stmt.bindString(8, label);
        }

        String mimeType = entity.getMimeType();
        if (mimeType != null) {
            stmt.bindString(9, mimeType);
        }

        String searchKey = entity.getSearchKey();
        if (searchKey != null) {
            stmt.bindString(10, searchKey);
        }

        String rulesVersion = entity.getRulesVersion();
        if (rulesVersion != null) {
            stmt.bindString(11, rulesVersion);
        }

        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(12, type);
        }

        Integer selfMsisdnState = entity.getSelfMsisdnState();
        if (selfMsisdnState != null) {
            stmt.bindLong(13, selfMsisdnState);
        }

        Integer scanIndex = entity.getScanIndex();
        if (scanIndex != null) {
            stmt.bindLong(14, scanIndex);
        }

        Integer state = entity.getState();
        if (state != null) {
            stmt.bindLong(15, state);
        }

        Boolean deleted = entity.getDeleted();
        if (deleted != null) {
            stmt.bindLong(16, deleted ? 1L : 0L);
        }

        Boolean sent = entity.getSent();
        if (sent != null) {
            stmt.bindLong(17, sent ? 1L : 0L);
        }
    }

    @Override
    protected final void attachEntity(ContactDetail entity) {
        super.attachEntity(entity);
        // Gives the entity the session it needs to reach other DAOs when it resolves its
        // relations.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the primary key column; a NULL there yields null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ContactDetail readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, and it is nonzero when the row
        // follows another table's columns. For offset 5, label (ordinal 7) is read from column 12.
        // Each isNull check keeps an SQL NULL as a Java null instead of 0 or an empty value.
        ContactDetail entity = new ContactDetail( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // contactId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // rawId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // userId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // data
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // number
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // msisdn
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // label
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // mimeType
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // searchKey
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // rulesVersion
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // type
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // selfMsisdnState
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // scanIndex
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // state
            cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0, // deleted
            cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0 // sent
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ContactDetail entity, int offset) {
        // Refreshes an existing object in place, using the same column mapping as the
        // constructor-based readEntity, so the two must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setContactId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setRawId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setUserId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setData(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setNumber(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMsisdn(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLabel(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMimeType(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSearchKey(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setRulesVersion(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setType(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setSelfMsisdnState(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setScanIndex(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setState(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        // A stored 2 also reads back as true, because only 0 maps to false.
        entity.setDeleted(cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0);
        entity.setSent(cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(ContactDetail entity, long rowId) {
        // rowId is the id SQLite assigned on insert. Writing it back lets the entity later be
        // updated or deleted by key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ContactDetail entity) {
        // Accepts a null entity and returns null for it.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ContactDetail entity) {
        // A null id marks an entity that has not been stored yet. Unlike getKey, this dereferences
        // entity directly.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO write changes to existing rows through update.
        return true;
    }

    /** Internal query to resolve the "_queryContact2_Details" to-many relationship. */
    public List<ContactDetail> _queryContact2_Details(Long contactId) {
        // Locking on the DAO keeps two threads from building the query at the same time; only the
        // first call builds it.
        synchronized (this) {
            if (_queryContact2_Details_query == null) {
                QueryBuilder<ContactDetail> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter slot 0 in the built query; the real contactId
                // is set below on each call.
                queryBuilder.where(Properties.ContactId.eq(null));
                _queryContact2_Details_query = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own copy, so setting the parameter here cannot
        // change the value another thread's query is using.
        Query<ContactDetail> query = _queryContact2_Details_query.forCurrentThread();
        query.setParameter(0, contactId);
        // Example: contactId 42 returns every row whose CONTACT_ID is 42, or an empty list if none
        // match. A null contactId matches no rows, because an SQL comparison with NULL is never
        // true.
        return query.list();
    }

}
