/*
 * Maps NewsItem objects to rows of the NEWS_ITEM table and back for greenDAO. createTable fixes
 * the column order. The Properties ordinals name that same order, bindValues writes each field at
 * bind index ordinal plus one, and both readEntity methods read each column at a cursor offset
 * plus its ordinal. These orders must stay in step, because every column is found by position and
 * never by name. A null field becomes SQL NULL and reads back as null, and the date travels as
 * epoch milliseconds.
 */
package com.solrevik.button.db.model.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.solrevik.button.db.model.NewsItem;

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
 * DAO for table "NEWS_ITEM".
 */
public class NewsItemDao extends AbstractDao<NewsItem, Long> {

    /**
     * Must equal the quoted table name in createTable and dropTable, since the SQL text spells the
     * name out rather than using this constant.
     */
    public static final String TABLENAME = "NEWS_ITEM";

    /**
     * Properties of entity NewsItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks ordinal 0 as the primary key, mapped to column _id; each later
         * ordinal equals its column's position in createTable.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Type = new Property(1, Integer.class, "type", false, "TYPE");
        public final static Property UserId = new Property(2, Long.class, "userId", false, "USER_ID");
        public final static Property Text = new Property(3, String.class, "text", false, "TEXT");
        /**
         * Stored as a long count of milliseconds since the epoch, which is why createTable gives
         * DATE the INTEGER type.
         */
        public final static Property Date = new Property(4, java.util.Date.class, "date", false, "DATE");
    }

    /**
     * Handed to every entity in attachEntity; it stays null when the one-argument constructor is
     * used, so attached entities then receive null.
     */
    private DaoSession daoSession;


    public NewsItemDao(DaoConfig config) {
        super(config);
    }

    public NewsItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // With ifNotExists true the statement does nothing if NEWS_ITEM already exists, while
        // without it a second call fails. AUTOINCREMENT makes SQLite pick new ids above all
        // earlier ones, so ids of deleted rows are not handed out again.
        db.execSQL("CREATE TABLE " + constraint + "\"NEWS_ITEM\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TYPE\" INTEGER," + // 1: type
                "\"USER_ID\" INTEGER," + // 2: userId
                "\"TEXT\" TEXT," + // 3: text
                "\"DATE\" INTEGER);"); // 4: date
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NEWS_ITEM\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NewsItem entity) {
        // Clearing first resets every parameter to NULL, so a field that is null in this entity
        // does not keep the value left by the previous entity on a reused statement.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, and SQLite then assigns a fresh _id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(2, type);
        }

        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(3, userId);
        }

        String text = entity.getText();
        if (text != null) {
            stmt.bindString(4, text);
        }

        Date date = entity.getDate();
        if (date != null) {
            // Ordinal 4 becomes bind index 5; a Date whose getTime() is 1500 is stored as 1500.
            stmt.bindLong(5, date.getTime());
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, NewsItem entity) {
        // Repeats the DatabaseStatement overload step for step for a plain Android
        // SQLiteStatement; a change to one overload must be made to the other.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(2, type);
        }

        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(3, userId);
        }

        String text = entity.getText();
        if (text != null) {
            stmt.bindString(4, text);
        }

        Date date = entity.getDate();
        if (date != null) {
            stmt.bindLong(5, date.getTime());
        }
    }

    @Override
    protected final void attachEntity(NewsItem entity) {
        super.attachEntity(entity);
        // After the base class has attached the entity, it also receives this DAO's session.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the first column of this entity in the cursor row, so the key sits at offset +
        // 0; a NULL _id yields null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public NewsItem readEntity(Cursor cursor, int offset) {
        // Reads each column at offset plus its ordinal, turning SQL NULL into null. The arguments
        // must follow the NewsItem constructor's parameter order.
        NewsItem entity = new NewsItem( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // type
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // userId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // text
            cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)) // date
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, NewsItem entity, int offset) {
        // Refreshes an existing instance in place, overwriting every field, including with null
        // where a column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setText(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDate(cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)));
    }

    @Override
    protected final Long updateKeyAfterInsert(NewsItem entity, long rowId) {
        // The rowId reported by the insert becomes the entity's id, so later updates and deletes
        // by key find this row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(NewsItem entity) {
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(NewsItem entity) {
        // Unlike getKey, a null entity throws NullPointerException here.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
