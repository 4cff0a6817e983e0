/*
 * Converts TopUpPaymentItem objects to rows of an eleven-column SQLite table and back. The column
 * order in createTable is the contract every other method follows. Properties index k, bindValues
 * parameter k+1 and cursor column offset+k all refer to the same field. A null field is left
 * unbound on write and comes back as null on read. The key is the row id SQLite assigns on insert,
 * and updateKeyAfterInsert copies it back into the entity.
 */
package com.solrevik.button.db.model.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.solrevik.button.db.model.TopUpPaymentItem;

import java.util.Date;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TOP_UP_PAYMENT_ITEM".
 */
public class TopUpPaymentItemDao extends AbstractDao<TopUpPaymentItem, Long> {
    /**
     * The same name appears in the index statement in createTable.
     */
    public static final String TABLENAME = "TOP_UP_PAYMENT_ITEM";


    public TopUpPaymentItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // For example, true produces CREATE TABLE IF NOT EXISTS "TOP_UP_PAYMENT_ITEM" and CREATE
        // INDEX IF NOT EXISTS for the index. false leaves both statements without the clause, so
        // running it against an existing table fails.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The column positions here fix the 1-based parameters in bindValues and the offset-based
        // reads in readEntity. DATE holds epoch milliseconds and IS_MY_NUMBER holds 0 or 1.
        db.execSQL("CREATE TABLE " + constraint + "\"TOP_UP_PAYMENT_ITEM\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PHONE\" TEXT," + // 1: phone
                "\"NAME\" TEXT," + // 2: name
                "\"DATE\" INTEGER," + // 3: date
                "\"AMOUNT\" TEXT," + // 4: amount
                "\"COST_PAID\" TEXT," + // 5: costPaid
                "\"INTERNAL_ID\" TEXT," + // 6: internalId
                "\"IS_MY_NUMBER\" INTEGER," + // 7: isMyNumber
                "\"TYPE\" INTEGER," + // 8: type
                "\"DATA1\" TEXT," + // 9: data1
                "\"DATA2\" INTEGER);"); // 10: data2
        // The index uses the same IF NOT EXISTS choice as the table, so both either tolerate
        // existing objects or both fail on them.
        db.execSQL("CREATE INDEX " + constraint + "IDX_TOP_UP_PAYMENT_ITEM__id" +
                " ON " + TABLENAME + " (\"_id\");");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TopUpPaymentItem entity) {
        // Clearing first matters because the statement may be reused across entities. Without it,
        // a null field would keep the previous entity's value instead of being written as NULL.
        stmt.clearBindings();

        // A null id leaves parameter 1 NULL, which lets SQLite assign the next autoincrement row
        // id on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(2, phone);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        Date date = entity.getDate();
        if (date != null) {
            // The Date is stored as milliseconds since the epoch, and readEntity rebuilds it with
            // new Date(long).
            stmt.bindLong(4, date.getTime());
        }

        String amount = entity.getAmount();
        if (amount != null) {
            stmt.bindString(5, amount);
        }

        String costPaid = entity.getCostPaid();
        if (costPaid != null) {
            stmt.bindString(6, costPaid);
        }

        String internalId = entity.getInternalId();
        if (internalId != null) {
            stmt.bindString(7, internalId);
        }

        Boolean isMyNumber = entity.getIsMyNumber();
        if (isMyNumber != null) {
            // Booleans are stored as integers: true binds 1, false binds 0, and null leaves the
            // column NULL.
            stmt.bindLong(8, isMyNumber ? 1L : 0L);
        }


        // The Integer is widened to long for binding. A null type stays NULL in the TYPE column.
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(9, type);
        }

        String data1 = entity.getData1();
        if (data1 != null) {
            stmt.bindString(10, data1);
        }

        Integer data2 = entity.getData2();
        if (data2 != null) {
            stmt.bindLong(11, data2);
        }



    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TopUpPaymentItem entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(2, phone);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        Date date = entity.getDate();
        if (date != null) {
            stmt.bindLong(4, date.getTime());
        }

        String amount = entity.getAmount();
        if (amount != null) {
            stmt.bindString(5, amount);
        }

        String costPaid = entity.getCostPaid();
        if (costPaid != null) {
            stmt.bindString(6, costPaid);
        }

        String internalId = entity.getInternalId();
        if (internalId != null) {
            stmt.bindString(7, internalId);
        }

        Boolean isMyNumber = entity.getIsMyNumber();
        if (isMyNumber != null) {
            stmt.bindLong(8, isMyNumber ? 1L : 0L);
        }

        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(9, type);
        }

        String data1 = entity.getData1();
        if (data1 != null) {
            stmt.bindString(10, data1);
        }

        Integer data2 = entity.getData2();
        if (data2 != null) {
            stmt.bindLong(11, data2);
        }

    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is at column offset+0. The offset lets the same reader work when these columns
        // come after other columns in a joined cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TopUpPaymentItem readEntity(Cursor cursor, int offset) {
        // The argument order must match both the entity constructor and the column order in
        // createTable. For isMyNumber, any non-zero stored value reads as true.
        TopUpPaymentItem entity = new TopUpPaymentItem( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // phone
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
                cursor.isNull(offset + 3) ? null : new Date(cursor.getLong(offset + 3)), // date
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // amount
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // costPaid
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // internalId
                cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0, // isMyNumber
                cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // type
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // data1
                cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10)); // data2

        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TopUpPaymentItem entity, int offset) {
        // Overwrites every field of an existing entity in place, setting a field to null wherever
        // its column is NULL, so no stale value survives a reload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPhone(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDate(cursor.isNull(offset + 3) ? null : new Date(cursor.getLong(offset + 3)));
        entity.setAmount(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCostPaid(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setInternalId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // Any non-zero stored value reads as true: 1 and 2 both give true, and only 0 gives false.
        entity.setIsMyNumber(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
        entity.setType(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setData1(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setData2(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
    }

    @Override
    protected final Long updateKeyAfterInsert(TopUpPaymentItem entity, long rowId) {
        // Copies the row id SQLite returned into the entity, so hasKey becomes true and later
        // updates or deletes target this row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TopUpPaymentItem entity) {
        // A null entity gives a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TopUpPaymentItem entity) {
        // Unlike getKey, this throws NullPointerException when given a null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Query descriptors for the columns. The first number is the column position used by
     * bindValues and readEntity, the boolean marks the primary key, and the last string is the SQL
     * column name.
     */
    public static class Properties {
        /**
         * id is the only property flagged as primary key, and it maps to the "_id" column.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property phone = new Property(1, String.class, "phone", false, "PHONE");
        public final static Property name = new Property(2, String.class, "name", false, "NAME");
        public final static Property date = new Property(3, Date.class, "date", false, "DATE");
        public final static Property amount = new Property(4, String.class, "amount", false, "AMOUNT");
        public final static Property costPaid = new Property(5, String.class, "costPaid", false, "COST_PAID");
        public final static Property internalId = new Property(6, String.class, "internalId", false, "INTERNAL_ID");
        public final static Property isMyNumber = new Property(7, Boolean.class, "isMyNumber", false, "IS_MY_NUMBER");
        public final static Property type = new Property(8, Integer.class, "type", false, "TYPE");
        public final static Property data1 = new Property(9, String.class, "DATA1", false, "DATA1");
        public final static Property data2 = new Property(10, Integer.class, "DATA2", false, "DATA2");
    }
}
