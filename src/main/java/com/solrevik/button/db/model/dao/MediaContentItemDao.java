/*
 * Maps MediaContentItem objects to rows of the MEDIA_CONTENT_ITEM table for greenDAO, which calls
 * the methods here. createTable and dropTable manage the schema. The two bindValues overloads
 * write an entity's seventeen fields into an insert or update statement, and readKey and both
 * readEntity methods rebuild keys or entities from a cursor. Floats travel through REAL columns
 * and the Date travels as an INTEGER of epoch milliseconds, so write and read must convert the
 * same way. Column order, Property ordinals and bind indices must stay aligned, and the DaoSession
 * from the second constructor is handed to each attached entity.
 */
package com.solrevik.button.db.model.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.solrevik.button.db.model.MediaContentItem;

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
 * DAO for table "MEDIA_CONTENT_ITEM".
 */
public class MediaContentItemDao extends AbstractDao<MediaContentItem, Long> {

    /**
     * Table name; it must match the literal quoted in createTable and dropTable.
     */
    public static final String TABLENAME = "MEDIA_CONTENT_ITEM";

    /**
     * Properties of entity MediaContentItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key "_id". Each ordinal equals the column's position after the
         * cursor offset and is one less than its bind index.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Key = new Property(1, String.class, "key", false, "KEY");
        public final static Property Status = new Property(2, Integer.class, "status", false, "STATUS");
        public final static Property Type = new Property(3, Integer.class, "type", false, "TYPE");
        public final static Property ContentType = new Property(4, Integer.class, "contentType", false, "CONTENT_TYPE");
        public final static Property Bucket = new Property(5, String.class, "bucket", false, "BUCKET");
        public final static Property MediaId = new Property(6, String.class, "mediaId", false, "MEDIA_ID");
        public final static Property FileId = new Property(7, String.class, "fileId", false, "FILE_ID");
        public final static Property FileName = new Property(8, String.class, "fileName", false, "FILE_NAME");
        public final static Property Path = new Property(9, String.class, "path", false, "PATH");
        public final static Property Preview = new Property(10, String.class, "preview", false, "PREVIEW");
        public final static Property Url = new Property(11, String.class, "url", false, "URL");
        public final static Property Urn = new Property(12, String.class, "urn", false, "URN");
        public final static Property ReceiverId = new Property(13, String.class, "receiverId", false, "RECEIVER_ID");
        /**
         * Float fields are stored in REAL columns, written as double and read back as float.
         */
        public final static Property AspectRatio = new Property(14, Float.class, "aspectRatio", false, "ASPECT_RATIO");
        public final static Property Duration = new Property(15, Float.class, "duration", false, "DURATION");
        /**
         * Dates are stored in an INTEGER column as milliseconds since the epoch, not as text.
         */
        public final static Property Date = new Property(16, java.util.Date.class, "date", false, "DATE");
    }

    /**
     * Stays null when the one-argument constructor is used, and attachEntity then hands entities a
     * null session.
     */
    private DaoSession daoSession;


    public MediaContentItemDao(DaoConfig config) {
        super(config);
    }

    public MediaContentItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this on a database that already has the table does
        // nothing instead of raising an error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT keeps SQLite from reusing the id of a deleted row. Columns appear in
        // ordinal order 0 to 16, which readEntity relies on.
        db.execSQL("CREATE TABLE " + constraint + "\"MEDIA_CONTENT_ITEM\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"KEY\" TEXT," + // 1: key
                "\"STATUS\" INTEGER," + // 2: status
                "\"TYPE\" INTEGER," + // 3: type
                "\"CONTENT_TYPE\" INTEGER," + // 4: contentType
                "\"BUCKET\" TEXT," + // 5: bucket
                "\"MEDIA_ID\" TEXT," + // 6: mediaId
                "\"FILE_ID\" TEXT," + // 7: fileId
                "\"FILE_NAME\" TEXT," + // 8: fileName
                "\"PATH\" TEXT," + // 9: path
                "\"PREVIEW\" TEXT," + // 10: preview
                "\"URL\" TEXT," + // 11: url
                "\"URN\" TEXT," + // 12: urn
                "\"RECEIVER_ID\" TEXT," + // 13: receiverId
                "\"ASPECT_RATIO\" REAL," + // 14: aspectRatio
                "\"DURATION\" REAL," + // 15: duration
                "\"DATE\" INTEGER);"); // 16: date
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MEDIA_CONTENT_ITEM\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MediaContentItem entity) {
        // Clearing first makes every null field SQL NULL in the reused statement instead of
        // keeping the previous entity's value.
        stmt.clearBindings();

        // Bind indices are 1-based, one above the ordinal: id goes to index 1 and date (ordinal
        // 16) to index 17. A null id stays unbound, so on insert SQLite assigns the key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(2, key);
        }

        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(3, status);
        }

        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(4, type);
        }

        Integer contentType = entity.getContentType();
        if (contentType != null) {
            stmt.bindLong(5, contentType);
        }

        String bucket = entity.getBucket();
        if (bucket != null) {
            stmt.bindString(6, bucket);
        }

        String mediaId = entity.getMediaId();
        if (mediaId != null) {
            stmt.bindString(7, mediaId);
        }

        String fileId = entity.getFileId();
        if (fileId != null) {
            stmt.bindString(8, fileId);
        }

        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(9, fileName);
        }

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(10, path);
        }

        String preview = entity.getPreview();
        if (preview != null) {
            stmt.bindString(11, preview);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(12, url);
        }

        String urn = entity.getUrn();
        if (urn != null) {
            stmt.bindString(13, urn);
        }

        String receiverId = entity.getReceiverId();
        if (receiverId != null) {
            stmt.bindString(14, receiverId);
        }

        Float aspectRatio = entity.getAspectRatio();
        if (aspectRatio != null) {
            // The Float is widened to double for binding; reading it back with getFloat narrows it
            // again.
            stmt.bindDouble(15, aspectRatio);
        }

        Float duration = entity.getDuration();
        if (duration != null) {
            stmt.bindDouble(16, duration);
        }

        Date date = entity.getDate();
        if (date != null) {
            // getTime gives milliseconds since the epoch, so a Date 1500 ms after the epoch is
            // stored as 1500.
            stmt.bindLong(17, date.getTime());
        }
    }

    /**
     * Does the same binding as the DatabaseStatement overload, but for the raw Android statement.
     * greenDAO may call either one, so both must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MediaContentItem entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(2, key);
        }

        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(3, status);
        }

        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(4, type);
        }

        Integer contentType = entity.getContentType();
        if (contentType != null) {
            stmt.bindLong(5, contentType);
        }

        String bucket = entity.getBucket();
        if (bucket != null) {
            stmt.bindString(6, bucket);
        }

        String mediaId = entity.getMediaId();
        if (mediaId != null) {
            stmt.bindString(7, mediaId);
        }

        String fileId = entity.getFileId();
        if (fileId != null) {
            stmt.bindString(8, fileId);
        }

        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(9, fileName);
        }

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(10, path);
        }

        String preview = entity.getPreview();
        if (preview != null) {
            stmt.bindString(11, preview);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(12, url);
        }

        String urn = entity.getUrn();
        if (urn != null) {
            stmt.bindString(13, urn);
        }

        String receiverId = entity.getReceiverId();
        if (receiverId != null) {
            stmt.bindString(14, receiverId);
        }

        Float aspectRatio = entity.getAspectRatio();
        if (aspectRatio != null) {
            stmt.bindDouble(15, aspectRatio);
        }

        Float duration = entity.getDuration();
        if (duration != null) {
            stmt.bindDouble(16, duration);
        }

        Date date = entity.getDate();
        if (date != null) {
            stmt.bindLong(17, date.getTime());
        }
    }

    @Override
    protected final void attachEntity(MediaContentItem entity) {
        super.attachEntity(entity);
        // Gives the entity the session it needs to reach other DAOs.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the primary key column; a NULL there yields null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public MediaContentItem readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, so with offset 3, url (ordinal
        // 11) comes from column 14. Each isNull check keeps an SQL NULL as a Java null. The last
        // column turns stored milliseconds into a new Date, so 1500 becomes a Date 1500 ms after
        // the epoch.
        MediaContentItem entity = new MediaContentItem( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // key
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // status
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // type
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // contentType
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // bucket
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // mediaId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // fileId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // fileName
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // path
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // preview
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // url
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // urn
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // receiverId
            cursor.isNull(offset + 14) ? null : cursor.getFloat(offset + 14), // aspectRatio
            cursor.isNull(offset + 15) ? null : cursor.getFloat(offset + 15), // duration
            cursor.isNull(offset + 16) ? null : new java.util.Date(cursor.getLong(offset + 16)) // date
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MediaContentItem entity, int offset) {
        // Refreshes an existing object in place, using the same mapping and conversions as the
        // constructor-based readEntity, so the two must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setKey(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStatus(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setType(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setContentType(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setBucket(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMediaId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setFileId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setFileName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPath(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPreview(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setUrl(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setUrn(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setReceiverId(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        // getFloat narrows the REAL value read from the column to float precision.
        entity.setAspectRatio(cursor.isNull(offset + 14) ? null : cursor.getFloat(offset + 14));
        entity.setDuration(cursor.isNull(offset + 15) ? null : cursor.getFloat(offset + 15));
        // A NULL date stays null instead of becoming the epoch; otherwise a new Date is built from
        // the stored milliseconds.
        entity.setDate(cursor.isNull(offset + 16) ? null : new java.util.Date(cursor.getLong(offset + 16)));
    }

    @Override
    protected final Long updateKeyAfterInsert(MediaContentItem entity, long rowId) {
        // rowId is the id SQLite assigned on insert. Writing it back lets the entity later be
        // updated or deleted by key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MediaContentItem entity) {
        // Accepts a null entity and returns null for it.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MediaContentItem entity) {
        // A null id marks an entity that has not been stored yet. Unlike getKey, this dereferences
        // entity directly.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO write changes to existing rows through update.
        return true;
    }

}
