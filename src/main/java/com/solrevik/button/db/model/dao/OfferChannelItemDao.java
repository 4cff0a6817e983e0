/*
 * Maps OfferChannelItem objects to rows of OFFER_CHANNEL_ITEM for greenDAO, using twelve columns:
 * the key, eight TEXT columns and three INTEGER columns. Each column's position in createTable is
 * also its Properties ordinal and its cursor offset in readEntity. One more than that position is
 * its bind index in bindValues, so all four places must change together. Null fields are written
 * as SQL NULL and read back as null. Apart from widening Integer to long on write and narrowing it
 * back on read, no value is converted.
 */
package com.solrevik.button.db.model.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.solrevik.button.db.model.OfferChannelItem;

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
 * DAO for table "OFFER_CHANNEL_ITEM".
 */
public class OfferChannelItemDao extends AbstractDao<OfferChannelItem, Long> {

    /**
     * Must match the quoted name in the SQL of createTable and dropTable, which do not read this
     * constant.
     */
    public static final String TABLENAME = "OFFER_CHANNEL_ITEM";

    /**
     * Properties of entity OfferChannelItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0, flagged as primary key, maps property id to column _id; the ordinals after it
         * follow createTable's column order without gaps.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * A text column kept apart from the numeric key Id; none of the code here ties the two
         * together.
         */
        public final static Property ChannelId = new Property(1, String.class, "channelId", false, "CHANNEL_ID");
        public final static Property Code = new Property(2, String.class, "code", false, "CODE");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property ChannelDescription = new Property(4, String.class, "channelDescription", false, "CHANNEL_DESCRIPTION");
        public final static Property Icon = new Property(5, String.class, "icon", false, "ICON");
        public final static Property IconUrl = new Property(6, String.class, "iconUrl", false, "ICON_URL");
        public final static Property HeaderLogo = new Property(7, String.class, "headerLogo", false, "HEADER_LOGO");
        public final static Property HeaderLogoUrl = new Property(8, String.class, "headerLogoUrl", false, "HEADER_LOGO_URL");
        /**
         * State, FollowStatus and Kind are Integer properties in INTEGER columns: bindValues
         * widens them through bindLong, and readEntity narrows them with getInt.
         */
        public final static Property State = new Property(9, Integer.class, "state", false, "STATE");
        public final static Property FollowStatus = new Property(10, Integer.class, "followStatus", false, "FOLLOW_STATUS");
        public final static Property Kind = new Property(11, Integer.class, "kind", false, "KIND");
    }

    /**
     * Passed to each attached entity; it stays null when the DAO is built with the one-argument
     * constructor.
     */
    private DaoSession daoSession;


    public OfferChannelItemDao(DaoConfig config) {
        super(config);
    }

    public OfferChannelItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // IF NOT EXISTS is added only when ifNotExists is true, so without it a repeated call
        // fails on the existing table. AUTOINCREMENT keeps SQLite from reusing ids of deleted
        // rows.
        db.execSQL("CREATE TABLE " + constraint + "\"OFFER_CHANNEL_ITEM\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CHANNEL_ID\" TEXT," + // 1: channelId
                "\"CODE\" TEXT," + // 2: code
                "\"TITLE\" TEXT," + // 3: title
                "\"CHANNEL_DESCRIPTION\" TEXT," + // 4: channelDescription
                "\"ICON\" TEXT," + // 5: icon
                "\"ICON_URL\" TEXT," + // 6: iconUrl
                "\"HEADER_LOGO\" TEXT," + // 7: headerLogo
                "\"HEADER_LOGO_URL\" TEXT," + // 8: headerLogoUrl
                "\"STATE\" INTEGER," + // 9: state
                "\"FOLLOW_STATUS\" INTEGER," + // 10: followStatus
                "\"KIND\" INTEGER);"); // 11: kind
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OFFER_CHANNEL_ITEM\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OfferChannelItem entity) {
        // Resets all twelve parameters to NULL first. For example, if the previous entity bound an
        // icon and this one has none, parameter 6 is NULL and does not hold the old icon.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so on insert SQLite chooses the new _id.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String channelId = entity.getChannelId();
        if (channelId != null) {
            // Ordinal 1 maps to bind index 2; the text columns follow in order up to headerLogoUrl
            // at index 9.
            stmt.bindString(2, channelId);
        }

        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(3, code);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }

        String channelDescription = entity.getChannelDescription();
        if (channelDescription != null) {
            stmt.bindString(5, channelDescription);
        }

        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(6, icon);
        }

        String iconUrl = entity.getIconUrl();
        if (iconUrl != null) {
            stmt.bindString(7, iconUrl);
        }

        String headerLogo = entity.getHeaderLogo();
        if (headerLogo != null) {
            stmt.bindString(8, headerLogo);
        }

        String headerLogoUrl = entity.getHeaderLogoUrl();
        if (headerLogoUrl != null) {
            stmt.bindString(9, headerLogoUrl);
        }

        Integer state = entity.getState();
        if (state != null) {
            // Integer unboxes and widens to long here; a null state is skipped and the column
            // stays NULL.
            stmt.bindLong(10, state);
        }

        Integer followStatus = entity.getFollowStatus();
        if (followStatus != null) {
            stmt.bindLong(11, followStatus);
        }

        Integer kind = entity.getKind();
        if (kind != null) {
            // Kind has ordinal 11 and bind index 12, the highest parameter in the statement.
            stmt.bindLong(12, kind);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, OfferChannelItem entity) {
        // The same binding for an Android SQLiteStatement; it must keep the same indexes and null
        // checks as the DatabaseStatement overload.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String channelId = entity.getChannelId();
        if (channelId != null) {
            stmt.bindString(2, channelId);
        }

        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(3, code);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }

        String channelDescription = entity.getChannelDescription();
        if (channelDescription != null) {
            stmt.bindString(5, channelDescription);
        }

        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(6, icon);
        }

        String iconUrl = entity.getIconUrl();
        if (iconUrl != null) {
            stmt.bindString(7, iconUrl);
        }

        String headerLogo = entity.getHeaderLogo();
        if (headerLogo != null) {
            stmt.bindString(8, headerLogo);
        }

        String headerLogoUrl = entity.getHeaderLogoUrl();
        if (headerLogoUrl != null) {
            stmt.bindString(9, headerLogoUrl);
        }

        Integer state = entity.getState();
        if (state != null) {
            stmt.bindLong(10, state);
        }

        Integer followStatus = entity.getFollowStatus();
        if (followStatus != null) {
            stmt.bindLong(11, followStatus);
        }

        Integer kind = entity.getKind();
        if (kind != null) {
            stmt.bindLong(12, kind);
        }
    }

    @Override
    protected final void attachEntity(OfferChannelItem entity) {
        super.attachEntity(entity);
        // The entity gets this DAO's session only after the base class has attached it.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's part of the row, at offset + 0; NULL gives
        // null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public OfferChannelItem readEntity(Cursor cursor, int offset) {
        // Builds a new entity by constructor, reading each column at offset plus its ordinal; the
        // argument order must match the OfferChannelItem constructor.
        OfferChannelItem entity = new OfferChannelItem( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // channelId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // code
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // channelDescription
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // icon
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // iconUrl
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // headerLogo
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // headerLogoUrl
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // state
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // followStatus
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11) // kind
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, OfferChannelItem entity, int offset) {
        // Refreshes an existing object from the cursor: all twelve setters run, so NULL columns
        // clear the matching fields to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setChannelId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setChannelDescription(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIcon(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIconUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setHeaderLogo(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setHeaderLogoUrl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // getInt narrows the stored INTEGER back to the Integer that bindValues widened.
        entity.setState(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setFollowStatus(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setKind(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
    }

    @Override
    protected final Long updateKeyAfterInsert(OfferChannelItem entity, long rowId) {
        // The rowId from the insert becomes the entity's id, so the object can be updated or
        // deleted by key afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(OfferChannelItem entity) {
        // A null entity gives a null key rather than an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(OfferChannelItem entity) {
        // Unlike getKey, this dereferences the entity, so null throws NullPointerException.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells greenDAO that loaded instances may be refreshed in place, which the three-argument
        // readEntity provides.
        return true;
    }

}
