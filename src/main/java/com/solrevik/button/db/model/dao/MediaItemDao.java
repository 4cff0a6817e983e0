/*
 * Maps MediaItem entities to rows of the MEDIA_ITEM SQLite table through greenDAO's AbstractDao,
 * keyed by the Long id stored in _id. Writes go through bindValues, which copies each non-null
 * entity field into a statement slot. Reads go through readEntity, which rebuilds an entity from a
 * cursor row. Both follow one fixed column order, the ordinals in Properties. After an insert the
 * generated row id is written back into the entity, and every loaded entity is handed the
 * DaoSession given to the constructor; the owner-id lookup builds one shared query lazily and runs
 * a per-thread copy of it on each call.
 */
package com.solrevik.button.db.model.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.solrevik.button.db.model.MediaItem;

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
 * DAO for table "MEDIA_ITEM".
 */
public class MediaItemDao extends AbstractDao<MediaItem, Long> {

    /**
     * Table name used by greenDAO; createTable and dropTable spell the name out instead of reading
     * this constant, so it has to be changed in all three places together.
     */
    public static final String TABLENAME = "MEDIA_ITEM";

    /**
     * Properties of entity MediaItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the column's position in createTable, one less than its bind slot in
         * bindValues, and equal to its cursor offset in readEntity, so adding or reordering a
         * column means changing all four together; the true flag marks _id as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property OwnerId = new Property(1, Long.class, "ownerId", false, "OWNER_ID");
        public final static Property Type = new Property(2, Integer.class, "type", false, "TYPE");
        public final static Property Url = new Property(3, String.class, "url", false, "URL");
        public final static Property FileName = new Property(4, String.class, "fileName", false, "FILE_NAME");
        public final static Property Key = new Property(5, String.class, "key", false, "KEY");
        public final static Property LocalPath = new Property(6, String.class, "localPath", false, "LOCAL_PATH");
        public final static Property Width = new Property(7, Integer.class, "width", false, "WIDTH");
        public final static Property Height = new Property(8, Integer.class, "height", false, "HEIGHT");
        public final static Property Size = new Property(9, Long.class, "size", false, "SIZE");
        public final static Property Status = new Property(10, Integer.class, "status", false, "STATUS");
        public final static Property DownloadStatus = new Property(11, Integer.class, "downloadStatus", false, "DOWNLOAD_STATUS");
        /**
         * Boolean properties are stored as INTEGER 1 or 0 and read back as true for any non-zero
         * value.
         */
        public final static Property Downloaded = new Property(12, Boolean.class, "downloaded", false, "DOWNLOADED");
        public final static Property Local = new Property(13, Boolean.class, "local", false, "LOCAL");
        public final static Property Pending = new Property(14, Boolean.class, "pending", false, "PENDING");
        public final static Property TransferType = new Property(15, Integer.class, "transferType", false, "TRANSFER_TYPE");
        public final static Property Usage = new Property(16, Integer.class, "usage", false, "USAGE");
    }

    /**
     * Session handed to each entity in attachEntity; it stays null when the one-argument
     * constructor is used, and attachEntity then gives entities a null session.
     */
    private DaoSession daoSession;

    /**
     * Built once, on first use, by _queryMediaContentItem_MediaItems while holding the DAO's lock,
     * and then shared; each call runs a thread-local copy, so no parameter is ever set on this
     * instance itself.
     */
    private Query<MediaItem> _queryMediaContentItem_MediaItems_query;

    public MediaItemDao(DaoConfig config) {
        super(config);
    }

    public MediaItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns it when an insert leaves it
        // NULL and never reuses the id of a deleted row; every other column is nullable.
        db.execSQL("CREATE TABLE " + constraint + "\"MEDIA_ITEM\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"OWNER_ID\" INTEGER," + // 1: ownerId
                "\"TYPE\" INTEGER," + // 2: type
                "\"URL\" TEXT," + // 3: url
                "\"FILE_NAME\" TEXT," + // 4: fileName
                "\"KEY\" TEXT," + // 5: key
                "\"LOCAL_PATH\" TEXT," + // 6: localPath
                "\"WIDTH\" INTEGER," + // 7: width
                "\"HEIGHT\" INTEGER," + // 8: height
                "\"SIZE\" INTEGER," + // 9: size
                "\"STATUS\" INTEGER," + // 10: status
                "\"DOWNLOAD_STATUS\" INTEGER," + // 11: downloadStatus
                "\"DOWNLOADED\" INTEGER," + // 12: downloaded
                "\"LOCAL\" INTEGER," + // 13: local
                "\"PENDING\" INTEGER," + // 14: pending
                "\"TRANSFER_TYPE\" INTEGER," + // 15: transferType
                "\"USAGE\" INTEGER);"); // 16: usage
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is absent is a no-op rather than an error;
        // either way every row of the table is lost.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MEDIA_ITEM\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement from the entity, where slot n takes the property with
     * ordinal n-1; for example usage, ordinal 16, goes to slot 17. Integer and Long values use
     * bindLong and strings use bindString, while a null field is skipped and its slot stays
     * unbound, which SQLite treats as NULL. The SQLiteStatement overload below repeats this step
     * for step and must be changed along with it.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, MediaItem entity) {
        // The statement may be reused for several entities, so earlier bindings are cleared first;
        // otherwise a field that is null on this entity would keep the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves slot 1 NULL so that SQLite generates the key on insert; an id that is
        // set is written as is.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long ownerId = entity.getOwnerId();
        if (ownerId != null) {
            stmt.bindLong(2, ownerId);
        }

        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(3, type);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }

        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(5, fileName);
        }

        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(6, key);
        }

        String localPath = entity.getLocalPath();
        if (localPath != null) {
            stmt.bindString(7, localPath);
        }

        Integer width = entity.getWidth();
        if (width != null) {
            stmt.bindLong(8, width);
        }

        Integer height = entity.getHeight();
        if (height != null) {
            stmt.bindLong(9, height);
        }

        Long size = entity.getSize();
        if (size != null) {
            stmt.bindLong(10, size);
        }

        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(11, status);
        }

        Integer downloadStatus = entity.getDownloadStatus();
        if (downloadStatus != null) {
            stmt.bindLong(12, downloadStatus);
        }

        Boolean downloaded = entity.getDownloaded();
        if (downloaded != null) {
            // Stored as 1 for true and 0 for false, while null stays NULL, so the column has three
            // states.
            stmt.bindLong(13, downloaded ? 1L : 0L);
        }

        Boolean local = entity.getLocal();
        if (local != null) {
            stmt.bindLong(14, local ? 1L : 0L);
        }

        Boolean pending = entity.getPending();
        if (pending != null) {
            stmt.bindLong(15, pending ? 1L : 0L);
        }

        Integer transferType = entity.getTransferType();
        if (transferType != null) {
            stmt.bindLong(16, transferType);
        }

        Integer usage = entity.getUsage();
        if (usage != null) {
            stmt.bindLong(17, usage);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, for a plain Android SQLiteStatement; the
     * slot numbers here and there must stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MediaItem entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long ownerId = entity.getOwnerId();
        if (ownerId != null) {
            stmt.bindLong(2, ownerId);
        }

        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(3, type);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }

        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(5, fileName);
        }

        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(6, key);
        }

        String localPath = entity.getLocalPath();
        if (localPath != null) {
            stmt.bindString(7, localPath);
        }

        Integer width = entity.getWidth();
        if (width != null) {
            stmt.bindLong(8, width);
        }

        Integer height = entity.getHeight();
        if (height != null) {
            stmt.bindLong(9, height);
        }

        Long size = entity.getSize();
        if (size != null) {
            stmt.bindLong(10, size);
        }

        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(11, status);
        }

        Integer downloadStatus = entity.getDownloadStatus();
        if (downloadStatus != null) {
            stmt.bindLong(12, downloadStatus);
        }

        Boolean downloaded = entity.getDownloaded();
        if (downloaded != null) {
            stmt.bindLong(13, downloaded ? 1L : 0L);
        }

        Boolean local = entity.getLocal();
        if (local != null) {
            stmt.bindLong(14, local ? 1L : 0L);
        }

        Boolean pending = entity.getPending();
        if (pending != null) {
            stmt.bindLong(15, pending ? 1L : 0L);
        }

        Integer transferType = entity.getTransferType();
        if (transferType != null) {
            stmt.bindLong(16, transferType);
        }

        Integer usage = entity.getUsage();
        if (usage != null) {
            stmt.bindLong(17, usage);
        }
    }

    @Override
    protected final void attachEntity(MediaItem entity) {
        // The base class registers the entity first, and then the entity gets this DAO's session,
        // which is null with the one-argument constructor.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the key column is read, at offset + 0 because _id has ordinal 0; a NULL there
        // yields null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Builds a new entity from the cursor row that starts at offset, passing all 17 columns to the
     * constructor in ordinal order, so the argument order must match the constructor's parameter
     * order. Each column is checked with isNull first because getLong or getInt would return 0 for
     * NULL, and booleans become getShort != 0, so a stored 2 reads as true.
     */
    @Override
    public MediaItem readEntity(Cursor cursor, int offset) {
        MediaItem entity = new MediaItem( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // ownerId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // type
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // url
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // fileName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // key
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // localPath
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // width
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // height
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // size
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // status
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // downloadStatus
            cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0, // downloaded
            cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0, // local
            cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0, // pending
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // transferType
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16) // usage
        );
        return entity;
    }

    /**
     * Overwrites every field of an existing entity from the row, in the same order and with the
     * same null and boolean handling as the constructor-based readEntity above, so the two must be
     * kept in step.
     */
    @Override
    public void readEntity(Cursor cursor, MediaItem entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOwnerId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFileName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setKey(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLocalPath(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setWidth(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setHeight(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setSize(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setStatus(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setDownloadStatus(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setDownloaded(cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0);
        entity.setLocal(cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0);
        entity.setPending(cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0);
        entity.setTransferType(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setUsage(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
    }

    /**
     * Copies the row id returned by the insert into the entity and returns it as the key; because
     * _id is INTEGER PRIMARY KEY, the row id is the key, so an insert that got row id 42 leaves
     * entity.getId() at 42.
     */
    @Override
    protected final Long updateKeyAfterInsert(MediaItem entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Returns null both for a null entity and for an entity that has not been inserted yet.
     */
    @Override
    public Long getKey(MediaItem entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this dereferences the entity, so it must not be null; an entity with a null
     * id counts as having no key.
     */
    @Override
    public boolean hasKey(MediaItem entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** Internal query to resolve the "_queryMediaContentItem_MediaItems" to-many relationship. */
    public List<MediaItem> _queryMediaContentItem_MediaItems(Long ownerId) {
        // The lock guards only the building of the shared query, so two threads arriving first
        // cannot both build it; running the query happens outside the lock.
        synchronized (this) {
            if (_queryMediaContentItem_MediaItems_query == null) {
                QueryBuilder<MediaItem> queryBuilder = queryBuilder();
                // eq(null) only creates the OWNER_ID = ? placeholder, which becomes the query's
                // parameter 0 and is filled in on each call below.
                queryBuilder.where(Properties.OwnerId.eq(null));
                _queryMediaContentItem_MediaItems_query = queryBuilder.build();
            }
        }
        // forCurrentThread returns a copy owned by the calling thread, so setting its parameter
        // cannot disturb a call running on another thread.
        Query<MediaItem> query = _queryMediaContentItem_MediaItems_query.forCurrentThread();
        // Binds the owner id into the single placeholder; for example ownerId 7 selects every
        // MEDIA_ITEM row whose OWNER_ID is 7.
        query.setParameter(0, ownerId);
        // Runs the query and loads each matching row into the returned list, which is empty when
        // no row matches.
        return query.list();
    }

}
