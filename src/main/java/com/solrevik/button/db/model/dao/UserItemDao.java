/*
 * Maps User objects to rows of the USER_ITEM table for greenDAO, using 59 columns. Their positions
 * 0 through 58 are fixed by createTable, named by the Properties ordinals, and used as cursor
 * offsets by both readEntity methods. bindValues writes each field at bind index ordinal plus one:
 * Boolean becomes 1 or 0, Date becomes epoch milliseconds, Double becomes a REAL, and a null field
 * leaves SQL NULL. Reading reverses each conversion, so a row comes back with the same values and
 * the same nulls. Ordinal 10 is reachable under more than one property name through
 * PropertyAliases.
 */
package com.solrevik.button.db.model.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.solrevik.button.db.model.User;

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
 * DAO for table "USER_ITEM".
 */
public class UserItemDao extends AbstractDao<User, Long> {

    /**
     * Differs from the entity class name User; the SQL in createTable and dropTable spells out
     * this same name and must stay equal to it.
     */
    public static final String TABLENAME = "USER_ITEM";

    /**
     * Further names of some properties. They stand outside Properties, whose own fields greenDAO reads
     * one per column.
     */
    public static class PropertyAliases {
        /**
         * The same Property object is assigned to Properties.ExternalAvatarId. Because Properties
         * extends this class, Properties.Avatar also resolves here, so all three names compare
         * against column EXTERNAL_AVATAR_ID at ordinal 10.
         */
        public final static Property Avatar = new Property(10, String.class, "externalAvatarId", false, "EXTERNAL_AVATAR_ID");
    }

    /**
     * Properties of entity User.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties extends PropertyAliases {
        /**
         * Ordinals run from 0 to 58 without gaps, in createTable's column order. A new property
         * needs the next ordinal, a column at the same position, and matching steps in both
         * bindValues overloads and both readEntity methods.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Identifier = new Property(1, String.class, "identifier", false, "IDENTIFIER");
        public final static Property Seq = new Property(2, String.class, "seq", false, "SEQ");
        public final static Property FirstName = new Property(3, String.class, "firstName", false, "FIRST_NAME");
        public final static Property LastName = new Property(4, String.class, "lastName", false, "LAST_NAME");
        public final static Property Nickname = new Property(5, String.class, "nickname", false, "NICKNAME");
        public final static Property Msisdn = new Property(6, String.class, "msisdn", false, "MSISDN");
        public final static Property PhoneNumber = new Property(7, String.class, "phoneNumber", false, "PHONE_NUMBER");
        public final static Property AvatarBucket = new Property(8, String.class, "avatarBucket", false, "AVATAR_BUCKET");
        public final static Property AvatarUrl = new Property(9, String.class, "avatarUrl", false, "AVATAR_URL");
        /**
         * Assigned rather than newly constructed, so ordinal 10 is declared once in this class
         * even though several names reach it.
         */
        public final static Property ExternalAvatarId = Avatar;
        /**
         * Boolean properties live in INTEGER columns holding 1 for true and 0 for false.
         */
        public final static Property Active = new Property(11, Boolean.class, "active", false, "ACTIVE");
        /**
         * Date properties live in INTEGER columns holding milliseconds since the epoch.
         */
        public final static Property DeletedAt = new Property(12, java.util.Date.class, "deletedAt", false, "DELETED_AT");
        public final static Property IsHidden = new Property(13, Boolean.class, "isHidden", false, "IS_HIDDEN");
        public final static Property IsOnline = new Property(14, Boolean.class, "isOnline", false, "IS_ONLINE");
        public final static Property LastSeen = new Property(15, java.util.Date.class, "lastSeen", false, "LAST_SEEN");
        public final static Property PrefLastSeen = new Property(16, Boolean.class, "prefLastSeen", false, "PREF_LAST_SEEN");
        public final static Property State = new Property(17, Integer.class, "state", false, "STATE");
        public final static Property Status = new Property(18, Integer.class, "status", false, "STATUS");
        public final static Property StatusMessage = new Property(19, String.class, "statusMessage", false, "STATUS_MESSAGE");
        public final static Property Timestamp = new Property(20, java.util.Date.class, "timestamp", false, "TIMESTAMP");
        public final static Property UserState = new Property(21, Integer.class, "userState", false, "USER_STATE");
        public final static Property MainUser = new Property(22, Boolean.class, "mainUser", false, "MAIN_USER");
        public final static Property RelationType = new Property(23, Integer.class, "relationType", false, "RELATION_TYPE");
        public final static Property ContactType = new Property(24, Integer.class, "contactType", false, "CONTACT_TYPE");
        public final static Property ContactId = new Property(25, Integer.class, "contactId", false, "CONTACT_ID");
        public final static Property Blocked = new Property(26, Boolean.class, "blocked", false, "BLOCKED");
        public final static Property Contact = new Property(27, Boolean.class, "contact", false, "CONTACT");
        public final static Property Deleted = new Property(28, Boolean.class, "deleted", false, "DELETED");
        public final static Property Registered = new Property(29, Boolean.class, "registered", false, "REGISTERED");
        /**
         * Double properties, Latitude and Longitude, are the only ones stored in REAL columns.
         */
        public final static Property Latitude = new Property(30, Double.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(31, Double.class, "longitude", false, "LONGITUDE");
        public final static Property LocationOn = new Property(32, Boolean.class, "locationOn", false, "LOCATION_ON");
        public final static Property LocationEnabled = new Property(33, Boolean.class, "locationEnabled", false, "LOCATION_ENABLED");
        public final static Property Email = new Property(34, String.class, "email", false, "EMAIL");
        public final static Property Birthday = new Property(35, String.class, "birthday", false, "BIRTHDAY");
        public final static Property Gender = new Property(36, String.class, "gender", false, "GENDER");
        public final static Property CoverId = new Property(37, String.class, "coverId", false, "COVER_ID");
        public final static Property LiveIn = new Property(38, String.class, "liveIn", false, "LIVE_IN");
        public final static Property MajorIn = new Property(39, String.class, "majorIn", false, "MAJOR_IN");
        public final static Property Relationship = new Property(40, String.class, "relationship", false, "RELATIONSHIP");
        public final static Property StudiedAt = new Property(41, String.class, "studiedAt", false, "STUDIED_AT");
        public final static Property WorksAs = new Property(42, String.class, "worksAs", false, "WORKS_AS");
        public final static Property WorksAt = new Property(43, String.class, "worksAt", false, "WORKS_AT");
        public final static Property ShowBirthday = new Property(44, Boolean.class, "showBirthday", false, "SHOW_BIRTHDAY");
        public final static Property ShowGender = new Property(45, Boolean.class, "showGender", false, "SHOW_GENDER");
        public final static Property ShowLiveIn = new Property(46, Boolean.class, "showLiveIn", false, "SHOW_LIVE_IN");
        public final static Property ShowRelationship = new Property(47, Boolean.class, "showRelationship", false, "SHOW_RELATIONSHIP");
        public final static Property BanStatus = new Property(48, Integer.class, "banStatus", false, "BAN_STATUS");
        public final static Property ContactStatus = new Property(49, Integer.class, "contactStatus", false, "CONTACT_STATUS");
        public final static Property FriendType = new Property(50, Integer.class, "friendType", false, "FRIEND_TYPE");
        public final static Property UserType = new Property(51, Integer.class, "userType", false, "USER_TYPE");
        public final static Property FullProfile = new Property(52, Boolean.class, "fullProfile", false, "FULL_PROFILE");
        public final static Property Synced = new Property(53, Boolean.class, "synced", false, "SYNCED");
        public final static Property Visible = new Property(54, Boolean.class, "visible", false, "VISIBLE");
        public final static Property Token = new Property(55, String.class, "token", false, "TOKEN");
        public final static Property Initialized = new Property(56, Boolean.class, "initialized", false, "INITIALIZED");
        public final static Property PhonesLoaded = new Property(57, Boolean.class, "phonesLoaded", false, "PHONES_LOADED");
        public final static Property Alias = new Property(58, String.class, "alias", false, "ALIAS");
    }

    /**
     * Passed to every attached User; it stays null when the one-argument constructor is used.
     */
    private DaoSession daoSession;


    public UserItemDao(DaoConfig config) {
        super(config);
    }

    public UserItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // IF NOT EXISTS is added only when ifNotExists is true. The column types follow the Java
        // types: TEXT for String, INTEGER for Long, Integer, Boolean and Date, and REAL for
        // Double. AUTOINCREMENT keeps SQLite from reusing ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_ITEM\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"IDENTIFIER\" TEXT," + // 1: identifier
                "\"SEQ\" TEXT," + // 2: seq
                "\"FIRST_NAME\" TEXT," + // 3: firstName
                "\"LAST_NAME\" TEXT," + // 4: lastName
                "\"NICKNAME\" TEXT," + // 5: nickname
                "\"MSISDN\" TEXT," + // 6: msisdn
                "\"PHONE_NUMBER\" TEXT," + // 7: phoneNumber
                "\"AVATAR_BUCKET\" TEXT," + // 8: avatarBucket
                "\"AVATAR_URL\" TEXT," + // 9: avatarUrl
                "\"EXTERNAL_AVATAR_ID\" TEXT," + // 10: externalAvatarId
                "\"ACTIVE\" INTEGER," + // 11: active
                "\"DELETED_AT\" INTEGER," + // 12: deletedAt
                "\"IS_HIDDEN\" INTEGER," + // 13: isHidden
                "\"IS_ONLINE\" INTEGER," + // 14: isOnline
                "\"LAST_SEEN\" INTEGER," + // 15: lastSeen
                "\"PREF_LAST_SEEN\" INTEGER," + // 16: prefLastSeen
                "\"STATE\" INTEGER," + // 17: state
                "\"STATUS\" INTEGER," + // 18: status
                "\"STATUS_MESSAGE\" TEXT," + // 19: statusMessage
                "\"TIMESTAMP\" INTEGER," + // 20: timestamp
                "\"USER_STATE\" INTEGER," + // 21: userState
                "\"MAIN_USER\" INTEGER," + // 22: mainUser
                "\"RELATION_TYPE\" INTEGER," + // 23: relationType
                "\"CONTACT_TYPE\" INTEGER," + // 24: contactType
                "\"CONTACT_ID\" INTEGER," + // 25: contactId
                "\"BLOCKED\" INTEGER," + // 26: blocked
                "\"CONTACT\" INTEGER," + // 27: contact
                "\"DELETED\" INTEGER," + // 28: deleted
                "\"REGISTERED\" INTEGER," + // 29: registered
                "\"LATITUDE\" REAL," + // 30: latitude
                "\"LONGITUDE\" REAL," + // 31: longitude
                "\"LOCATION_ON\" INTEGER," + // 32: locationOn
                "\"LOCATION_ENABLED\" INTEGER," + // 33: locationEnabled
                "\"EMAIL\" TEXT," + // 34: email
                "\"BIRTHDAY\" TEXT," + // 35: birthday
                "\"GENDER\" TEXT," + // 36: gender
                "\"COVER_ID\" TEXT," + // 37: coverId
                "\"LIVE_IN\" TEXT," + // 38: liveIn
                "\"MAJOR_IN\" TEXT," + // 39: majorIn
                "\"RELATIONSHIP\" TEXT," + // 40: relationship
                "\"STUDIED_AT\" TEXT," + // 41: studiedAt
                "\"WORKS_AS\" TEXT," + // 42: worksAs
                "\"WORKS_AT\" TEXT," + // 43: worksAt
                "\"SHOW_BIRTHDAY\" INTEGER," + // 44: showBirthday
                "\"SHOW_GENDER\" INTEGER," + // 45: showGender
                "\"SHOW_LIVE_IN\" INTEGER," + // 46: showLiveIn
                "\"SHOW_RELATIONSHIP\" INTEGER," + // 47: showRelationship
                "\"BAN_STATUS\" INTEGER," + // 48: banStatus
                "\"CONTACT_STATUS\" INTEGER," + // 49: contactStatus
                "\"FRIEND_TYPE\" INTEGER," + // 50: friendType
                "\"USER_TYPE\" INTEGER," + // 51: userType
                "\"FULL_PROFILE\" INTEGER," + // 52: fullProfile
                "\"SYNCED\" INTEGER," + // 53: synced
                "\"VISIBLE\" INTEGER," + // 54: visible
                "\"TOKEN\" TEXT," + // 55: token
                "\"INITIALIZED\" INTEGER," + // 56: initialized
                "\"PHONES_LOADED\" INTEGER," + // 57: phonesLoaded
                "\"ALIAS\" TEXT);"); // 58: alias
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_ITEM\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, User entity) {
        // Resets all 59 parameters to NULL first. For example, if one statement binds two users
        // and the second has a null email, index 35 is NULL rather than the first user's email.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, and SQLite then assigns a new _id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String identifier = entity.getIdentifier();
        if (identifier != null) {
            stmt.bindString(2, identifier);
        }

        String seq = entity.getSeq();
        if (seq != null) {
            stmt.bindString(3, seq);
        }

        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(4, firstName);
        }

        String lastName = entity.getLastName();
        if (lastName != null) {
            stmt.bindString(5, lastName);
        }

        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(6, nickname);
        }

        String msisdn = entity.getMsisdn();
        if (msisdn != null) {
            stmt.bindString(7, msisdn);
        }

        String phoneNumber = entity.getPhoneNumber();
        if (phoneNumber != null) {
            stmt.bindString(8, phoneNumber);
        }

        String avatarBucket = entity.getAvatarBucket();
        if (avatarBucket != null) {
            stmt.bindString(9, avatarBucket);
        }

        String avatarUrl = entity.getAvatarUrl();
        if (avatarUrl != null) {
            stmt.bindString(10, avatarUrl);
        }

        // Ordinal 10 maps to bind index 11; this is the column that the alias names in
        // PropertyAliases and Properties point to.
        String externalAvatarId = entity.getExternalAvatarId();
        if (externalAvatarId != null) {
            stmt.bindString(11, externalAvatarId);
        }

        Boolean active = entity.getActive();
        if (active != null) {
            // True binds 1 and false binds 0. A null Boolean binds nothing, so the column keeps
            // NULL, a third state that readEntity turns back into null.
            stmt.bindLong(12, active ? 1L : 0L);
        }

        Date deletedAt = entity.getDeletedAt();
        if (deletedAt != null) {
            // A Date whose getTime() is 1500 is stored as 1500 at index 13, and the time zone
            // plays no part.
            stmt.bindLong(13, deletedAt.getTime());
        }

        Boolean isHidden = entity.getIsHidden();
        if (isHidden != null) {
            stmt.bindLong(14, isHidden ? 1L : 0L);
        }

        Boolean isOnline = entity.getIsOnline();
        if (isOnline != null) {
            stmt.bindLong(15, isOnline ? 1L : 0L);
        }

        Date lastSeen = entity.getLastSeen();
        if (lastSeen != null) {
            stmt.bindLong(16, lastSeen.getTime());
        }

        Boolean prefLastSeen = entity.getPrefLastSeen();
        if (prefLastSeen != null) {
            stmt.bindLong(17, prefLastSeen ? 1L : 0L);
        }

        // The Integer is unboxed and widened to long for bindLong; readEntity narrows it back with
        // getInt.
        Integer state = entity.getState();
        if (state != null) {
            stmt.bindLong(18, state);
        }

        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(19, status);
        }

        String statusMessage = entity.getStatusMessage();
        if (statusMessage != null) {
            stmt.bindString(20, statusMessage);
        }

        Date timestamp = entity.getTimestamp();
        if (timestamp != null) {
            stmt.bindLong(21, timestamp.getTime());
        }

        Integer userState = entity.getUserState();
        if (userState != null) {
            stmt.bindLong(22, userState);
        }

        Boolean mainUser = entity.getMainUser();
        if (mainUser != null) {
            stmt.bindLong(23, mainUser ? 1L : 0L);
        }

        Integer relationType = entity.getRelationType();
        if (relationType != null) {
            stmt.bindLong(24, relationType);
        }

        Integer contactType = entity.getContactType();
        if (contactType != null) {
            stmt.bindLong(25, contactType);
        }

        Integer contactId = entity.getContactId();
        if (contactId != null) {
            stmt.bindLong(26, contactId);
        }

        Boolean blocked = entity.getBlocked();
        if (blocked != null) {
            stmt.bindLong(27, blocked ? 1L : 0L);
        }

        Boolean contact = entity.getContact();
        if (contact != null) {
            stmt.bindLong(28, contact ? 1L : 0L);
        }

        Boolean deleted = entity.getDeleted();
        if (deleted != null) {
            stmt.bindLong(29, deleted ? 1L : 0L);
        }

        Boolean registered = entity.getRegistered();
        if (registered != null) {
            stmt.bindLong(30, registered ? 1L : 0L);
        }

        Double latitude = entity.getLatitude();
        if (latitude != null) {
            // Stored as REAL at index 31 and read back with getDouble, so no rounding to an
            // integer takes place.
            stmt.bindDouble(31, latitude);
        }

        Double longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindDouble(32, longitude);
        }

        Boolean locationOn = entity.getLocationOn();
        if (locationOn != null) {
            stmt.bindLong(33, locationOn ? 1L : 0L);
        }

        Boolean locationEnabled = entity.getLocationEnabled();
        if (locationEnabled != null) {
            stmt.bindLong(34, locationEnabled ? 1L : 0L);
        }

        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(35, email);
        }

        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(36, birthday);
        }

        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(37, gender);
        }

        String coverId = entity.getCoverId();
        if (coverId != null) {
            stmt.bindString(38, coverId);
        }

        String liveIn = entity.getLiveIn();
        if (liveIn != null) {
            stmt.bindString(39, liveIn);
        }

        String majorIn = entity.getMajorIn();
        if (majorIn != null) {
            stmt.bindString(40, majorIn);
        }

        String relationship = entity.getRelationship();
        if (relationship != null) {
            stmt.bindString(41, relationship);
        }

        String studiedAt = entity.getStudiedAt();
        if (studiedAt != null) {
            stmt.bindString(42, studiedAt);
        }

        String worksAs = entity.getWorksAs();
        if (worksAs != null) {
            stmt.bindString(43, worksAs);
        }

        String worksAt = entity.getWorksAt();
        if (worksAt != null) {
            stmt.bindString(44, worksAt);
        }

        Boolean showBirthday = entity.getShowBirthday();
        if (showBirthday != null) {
            // Ordinal 44 maps to index 45; the four Show flags fill indexes 45 to 48 in order.
            stmt.bindLong(45, showBirthday ? 1L : 0L);
        }

        Boolean showGender = entity.getShowGender();
        if (showGender != null) {
            stmt.bindLong(46, showGender ? 1L : 0L);
        }

        Boolean showLiveIn = entity.getShowLiveIn();
        if (showLiveIn != null) {
            stmt.bindLong(47, showLiveIn ? 1L : 0L);
        }

        Boolean showRelationship = entity.getShowRelationship();
        if (showRelationship != null) {
            stmt.bindLong(48, showRelationship ? 1L : 0L);
        }

        Integer banStatus = entity.getBanStatus();
        if (banStatus != null) {
            stmt.bindLong(49, banStatus);
        }

        Integer contactStatus = entity.getContactStatus();
        if (contactStatus != null) {
            stmt.bindLong(50, contactStatus);
        }

        Integer friendType = entity.getFriendType();
        if (friendType != null) {
            stmt.bindLong(51, friendType);
        }

        Integer userType = entity.getUserType();
        if (userType != null) {
            stmt.bindLong(52, userType);
        }

        Boolean fullProfile = entity.getFullProfile();
        if (fullProfile != null) {
            stmt.bindLong(53, fullProfile ? 1L : 0L);
        }

        Boolean synced = entity.getSynced();
        if (synced != null) {
            stmt.bindLong(54, synced ? 1L : 0L);
        }

        Boolean visible = entity.getVisible();
        if (visible != null) {
            stmt.bindLong(55, visible ? 1L : 0L);
        }

        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(56, token);
        }

        Boolean initialized = entity.getInitialized();
        if (initialized != null) {
            stmt.bindLong(57, initialized ? 1L : 0L);
        }

        Boolean phonesLoaded = entity.getPhonesLoaded();
        if (phonesLoaded != null) {
            stmt.bindLong(58, phonesLoaded ? 1L : 0L);
        }

        String alias = entity.getAlias();
        if (alias != null) {
            // Ordinal 58 maps to index 59, the highest parameter in the statement, and must stay
            // the last column of createTable.
            stmt.bindString(59, alias);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, User entity) {
        // The same binding for an Android SQLiteStatement. Every index, conversion and null check
        // must match the DatabaseStatement overload, or the two paths would write different
        // columns.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String identifier = entity.getIdentifier();
        if (identifier != null) {
            stmt.bindString(2, identifier);
        }

        String seq = entity.getSeq();
        if (seq != null) {
            stmt.bindString(3, seq);
        }

        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(4, firstName);
        }

        String lastName = entity.getLastName();
        if (lastName != null) {
            stmt.bindString(5, lastName);
        }

        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(6, nickname);
        }

        String msisdn = entity.getMsisdn();
        if (msisdn != null) {
            stmt.bindString(7, msisdn);
        }

        String phoneNumber = entity.getPhoneNumber();
        if (phoneNumber != null) {
            stmt.bindString(8, phoneNumber);
        }

        String avatarBucket = entity.getAvatarBucket();
        if (avatarBucket != null) {
            stmt.bindString(9, avatarBucket);
        }

        String avatarUrl = entity.getAvatarUrl();
        if (avatarUrl != null) {
            stmt.bindString(10, avatarUrl);
        }

        String externalAvatarId = entity.getExternalAvatarId();
        if (externalAvatarId != null) {
            // Like the DatabaseStatement overload, this writes ordinal 10 at index 11 whichever
            // alias a query uses.
            stmt.bindString(11, externalAvatarId);
        }

        Boolean active = entity.getActive();
        if (active != null) {
            stmt.bindLong(12, active ? 1L : 0L);
        }

        Date deletedAt = entity.getDeletedAt();
        if (deletedAt != null) {
            stmt.bindLong(13, deletedAt.getTime());
        }

        Boolean isHidden = entity.getIsHidden();
        if (isHidden != null) {
            stmt.bindLong(14, isHidden ? 1L : 0L);
        }

        Boolean isOnline = entity.getIsOnline();
        if (isOnline != null) {
            stmt.bindLong(15, isOnline ? 1L : 0L);
        }

        Date lastSeen = entity.getLastSeen();
        if (lastSeen != null) {
            stmt.bindLong(16, lastSeen.getTime());
        }

        Boolean prefLastSeen = entity.getPrefLastSeen();
        if (prefLastSeen != null) {
            stmt.bindLong(17, prefLastSeen ? 1L : 0L);
        }

        Integer state = entity.getState();
        if (state != null) {
            stmt.bindLong(18, state);
        }

        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(19, status);
        }

        String statusMessage = entity.getStatusMessage();
        if (statusMessage != null) {
            stmt.bindString(20, statusMessage);
        }

        Date timestamp = entity.getTimestamp();
        if (timestamp != null) {
            // Ordinal 20 maps to index 21; a Date whose getTime() is 0 is stored as 0, which
            // differs from the NULL left by a null timestamp.
            stmt.bindLong(21, timestamp.getTime());
        }

        Integer userState = entity.getUserState();
        if (userState != null) {
            stmt.bindLong(22, userState);
        }

        Boolean mainUser = entity.getMainUser();
        if (mainUser != null) {
            stmt.bindLong(23, mainUser ? 1L : 0L);
        }

        Integer relationType = entity.getRelationType();
        if (relationType != null) {
            stmt.bindLong(24, relationType);
        }

        Integer contactType = entity.getContactType();
        if (contactType != null) {
            stmt.bindLong(25, contactType);
        }

        Integer contactId = entity.getContactId();
        if (contactId != null) {
            stmt.bindLong(26, contactId);
        }

        Boolean blocked = entity.getBlocked();
        if (blocked != null) {
            stmt.bindLong(27, blocked ? 1L : 0L);
        }

        Boolean contact = entity.getContact();
        if (contact != null) {
            stmt.bindLong(28, contact ? 1L : 0L);
        }

        Boolean deleted = entity.getDeleted();
        if (deleted != null) {
            stmt.bindLong(29, deleted ? 1L : 0L);
        }

        Boolean registered = entity.getRegistered();
        if (registered != null) {
            stmt.bindLong(30, registered ? 1L : 0L);
        }

        Double latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindDouble(31, latitude);
        }

        Double longitude = entity.getLongitude();
        if (longitude != null) {
            // Longitude has ordinal 31 and bind index 32, directly after latitude.
            stmt.bindDouble(32, longitude);
        }

        Boolean locationOn = entity.getLocationOn();
        if (locationOn != null) {
            stmt.bindLong(33, locationOn ? 1L : 0L);
        }

        Boolean locationEnabled = entity.getLocationEnabled();
        if (locationEnabled != null) {
            stmt.bindLong(34, locationEnabled ? 1L : 0L);
        }

        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(35, email);
        }

        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(36, birthday);
        }

        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(37, gender);
        }

        String coverId = entity.getCoverId();
        if (coverId != null) {
            stmt.bindString(38, coverId);
        }

        String liveIn = entity.getLiveIn();
        if (liveIn != null) {
            stmt.bindString(39, liveIn);
        }

        String majorIn = entity.getMajorIn();
        if (majorIn != null) {
            stmt.bindString(40, majorIn);
        }

        String relationship = entity.getRelationship();
        if (relationship != null) {
            stmt.bindString(41, relationship);
        }

        String studiedAt = entity.getStudiedAt();
        if (studiedAt != null) {
            stmt.bindString(42, studiedAt);
        }

        String worksAs = entity.getWorksAs();
        if (worksAs != null) {
            stmt.bindString(43, worksAs);
        }

        String worksAt = entity.getWorksAt();
        if (worksAt != null) {
            stmt.bindString(44, worksAt);
        }

        Boolean showBirthday = entity.getShowBirthday();
        if (showBirthday != null) {
            stmt.bindLong(45, showBirthday ? 1L : 0L);
        }

        Boolean showGender = entity.getShowGender();
        if (showGender != null) {
            stmt.bindLong(46, showGender ? 1L : 0L);
        }

        Boolean showLiveIn = entity.getShowLiveIn();
        if (showLiveIn != null) {
            stmt.bindLong(47, showLiveIn ? 1L : 0L);
        }

        Boolean showRelationship = entity.getShowRelationship();
        if (showRelationship != null) {
            stmt.bindLong(48, showRelationship ? 1L : 0L);
        }

        Integer banStatus = entity.getBanStatus();
        if (banStatus != null) {
            stmt.bindLong(49, banStatus);
        }

        Integer contactStatus = entity.getContactStatus();
        if (contactStatus != null) {
            stmt.bindLong(50, contactStatus);
        }

        Integer friendType = entity.getFriendType();
        if (friendType != null) {
            stmt.bindLong(51, friendType);
        }

        Integer userType = entity.getUserType();
        if (userType != null) {
            stmt.bindLong(52, userType);
        }

        Boolean fullProfile = entity.getFullProfile();
        if (fullProfile != null) {
            stmt.bindLong(53, fullProfile ? 1L : 0L);
        }

        Boolean synced = entity.getSynced();
        if (synced != null) {
            stmt.bindLong(54, synced ? 1L : 0L);
        }

        Boolean visible = entity.getVisible();
        if (visible != null) {
            stmt.bindLong(55, visible ? 1L : 0L);
        }

        String token = entity.getToken();
        if (token != null) {
            // Ordinal 55 maps to index 56; the string is bound unchanged as TEXT.
            stmt.bindString(56, token);
        }

        Boolean initialized = entity.getInitialized();
        if (initialized != null) {
            stmt.bindLong(57, initialized ? 1L : 0L);
        }

        Boolean phonesLoaded = entity.getPhonesLoaded();
        if (phonesLoaded != null) {
            stmt.bindLong(58, phonesLoaded ? 1L : 0L);
        }

        String alias = entity.getAlias();
        if (alias != null) {
            stmt.bindString(59, alias);
        }
    }

    @Override
    protected final void attachEntity(User entity) {
        super.attachEntity(entity);
        // Runs after the base class has attached the entity, then gives the User this DAO's
        // session.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key column is the first of this entity's columns in the row, at offset + 0; NULL
        // gives null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public User readEntity(Cursor cursor, int offset) {
        // Builds a new User from the row, reading each column at offset plus its ordinal. With
        // offset 0 the alias is read at index 58, and with offset 5 at index 63. Booleans are read
        // as getShort(...) != 0, so 1 gives true, 0 gives false and any other nonzero value also
        // gives true. The arguments must follow the User constructor's parameter order.
        User entity = new User( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // identifier
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // seq
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // firstName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // lastName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // nickname
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // msisdn
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // phoneNumber
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // avatarBucket
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // avatarUrl
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // externalAvatarId
            cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0, // active
            cursor.isNull(offset + 12) ? null : new java.util.Date(cursor.getLong(offset + 12)), // deletedAt
            cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0, // isHidden
            cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0, // isOnline
            cursor.isNull(offset + 15) ? null : new java.util.Date(cursor.getLong(offset + 15)), // lastSeen
            cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0, // prefLastSeen
            cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17), // state
            cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18), // status
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // statusMessage
            cursor.isNull(offset + 20) ? null : new java.util.Date(cursor.getLong(offset + 20)), // timestamp
            cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21), // userState
            cursor.isNull(offset + 22) ? null : cursor.getShort(offset + 22) != 0, // mainUser
            cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23), // relationType
            cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24), // contactType
            cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25), // contactId
            cursor.isNull(offset + 26) ? null : cursor.getShort(offset + 26) != 0, // blocked
            cursor.isNull(offset + 27) ? null : cursor.getShort(offset + 27) != 0, // contact
            cursor.isNull(offset + 28) ? null : cursor.getShort(offset + 28) != 0, // deleted
            cursor.isNull(offset + 29) ? null : cursor.getShort(offset + 29) != 0, // registered
            cursor.isNull(offset + 30) ? null : cursor.getDouble(offset + 30), // latitude
            cursor.isNull(offset + 31) ? null : cursor.getDouble(offset + 31), // longitude
            cursor.isNull(offset + 32) ? null : cursor.getShort(offset + 32) != 0, // locationOn
            cursor.isNull(offset + 33) ? null : cursor.getShort(offset + 33) != 0, // locationEnabled
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // email
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // birthday
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // gender
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // coverId
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // liveIn
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // majorIn
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // relationship
            cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // studiedAt
            cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // worksAs
            cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43), // worksAt
            cursor.isNull(offset + 44) ? null : cursor.getShort(offset + 44) != 0, // showBirthday
            cursor.isNull(offset + 45) ? null : cursor.getShort(offset + 45) != 0, // showGender
            cursor.isNull(offset + 46) ? null : cursor.getShort(offset + 46) != 0, // showLiveIn
            cursor.isNull(offset + 47) ? null : cursor.getShort(offset + 47) != 0, // showRelationship
            cursor.isNull(offset + 48) ? null : cursor.getInt(offset + 48), // banStatus
            cursor.isNull(offset + 49) ? null : cursor.getInt(offset + 49), // contactStatus
            cursor.isNull(offset + 50) ? null : cursor.getInt(offset + 50), // friendType
            cursor.isNull(offset + 51) ? null : cursor.getInt(offset + 51), // userType
            cursor.isNull(offset + 52) ? null : cursor.getShort(offset + 52) != 0, // fullProfile
            cursor.isNull(offset + 53) ? null : cursor.getShort(offset + 53) != 0, // synced
            cursor.isNull(offset + 54) ? null : cursor.getShort(offset + 54) != 0, // visible
            cursor.isNull(offset + 55) ? null : cursor.getString(offset + 55), // token
            cursor.isNull(offset + 56) ? null : cursor.getShort(offset + 56) != 0, // initialized
            cursor.isNull(offset + 57) ? null : cursor.getShort(offset + 57) != 0, // phonesLoaded
            cursor.isNull(offset + 58) ? null : cursor.getString(offset + 58) // alias
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, User entity, int offset) {
        // Refreshes an existing User in place. All 59 setters run, so each NULL column sets its
        // field to null even if the object held a value before.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIdentifier(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSeq(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFirstName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLastName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setNickname(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMsisdn(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPhoneNumber(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setAvatarBucket(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAvatarUrl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        // Read at offset + 10 whichever alias name selected the column in a query.
        entity.setExternalAvatarId(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        // A stored 1 gives true and 0 gives false; NULL stays null instead of turning into false.
        entity.setActive(cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0);
        // A NULL column gives a null Date; otherwise the stored milliseconds become a new Date, so
        // 1500 comes back as a Date whose getTime() is 1500.
        entity.setDeletedAt(cursor.isNull(offset + 12) ? null : new java.util.Date(cursor.getLong(offset + 12)));
        entity.setIsHidden(cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0);
        entity.setIsOnline(cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0);
        entity.setLastSeen(cursor.isNull(offset + 15) ? null : new java.util.Date(cursor.getLong(offset + 15)));
        entity.setPrefLastSeen(cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0);
        entity.setState(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        entity.setStatus(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setStatusMessage(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setTimestamp(cursor.isNull(offset + 20) ? null : new java.util.Date(cursor.getLong(offset + 20)));
        entity.setUserState(cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21));
        entity.setMainUser(cursor.isNull(offset + 22) ? null : cursor.getShort(offset + 22) != 0);
        entity.setRelationType(cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23));
        entity.setContactType(cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24));
        entity.setContactId(cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25));
        entity.setBlocked(cursor.isNull(offset + 26) ? null : cursor.getShort(offset + 26) != 0);
        entity.setContact(cursor.isNull(offset + 27) ? null : cursor.getShort(offset + 27) != 0);
        entity.setDeleted(cursor.isNull(offset + 28) ? null : cursor.getShort(offset + 28) != 0);
        entity.setRegistered(cursor.isNull(offset + 29) ? null : cursor.getShort(offset + 29) != 0);
        // getDouble reads the REAL written by bindDouble, and NULL is kept as null rather than
        // 0.0.
        entity.setLatitude(cursor.isNull(offset + 30) ? null : cursor.getDouble(offset + 30));
        entity.setLongitude(cursor.isNull(offset + 31) ? null : cursor.getDouble(offset + 31));
        entity.setLocationOn(cursor.isNull(offset + 32) ? null : cursor.getShort(offset + 32) != 0);
        entity.setLocationEnabled(cursor.isNull(offset + 33) ? null : cursor.getShort(offset + 33) != 0);
        entity.setEmail(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setBirthday(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setGender(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setCoverId(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setLiveIn(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setMajorIn(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setRelationship(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setStudiedAt(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setWorksAs(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        entity.setWorksAt(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        entity.setShowBirthday(cursor.isNull(offset + 44) ? null : cursor.getShort(offset + 44) != 0);
        entity.setShowGender(cursor.isNull(offset + 45) ? null : cursor.getShort(offset + 45) != 0);
        entity.setShowLiveIn(cursor.isNull(offset + 46) ? null : cursor.getShort(offset + 46) != 0);
        entity.setShowRelationship(cursor.isNull(offset + 47) ? null : cursor.getShort(offset + 47) != 0);
        entity.setBanStatus(cursor.isNull(offset + 48) ? null : cursor.getInt(offset + 48));
        entity.setContactStatus(cursor.isNull(offset + 49) ? null : cursor.getInt(offset + 49));
        entity.setFriendType(cursor.isNull(offset + 50) ? null : cursor.getInt(offset + 50));
        entity.setUserType(cursor.isNull(offset + 51) ? null : cursor.getInt(offset + 51));
        entity.setFullProfile(cursor.isNull(offset + 52) ? null : cursor.getShort(offset + 52) != 0);
        entity.setSynced(cursor.isNull(offset + 53) ? null : cursor.getShort(offset + 53) != 0);
        entity.setVisible(cursor.isNull(offset + 54) ? null : cursor.getShort(offset + 54) != 0);
        entity.setToken(cursor.isNull(offset + 55) ? null : cursor.getString(offset + 55));
        entity.setInitialized(cursor.isNull(offset + 56) ? null : cursor.getShort(offset + 56) != 0);
        entity.setPhonesLoaded(cursor.isNull(offset + 57) ? null : cursor.getShort(offset + 57) != 0);
        // The last column, at offset + 58, matching bind index 59 in bindValues.
        entity.setAlias(cursor.isNull(offset + 58) ? null : cursor.getString(offset + 58));
    }

    @Override
    protected final Long updateKeyAfterInsert(User entity, long rowId) {
        // The insert's rowId becomes the User's id and is returned boxed as the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(User entity) {
        // A null entity gives a null key rather than an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(User entity) {
        // Unlike getKey, this calls getId on the argument, so a null entity throws
        // NullPointerException.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells greenDAO that loaded Users may be refreshed in place, which the three-argument
        // readEntity provides.
        return true;
    }

}
