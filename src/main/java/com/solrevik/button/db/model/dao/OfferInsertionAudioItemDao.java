/*
 * Maps OfferInsertionAudioItem objects to rows of OFFER_INSERTION_AUDIO_ITEM for greenDAO, and
 * answers one lookup: the list of items whose OFFER_ID equals a given value. Column positions in
 * createTable, Properties ordinals, cursor offsets in readEntity and bind indexes minus one in
 * bindValues all agree. The lookup builds its query once, caches it in a field shared by all
 * callers, and gives each calling thread its own instance before setting the value. Null fields
 * map to SQL NULL in both directions.
 */
package com.solrevik.button.db.model.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.solrevik.button.db.model.OfferInsertionAudioItem;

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
 * DAO for table "OFFER_INSERTION_AUDIO_ITEM".
 */
public class OfferInsertionAudioItemDao extends AbstractDao<OfferInsertionAudioItem, Long> {

    public static final String TABLENAME = "OFFER_INSERTION_AUDIO_ITEM";

    /**
     * Properties of entity OfferInsertionAudioItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The column the lookup filters on. createTable declares no foreign key, so a stored value
         * is not checked against any other table.
         */
        public final static Property OfferId = new Property(1, Long.class, "offerId", false, "OFFER_ID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Artist = new Property(3, String.class, "artist", false, "ARTIST");
        public final static Property Url = new Property(4, String.class, "url", false, "URL");
        public final static Property ImageUrl = new Property(5, String.class, "imageUrl", false, "IMAGE_URL");
        /**
         * An Integer count kept in an INTEGER column, widened to long when bound and read back
         * with getInt.
         */
        public final static Property DurationSeconds = new Property(6, Integer.class, "durationSeconds", false, "DURATION_SECONDS");
    }

    private DaoSession daoSession;

    /**
     * Null until the first call to _queryContentOfferItem_Offers builds it; from then on it is
     * reused, and its lazy creation is guarded by synchronized (this).
     */
    private Query<OfferInsertionAudioItem> _queryContentOfferItem_Offers_query;

    public OfferInsertionAudioItemDao(DaoConfig config) {
        super(config);
    }

    public OfferInsertionAudioItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Adds IF NOT EXISTS only when ifNotExists is true. AUTOINCREMENT keeps SQLite from
        // reusing ids of deleted rows, and the seven columns follow ordinals 0 to 6.
        db.execSQL("CREATE TABLE " + constraint + "\"OFFER_INSERTION_AUDIO_ITEM\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"OFFER_ID\" INTEGER," + // 1: offerId
                "\"TITLE\" TEXT," + // 2: title
                "\"ARTIST\" TEXT," + // 3: artist
                "\"URL\" TEXT," + // 4: url
                "\"IMAGE_URL\" TEXT," + // 5: imageUrl
                "\"DURATION_SECONDS\" INTEGER);"); // 6: durationSeconds
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OFFER_INSERTION_AUDIO_ITEM\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OfferInsertionAudioItem entity) {
        // Resets all parameters to NULL, so a null field here cannot keep a value bound for an
        // earlier entity on a reused statement.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, and SQLite then assigns a new _id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long offerId = entity.getOfferId();
        if (offerId != null) {
            // Ordinal 1 maps to bind index 2. A null offerId leaves the column NULL, and such a
            // row never matches the lookup, because an SQL equality test against NULL is never
            // true.
            stmt.bindLong(2, offerId);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }

        String artist = entity.getArtist();
        if (artist != null) {
            stmt.bindString(4, artist);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(5, url);
        }

        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(6, imageUrl);
        }

        Integer durationSeconds = entity.getDurationSeconds();
        if (durationSeconds != null) {
            // Ordinal 6 maps to bind index 7, the last parameter.
            stmt.bindLong(7, durationSeconds);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, OfferInsertionAudioItem entity) {
        // The same binding for an Android SQLiteStatement; its indexes and null checks must match
        // the DatabaseStatement overload.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long offerId = entity.getOfferId();
        if (offerId != null) {
            stmt.bindLong(2, offerId);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }

        String artist = entity.getArtist();
        if (artist != null) {
            stmt.bindString(4, artist);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(5, url);
        }

        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(6, imageUrl);
        }

        Integer durationSeconds = entity.getDurationSeconds();
        if (durationSeconds != null) {
            stmt.bindLong(7, durationSeconds);
        }
    }

    @Override
    protected final void attachEntity(OfferInsertionAudioItem entity) {
        super.attachEntity(entity);
        // After the base class attaches the entity, the entity also receives this DAO's session,
        // which is null under the one-argument constructor.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key at offset + 0; a NULL _id gives null instead of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public OfferInsertionAudioItem readEntity(Cursor cursor, int offset) {
        // Creates an entity from the row, reading each column at offset plus its ordinal; the
        // arguments follow the constructor's parameter order.
        OfferInsertionAudioItem entity = new OfferInsertionAudioItem( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // offerId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // artist
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // url
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // imageUrl
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6) // durationSeconds
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, OfferInsertionAudioItem entity, int offset) {
        // Overwrites every field of an existing instance, setting fields to null where columns are
        // NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOfferId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setArtist(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setImageUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // Read with getInt, the reverse of the widening bindLong in bindValues.
        entity.setDurationSeconds(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
    }

    @Override
    protected final Long updateKeyAfterInsert(OfferInsertionAudioItem entity, long rowId) {
        // The insert's rowId becomes the entity's id and is also returned as the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(OfferInsertionAudioItem entity) {
        // A null entity yields null instead of an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(OfferInsertionAudioItem entity) {
        // A null entity throws NullPointerException here, unlike getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets greenDAO refresh loaded instances in place through the three-argument readEntity.
        return true;
    }

    /** Internal query to resolve the "_queryContentOfferItem_Offers" to-many relationship. */
    public List<OfferInsertionAudioItem> _queryContentOfferItem_Offers(Long offerId) {
        // Only one thread at a time can find the field null and build the query, so at most one
        // query is stored even when calls race.
        synchronized (this) {
            if (_queryContentOfferItem_Offers_query == null) {
                QueryBuilder<OfferInsertionAudioItem> queryBuilder = queryBuilder();
                // The single condition on OfferId becomes parameter 0 of the built query, and each
                // call sets it below.
                queryBuilder.where(Properties.OfferId.eq(null));
                _queryContentOfferItem_Offers_query = queryBuilder.build();
            }
        }
        // forCurrentThread gives the calling thread its own query instance, so setParameter on one
        // thread cannot change the value another thread is running with.
        Query<OfferInsertionAudioItem> query = _queryContentOfferItem_Offers_query.forCurrentThread();
        query.setParameter(0, offerId);
        // Runs the query and returns every row whose OFFER_ID equals offerId as an entity; with no
        // match the list is empty.
        return query.list();
    }

}
