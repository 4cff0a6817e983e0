/*
 * Maps FeedAnswerItem objects to rows of the FEED_ANSWER_ITEM table: an auto-increment id, the id
 * of a feed item, an answer text and a date kept as epoch milliseconds, all nullable. bindValues
 * writes the fields into statement parameters in column order, readEntity builds or refills an
 * entity from a cursor row starting at an offset, and updateKeyAfterInsert puts the generated id
 * back into the entity. Entities that pass through attachEntity get the session this DAO was built
 * with.
 */
package com.solrevik.button.db.model.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.solrevik.button.db.model.FeedAnswerItem;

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
 * DAO for table "FEED_ANSWER_ITEM".
 */
public class FeedAnswerItemDao extends AbstractDao<FeedAnswerItem, Long> {

    public static final String TABLENAME = "FEED_ANSWER_ITEM";

    /**
     * Properties of entity FeedAnswerItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Held as a plain INTEGER; createTable declares no REFERENCES clause, so SQLite does not
         * check that the id exists in FEED_ITEM.
         */
        public final static Property FeedItemId = new Property(1, Long.class, "feedItemId", false, "FEED_ITEM_ID");
        public final static Property Answer = new Property(2, String.class, "answer", false, "ANSWER");
        public final static Property Date = new Property(3, java.util.Date.class, "date", false, "DATE");
    }

    /**
     * Set only by the two-argument constructor; otherwise null is what attachEntity passes on.
     */
    private DaoSession daoSession;


    public FeedAnswerItemDao(DaoConfig config) {
        super(config);
    }

    public FeedAnswerItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, SQLite leaves an existing table as it is, even if its columns
        // differ from the ones listed here.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"FEED_ANSWER_ITEM\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"FEED_ITEM_ID\" INTEGER," + // 1: feedItemId
                "\"ANSWER\" TEXT," + // 2: answer
                "\"DATE\" INTEGER);"); // 3: date
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes SQLite raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FEED_ANSWER_ITEM\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FeedAnswerItem entity) {
        // Clearing first matters because statements are reused; a null field below is simply
        // skipped and ends up NULL instead of carrying over the last entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long feedItemId = entity.getFeedItemId();
        if (feedItemId != null) {
            // Bound at index 2, one above its Properties ordinal of 1, as every field here is.
            stmt.bindLong(2, feedItemId);
        }

        String answer = entity.getAnswer();
        if (answer != null) {
            stmt.bindString(3, answer);
        }

        Date date = entity.getDate();
        if (date != null) {
            // getTime gives milliseconds since the epoch, so a Date at 2000 ms is stored as 2000
            // and readEntity rebuilds the same instant.
            stmt.bindLong(4, date.getTime());
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FeedAnswerItem entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long feedItemId = entity.getFeedItemId();
        if (feedItemId != null) {
            stmt.bindLong(2, feedItemId);
        }

        String answer = entity.getAnswer();
        if (answer != null) {
            stmt.bindString(3, answer);
        }

        Date date = entity.getDate();
        if (date != null) {
            stmt.bindLong(4, date.getTime());
        }
    }

    @Override
    protected final void attachEntity(FeedAnswerItem entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public FeedAnswerItem readEntity(Cursor cursor, int offset) {
        // With offset 4, as when this entity's columns follow four others in a cursor row, the id
        // is read from column 4 and the date from column 7.
        FeedAnswerItem entity = new FeedAnswerItem( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // feedItemId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // answer
            cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)) // date
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, FeedAnswerItem entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFeedItemId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setAnswer(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDate(cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)));
    }

    @Override
    protected final Long updateKeyAfterInsert(FeedAnswerItem entity, long rowId) {
        // rowId equals the new _id since that column is the INTEGER PRIMARY KEY; the entity
        // carries it from then on, so later updates and deletes target that row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FeedAnswerItem entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FeedAnswerItem entity) {
        // Throws if entity is null, whereas getKey returns null; a null id means the row has not
        // been inserted yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
