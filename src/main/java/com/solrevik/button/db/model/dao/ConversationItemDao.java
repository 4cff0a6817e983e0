/*
 * Maps Conversation objects to the CONVERSATION_ITEM SQLite table through greenDAO's AbstractDao,
 * with a Long _id key. createTable and dropTable manage the 41-column table, and the two
 * bindValues overloads write an entity into a statement. The two readEntity methods rebuild one,
 * either through Conversation's all-field constructor or through its setters. A field with
 * Property ordinal n is column n in createTable, bind index n + 1, and cursor column offset + n,
 * and every method must keep that mapping. Booleans are stored as INTEGER 1 or 0 and Dates as
 * epoch milliseconds.
 */
package com.solrevik.button.db.model.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.solrevik.button.db.model.Conversation;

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
 * DAO for table "CONVERSATION_ITEM".
 */
public class ConversationItemDao extends AbstractDao<Conversation, Long> {

    /**
     * Unquoted table name. createTable and dropTable write it inside double quotes, so the three
     * spellings have to change together.
     */
    public static final String TABLENAME = "CONVERSATION_ITEM";

    /**
     * Further names of some properties. They stand outside Properties, whose own fields greenDAO reads
     * one per column.
     */
    public static class PropertyAliases {
        /**
         * ExtConversationId is the Property with ordinal 1, the String chatId field in CHAT_ID.
         * Properties.ChatId holds this same object, so both names filter the same column.
         */
        public final static Property ExtConversationId = new Property(1, String.class, "chatId", false, "CHAT_ID");
        /**
         * ExtAvatarId refers to ordinal 7, the String avatarId field in AVATAR_ID. It is bound at
         * index 8 and read at offset + 7.
         */
        public final static Property ExtAvatarId = new Property(7, String.class, "avatarId", false, "AVATAR_ID");
        /**
         * ExternalAvatarId is the same object as ExtAvatarId, and Properties.AvatarId is a third
         * reference to it. All three names address one column.
         */
        public final static Property ExternalAvatarId = ExtAvatarId;
        /**
         * DisplayName refers to ordinal 3, the String name field in NAME.
         */
        public final static Property DisplayName = new Property(3, String.class, "name", false, "NAME");
        /**
         * Title, DisplayName and Properties.Name are one Property object. Because Properties
         * extends this class, Properties.Title and Properties.DisplayName resolve to it too.
         */
        public final static Property Title = DisplayName;
        /**
         * Personal refers to ordinal 18, the Boolean p2p field in P2P. The column stores 1 or 0,
         * and Properties.P2p reuses this object.
         */
        public final static Property Personal = new Property(18, Boolean.class, "p2p", false, "P2P");
        /**
         * State refers to ordinal 11, the Integer groupState field in GROUP_STATE, reused as
         * Properties.GroupState.
         */
        public final static Property State = new Property(11, Integer.class, "groupState", false, "GROUP_STATE");
        /**
         * LastMessageTimestamp refers to ordinal 29, the Date timestamp field in TIMESTAMP. This
         * is a separate column from LAST_MESSAGE_DATE at ordinal 28, so the two are written and
         * read independently.
         */
        public final static Property LastMessageTimestamp = new Property(29, java.util.Date.class, "timestamp", false, "TIMESTAMP");
        /**
         * MuteDate refers to ordinal 33, the Date mutedUntil field in MUTED_UNTIL, stored as epoch
         * milliseconds.
         */
        public final static Property MuteDate = new Property(33, java.util.Date.class, "mutedUntil", false, "MUTED_UNTIL");
        /**
         * UnreadMessages refers to ordinal 34, the Integer unreadCount field in UNREAD_COUNT. A
         * null count stays NULL rather than becoming 0.
         */
        public final static Property UnreadMessages = new Property(34, Integer.class, "unreadCount", false, "UNREAD_COUNT");
    }

    /**
     * Properties of entity Conversation.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties extends PropertyAliases {
        /**
         * Primary key with the column name _id. Ordinal 0 makes it bind index 1 and cursor column
         * offset + 0, the column readKey reads.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * ChatId assigns the alias object rather than creating a second Property, so only one
         * Property for ordinal 1 exists.
         */
        public final static Property ChatId = ExtConversationId;
        /**
         * KEY is an SQL keyword. createTable quotes every column name, which keeps it usable as a
         * column.
         */
        public final static Property Key = new Property(2, String.class, "key", false, "KEY");
        public final static Property Name = DisplayName;
        public final static Property Alias = new Property(4, String.class, "alias", false, "ALIAS");
        public final static Property AvatarBucket = new Property(5, String.class, "avatarBucket", false, "AVATAR_BUCKET");
        public final static Property AvatarUrl = new Property(6, String.class, "avatarUrl", false, "AVATAR_URL");
        public final static Property AvatarId = ExtAvatarId;
        public final static Property AvatarKey = new Property(8, String.class, "avatarKey", false, "AVATAR_KEY");
        /**
         * Type is a nullable Integer. bindValues widens it with bindLong and readEntity narrows it
         * back with getInt.
         */
        public final static Property Type = new Property(9, Integer.class, "type", false, "TYPE");
        public final static Property Status = new Property(10, Integer.class, "status", false, "STATUS");
        public final static Property GroupState = State;
        /**
         * Active starts the run of nullable Boolean columns. Each is stored as INTEGER and has
         * three states: true, false, or NULL for unset.
         */
        public final static Property Active = new Property(12, Boolean.class, "active", false, "ACTIVE");
        public final static Property Deleted = new Property(13, Boolean.class, "deleted", false, "DELETED");
        public final static Property Hidden = new Property(14, Boolean.class, "hidden", false, "HIDDEN");
        public final static Property Visible = new Property(15, Boolean.class, "visible", false, "VISIBLE");
        public final static Property Flagged = new Property(16, Boolean.class, "flagged", false, "FLAGGED");
        public final static Property Archived = new Property(17, Boolean.class, "archived", false, "ARCHIVED");
        public final static Property P2p = Personal;
        /**
         * GROUP is an SQL keyword as well and works as a column only because createTable quotes
         * it.
         */
        public final static Property Group = new Property(19, Boolean.class, "group", false, "GROUP");
        public final static Property AdminSelf = new Property(20, Boolean.class, "adminSelf", false, "ADMIN_SELF");
        public final static Property Created = new Property(21, Boolean.class, "created", false, "CREATED");
        public final static Property HasNewMessages = new Property(22, Boolean.class, "hasNewMessages", false, "HAS_NEW_MESSAGES");
        public final static Property PeerFlag = new Property(23, Boolean.class, "peerFlag", false, "PEER_FLAG");
        /**
         * PeerId is a Long inside the run of Booleans. It is bound with plain bindLong, not the
         * 1/0 conversion used for its neighbours.
         */
        public final static Property PeerId = new Property(24, Long.class, "peerId", false, "PEER_ID");
        public final static Property MembersChanged = new Property(25, Boolean.class, "membersChanged", false, "MEMBERS_CHANGED");
        public final static Property Outgoing = new Property(26, Boolean.class, "outgoing", false, "OUTGOING");
        public final static Property LastMessageId = new Property(27, Long.class, "lastMessageId", false, "LAST_MESSAGE_ID");
        /**
         * LastMessageDate is a Date stored as INTEGER milliseconds, separate from TIMESTAMP.
         */
        public final static Property LastMessageDate = new Property(28, java.util.Date.class, "lastMessageDate", false, "LAST_MESSAGE_DATE");
        public final static Property Timestamp = LastMessageTimestamp;
        public final static Property LastActivity = new Property(30, java.util.Date.class, "lastActivity", false, "LAST_ACTIVITY");
        /**
         * CreatedAt and UpdatedAt are Dates here, converted with getTime when bound and with new
         * Date(long) when read.
         */
        public final static Property CreatedAt = new Property(31, java.util.Date.class, "createdAt", false, "CREATED_AT");
        public final static Property UpdatedAt = new Property(32, java.util.Date.class, "updatedAt", false, "UPDATED_AT");
        public final static Property MutedUntil = MuteDate;
        public final static Property UnreadCount = UnreadMessages;
        /**
         * ThreadId, OfferChannelId, OwnerId and AdminId are nullable Long columns stored
         * unchanged.
         */
        public final static Property ThreadId = new Property(35, Long.class, "threadId", false, "THREAD_ID");
        public final static Property OfferChannelId = new Property(36, Long.class, "offerChannelId", false, "OFFER_CHANNEL_ID");
        public final static Property OwnerId = new Property(37, Long.class, "ownerId", false, "OWNER_ID");
        public final static Property AdminId = new Property(38, Long.class, "adminId", false, "ADMIN_ID");
        public final static Property AvatarPreview = new Property(39, String.class, "avatarPreview", false, "AVATAR_PREVIEW");
        /**
         * Ordinal 40 is the last column, so the table has 41 columns and the highest bind index is
         * 41.
         */
        public final static Property AvatarPath = new Property(40, String.class, "avatarPath", false, "AVATAR_PATH");
    }

    /**
     * Set only by the two-argument constructor. With the one-argument constructor it stays null,
     * and attachEntity then passes null to the entity.
     */
    private DaoSession daoSession;


    /**
     * Builds the DAO without a session, leaving daoSession null.
     */
    public ConversationItemDao(DaoConfig config) {
        super(config);
    }

    /**
     * Keeps the session both in the base class and in the local field, because attachEntity needs
     * the local copy to hand it to each Conversation.
     */
    public ConversationItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Columns appear in ordinal order. Adding or removing one shifts every later bind index in
        // both bindValues overloads and every offset in both readEntity methods, and it shifts the
        // positional arguments of the Conversation constructor call. Boolean columns are declared
        // INTEGER because they hold 1 or 0.
        db.execSQL("CREATE TABLE " + constraint + "\"CONVERSATION_ITEM\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CHAT_ID\" TEXT," + // 1: chatId
                "\"KEY\" TEXT," + // 2: key
                "\"NAME\" TEXT," + // 3: name
                "\"ALIAS\" TEXT," + // 4: alias
                "\"AVATAR_BUCKET\" TEXT," + // 5: avatarBucket
                "\"AVATAR_URL\" TEXT," + // 6: avatarUrl
                "\"AVATAR_ID\" TEXT," + // 7: avatarId
                "\"AVATAR_KEY\" TEXT," + // 8: avatarKey
                "\"TYPE\" INTEGER," + // 9: type
                "\"STATUS\" INTEGER," + // 10: status
                "\"GROUP_STATE\" INTEGER," + // 11: groupState
                "\"ACTIVE\" INTEGER," + // 12: active
                "\"DELETED\" INTEGER," + // 13: deleted
                "\"HIDDEN\" INTEGER," + // 14: hidden
                "\"VISIBLE\" INTEGER," + // 15: visible
                "\"FLAGGED\" INTEGER," + // 16: flagged
                "\"ARCHIVED\" INTEGER," + // 17: archived
                "\"P2P\" INTEGER," + // 18: p2p
                "\"GROUP\" INTEGER," + // 19: group
                "\"ADMIN_SELF\" INTEGER," + // 20: adminSelf
                "\"CREATED\" INTEGER," + // 21: created
                "\"HAS_NEW_MESSAGES\" INTEGER," + // 22: hasNewMessages
                "\"PEER_FLAG\" INTEGER," + // 23: peerFlag
                "\"PEER_ID\" INTEGER," + // 24: peerId
                "\"MEMBERS_CHANGED\" INTEGER," + // 25: membersChanged
                "\"OUTGOING\" INTEGER," + // 26: outgoing
                "\"LAST_MESSAGE_ID\" INTEGER," + // 27: lastMessageId
                "\"LAST_MESSAGE_DATE\" INTEGER," + // 28: lastMessageDate
                "\"TIMESTAMP\" INTEGER," + // 29: timestamp
                "\"LAST_ACTIVITY\" INTEGER," + // 30: lastActivity
                "\"CREATED_AT\" INTEGER," + // 31: createdAt
                "\"UPDATED_AT\" INTEGER," + // 32: updatedAt
                "\"MUTED_UNTIL\" INTEGER," + // 33: mutedUntil
                "\"UNREAD_COUNT\" INTEGER," + // 34: unreadCount
                "\"THREAD_ID\" INTEGER," + // 35: threadId
                "\"OFFER_CHANNEL_ID\" INTEGER," + // 36: offerChannelId
                "\"OWNER_ID\" INTEGER," + // 37: ownerId
                "\"ADMIN_ID\" INTEGER," + // 38: adminId
                "\"AVATAR_PREVIEW\" TEXT," + // 39: avatarPreview
                "\"AVATAR_PATH\" TEXT);"); // 40: avatarPath
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is not there is a no-op rather than an SQL
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONVERSATION_ITEM\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Conversation entity) {
        // Resets every parameter to NULL first. Without this, a null field would keep the value
        // bound for a previous entity whenever the statement is reused.
        stmt.clearBindings();

        // The id is bound only when set. A null id leaves parameter 1 NULL, so SQLite assigns the
        // key on insert and updateKeyAfterInsert stores it.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // chatId goes to index 2, ordinal 1 plus one. A null value leaves the column NULL.
        String chatId = entity.getChatId();
        if (chatId != null) {
            stmt.bindString(2, chatId);
        }

        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(3, key);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }

        String alias = entity.getAlias();
        if (alias != null) {
            stmt.bindString(5, alias);
        }

        String avatarBucket = entity.getAvatarBucket();
        if (avatarBucket != null) {
            stmt.bindString(6, avatarBucket);
        }

        String avatarUrl = entity.getAvatarUrl();
        if (avatarUrl != null) {
            stmt.bindString(7, avatarUrl);
        }

        String avatarId = entity.getAvatarId();
        if (avatarId != null) {
            stmt.bindString(8, avatarId);
        }

        String avatarKey = entity.getAvatarKey();
        if (avatarKey != null) {
            stmt.bindString(9, avatarKey);
        }

        // Integer values are widened through bindLong.
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(10, type);
        }

        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(11, status);
        }

        Integer groupState = entity.getGroupState();
        if (groupState != null) {
            stmt.bindLong(12, groupState);
        }

        // A Boolean is written as 1 for true and 0 for false. When it is null nothing is bound, so
        // the column stays NULL and reads back as null rather than false.
        Boolean active = entity.getActive();
        if (active != null) {
            stmt.bindLong(13, active ? 1L : 0L);
        }

        Boolean deleted = entity.getDeleted();
        if (deleted != null) {
            stmt.bindLong(14, deleted ? 1L : 0L);
        }

        Boolean hidden = entity.getHidden();
        if (hidden != null) {
            stmt.bindLong(15, hidden ? 1L : 0L);
        }

        Boolean visible = entity.getVisible();
        if (visible != null) {
            stmt.bindLong(16, visible ? 1L : 0L);
        }

        Boolean flagged = entity.getFlagged();
        if (flagged != null) {
            stmt.bindLong(17, flagged ? 1L : 0L);
        }

        Boolean archived = entity.getArchived();
        if (archived != null) {
            stmt.bindLong(18, archived ? 1L : 0L);
        }

        // p2p is bound at index 19, ordinal 18 plus one, with the same 1/0 conversion.
        Boolean p2p = entity.getP2p();
        if (p2p != null) {
            stmt.bindLong(19, p2p ? 1L : 0L);
        }

        Boolean group = entity.getGroup();
        if (group != null) {
            stmt.bindLong(20, group ? 1L : 0L);
        }

        Boolean adminSelf = entity.getAdminSelf();
        if (adminSelf != null) {
            stmt.bindLong(21, adminSelf ? 1L : 0L);
        }

        Boolean created = entity.getCreated();
        if (created != null) {
            stmt.bindLong(22, created ? 1L : 0L);
        }

        Boolean hasNewMessages = entity.getHasNewMessages();
        if (hasNewMessages != null) {
            stmt.bindLong(23, hasNewMessages ? 1L : 0L);
        }

        Boolean peerFlag = entity.getPeerFlag();
        if (peerFlag != null) {
            stmt.bindLong(24, peerFlag ? 1L : 0L);
        }

        // peerId is a Long and is bound unchanged at index 25, between two Boolean parameters.
        Long peerId = entity.getPeerId();
        if (peerId != null) {
            stmt.bindLong(25, peerId);
        }

        Boolean membersChanged = entity.getMembersChanged();
        if (membersChanged != null) {
            stmt.bindLong(26, membersChanged ? 1L : 0L);
        }

        Boolean outgoing = entity.getOutgoing();
        if (outgoing != null) {
            stmt.bindLong(27, outgoing ? 1L : 0L);
        }

        Long lastMessageId = entity.getLastMessageId();
        if (lastMessageId != null) {
            stmt.bindLong(28, lastMessageId);
        }

        // Dates are stored as epoch milliseconds. A lastMessageDate one second after the epoch
        // binds 1000 at index 29.
        Date lastMessageDate = entity.getLastMessageDate();
        if (lastMessageDate != null) {
            stmt.bindLong(29, lastMessageDate.getTime());
        }

        // timestamp goes to index 30, the column after lastMessageDate, so the two dates must not
        // be swapped.
        Date timestamp = entity.getTimestamp();
        if (timestamp != null) {
            stmt.bindLong(30, timestamp.getTime());
        }

        Date lastActivity = entity.getLastActivity();
        if (lastActivity != null) {
            stmt.bindLong(31, lastActivity.getTime());
        }

        Date createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            stmt.bindLong(32, createdAt.getTime());
        }

        Date updatedAt = entity.getUpdatedAt();
        if (updatedAt != null) {
            stmt.bindLong(33, updatedAt.getTime());
        }

        // mutedUntil is bound at index 34 in milliseconds, like the other dates.
        Date mutedUntil = entity.getMutedUntil();
        if (mutedUntil != null) {
            stmt.bindLong(34, mutedUntil.getTime());
        }

        // unreadCount is bound only when set. A null count is stored as NULL, not 0.
        Integer unreadCount = entity.getUnreadCount();
        if (unreadCount != null) {
            stmt.bindLong(35, unreadCount);
        }

        Long threadId = entity.getThreadId();
        if (threadId != null) {
            stmt.bindLong(36, threadId);
        }

        Long offerChannelId = entity.getOfferChannelId();
        if (offerChannelId != null) {
            stmt.bindLong(37, offerChannelId);
        }

        Long ownerId = entity.getOwnerId();
        if (ownerId != null) {
            stmt.bindLong(38, ownerId);
        }

        Long adminId = entity.getAdminId();
        if (adminId != null) {
            stmt.bindLong(39, adminId);
        }

        String avatarPreview = entity.getAvatarPreview();
        if (avatarPreview != null) {
            stmt.bindString(40, avatarPreview);
        }

        // Last parameter, index 41, for ordinal 40.
        String avatarPath = entity.getAvatarPath();
        if (avatarPath != null) {
            stmt.bindString(41, avatarPath);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Conversation entity) {
        // Same binding as the DatabaseStatement overload, but on Android's SQLiteStatement. Either
        // overload can write a row, so both must keep identical indexes and conversions.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String chatId = entity.getChatId();
        if (chatId != null) {
            stmt.bindString(2, chatId);
        }

        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(3, key);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }

        String alias = entity.getAlias();
        if (alias != null) {
            stmt.bindString(5, alias);
        }

        String avatarBucket = entity.getAvatarBucket();
        if (avatarBucket != null) {
            stmt.bindString(6, avatarBucket);
        }

        String avatarUrl = entity.getAvatarUrl();
        if (avatarUrl != null) {
            stmt.bindString(7, avatarUrl);
        }

        String avatarId = entity.getAvatarId();
        if (avatarId != null) {
            stmt.bindString(8, avatarId);
        }

        String avatarKey = entity.getAvatarKey();
        if (avatarKey != null) {
            stmt.bindString(9, avatarKey);
        }

        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(10, type);
        }

        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(11, status);
        }

        Integer groupState = entity.getGroupState();
        if (groupState != null) {
            stmt.bindLong(12, groupState);
        }

        // Same 1/0 conversion for Booleans as in the other overload.
        Boolean active = entity.getActive();
        if (active != null) {
            stmt.bindLong(13, active ? 1L : 0L);
        }

        Boolean deleted = entity.getDeleted();
        if (deleted != null) {
            stmt.bindLong(14, deleted ? 1L : 0L);
        }

        Boolean hidden = entity.getHidden();
        if (hidden != null) {
            stmt.bindLong(15, hidden ? 1L : 0L);
        }

        Boolean visible = entity.getVisible();
        if (visible != null) {
            stmt.bindLong(16, visible ? 1L : 0L);
        }

        Boolean flagged = entity.getFlagged();
        if (flagged != null) {
            stmt.bindLong(17, flagged ? 1L : 0L);
        }

        Boolean archived = entity.getArchived();
        if (archived != null) {
            stmt.bindLong(18, archived ? 1L : 0L);
        }

        Boolean p2p = entity.getP2p();
        if (p2p != null) {
            stmt.bindLong(19, p2p ? 1L : 0L);
        }

        Boolean group = entity.getGroup();
        if (group != null) {
            stmt.bindLong(20, group ? 1L : 0L);
        }

        Boolean adminSelf = entity.getAdminSelf();
        if (adminSelf != null) {
            stmt.bindLong(21, adminSelf ? 1L : 0L);
        }

        Boolean created = entity.getCreated();
        if (created != null) {
            stmt.bindLong(22, created ? 1L : 0L);
        }

        Boolean hasNewMessages = entity.getHasNewMessages();
        if (hasNewMessages != null) {
            stmt.bindLong(23, hasNewMessages ? 1L : 0L);
        }

        Boolean peerFlag = entity.getPeerFlag();
        if (peerFlag != null) {
            stmt.bindLong(24, peerFlag ? 1L : 0L);
        }

        Long peerId = entity.getPeerId();
        if (peerId != null) {
            stmt.bindLong(25, peerId);
        }

        Boolean membersChanged = entity.getMembersChanged();
        if (membersChanged != null) {
            stmt.bindLong(26, membersChanged ? 1L : 0L);
        }

        Boolean outgoing = entity.getOutgoing();
        if (outgoing != null) {
            stmt.bindLong(27, outgoing ? 1L : 0L);
        }

        Long lastMessageId = entity.getLastMessageId();
        if (lastMessageId != null) {
            stmt.bindLong(28, lastMessageId);
        }

        // Same millisecond conversion for Dates as in the other overload.
        Date lastMessageDate = entity.getLastMessageDate();
        if (lastMessageDate != null) {
            stmt.bindLong(29, lastMessageDate.getTime());
        }

        Date timestamp = entity.getTimestamp();
        if (timestamp != null) {
            stmt.bindLong(30, timestamp.getTime());
        }

        Date lastActivity = entity.getLastActivity();
        if (lastActivity != null) {
            stmt.bindLong(31, lastActivity.getTime());
        }

        Date createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            stmt.bindLong(32, createdAt.getTime());
        }

        Date updatedAt = entity.getUpdatedAt();
        if (updatedAt != null) {
            stmt.bindLong(33, updatedAt.getTime());
        }

        Date mutedUntil = entity.getMutedUntil();
        if (mutedUntil != null) {
            stmt.bindLong(34, mutedUntil.getTime());
        }

        Integer unreadCount = entity.getUnreadCount();
        if (unreadCount != null) {
            stmt.bindLong(35, unreadCount);
        }

        Long threadId = entity.getThreadId();
        if (threadId != null) {
            stmt.bindLong(36, threadId);
        }

        Long offerChannelId = entity.getOfferChannelId();
        if (offerChannelId != null) {
            stmt.bindLong(37, offerChannelId);
        }

        Long ownerId = entity.getOwnerId();
        if (ownerId != null) {
            stmt.bindLong(38, ownerId);
        }

        Long adminId = entity.getAdminId();
        if (adminId != null) {
            stmt.bindLong(39, adminId);
        }

        String avatarPreview = entity.getAvatarPreview();
        if (avatarPreview != null) {
            stmt.bindString(40, avatarPreview);
        }

        String avatarPath = entity.getAvatarPath();
        if (avatarPath != null) {
            // Last parameter, index 41, matching the DatabaseStatement overload.
            stmt.bindString(41, avatarPath);
        }
    }

    @Override
    protected final void attachEntity(Conversation entity) {
        // The base class attaches the entity first. Then __setDaoSession gives the Conversation
        // the session, which is null when the DAO was built without one.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key, from column offset + 0. With offset 5 the id is column 5 and chatId
        // is column 6.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Conversation readEntity(Cursor cursor, int offset) {
        // Builds the Conversation in one call to its 41-argument constructor. The arguments are
        // positional, so their order has to match both the column order and the constructor's
        // parameter order. Booleans are decoded as getShort != 0, and Dates are rebuilt from
        // longs.
        Conversation entity = new Conversation( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // chatId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // key
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // alias
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // avatarBucket
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // avatarUrl
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // avatarId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // avatarKey
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // type
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // status
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // groupState
            cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0, // active
            cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0, // deleted
            cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0, // hidden
            cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0, // visible
            cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0, // flagged
            cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0, // archived
            cursor.isNull(offset + 18) ? null : cursor.getShort(offset + 18) != 0, // p2p
            cursor.isNull(offset + 19) ? null : cursor.getShort(offset + 19) != 0, // group
            cursor.isNull(offset + 20) ? null : cursor.getShort(offset + 20) != 0, // adminSelf
            cursor.isNull(offset + 21) ? null : cursor.getShort(offset + 21) != 0, // created
            cursor.isNull(offset + 22) ? null : cursor.getShort(offset + 22) != 0, // hasNewMessages
            cursor.isNull(offset + 23) ? null : cursor.getShort(offset + 23) != 0, // peerFlag
            cursor.isNull(offset + 24) ? null : cursor.getLong(offset + 24), // peerId
            cursor.isNull(offset + 25) ? null : cursor.getShort(offset + 25) != 0, // membersChanged
            cursor.isNull(offset + 26) ? null : cursor.getShort(offset + 26) != 0, // outgoing
            cursor.isNull(offset + 27) ? null : cursor.getLong(offset + 27), // lastMessageId
            cursor.isNull(offset + 28) ? null : new java.util.Date(cursor.getLong(offset + 28)), // lastMessageDate
            cursor.isNull(offset + 29) ? null : new java.util.Date(cursor.getLong(offset + 29)), // timestamp
            cursor.isNull(offset + 30) ? null : new java.util.Date(cursor.getLong(offset + 30)), // lastActivity
            cursor.isNull(offset + 31) ? null : new java.util.Date(cursor.getLong(offset + 31)), // createdAt
            cursor.isNull(offset + 32) ? null : new java.util.Date(cursor.getLong(offset + 32)), // updatedAt
            cursor.isNull(offset + 33) ? null : new java.util.Date(cursor.getLong(offset + 33)), // mutedUntil
            cursor.isNull(offset + 34) ? null : cursor.getInt(offset + 34), // unreadCount
            cursor.isNull(offset + 35) ? null : cursor.getLong(offset + 35), // threadId
            cursor.isNull(offset + 36) ? null : cursor.getLong(offset + 36), // offerChannelId
            cursor.isNull(offset + 37) ? null : cursor.getLong(offset + 37), // ownerId
            cursor.isNull(offset + 38) ? null : cursor.getLong(offset + 38), // adminId
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // avatarPreview
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40) // avatarPath
        );
        // The returned entity is not yet attached. attachEntity supplies the session separately.
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Conversation entity, int offset) {
        // Refills an existing instance through setters instead of the constructor. Cursor column
        // offset + n again holds ordinal n, and each isNull check maps NULL to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setChatId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setKey(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAlias(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAvatarBucket(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAvatarUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAvatarId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setAvatarKey(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setType(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setStatus(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setGroupState(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        // A stored 1 reads as true and 0 as false. Any other non-zero value, such as 5, also reads
        // as true, and NULL stays null.
        entity.setActive(cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0);
        entity.setDeleted(cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0);
        entity.setHidden(cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0);
        entity.setVisible(cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0);
        entity.setFlagged(cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0);
        entity.setArchived(cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0);
        entity.setP2p(cursor.isNull(offset + 18) ? null : cursor.getShort(offset + 18) != 0);
        entity.setGroup(cursor.isNull(offset + 19) ? null : cursor.getShort(offset + 19) != 0);
        entity.setAdminSelf(cursor.isNull(offset + 20) ? null : cursor.getShort(offset + 20) != 0);
        entity.setCreated(cursor.isNull(offset + 21) ? null : cursor.getShort(offset + 21) != 0);
        entity.setHasNewMessages(cursor.isNull(offset + 22) ? null : cursor.getShort(offset + 22) != 0);
        entity.setPeerFlag(cursor.isNull(offset + 23) ? null : cursor.getShort(offset + 23) != 0);
        // peerId is read with getLong, not the Boolean decoding used for its neighbours.
        entity.setPeerId(cursor.isNull(offset + 24) ? null : cursor.getLong(offset + 24));
        entity.setMembersChanged(cursor.isNull(offset + 25) ? null : cursor.getShort(offset + 25) != 0);
        entity.setOutgoing(cursor.isNull(offset + 26) ? null : cursor.getShort(offset + 26) != 0);
        entity.setLastMessageId(cursor.isNull(offset + 27) ? null : cursor.getLong(offset + 27));
        // A stored 1000 becomes a Date one second after the epoch.
        entity.setLastMessageDate(cursor.isNull(offset + 28) ? null : new java.util.Date(cursor.getLong(offset + 28)));
        entity.setTimestamp(cursor.isNull(offset + 29) ? null : new java.util.Date(cursor.getLong(offset + 29)));
        entity.setLastActivity(cursor.isNull(offset + 30) ? null : new java.util.Date(cursor.getLong(offset + 30)));
        entity.setCreatedAt(cursor.isNull(offset + 31) ? null : new java.util.Date(cursor.getLong(offset + 31)));
        entity.setUpdatedAt(cursor.isNull(offset + 32) ? null : new java.util.Date(cursor.getLong(offset + 32)));
        entity.setMutedUntil(cursor.isNull(offset + 33) ? null : new java.util.Date(cursor.getLong(offset + 33)));
        // UNREAD_COUNT is read with getInt. A NULL column gives a null count rather than 0.
        entity.setUnreadCount(cursor.isNull(offset + 34) ? null : cursor.getInt(offset + 34));
        entity.setThreadId(cursor.isNull(offset + 35) ? null : cursor.getLong(offset + 35));
        entity.setOfferChannelId(cursor.isNull(offset + 36) ? null : cursor.getLong(offset + 36));
        entity.setOwnerId(cursor.isNull(offset + 37) ? null : cursor.getLong(offset + 37));
        entity.setAdminId(cursor.isNull(offset + 38) ? null : cursor.getLong(offset + 38));
        entity.setAvatarPreview(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        // offset + 40 is the final column, avatarPath.
        entity.setAvatarPath(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
    }

    @Override
    protected final Long updateKeyAfterInsert(Conversation entity, long rowId) {
        // rowId is the value SQLite returned for the insert. Because _id is INTEGER PRIMARY KEY it
        // equals the new _id, for example 42, which is set on the entity and returned as its key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Conversation entity) {
        // A null entity yields a null key instead of an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Conversation entity) {
        // Calls getId directly, so the entity must not be null. The result is true once an _id has
        // been loaded or assigned after an insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true marks Conversation as mutable, which lets greenDAO write the generated
        // key back through updateKeyAfterInsert after an insert.
        return true;
    }

}
