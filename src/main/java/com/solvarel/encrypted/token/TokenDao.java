/*
 * Persists Token rows in the tokens table and reads one back through Room. insert writes inside a
 * transaction using INSERT OR REPLACE, getToken returns a lazy Maybe over a single row, and clear
 * removes every row. All three work on the database given to the constructor.
 */
package com.solvarel.encrypted.token;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import io.reactivex.Maybe;

import java.util.concurrent.Callable;

public class TokenDao implements TokenStorage {
    private final RoomDatabase database;
    private final android.arch.persistence.room.EntityInsertionAdapter<Token> insertionAdapter;

    public TokenDao(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new android.arch.persistence.room.EntityInsertionAdapter<Token>(database) {
            @Override
            public void bind(SupportSQLiteStatement
                                   statement, Token value) {
                // Values are bound in the column order of createQuery: id, access token, refresh
                // token, expiry. The id and the expiry are primitives, so they are always bound.
                // The two strings fall back to bindNull when absent.
                statement.bindLong(1, value.getTokenId());
                if (value.getAccessToken() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getAccessToken());
                }
                if (value.getRefreshToken() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getRefreshToken());
                }
                statement.bindLong(4, value.getTokenExpiry());
            }

            // A token id of 0 is stored as NULL so that a new id is assigned.
            @Override
            public String createQuery() {
                // Example: a Token with id 7 is written as 7 and, on a key clash, replaces the
                // stored row. Only the value 0 is turned into NULL by nullif.
                return "INSERT OR REPLACE INTO `tokens`(`token_id`,`access_token`,`refresh_token`,`token_expiry`) VALUES (nullif(?, 0),?,?,?)";
            }
        };
    }

    @Override
    public void insert(final Token token) {
        // setTransactionSuccessful() is reached only if the insert returns without throwing, while
        // endTransaction() runs in the finally either way.
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(token);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public Maybe<Token> getToken() {
        // The query has no ORDER BY, so when several rows exist, SQLite decides which one LIMIT 1
        // returns.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tokens LIMIT 1", 0);
        // The SELECT runs again on every subscription. A null return, meaning the table is empty,
        // makes the Maybe complete without a value.
        return Maybe.fromCallable(new Callable<Token>() {
            @Override
            public Token call() {
                return readEntity();
            }

            // Releases the query statement once the callable is no longer used.
            @Override
            protected void finalize() {
                _statement.release();
            }

            public Token readEntity() {
                final Cursor _cursor = database.query(_statement);
                try {
                    final int _cursorIndexOfTokenId = _cursor.getColumnIndexOrThrow("token_id");
                    final int _cursorIndexOfAccessToken = _cursor.getColumnIndexOrThrow("access_token");
                    final int _cursorIndexOfRefreshToken = _cursor.getColumnIndexOrThrow("refresh_token");
                    final int _cursorIndexOfTokenExpiry = _cursor.getColumnIndexOrThrow("token_expiry");
                    final Token _result;
                    if (_cursor.moveToFirst()) {
                        // token_id is read back with getInt, although bind writes it with
                        // bindLong.
                        final int _tmpTokenId = _cursor.getInt(_cursorIndexOfTokenId);
                        final String _tmpAccessToken = _cursor.getString(_cursorIndexOfAccessToken);
                        final String _tmpRefreshToken = _cursor.getString(_cursorIndexOfRefreshToken);
                        final long _tmpTokenExpiry = _cursor.getLong(_cursorIndexOfTokenExpiry);
                        _result = new Token(_tmpTokenId, _tmpAccessToken, _tmpRefreshToken, _tmpTokenExpiry);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    @Override
    public void clear() {
        // The statement is compiled anew on each call. With no WHERE clause it removes every row
        // in the table.
        final SupportSQLiteStatement statement = this.database.compileStatement("DELETE FROM tokens");
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
