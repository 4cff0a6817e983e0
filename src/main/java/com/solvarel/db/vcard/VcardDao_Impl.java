/*
 * Room data-access implementation for the vcard table: a shared insertion adapter writes entities,
 * a reusable statement empties the table, and findByJid reads a single row lazily through an
 * RxJava Maybe. Each write runs in its own transaction, so an exception inside it rolls the write
 * back. Reads map the jid, firstname and lastname columns by name back into a VcardEntity.
 */
package com.solvarel.db.vcard;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import io.reactivex.Maybe;

import java.util.concurrent.Callable;

public class VcardDao_Impl extends VcardDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter __insertionAdapterOfVcardEntity;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public VcardDao_Impl(RoomDatabase db) {
        __db = db;
        // Binds jid, firstname and lastname to placeholders 1 to 3, in the same order as the
        // INSERT column list; any null field is bound as SQL NULL.
        __insertionAdapterOfVcardEntity = new EntityInsertionAdapter<VcardEntity>(db) {
            @Override
            public void bind(SupportSQLiteStatement stmt, VcardEntity value) {
                if (value.getJid() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getJid());
                }
                if (value.getFirstname() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getFirstname());
                }
                if (value.getLastname() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getLastname());
                }
            }

            @Override
            public String createQuery() {
                // With OR REPLACE, a row that conflicts with the new one is overwritten instead of
                // the insert failing.
                return "INSERT OR REPLACE INTO `vcard`(`jid`,`firstname`,`lastname`) VALUES (?,?,?)";
            }
        };
        __preparedStmtOfDeleteAll = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                return "DELETE FROM vcard";
            }
        };
    }

    @Override
    public void insert(VcardEntity seq) {
        __db.beginTransaction();
        try {
            // The insert and its commit share this transaction; if insert throws, endTransaction
            // in the finally block rolls it back.
            __insertionAdapterOfVcardEntity.insert(seq);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        // The statement is acquired before the transaction and released after it ends, even on
        // failure, so the shared statement can be reused.
        SupportSQLiteStatement stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(stmt);
        }
    }

    @Override
    public Maybe<VcardEntity> findByJid(String jid) {
        // The statement is bound here at call time, but the query itself runs only when the Maybe
        // is subscribed, once per subscription.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n        SELECT *\n        FROM vcard\n        WHERE jid = ?\n        ", 1);
        // A null jid binds NULL; because jid = NULL is never true in SQL, the lookup then finds no
        // row and the Maybe completes empty.
        if (jid == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, jid);
        }
        // Maybe.fromCallable turns a null result into an empty completion rather than an error, so
        // an unknown jid emits nothing.
        return Maybe.fromCallable(new Callable<VcardEntity>() {
            @Override
            public VcardEntity call() {
                Cursor cursor = __db.query(_statement);
                VcardEntity result;
                try {
                    int jidIndex = cursor.getColumnIndexOrThrow("jid");
                    int firstnameIndex = cursor.getColumnIndexOrThrow("firstname");
                    int lastnameIndex = cursor.getColumnIndexOrThrow("lastname");
                    // Only the first row is used; any later rows are ignored.
                    if (cursor.moveToFirst()) {
                        String jidValue = cursor.getString(jidIndex);
                        String firstname = cursor.getString(firstnameIndex);
                        String lastname = cursor.getString(lastnameIndex);
                        result = new VcardEntity(jidValue, firstname, lastname);
                    } else {
                        result = null;
                    }
                } finally {
                    cursor.close();
                }
                return result;
            }

            // The query is released once the callable is garbage collected.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }
}
