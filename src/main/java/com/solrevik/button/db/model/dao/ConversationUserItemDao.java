/*
 * Maps ChatMember entities to rows of the CONVERSATION_USER_ITEM SQLite table through greenDAO's
 * AbstractDao, which calls the hooks defined here. Writes go through bindValues, which fill
 * parameters 1 to 6 in the column order of createTable and Properties. Reads go through readKey
 * and readEntity, which take the same columns starting at a cursor offset. Booleans are stored as
 * 0/1 integers and dates as epoch milliseconds, and null fields are left unbound so they stay SQL
 * NULL. Attached entities are given the DaoSession passed at construction.
 */
package com.solrevik.button.db.model.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.solrevik.button.db.model.ChatMember;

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
 * DAO for table "CONVERSATION_USER_ITEM".
 */
public class ConversationUserItemDao extends AbstractDao<ChatMember, Long> {

    public static final String TABLENAME = "CONVERSATION_USER_ITEM";

    /**
     * Properties of entity ChatMember.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 5 must match the column order in createTable and the offsets used by
         * readEntity and bindValues; Id is the primary key and maps to the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ConversationId = new Property(1, Long.class, "conversationId", false, "CONVERSATION_ID");
        public final static Property UserId = new Property(2, Long.class, "userId", false, "USER_ID");
        public final static Property Admin = new Property(3, Boolean.class, "admin", false, "ADMIN");
        public final static Property JoinedAt = new Property(4, java.util.Date.class, "joinedAt", false, "JOINED_AT");
        public final static Property Removed = new Property(5, Boolean.class, "removed", false, "REMOVED");
    }

    /**
     * Stays null when the single-argument constructor is used, and attachEntity then hands null to
     * each entity.
     */
    private DaoSession daoSession;


    public ConversationUserItemDao(DaoConfig config) {
        super(config);
    }

    public ConversationUserItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Every column is a nullable INTEGER, including the boolean and date columns;
        // AUTOINCREMENT on _id lets SQLite generate keys for rows inserted without one.
        db.execSQL("CREATE TABLE " + constraint + "\"CONVERSATION_USER_ITEM\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CONVERSATION_ID\" INTEGER," + // 1: conversationId
                "\"USER_ID\" INTEGER," + // 2: userId
                "\"ADMIN\" INTEGER," + // 3: admin
                "\"JOINED_AT\" INTEGER," + // 4: joinedAt
                "\"REMOVED\" INTEGER);"); // 5: removed
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONVERSATION_USER_ITEM\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChatMember entity) {
        // Clearing is required because a null field skips its bind, so a reused statement would
        // otherwise keep the previous entity's value instead of writing NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // When the id is null, parameter 1 stays NULL, so an insert lets SQLite assign the row
            // id.
            stmt.bindLong(1, id);
        }

        Long conversationId = entity.getConversationId();
        if (conversationId != null) {
            stmt.bindLong(2, conversationId);
        }

        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(3, userId);
        }

        Boolean admin = entity.getAdmin();
        if (admin != null) {
            // Stores true as 1 and false as 0; readEntity turns any nonzero value back into true.
            stmt.bindLong(4, admin ? 1L : 0L);
        }

        Date joinedAt = entity.getJoinedAt();
        if (joinedAt != null) {
            // Stored as epoch milliseconds, so a Date 1500 ms after the epoch is written as 1500.
            stmt.bindLong(5, joinedAt.getTime());
        }

        Boolean removed = entity.getRemoved();
        if (removed != null) {
            stmt.bindLong(6, removed ? 1L : 0L);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ChatMember entity) {
        // Mirrors the DatabaseStatement overload for Android's SQLiteStatement, and the two must
        // bind the same columns at the same positions.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long conversationId = entity.getConversationId();
        if (conversationId != null) {
            stmt.bindLong(2, conversationId);
        }

        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(3, userId);
        }

        Boolean admin = entity.getAdmin();
        if (admin != null) {
            stmt.bindLong(4, admin ? 1L : 0L);
        }

        Date joinedAt = entity.getJoinedAt();
        if (joinedAt != null) {
            stmt.bindLong(5, joinedAt.getTime());
        }

        Boolean removed = entity.getRemoved();
        if (removed != null) {
            stmt.bindLong(6, removed ? 1L : 0L);
        }
    }

    @Override
    protected final void attachEntity(ChatMember entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset is the cursor column where this entity's columns begin, so the key is read
        // from column offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ChatMember readEntity(Cursor cursor, int offset) {
        // The arguments follow the constructor's field order, which is the same as the column
        // order.
        ChatMember entity = new ChatMember( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // conversationId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // userId
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0, // admin
            cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)), // joinedAt
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0 // removed
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ChatMember entity, int offset) {
        // Refreshes an existing instance in place, using the same conversions as the constructing
        // overload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setConversationId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setAdmin(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
        entity.setJoinedAt(cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)));
        entity.setRemoved(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(ChatMember entity, long rowId) {
        // Copies the row id returned by the insert into the entity, so a row inserted as 42
        // afterwards reports getId() == 42.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ChatMember entity) {
        // A null entity yields a null key instead of an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ChatMember entity) {
        // Dereferences the entity directly, so the caller must pass a non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
