package com.solvarel.db.keyvalue;

import android.arch.persistence.a.f;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.c;
import android.arch.persistence.room.j;
import android.database.Cursor;

import java.util.concurrent.Callable;

import kotlin.l;
import kotlin.jvm.a.a_2;

import com.solvarel.db.keyvalue.entities.KeyValue;

/**
 * Room-backed access to keys_and_values. Writes follow the same f(), h(), g() order, and h() is
 * skipped when the work throws.
 */
public class KeyValueDaoImpl extends KeyValueDao {
    private final RoomDatabase database;
    private final c insertAdapter;
    private final j deleteByKeyStatement;
    private final j deleteAllStatement;

    public KeyValueDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new c<KeyValue>(database) {
            @Override
            public void a(f statement, KeyValue entity) {
                // Parameter 1 is kv_key and parameter 2 is kv_value, matching the INSERT column
                // list below.
                if (entity.a() == null) {
                    statement.a(1);
                } else {
                    statement.a(1, entity.a());
                }

                if (entity.b() == null) {
                    statement.a(2);
                } else {
                    statement.a(2, entity.b());
                }
            }

            @Override
            public String a() {
                // OR REPLACE replaces a row that clashes on a unique constraint, so no constraint
                // error reaches the caller for it.
                return "INSERT OR REPLACE INTO `keys_and_values`(`kv_key`,`kv_value`) VALUES (?,?)";
            }
        };
        this.deleteByKeyStatement = new j(database) {
            @Override
            public String a() {
                return "DELETE FROM keys_and_values WHERE kv_key = ?";
            }
        };
        this.deleteAllStatement = new j(database) {
            @Override
            public String a() {
                return "DELETE FROM keys_and_values";
            }
        };
    }

    @Override
    public void insert(KeyValue keyValue) {
        this.database.f();

        try {
            this.insertAdapter.a(keyValue);
            this.database.h();
        } finally {
            this.database.g();
        }
    }

    // Runs the block inside a database transaction.
    @Override
    public void runInTransaction(a_2<l> block) {
        this.database.f();

        try {
            // If the block throws, h() is skipped while g() still runs in finally.
            super.runInTransaction(block);
            this.database.h();
        } finally {
            this.database.g();
        }
    }

    @Override
    public void deleteAll() {
        // The statement is taken before f() and returned after g() in finally, so it comes back
        // even if the delete throws.
        f statement = this.deleteAllStatement.c();
        this.database.f();

        try {
            statement.a();
            this.database.h();
        } finally {
            this.database.g();
            this.deleteAllStatement.a(statement);
        }

    }

    @Override
    public io.reactivex.l<KeyValue> findByKey(String key) {
        // The key is bound once here, and every later run of the callable reuses it.
        final android.arch.persistence.room.h statement = android.arch.persistence.room.h.a("SELECT * FROM keys_and_values WHERE kv_key = ?", 1);
        if (key == null) {
            statement.a(1);
        } else {
            statement.a(1, key);
        }


        return io.reactivex.l.a(new Callable<KeyValue>() {
            @Override
            public KeyValue call() {
                return this.readKeyValue();
            }

            // Releases the pooled query once the callable is collected.
            @Override
            protected void finalize() {
                statement.b();
            }

            private KeyValue readKeyValue() {
                KeyValue result;
                Cursor cursor = KeyValueDaoImpl.this.database.a(statement);

                try {
                    int keyKey = cursor.getColumnIndexOrThrow("kv_key");
                    int kvValue = cursor.getColumnIndexOrThrow("kv_value");
                    // Only the first row is used, and a key with no row yields null.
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
