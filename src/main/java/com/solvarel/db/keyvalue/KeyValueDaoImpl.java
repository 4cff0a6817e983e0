/*
 * Persists string key/value pairs in keys_and_values and reads them back one key at a time.
 * Inserts and bulk deletes run at once, each inside its own transaction, and reuse statements
 * built once in the constructor. findByKey binds the key at call time but queries only when its
 * Maybe is subscribed. runInTransaction wraps the base class's version in a transaction, so writes
 * made by the block commit or roll back together.
 */
package com.solvarel.db.keyvalue;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import java.util.concurrent.Callable;

import io.reactivex.Maybe;
import android.arch.persistence.room.RoomSQLiteQuery;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.solvarel.db.keyvalue.entities.KeyValue;

public class KeyValueDaoImpl extends KeyValueDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter insertAdapter;
    private final SharedSQLiteStatement deleteByKeyStatement;
    private final SharedSQLiteStatement deleteAllStatement;

    public KeyValueDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<KeyValue>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, KeyValue entity) {
                if (entity.getKvKey() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getKvKey());
                }

                if (entity.getKvValue() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getKvValue());
                }
            }

            @Override
            public String createQuery() {
                // OR REPLACE turns a uniqueness conflict into delete-then-insert. A pair that
                // collides with an existing unique value replaces that row instead of throwing.
                return "INSERT OR REPLACE INTO `keys_and_values`(`kv_key`,`kv_value`) VALUES (?,?)";
            }
        };
        this.deleteByKeyStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM keys_and_values WHERE kv_key = ?";
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM keys_and_values";
            }
        };
    }

    @Override
    public void insert(KeyValue keyValue) {
        this.database.beginTransaction();

        try {
            // A failure here skips setTransactionSuccessful, so endTransaction rolls the insert
            // back and the exception propagates.
            this.insertAdapter.insert(keyValue);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    // Runs the block inside a database transaction.
    @Override
    public void runInTransaction(Function0<Unit> block) {
        this.database.beginTransaction();

        try {
            // If the block throws, setTransactionSuccessful is skipped and endTransaction discards
            // everything the block wrote. Writes inside the block that begin their own
            // transaction, such as insert and deleteAll, nest into this one on Android's SQLite.
            super.runInTransaction(block);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        // Acquired before the transaction and released last in the finally, so the pooled
        // statement is returned even if the delete fails.
        SupportSQLiteStatement statement = this.deleteAllStatement.acquire();
        this.database.beginTransaction();

        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAllStatement.release(statement);
        }

    }

    @Override
    public Maybe<KeyValue> findByKey(String key) {
        // A null key binds NULL, which kv_key = ? never matches, so the Maybe completes empty.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM keys_and_values WHERE kv_key = ?", 1);
        if (key == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, key);
        }


        // The query runs on each subscription, not here. When no row is found, readKeyValue
        // returns null and Maybe.fromCallable completes without a value.
        return Maybe.fromCallable(new Callable<KeyValue>() {
            @Override
            public KeyValue call() {
                return this.readKeyValue();
            }

            // Releases the pooled query once the callable is collected.
            @Override
            protected void finalize() {
                statement.release();
            }

            private KeyValue readKeyValue() {
                KeyValue result;
                Cursor cursor = KeyValueDaoImpl.this.database.query(statement);

                try {
                    int keyKey = cursor.getColumnIndexOrThrow("kv_key");
                    int kvValue = cursor.getColumnIndexOrThrow("kv_value");
                    // Only the first row is read. Column indexes are looked up first, so a missing
                    // column throws even on an empty result.
                    if (cursor.moveToFirst()) {
                        String kvKey_ = cursor.getString(keyKey);
                        String kvValue_ = cursor.getString(kvValue);
                        result = new KeyValue(kvKey_, kvValue_);
                    } else {
                        result = null;
                    }
                } finally {
                    cursor.close();
                }

                return result;
            }
        });
    }
}
