/*
 * Maps MessageItem entities to the 26-column MESSAGE_ITEM table through greenDAO's AbstractDao,
 * keyed by the Long id stored in _id. Column metadata is split over two classes: PropertyAliases
 * holds some Property objects under other names, and Properties inherits them and points several
 * of its own fields at those same objects, so either name yields the same column in a query.
 * bindValues writes an entity's non-null fields into statement slots, and readEntity fills an
 * entity from a cursor row, both following the column ordinals. After an insert the row id is
 * copied into the entity, and every loaded entity gets the DaoSession given to the constructor.
 */
package com.solrevik.button.db.model.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.solrevik.button.db.model.MessageItem;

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
 * DAO for table "MESSAGE_ITEM".
 */
public class MessageItemDao extends AbstractDao<MessageItem, Long> {

    /**
     * Must match the table name that createTable and dropTable spell out themselves.
     */
    public static final String TABLENAME = "MESSAGE_ITEM";

    /**
     * Further names of some properties. They stand outside Properties, whose own fields greenDAO reads
     * one per column.
     */
    public static class PropertyAliases {
        /**
         * Each ordinal here is the column's position in createTable and must agree with its bind
         * slot minus one and its cursor offset; these ordinals are not in ascending order, as
         * SenderUserId is 16 and ThreadId 17.
         */
        public final static Property Content = new Property(1, String.class, "text", false, "TEXT");
        /**
         * DATE holds a Date as its millisecond value.
         */
        public final static Property Time = new Property(2, java.util.Date.class, "date", false, "DATE");
        /**
         * Timestamp is the same object as Time, so it adds a name, not a column.
         */
        public final static Property Timestamp = Time;
        public final static Property ThreadId = new Property(17, Long.class, "conversationId", false, "CONVERSATION_ID");
        /**
         * Ordinal 25 is the last column, MEDIA_CONTENT_ID; Properties.MediaContentId refers to
         * this same object.
         */
        public final static Property ConferenceId = new Property(25, Long.class, "mediaContentId", false, "MEDIA_CONTENT_ID"); // findMatching's callers pass a media content item id
        public final static Property SenderUserId = new Property(16, Long.class, "senderId", false, "SENDER_ID");
        public final static Property State = new Property(15, Integer.class, "uploadState", false, "UPLOAD_STATE");
        public final static Property AdditionalInfo = new Property(14, String.class, "extra", false, "EXTRA");
        public final static Property AddDelUser = new Property(21, Long.class, "targetUserId", false, "TARGET_USER_ID");
        public final static Property ItemId = new Property(18, Long.class, "remoteId", false, "REMOTE_ID");
    }

    /**
     * Properties of entity MessageItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties extends PropertyAliases {
        /**
         * Properties extends PropertyAliases, so every alias can also be reached as Properties.X.
         * Fields assigned from an alias, such as Text = Content, share that alias's Property
         * object, so changing the alias's ordinal or column changes both names.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Text = Content;
        /**
         * Date, Time and Timestamp all refer to one Property, the one for ordinal 2.
         */
        public final static Property Date = Time;
        public final static Property DisplayDate = new Property(3, java.util.Date.class, "displayDate", false, "DISPLAY_DATE");
        public final static Property Incoming = new Property(4, Boolean.class, "incoming", false, "INCOMING");
        public final static Property Latitude = new Property(5, Double.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(6, Double.class, "longitude", false, "LONGITUDE");
        public final static Property Address = new Property(7, String.class, "address", false, "ADDRESS");
        public final static Property Status = new Property(8, Integer.class, "status", false, "STATUS");
        public final static Property Type = new Property(9, Integer.class, "type", false, "TYPE");
        public final static Property MediaUrl = new Property(10, String.class, "mediaUrl", false, "MEDIA_URL");
        public final static Property Read = new Property(11, Boolean.class, "read", false, "READ");
        public final static Property Caption = new Property(12, String.class, "caption", false, "CAPTION");
        public final static Property ChatId = new Property(13, Long.class, "chatId", false, "CHAT_ID");
        public final static Property Extra = AdditionalInfo;
        public final static Property UploadState = State;
        public final static Property SenderId = SenderUserId;
        public final static Property ConversationId = ThreadId;
        public final static Property RemoteId = ItemId;
        public final static Property ExternalId = new Property(19, String.class, "externalId", false, "EXTERNAL_ID");
        public final static Property Uuid = new Property(20, String.class, "uuid", false, "UUID");
        /**
         * Built anew rather than taken from AddDelUser, yet with the same ordinal 21 and column
         * TARGET_USER_ID, so conditions built from either name work on the same column.
         */
        public final static Property TargetUserId = new Property(21, Long.class, "targetUserId", false, "TARGET_USER_ID");
        public final static Property Category = new Property(22, Integer.class, "category", false, "CATEGORY");
        public final static Property SubType = new Property(23, Integer.class, "subType", false, "SUB_TYPE");
        public final static Property ContentId = new Property(24, String.class, "contentId", false, "CONTENT_ID");
        public final static Property MediaContentId = ConferenceId;
    }

    /**
     * Session given to each entity in attachEntity; it stays null when the one-argument
     * constructor is used.
     */
    private DaoSession daoSession;


    public MessageItemDao(DaoConfig config) {
        super(config);
    }

    public MessageItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement does nothing when the table already exists instead
        // of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Columns appear in ordinal order 0 to 25. DATE and DISPLAY_DATE are INTEGER because dates
        // are stored as millisecond values, LATITUDE and LONGITUDE are REAL, and _id is an
        // AUTOINCREMENT primary key that SQLite fills when the insert leaves it NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"MESSAGE_ITEM\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TEXT\" TEXT," + // 1: text
                "\"DATE\" INTEGER," + // 2: date
                "\"DISPLAY_DATE\" INTEGER," + // 3: displayDate
                "\"INCOMING\" INTEGER," + // 4: incoming
                "\"LATITUDE\" REAL," + // 5: latitude
                "\"LONGITUDE\" REAL," + // 6: longitude
                "\"ADDRESS\" TEXT," + // 7: address
                "\"STATUS\" INTEGER," + // 8: status
                "\"TYPE\" INTEGER," + // 9: type
                "\"MEDIA_URL\" TEXT," + // 10: mediaUrl
                "\"READ\" INTEGER," + // 11: read
                "\"CAPTION\" TEXT," + // 12: caption
                "\"CHAT_ID\" INTEGER," + // 13: chatId
                "\"EXTRA\" TEXT," + // 14: extra
                "\"UPLOAD_STATE\" INTEGER," + // 15: uploadState
                "\"SENDER_ID\" INTEGER," + // 16: senderId
                "\"CONVERSATION_ID\" INTEGER," + // 17: conversationId
                "\"REMOTE_ID\" INTEGER," + // 18: remoteId
                "\"EXTERNAL_ID\" TEXT," + // 19: externalId
                "\"UUID\" TEXT," + // 20: uuid
                "\"TARGET_USER_ID\" INTEGER," + // 21: targetUserId
                "\"CATEGORY\" INTEGER," + // 22: category
                "\"SUB_TYPE\" INTEGER," + // 23: subType
                "\"CONTENT_ID\" TEXT," + // 24: contentId
                "\"MEDIA_CONTENT_ID\" INTEGER);"); // 25: mediaContentId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping an absent table is a no-op rather than an error; any
        // existing rows are lost.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MESSAGE_ITEM\"";
        db.execSQL(sql);
    }

    /**
     * Writes the entity into an insert or update statement, where slot n takes the column of
     * ordinal n-1; for example mediaContentId, ordinal 25, goes in slot 26. Each null field is
     * skipped, leaving its slot unbound and therefore NULL. The SQLiteStatement overload below
     * performs the same steps and must change along with it.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, MessageItem entity) {
        // The statement may be reused for several entities, so earlier bindings are cleared first;
        // otherwise a null field here would keep the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves slot 1 NULL so that SQLite generates the key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String text = entity.getText();
        if (text != null) {
            stmt.bindString(2, text);
        }

        Date date = entity.getDate();
        if (date != null) {
            // Stored as milliseconds since the epoch; a Date whose getTime() is 1000 is stored as
            // 1000 and read back by readEntity as new Date(1000).
            stmt.bindLong(3, date.getTime());
        }

        Date displayDate = entity.getDisplayDate();
        if (displayDate != null) {
            stmt.bindLong(4, displayDate.getTime());
        }

        Boolean incoming = entity.getIncoming();
        if (incoming != null) {
            // Booleans are stored as 1 or 0, and null stays NULL.
            stmt.bindLong(5, incoming ? 1L : 0L);
        }

        Double latitude = entity.getLatitude();
        if (latitude != null) {
            // Coordinates are bound as doubles into the REAL columns; a null latitude or longitude
            // is stored as NULL rather than 0.
            stmt.bindDouble(6, latitude);
        }

        Double longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindDouble(7, longitude);
        }

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(8, address);
        }

        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(9, status);
        }

        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(10, type);
        }

        String mediaUrl = entity.getMediaUrl();
        if (mediaUrl != null) {
            stmt.bindString(11, mediaUrl);
        }

        Boolean read = entity.getRead();
        if (read != null) {
            stmt.bindLong(12, read ? 1L : 0L);
        }

        String caption = entity.getCaption();
        if (caption != null) {
            stmt.bindString(13, caption);
        }

        Long chatId = entity.getChatId();
        if (chatId != null) {
            stmt.bindLong(14, chatId);
        }

        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(15, extra);
        }

        Integer uploadState = entity.getUploadState();
        if (uploadState != null) {
            stmt.bindLong(16, uploadState);
        }

        Long senderId = entity.getSenderId();
        if (senderId != null) {
            stmt.bindLong(17, senderId);
        }

        Long conversationId = entity.getConversationId();
        if (conversationId != null) {
            stmt.bindLong(18, conversationId);
        }

        Long remoteId = entity.getRemoteId();
        if (remoteId != null) {
            stmt.bindLong(19, remoteId);
        }

        String externalId = entity.getExternalId();
        if (externalId != null) {
            stmt.bindString(20, externalId);
        }

        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(21, uuid);
        }

        Long targetUserId = entity.getTargetUserId();
        if (targetUserId != null) {
            // Slot 22 is ordinal 21, the column named by both TargetUserId and AddDelUser.
            stmt.bindLong(22, targetUserId);
        }

        Integer category = entity.getCategory();
        if (category != null) {
            stmt.bindLong(23, category);
        }

        Integer subType = entity.getSubType();
        if (subType != null) {
            stmt.bindLong(24, subType);
        }

        String contentId = entity.getContentId();
        if (contentId != null) {
            stmt.bindString(25, contentId);
        }

        Long mediaContentId = entity.getMediaContentId();
        if (mediaContentId != null) {
            // Last slot, 26, for ordinal 25; a new column would need slot 27 here, in the other
            // overload, in createTable and in readEntity.
            stmt.bindLong(26, mediaContentId);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, for a plain Android SQLiteStatement; slot
     * numbers here and there must stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MessageItem entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String text = entity.getText();
        if (text != null) {
            stmt.bindString(2, text);
        }

        Date date = entity.getDate();
        if (date != null) {
            stmt.bindLong(3, date.getTime());
        }

        Date displayDate = entity.getDisplayDate();
        if (displayDate != null) {
            stmt.bindLong(4, displayDate.getTime());
        }

        Boolean incoming = entity.getIncoming();
        if (incoming != null) {
            stmt.bindLong(5, incoming ? 1L : 0L);
        }

        Double latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindDouble(6, latitude);
        }

        Double longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindDouble(7, longitude);
        }

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(8, address);
        }

        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(9, status);
        }

        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(10, type);
        }

        String mediaUrl = entity.getMediaUrl();
        if (mediaUrl != null) {
            stmt.bindString(11, mediaUrl);
        }

        Boolean read = entity.getRead();
        if (read != null) {
            stmt.bindLong(12, read ? 1L : 0L);
        }

        String caption = entity.getCaption();
        if (caption != null) {
            stmt.bindString(13, caption);
        }

        Long chatId = entity.getChatId();
        if (chatId != null) {
            stmt.bindLong(14, chatId);
        }

        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(15, extra);
        }

        Integer uploadState = entity.getUploadState();
        if (uploadState != null) {
            stmt.bindLong(16, uploadState);
        }

        Long senderId = entity.getSenderId();
        if (senderId != null) {
            stmt.bindLong(17, senderId);
        }

        Long conversationId = entity.getConversationId();
        if (conversationId != null) {
            stmt.bindLong(18, conversationId);
        }

        Long remoteId = entity.getRemoteId();
        if (remoteId != null) {
            stmt.bindLong(19, remoteId);
        }

        String externalId = entity.getExternalId();
        if (externalId != null) {
            stmt.bindString(20, externalId);
        }

        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(21, uuid);
        }

        Long targetUserId = entity.getTargetUserId();
        if (targetUserId != null) {
            stmt.bindLong(22, targetUserId);
        }

        Integer category = entity.getCategory();
        if (category != null) {
            stmt.bindLong(23, category);
        }

        Integer subType = entity.getSubType();
        if (subType != null) {
            stmt.bindLong(24, subType);
        }

        String contentId = entity.getContentId();
        if (contentId != null) {
            stmt.bindString(25, contentId);
        }

        Long mediaContentId = entity.getMediaContentId();
        if (mediaContentId != null) {
            stmt.bindLong(26, mediaContentId);
        }
    }

    @Override
    protected final void attachEntity(MessageItem entity) {
        // The base class registers the entity first, and then the entity gets this DAO's session,
        // which is null with the one-argument constructor.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only _id, at offset + 0 because it has ordinal 0; a NULL there yields null rather
        // than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Creates an empty entity and fills it through the three-argument readEntity, so column
     * reading lives in one place; MessageItem needs a no-argument constructor for this.
     */
    @Override
    public MessageItem readEntity(Cursor cursor, int offset) {
        MessageItem entity = new MessageItem();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /**
     * Sets every field from the row beginning at offset, taking column ordinal k from offset + k.
     * isNull is checked first because getLong, getInt or getDouble would yield 0 for NULL.
     * Booleans are read as getShort != 0, so any non-zero value is true, and dates are rebuilt
     * from their stored millisecond values.
     */
    @Override
    public void readEntity(Cursor cursor, MessageItem entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setText(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDate(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
        entity.setDisplayDate(cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)));
        entity.setIncoming(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setLatitude(cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5));
        entity.setLongitude(cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6));
        entity.setAddress(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setStatus(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setType(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setMediaUrl(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setRead(cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0);
        entity.setCaption(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setChatId(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
        entity.setExtra(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setUploadState(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setSenderId(cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16));
        entity.setConversationId(cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17));
        entity.setRemoteId(cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18));
        entity.setExternalId(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setUuid(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setTargetUserId(cursor.isNull(offset + 21) ? null : cursor.getLong(offset + 21));
        entity.setCategory(cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22));
        entity.setSubType(cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23));
        entity.setContentId(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setMediaContentId(cursor.isNull(offset + 25) ? null : cursor.getLong(offset + 25));
    }

    /**
     * Copies the row id returned by the insert into the entity as its key; since _id is INTEGER
     * PRIMARY KEY the two are the same, so row id 42 leaves entity.getId() at 42.
     */
    @Override
    protected final Long updateKeyAfterInsert(MessageItem entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Returns null both for a null entity and for one that has not been inserted yet.
     */
    @Override
    public Long getKey(MessageItem entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this dereferences the entity, so it must not be null; a null id means the
     * entity has no key.
     */
    @Override
    public boolean hasKey(MessageItem entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
