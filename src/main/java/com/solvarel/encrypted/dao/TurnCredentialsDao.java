/*
 * Stores credential rows in the turn_credentials table and reads them back through Room. insert
 * writes one entity inside its own transaction with INSERT OR REPLACE, clear deletes every row
 * through a statement that is reused across calls, and findByType returns a lazy Maybe that runs
 * its SELECT only when subscribed. All three share the database passed to the constructor, and
 * both adapters are built once there and reused on every call.
 */
package com.solvarel.encrypted.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import io.reactivex.Maybe;

import java.util.concurrent.Callable;

public class TurnCredentialsDao extends JingleCredentialsDao {
    /**
     * Shared by the adapters and by every query, so each operation runs on this one database.
     */
    private final RoomDatabase database;
    private final android.arch.persistence.room.EntityInsertionAdapter<JingleCredentialsEntity> insertionAdapter;
    private final SharedSQLiteStatement deleteAdapter;

    public TurnCredentialsDao(final RoomDatabase database) {
        this.database = database;
        // bind fills placeholders 1 to 6 in the same order as the column list in createQuery. Each
        // nullable string goes through bindNull because Android's bindString rejects null.
        // expireTimeMs is a primitive long, so it is always bound.
        this.insertionAdapter = new android.arch.persistence.room.EntityInsertionAdapter<JingleCredentialsEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement
                                   statement, JingleCredentialsEntity value) {
                if (value.getType() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getType());
                }
                if (value.getUsername() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getUsername());
                }
                if (value.getPassword() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getPassword());
                }
                statement.bindLong(4, value.getExpireTimeMs());
                if (value.getUri() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getUri());
                }
                if (value.getAlternatives() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getAlternatives());
                }
            }

            @Override
            public String createQuery() {
                // OR REPLACE makes an insert that clashes with a stored row on a unique or primary
                // key replace that row instead of failing.
                return "INSERT OR REPLACE INTO `turn_credentials`(`type`,`username`,`password`,`expireTimeMs`,`uri`,`alternatives`) VALUES (?,?,?,?,?,?)";
            }
        };
        // SharedSQLiteStatement compiles the DELETE once and hands out the same statement while it
        // is free, so each acquire in clear must be matched by a release.
        this.deleteAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM turn_credentials";
            }
        };
    }

    @Override
    public void insert(final JingleCredentialsEntity jingleCredentialsEntity) {
        // setTransactionSuccessful() is reached only if the insert returns without throwing, while
        // endTransaction() runs on both paths.
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(jingleCredentialsEntity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void clear() {
        // The statement is taken before the try and handed back to deleteAdapter in the finally,
        // after endTransaction(), so it is returned even when the delete throws.
        SupportSQLiteStatement deleteStatement = this.deleteAdapter.acquire();
        this.database.beginTransaction();
        try {
            deleteStatement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAdapter.release(deleteStatement);
        }
    }

    @Override
    public Maybe<JingleCredentialsEntity> findByType(final String type) {
        // The statement comes from Room's pool with one argument slot. The argument is bound right
        // here, when findByType is called, not later at subscription.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM turn_credentials WHERE type = ?", 1);
        // A null type binds SQL NULL, and the test type = NULL never matches a row, so the Maybe
        // then completes empty.
        if (type == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, type);
        }
        // Nothing is read until something subscribes, and each subscription runs the query again
        // with the same bound argument. Maybe.fromCallable turns a null return into an empty
        // completion, which is how a missing row reaches the caller.
        return Maybe.fromCallable(new Callable<JingleCredentialsEntity>() {
            @Override
            public JingleCredentialsEntity call() {
                return readEntity();
            }

            // Releases the query statement once the callable is no longer used.
            @Override
            protected void finalize() {
                _statement.release();
            }

            public JingleCredentialsEntity readEntity() {
                final Cursor _cursor = TurnCredentialsDao.this.database.query(_statement);
                try {
                    // Columns are found by name, so the read does not depend on column order. A
                    // column missing from the result throws IllegalArgumentException.
                    final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
                    final int _cursorIndexOfUsername = _cursor.getColumnIndexOrThrow("username");
                    final int _cursorIndexOfPassword = _cursor.getColumnIndexOrThrow("password");
                    final int _cursorIndexOfExpireTimeMs = _cursor.getColumnIndexOrThrow("expireTimeMs");
                    final int _cursorIndexOfUri = _cursor.getColumnIndexOrThrow("uri");
                    final int _cursorIndexOfAlternatives = _cursor.getColumnIndexOrThrow("alternatives");
                    final JingleCredentialsEntity _result;
                    // Only the first matching row becomes the result, and any further rows are
                    // ignored.
                    if (_cursor.moveToFirst()) {
                        final String _tmpType = _cursor.getString(_cursorIndexOfType);
                        final String _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
                        final String _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
                        final long _tmpExpireTimeMs = _cursor.getLong(_cursorIndexOfExpireTimeMs);
                        final String _tmpUri = _cursor.getString(_cursorIndexOfUri);
                        final String _tmpAlternatives = _cursor.getString(_cursorIndexOfAlternatives);
                        _result = new JingleCredentialsEntity(_tmpType, _tmpUsername, _tmpPassword, _tmpExpireTimeMs, _tmpUri, _tmpAlternatives);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Closing in finally frees the cursor both when a row is found and when a
                    // getter throws.
                    _cursor.close();
                }
            }
        });
    }

}
