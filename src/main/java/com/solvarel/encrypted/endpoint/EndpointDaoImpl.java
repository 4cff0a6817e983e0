/*
 * Keeps the `endpoints` table of key and url pairs in a Room database: insertAll upserts a batch
 * in one transaction, deleteAll clears the table with a reused statement, and getAll reads every
 * row back into Endpoint objects. All three share the one database passed to the constructor.
 */
package com.solvarel.encrypted.endpoint;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class EndpointDaoImpl implements EndpointDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfEndpoint;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public EndpointDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEndpoint = new EntityInsertionAdapter<Endpoint>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE lets a batch overwrite rows whose key constraint it clashes with
        // instead of aborting; key and url are each bound as a string or NULL.
        return "INSERT OR REPLACE INTO `endpoints`(`key`,`url`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Endpoint value) {
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUrl());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM endpoints";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<Endpoint> endpoints) {
    // One transaction for the whole list: a failure on any endpoint rolls back all rows of the
    // call.
    __db.beginTransaction();
    try {
      __insertionAdapterOfEndpoint.insert(endpoints);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // Acquired before and released after the transaction, so the shared statement goes back even
    // if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<Endpoint> getAll() {
    final String _sql = "SELECT * FROM endpoints";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query has no arguments; an empty table yields an empty list, never null.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      final List<Endpoint> _result = new ArrayList<Endpoint>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Endpoint _item;
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _item = new Endpoint(_tmpKey,_tmpUrl);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
