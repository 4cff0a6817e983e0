/*
 * Stores and reads consent rows in the `consents` table through a Room database. The constructor
 * builds one upsert adapter and two reusable delete statements, all bound to the same database.
 * Write methods wrap their statement in a begin, mark-successful, end transaction. Read methods
 * bind arguments into a pooled query, map each cursor row to a Consent in column order, and close
 * the cursor and release the query in finally. Every read looks up all eleven columns by name and
 * throws if the result lacks one.
 */
package com.solvarel.encrypted.consent;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.arch.persistence.room.util.StringUtil;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class ConsentDaoImpl implements ConsentDao {
  /**
   * Shared by every statement and query below; all writes open their transactions on it.
   */
  private final RoomDatabase __db;

  /**
   * Reused upsert statement for Consent rows; only insertAll uses it, and always inside its
   * transaction.
   */
  private final EntityInsertionAdapter __insertionAdapterOfConsent;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByKey;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ConsentDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE means an incoming row whose key constraint clashes with a stored row
    // replaces that row instead of failing the batch.
    this.__insertionAdapterOfConsent = new EntityInsertionAdapter<Consent>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `consents`(`text_id`,`key`,`label`,`text`,`settings_text`,`update_note`,`update_text`,`decision`,`timestamp`,`ttl`,`etag`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Consent value) {
        if (value.getTextId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTextId());
        }
        stmt.bindLong(2, value.getKey());
        if (value.getLabel() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLabel());
        }
        if (value.getText() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getText());
        }
        if (value.getSettingsText() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSettingsText());
        }
        if (value.getUpdateNote() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUpdateNote());
        }
        if (value.getUpdateText() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUpdateText());
        }
        if (value.getDecision() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDecision());
        }
        stmt.bindLong(9, value.getTimestamp());
        stmt.bindLong(10, value.getTtl());
        if (value.getEtag() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getEtag());
        }
      }
    };
    // Compiled once and handed out by acquire; deleteByKey hands it back with release after each
    // use.
    this.__preparedStmtOfDeleteByKey = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM consents WHERE key = (?)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM consents";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<Consent> consents) {
    // Running the whole list in one transaction makes the batch all-or-nothing: if any row fails,
    // endTransaction runs without setTransactionSuccessful and every row from this call is rolled
    // back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfConsent.insert(consents);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByKey(int key) {
    // The statement is acquired before the transaction and released after endTransaction, so it
    // goes back even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByKey.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // key is the only placeholder, so it binds at index 1; every row with that key is removed,
      // and a key with no rows simply deletes nothing.
      _stmt.bindLong(_argIndex, key);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByKey.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Nothing to bind; every consent row is removed inside one transaction.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<Consent> getByTextIds(List<String> textIds) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The IN list needs one placeholder per id, so the SQL is built on each call: for three ids it
    // reads `... IN (?,?,?)` and argCount is 3; an empty list gives `IN ()` with no arguments.
    _stringBuilder.append("SELECT * FROM consents WHERE text_id IN (");
    final int _inputSize = textIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Placeholders are numbered from 1 in list order; a null id binds NULL, which an IN comparison
    // never matches, so it adds no rows.
    for (String _item : textIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are resolved once before the loop; getColumnIndexOrThrow throws if a
      // column is absent from the result.
      final int _cursorIndexOfTextId = _cursor.getColumnIndexOrThrow("text_id");
      final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
      final int _cursorIndexOfLabel = _cursor.getColumnIndexOrThrow("label");
      final int _cursorIndexOfText = _cursor.getColumnIndexOrThrow("text");
      final int _cursorIndexOfSettingsText = _cursor.getColumnIndexOrThrow("settings_text");
      final int _cursorIndexOfUpdateNote = _cursor.getColumnIndexOrThrow("update_note");
      final int _cursorIndexOfUpdateText = _cursor.getColumnIndexOrThrow("update_text");
      final int _cursorIndexOfDecision = _cursor.getColumnIndexOrThrow("decision");
      final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
      final int _cursorIndexOfTtl = _cursor.getColumnIndexOrThrow("ttl");
      final int _cursorIndexOfEtag = _cursor.getColumnIndexOrThrow("etag");
      // Presized to the row count; rows come back in whatever order SQLite returns, as the query
      // has no ORDER BY.
      final List<Consent> _result = new ArrayList<Consent>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Consent _item_1;
        final String _tmpTextId;
        _tmpTextId = _cursor.getString(_cursorIndexOfTextId);
        final int _tmpKey;
        _tmpKey = _cursor.getInt(_cursorIndexOfKey);
        final String _tmpLabel;
        _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        final String _tmpText;
        _tmpText = _cursor.getString(_cursorIndexOfText);
        final String _tmpSettingsText;
        _tmpSettingsText = _cursor.getString(_cursorIndexOfSettingsText);
        final String _tmpUpdateNote;
        _tmpUpdateNote = _cursor.getString(_cursorIndexOfUpdateNote);
        final String _tmpUpdateText;
        _tmpUpdateText = _cursor.getString(_cursorIndexOfUpdateText);
        final String _tmpDecision;
        _tmpDecision = _cursor.getString(_cursorIndexOfDecision);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final int _tmpTtl;
        _tmpTtl = _cursor.getInt(_cursorIndexOfTtl);
        final String _tmpEtag;
        _tmpEtag = _cursor.getString(_cursorIndexOfEtag);
        // Constructor arguments follow the table's column order, so adding a column means changing
        // this call, the reads above and the insert binding together.
        _item_1 = new Consent(_tmpTextId,_tmpKey,_tmpLabel,_tmpText,_tmpSettingsText,_tmpUpdateNote,_tmpUpdateText,_tmpDecision,_tmpTimestamp,_tmpTtl,_tmpEtag);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, so the pooled RoomSQLiteQuery goes back
      // only once its result is no longer read.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Consent> getByKey(int key) {
    // key is not treated as unique here: every matching row is returned, and an empty list means
    // no consent has that key.
    final String _sql = "SELECT * FROM consents WHERE key = (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, key);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfTextId = _cursor.getColumnIndexOrThrow("text_id");
      final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
      final int _cursorIndexOfLabel = _cursor.getColumnIndexOrThrow("label");
      final int _cursorIndexOfText = _cursor.getColumnIndexOrThrow("text");
      final int _cursorIndexOfSettingsText = _cursor.getColumnIndexOrThrow("settings_text");
      final int _cursorIndexOfUpdateNote = _cursor.getColumnIndexOrThrow("update_note");
      final int _cursorIndexOfUpdateText = _cursor.getColumnIndexOrThrow("update_text");
      final int _cursorIndexOfDecision = _cursor.getColumnIndexOrThrow("decision");
      final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
      final int _cursorIndexOfTtl = _cursor.getColumnIndexOrThrow("ttl");
      final int _cursorIndexOfEtag = _cursor.getColumnIndexOrThrow("etag");
      final List<Consent> _result = new ArrayList<Consent>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Consent _item;
        final String _tmpTextId;
        _tmpTextId = _cursor.getString(_cursorIndexOfTextId);
        final int _tmpKey;
        _tmpKey = _cursor.getInt(_cursorIndexOfKey);
        final String _tmpLabel;
        _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        final String _tmpText;
        _tmpText = _cursor.getString(_cursorIndexOfText);
        final String _tmpSettingsText;
        _tmpSettingsText = _cursor.getString(_cursorIndexOfSettingsText);
        final String _tmpUpdateNote;
        _tmpUpdateNote = _cursor.getString(_cursorIndexOfUpdateNote);
        final String _tmpUpdateText;
        _tmpUpdateText = _cursor.getString(_cursorIndexOfUpdateText);
        final String _tmpDecision;
        _tmpDecision = _cursor.getString(_cursorIndexOfDecision);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final int _tmpTtl;
        _tmpTtl = _cursor.getInt(_cursorIndexOfTtl);
        final String _tmpEtag;
        _tmpEtag = _cursor.getString(_cursorIndexOfEtag);
        _item = new Consent(_tmpTextId,_tmpKey,_tmpLabel,_tmpText,_tmpSettingsText,_tmpUpdateNote,_tmpUpdateText,_tmpDecision,_tmpTimestamp,_tmpTtl,_tmpEtag);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even when mapping throws, so the pooled query is never left acquired.
      _cursor.close();
      _statement.release();
    }
  }
}
