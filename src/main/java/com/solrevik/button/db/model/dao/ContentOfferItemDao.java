/*
 * Maps ContentOfferItem objects to rows of the CONTENT_OFFER_ITEM SQLite table for greenDAO's
 * AbstractDao, keyed by the Long _id column. createTable and dropTable manage the table. The two
 * bindValues overloads write an entity's 33 fields into a statement, and readKey and readEntity
 * rebuild objects from a cursor. One column position ties these together: a field with Property
 * ordinal n is column n of the CREATE statement, bind index n + 1, and cursor column offset + n.
 * After an insert, updateKeyAfterInsert stores the new row id, and attachEntity hands the DAO's
 * session to the entity.
 */
package com.solrevik.button.db.model.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.solrevik.button.db.model.ContentOfferItem;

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
 * DAO for table "CONTENT_OFFER_ITEM".
 */
public class ContentOfferItemDao extends AbstractDao<ContentOfferItem, Long> {

    /**
     * Unquoted table name. createTable and dropTable write the same name inside double quotes, so
     * all three spellings have to be changed together.
     */
    public static final String TABLENAME = "CONTENT_OFFER_ITEM";

    /**
     * Further names of some properties. They stand outside Properties, whose own fields greenDAO reads
     * one per column. They name the columns BaseSaveOfferUseCase writes these values to.
     */
    public static class PropertyAliases {
        /**
         * ChannelId is the Property with ordinal 29, field expiresAt and column EXPIRES_AT,
         * holding a Long. A query built on ChannelId therefore filters EXPIRES_AT, and
         * Properties.ExpiresAt is this same object.
         */
        public final static Property ChannelId = new Property(29, Long.class, "expiresAt", false, "EXPIRES_AT");
        /**
         * DailyOrder refers to ordinal 24, the Integer status field stored in STATUS.
         * Properties.Status reuses it, so both names compare the same column.
         */
        public final static Property DailyOrder = new Property(24, Integer.class, "status", false, "STATUS");
        /**
         * Position refers to ordinal 25, column VIEW_COUNT. Properties.ViewCount is the same
         * Property instance.
         */
        public final static Property Position = new Property(25, Integer.class, "viewCount", false, "VIEW_COUNT");
        /**
         * LastOfferOrder refers to ordinal 23, UPDATED_AT. That Long column stores the raw number
         * the entity gives, not a converted Date, and Properties.UpdatedAt reuses it.
         */
        public final static Property LastOfferOrder = new Property(23, Long.class, "updatedAt", false, "UPDATED_AT");
        /**
         * OfferId refers to ordinal 7, the String category field in CATEGORY, and does not add a
         * column of its own.
         */
        public final static Property OfferId = new Property(7, String.class, "category", false, "CATEGORY");
        /**
         * LargeImageUrl, MediumImageUrl and SmallImageUrl point at ordinals 3, 4 and 8, which are
         * the DESCRIPTION, IMAGE_URL and REGION columns.
         */
        public final static Property LargeImageUrl = new Property(3, String.class, "description", false, "DESCRIPTION");
        /**
         * Shared with Properties.ImageUrl. Ordinal 4 must stay equal to the position of IMAGE_URL
         * in createTable.
         */
        public final static Property MediumImageUrl = new Property(4, String.class, "imageUrl", false, "IMAGE_URL");
        /**
         * Shared with Properties.Region, ordinal 8, which is bind index 9 and cursor column offset
         * + 8.
         */
        public final static Property SmallImageUrl = new Property(8, String.class, "region", false, "REGION");
        /**
         * State refers to ordinal 1, the Integer kind field in KIND. bindValues writes it at index
         * 2 and readEntity reads it at offset + 1.
         */
        public final static Property State = new Property(1, Integer.class, "kind", false, "KIND");
        /**
         * Text and Type name the ICON_URL and THUMBNAIL_URL columns, ordinals 16 and 17, both
         * declared TEXT.
         */
        public final static Property Text = new Property(16, String.class, "iconUrl", false, "ICON_URL");
        public final static Property Type = new Property(17, String.class, "thumbnailUrl", false, "THUMBNAIL_URL");
        /**
         * ValidDate refers to ordinal 19, END_DATE, typed java.util.Date. The column holds the
         * epoch milliseconds that bindValues takes from Date.getTime().
         */
        public final static Property ValidDate = new Property(19, java.util.Date.class, "endDate", false, "END_DATE");
        /**
         * VideoUrl refers to ordinal 5, the String link field in LINK.
         */
        public final static Property VideoUrl = new Property(5, String.class, "link", false, "LINK");
    }

    /**
     * Properties of entity ContentOfferItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties extends PropertyAliases {
        /**
         * The primary-key flag is true and the column name is _id. Ordinal 0 makes it bind index 1
         * and cursor column offset + 0, the column readKey also reads.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Kind holds the very object State holds, not a copy, so Kind and State can be used
         * interchangeably in a QueryBuilder. The same holds for every assignment of an alias
         * below.
         */
        public final static Property Kind = State;
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Description = LargeImageUrl;
        public final static Property ImageUrl = MediumImageUrl;
        public final static Property Link = VideoUrl;
        /**
         * Fields created with their own new Property follow the shared rule: the ordinal must
         * equal the column's position in createTable.
         */
        public final static Property Brand = new Property(6, String.class, "brand", false, "BRAND");
        public final static Property Category = OfferId;
        public final static Property Region = SmallImageUrl;
        public final static Property Code = new Property(9, String.class, "code", false, "CODE");
        public final static Property Partner = new Property(10, String.class, "partner", false, "PARTNER");
        public final static Property Title = new Property(11, String.class, "title", false, "TITLE");
        public final static Property Phone = new Property(12, String.class, "phone", false, "PHONE");
        public final static Property ShortCode = new Property(13, String.class, "shortCode", false, "SHORT_CODE");
        public final static Property Terms = new Property(14, String.class, "terms", false, "TERMS");
        public final static Property PromoCode = new Property(15, String.class, "promoCode", false, "PROMO_CODE");
        public final static Property IconUrl = Text;
        public final static Property ThumbnailUrl = Type;
        /**
         * StartDate is a Date column declared INTEGER. bindValues stores Date.getTime() and
         * readEntity rebuilds the Date from that long, so a Date one second after the epoch is
         * stored as 1000.
         */
        public final static Property StartDate = new Property(18, java.util.Date.class, "startDate", false, "START_DATE");
        public final static Property EndDate = ValidDate;
        public final static Property OwnerId = new Property(20, Long.class, "ownerId", false, "OWNER_ID");
        public final static Property Extra = new Property(21, String.class, "extra", false, "EXTRA");
        /**
         * SortOrder is a nullable Integer. A null value on the entity leaves the column NULL
         * rather than 0.
         */
        public final static Property SortOrder = new Property(22, Integer.class, "sortOrder", false, "SORT_ORDER");
        public final static Property UpdatedAt = LastOfferOrder;
        public final static Property Status = DailyOrder;
        public final static Property ViewCount = Position;
        public final static Property Action = new Property(26, String.class, "action", false, "ACTION");
        /**
         * LIMIT is an SQL keyword. createTable quotes every column name, which keeps it usable as
         * a column here.
         */
        public final static Property Limit = new Property(27, Integer.class, "limit", false, "LIMIT");
        /**
         * CreatedAt is a plain Long, stored unchanged, unlike StartDate, which is converted from a
         * Date.
         */
        public final static Property CreatedAt = new Property(28, Long.class, "createdAt", false, "CREATED_AT");
        public final static Property ExpiresAt = ChannelId;
        public final static Property BalanceText = new Property(30, String.class, "balanceText", false, "BALANCE_TEXT");
        public final static Property Note = new Property(31, String.class, "note", false, "NOTE");
        /**
         * Ordinal 32 is the last column, so the table has 33 columns and the highest bind index is
         * 33.
         */
        public final static Property Source = new Property(32, String.class, "source", false, "SOURCE");
    }

    /**
     * Set only by the two-argument constructor. With the one-argument constructor it stays null,
     * and attachEntity then passes null to the entity.
     */
    private DaoSession daoSession;


    /**
     * Builds the DAO without a session, leaving daoSession null.
     */
    public ContentOfferItemDao(DaoConfig config) {
        super(config);
    }

    /**
     * Keeps the session both in the base class and in the local field, because attachEntity needs
     * the local copy to hand it to entities.
     */
    public ContentOfferItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS. Calling it on a
        // database that already has the table then does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Columns are listed in ordinal order. Inserting or removing one shifts every later bind
        // index in both bindValues overloads and every offset in readEntity. _id is INTEGER
        // PRIMARY KEY AUTOINCREMENT, so SQLite picks the id when none is bound and does not reuse
        // an id already used in this table.
        db.execSQL("CREATE TABLE " + constraint + "\"CONTENT_OFFER_ITEM\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"KIND\" INTEGER," + // 1: kind
                "\"NAME\" TEXT," + // 2: name
                "\"DESCRIPTION\" TEXT," + // 3: description
                "\"IMAGE_URL\" TEXT," + // 4: imageUrl
                "\"LINK\" TEXT," + // 5: link
                "\"BRAND\" TEXT," + // 6: brand
                "\"CATEGORY\" TEXT," + // 7: category
                "\"REGION\" TEXT," + // 8: region
                "\"CODE\" TEXT," + // 9: code
                "\"PARTNER\" TEXT," + // 10: partner
                "\"TITLE\" TEXT," + // 11: title
                "\"PHONE\" TEXT," + // 12: phone
                "\"SHORT_CODE\" TEXT," + // 13: shortCode
                "\"TERMS\" TEXT," + // 14: terms
                "\"PROMO_CODE\" TEXT," + // 15: promoCode
                "\"ICON_URL\" TEXT," + // 16: iconUrl
                "\"THUMBNAIL_URL\" TEXT," + // 17: thumbnailUrl
                "\"START_DATE\" INTEGER," + // 18: startDate
                "\"END_DATE\" INTEGER," + // 19: endDate
                "\"OWNER_ID\" INTEGER," + // 20: ownerId
                "\"EXTRA\" TEXT," + // 21: extra
                "\"SORT_ORDER\" INTEGER," + // 22: sortOrder
                "\"UPDATED_AT\" INTEGER," + // 23: updatedAt
                "\"STATUS\" INTEGER," + // 24: status
                "\"VIEW_COUNT\" INTEGER," + // 25: viewCount
                "\"ACTION\" TEXT," + // 26: action
                "\"LIMIT\" INTEGER," + // 27: limit
                "\"CREATED_AT\" INTEGER," + // 28: createdAt
                "\"EXPIRES_AT\" INTEGER," + // 29: expiresAt
                "\"BALANCE_TEXT\" TEXT," + // 30: balanceText
                "\"NOTE\" TEXT," + // 31: note
                "\"SOURCE\" TEXT);"); // 32: source
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is not there is a no-op rather than an SQL
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONTENT_OFFER_ITEM\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ContentOfferItem entity) {
        // Resets every parameter to NULL first. Without this, a null field would keep the value
        // bound for a previous entity whenever the statement is reused.
        stmt.clearBindings();

        // The id is bound only when set. A null id leaves parameter 1 NULL, so an insert lets
        // SQLite assign the key, which updateKeyAfterInsert then stores.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // Integer values go through bindLong and widen to long. readEntity narrows them back with
        // getInt.
        Integer kind = entity.getKind();
        if (kind != null) {
            stmt.bindLong(2, kind);
        }

        // Strings are bound as given. A null name leaves parameter 3 NULL, so it reads back as
        // null.
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(4, description);
        }

        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(5, imageUrl);
        }

        String link = entity.getLink();
        if (link != null) {
            stmt.bindString(6, link);
        }

        String brand = entity.getBrand();
        if (brand != null) {
            stmt.bindString(7, brand);
        }

        String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(8, category);
        }

        String region = entity.getRegion();
        if (region != null) {
            stmt.bindString(9, region);
        }

        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(10, code);
        }

        String partner = entity.getPartner();
        if (partner != null) {
            stmt.bindString(11, partner);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(12, title);
        }

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(13, phone);
        }

        String shortCode = entity.getShortCode();
        if (shortCode != null) {
            stmt.bindString(14, shortCode);
        }

        String terms = entity.getTerms();
        if (terms != null) {
            stmt.bindString(15, terms);
        }

        String promoCode = entity.getPromoCode();
        if (promoCode != null) {
            stmt.bindString(16, promoCode);
        }

        String iconUrl = entity.getIconUrl();
        if (iconUrl != null) {
            stmt.bindString(17, iconUrl);
        }

        String thumbnailUrl = entity.getThumbnailUrl();
        if (thumbnailUrl != null) {
            stmt.bindString(18, thumbnailUrl);
        }

        // Dates are stored as epoch milliseconds. A startDate one second after the epoch binds
        // 1000 at index 19.
        Date startDate = entity.getStartDate();
        if (startDate != null) {
            stmt.bindLong(19, startDate.getTime());
        }

        Date endDate = entity.getEndDate();
        if (endDate != null) {
            stmt.bindLong(20, endDate.getTime());
        }

        Long ownerId = entity.getOwnerId();
        if (ownerId != null) {
            stmt.bindLong(21, ownerId);
        }

        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(22, extra);
        }

        Integer sortOrder = entity.getSortOrder();
        if (sortOrder != null) {
            stmt.bindLong(23, sortOrder);
        }

        // updatedAt is a Long and is bound as is, with no Date conversion.
        Long updatedAt = entity.getUpdatedAt();
        if (updatedAt != null) {
            stmt.bindLong(24, updatedAt);
        }

        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(25, status);
        }

        Integer viewCount = entity.getViewCount();
        if (viewCount != null) {
            stmt.bindLong(26, viewCount);
        }

        String action = entity.getAction();
        if (action != null) {
            stmt.bindString(27, action);
        }

        Integer limit = entity.getLimit();
        if (limit != null) {
            stmt.bindLong(28, limit);
        }

        Long createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            stmt.bindLong(29, createdAt);
        }

        Long expiresAt = entity.getExpiresAt();
        if (expiresAt != null) {
            stmt.bindLong(30, expiresAt);
        }

        String balanceText = entity.getBalanceText();
        if (balanceText != null) {
            stmt.bindString(31, balanceText);
        }

        String note = entity.getNote();
        if (note != null) {
            stmt.bindString(32, note);
        }

        // Index 33 is source, ordinal 32 plus one, and the last of the 33 parameters.
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(33, source);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ContentOfferItem entity) {
        // Same binding as the DatabaseStatement overload, but on Android's SQLiteStatement. Either
        // overload can write a row, so both must keep identical indexes.
        stmt.clearBindings();

        // Index 1 again carries the id and is left NULL when the id is unset.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Integer kind = entity.getKind();
        if (kind != null) {
            stmt.bindLong(2, kind);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(4, description);
        }

        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(5, imageUrl);
        }

        String link = entity.getLink();
        if (link != null) {
            stmt.bindString(6, link);
        }

        String brand = entity.getBrand();
        if (brand != null) {
            stmt.bindString(7, brand);
        }

        String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(8, category);
        }

        String region = entity.getRegion();
        if (region != null) {
            stmt.bindString(9, region);
        }

        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(10, code);
        }

        String partner = entity.getPartner();
        if (partner != null) {
            stmt.bindString(11, partner);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(12, title);
        }

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(13, phone);
        }

        String shortCode = entity.getShortCode();
        if (shortCode != null) {
            stmt.bindString(14, shortCode);
        }

        String terms = entity.getTerms();
        if (terms != null) {
            stmt.bindString(15, terms);
        }

        String promoCode = entity.getPromoCode();
        if (promoCode != null) {
            stmt.bindString(16, promoCode);
        }

        String iconUrl = entity.getIconUrl();
        if (iconUrl != null) {
            stmt.bindString(17, iconUrl);
        }

        String thumbnailUrl = entity.getThumbnailUrl();
        if (thumbnailUrl != null) {
            stmt.bindString(18, thumbnailUrl);
        }

        // Same millisecond conversion as in the other overload.
        Date startDate = entity.getStartDate();
        if (startDate != null) {
            stmt.bindLong(19, startDate.getTime());
        }

        Date endDate = entity.getEndDate();
        if (endDate != null) {
            stmt.bindLong(20, endDate.getTime());
        }

        Long ownerId = entity.getOwnerId();
        if (ownerId != null) {
            stmt.bindLong(21, ownerId);
        }

        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(22, extra);
        }

        Integer sortOrder = entity.getSortOrder();
        if (sortOrder != null) {
            stmt.bindLong(23, sortOrder);
        }

        Long updatedAt = entity.getUpdatedAt();
        if (updatedAt != null) {
            stmt.bindLong(24, updatedAt);
        }

        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(25, status);
        }

        Integer viewCount = entity.getViewCount();
        if (viewCount != null) {
            stmt.bindLong(26, viewCount);
        }

        String action = entity.getAction();
        if (action != null) {
            stmt.bindString(27, action);
        }

        Integer limit = entity.getLimit();
        if (limit != null) {
            stmt.bindLong(28, limit);
        }

        Long createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            stmt.bindLong(29, createdAt);
        }

        Long expiresAt = entity.getExpiresAt();
        if (expiresAt != null) {
            stmt.bindLong(30, expiresAt);
        }

        String balanceText = entity.getBalanceText();
        if (balanceText != null) {
            stmt.bindString(31, balanceText);
        }

        String note = entity.getNote();
        if (note != null) {
            stmt.bindString(32, note);
        }

        // Last parameter, index 33, matching the DatabaseStatement overload.
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(33, source);
        }
    }

    @Override
    protected final void attachEntity(ContentOfferItem entity) {
        // The base class attaches the entity first. The entity then gets the session, which is
        // null when the DAO was built without one.
        super.attachEntity(entity);
        entity.attachDao(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key, from column offset + 0. The offset lets the entity's columns start
        // partway through a cursor row: with offset 5 the id is column 5 and kind is column 6.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ContentOfferItem readEntity(Cursor cursor, int offset) {
        // Creates an empty entity with the no-argument constructor and fills it through the
        // three-argument readEntity, so both read paths share one column mapping.
        ContentOfferItem entity = new ContentOfferItem();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ContentOfferItem entity, int offset) {
        // Cursor column offset + n holds ordinal n. Each field checks isNull first, so a NULL
        // column becomes a null wrapper instead of 0.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setKind(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDescription(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setImageUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLink(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBrand(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCategory(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setRegion(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCode(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPartner(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setTitle(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setPhone(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setShortCode(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setTerms(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setPromoCode(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setIconUrl(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setThumbnailUrl(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        // A stored long of 1000 becomes a Date one second after the epoch, and NULL stays null.
        entity.setStartDate(cursor.isNull(offset + 18) ? null : new java.util.Date(cursor.getLong(offset + 18)));
        entity.setEndDate(cursor.isNull(offset + 19) ? null : new java.util.Date(cursor.getLong(offset + 19)));
        entity.setOwnerId(cursor.isNull(offset + 20) ? null : cursor.getLong(offset + 20));
        entity.setExtra(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setSortOrder(cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22));
        // UPDATED_AT is read back as a Long, matching how it was bound.
        entity.setUpdatedAt(cursor.isNull(offset + 23) ? null : cursor.getLong(offset + 23));
        entity.setStatus(cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24));
        entity.setViewCount(cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25));
        entity.setAction(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setLimit(cursor.isNull(offset + 27) ? null : cursor.getInt(offset + 27));
        entity.setCreatedAt(cursor.isNull(offset + 28) ? null : cursor.getLong(offset + 28));
        entity.setExpiresAt(cursor.isNull(offset + 29) ? null : cursor.getLong(offset + 29));
        entity.setBalanceText(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setNote(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        // offset + 32 is the final column, source.
        entity.setSource(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
    }

    @Override
    protected final Long updateKeyAfterInsert(ContentOfferItem entity, long rowId) {
        // rowId is the value SQLite returned for the insert. Because _id is INTEGER PRIMARY KEY,
        // it equals the new _id, for example 42, which is written to the entity and returned as
        // its key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ContentOfferItem entity) {
        // A null entity yields a null key instead of an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ContentOfferItem entity) {
        // Calls getId directly, so the entity must not be null. The result is true once the entity
        // has an _id, either loaded or assigned after an insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true marks entities as mutable, which lets greenDAO write the generated key
        // back through updateKeyAfterInsert after an insert.
        return true;
    }

}
