/*
 * Stores multimedia messages, their ordered elements and the previews that place a message at an
 * index within a context, on Room's SQLite database, and reads them back as FullPreviewModel rows.
 * Insert, update and shared delete statements are built once in the constructor and reused by the
 * write methods, each of which runs inside its own database transaction. Overrides such as
 * insertWithElements, replacePreviewsFor and insertPreviews wrap the M4PreviewsDao parent's
 * implementation in one transaction, so its steps commit or roll back together. Reads bind a
 * preview context and context id, join previews with their messages, and give all rows that share
 * a message one element list. Those lists are filled afterward by loadElementsInto with an IN
 * query per chunk of message ids.
 */
package com.solvarel.db.m4.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EmptyResultSetException;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.RxRoom;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.arch.persistence.room.util.StringUtil;
import android.database.Cursor;
import android.support.v4.util.ArrayMap;

import com.solvarel.db.m3.entities.M3ElementEntity;
import com.solvarel.db.m3.entities.MultimediaMessage;
import com.solvarel.db.m4.entities.M4PreviewEntity;
import com.solvarel.db.m4.entities.models.FullPreviewModel;
import com.solvarel.db.m4.entities.models.M4PreviewBundle;
import com.solvarel.db.content.entities.LocalOfficialAccountEntity;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The adapter fields are declared with raw types, so calls through them would otherwise raise
 * unchecked warnings.
 */
@SuppressWarnings("unchecked")
public class MultimediaMessageDao extends M4PreviewsDao {
  /**
   * Every adapter and statement below is bound to this database, and every method uses it to open
   * transactions and run queries.
   */
  private final RoomDatabase database;
  /**
   * Insert adapters for the three tables; each binds an entity's getters to the ? positions of its
   * INSERT, in the same order as the column list.
   */
  private final EntityInsertionAdapter messageInserter;
  private final EntityInsertionAdapter elementInserter;
  private final EntityInsertionAdapter previewInserter;
  /**
   * Update adapters rewrite every column of the row whose local_id equals the entity's own local
   * id.
   */
  private final EntityDeletionOrUpdateAdapter messageUpdater;
  private final EntityDeletionOrUpdateAdapter elementUpdater;
  /**
   * Shared statements compile a fixed SQL string once; a method takes one with acquire and must
   * hand it back with release, which every method here does in a finally block.
   */
  private final SharedSQLiteStatement deleteMessageStatement;
  private final SharedSQLiteStatement deleteElementsStatement;
  private final SharedSQLiteStatement deleteAllMessagesStatement;
  private final SharedSQLiteStatement deletePreviewsStatement;
  private final SharedSQLiteStatement deleteAllPreviewsStatement;

  /**
   * Only builds the adapters and statements; no SQL runs until a method is called.
   */
  public MultimediaMessageDao(RoomDatabase __db) {
    this.database = __db;
    this.messageInserter = new EntityInsertionAdapter<MultimediaMessage>(__db) {
      @Override
      public void bind(SupportSQLiteStatement stmt, MultimediaMessage value) {
        // The SQL wraps this value in nullif(?, 0), so a local id of 0 is stored as NULL, which
        // for an integer primary key makes SQLite pick the next rowid.
        stmt.bindLong(1, value.getLocalId());
        // Each nullable string column takes bindNull when the getter returns null and bindString
        // otherwise; the same pattern repeats in every binder below.
        if (value.getMultimediaMessageId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMultimediaMessageId());
        }
        if (value.getTemplateId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTemplateId());
        }
      }

      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict, such as a duplicate local_id, fail the statement
        // with an exception instead of replacing the existing row.
        return "INSERT OR ABORT INTO `multimedia_messages`(`local_id`,`multimedia_message_id`,`template_id`) VALUES (nullif(?, 0),?,?)";
      }
    };
    // Elements link to their message through m3_id_fk, bound last at position 9 from getM3IdFk.
    this.elementInserter = new EntityInsertionAdapter<M3ElementEntity>(__db) {
      @Override
      public void bind(SupportSQLiteStatement stmt,
          M3ElementEntity value) {
        stmt.bindLong(1, value.getLocalId());
        if (value.getElementId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getElementId());
        }
        if (value.getType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getType());
        }
        if (value.getKey() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getKey());
        }
        if (value.getCode() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCode());
        }
        // order_number is bound as a long here but read back with getInt in loadElementsInto.
        stmt.bindLong(6, value.getOrderNumber());
        if (value.getCaption() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCaption());
        }
        if (value.getPayload() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPayload());
        }
        stmt.bindLong(9, value.getM3IdFk());
      }

      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `multimedia_message_elements`(`local_id`,`element_id`,`type`,`key`,`code`,`order_number`,`caption`,`payload`,`m3_id_fk`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }
    };
    // Previews point at a message through m3_local_id_fk and are placed within a context by
    // preview_index.
    this.previewInserter = new EntityInsertionAdapter<M4PreviewEntity>(__db) {
      @Override
      public void bind(SupportSQLiteStatement stmt, M4PreviewEntity value) {
        stmt.bindLong(1, value.getM4LocalId());
        if (value.getM4EntityId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getM4EntityId());
        }
        if (value.getM4Type() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getM4Type());
        }
        if (value.getM4Attributes() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getM4Attributes());
        }
        if (value.getPreviewContext() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPreviewContext());
        }
        if (value.getPreviewContextId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPreviewContextId());
        }
        stmt.bindLong(7, value.getPreviewIndex());
        stmt.bindLong(8, value.getM3LocalIdFk());
      }

      @Override
      public String createQuery() {
        // As with the other inserts, an m4_local_id of 0 turns into NULL through nullif, letting
        // SQLite assign the id.
        return "INSERT OR ABORT INTO `meta_multimedia_message_previews`(`m4_local_id`,`m4_entity_id`,`m4_type`,`m4_attributes`,`preview_context`,`preview_context_id`,`preview_index`,`m3_local_id_fk`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }
    };
    // Binds four positions: the three SET values and then local_id again for the WHERE clause.
    this.messageUpdater = new EntityDeletionOrUpdateAdapter<MultimediaMessage>(__db) {
      @Override
      public void bind(SupportSQLiteStatement stmt, MultimediaMessage value) {
        stmt.bindLong(1, value.getLocalId());
        if (value.getMultimediaMessageId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMultimediaMessageId());
        }
        if (value.getTemplateId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTemplateId());
        }
        // Position 4 is the WHERE key, so the row matched is the one whose local_id already equals
        // the entity's id; if no row has it, nothing changes.
        stmt.bindLong(4, value.getLocalId());
      }

      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `multimedia_messages` SET `local_id` = ?,`multimedia_message_id` = ?,`template_id` = ? WHERE `local_id` = ?";
      }
    };
    // Same scheme as the message updater with ten positions: nine SET values, then local_id as the
    // WHERE key at position 10.
    this.elementUpdater = new EntityDeletionOrUpdateAdapter<M3ElementEntity>(__db) {
      @Override
      public void bind(SupportSQLiteStatement stmt,
          M3ElementEntity value) {
        stmt.bindLong(1, value.getLocalId());
        if (value.getElementId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getElementId());
        }
        if (value.getType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getType());
        }
        if (value.getKey() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getKey());
        }
        if (value.getCode() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCode());
        }
        stmt.bindLong(6, value.getOrderNumber());
        if (value.getCaption() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCaption());
        }
        if (value.getPayload() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPayload());
        }
        stmt.bindLong(9, value.getM3IdFk());
        stmt.bindLong(10, value.getLocalId());
      }

      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `multimedia_message_elements` SET `local_id` = ?,`element_id` = ?,`type` = ?,`key` = ?,`code` = ?,`order_number` = ?,`caption` = ?,`payload` = ?,`m3_id_fk` = ? WHERE `local_id` = ?";
      }
    };
    // Removes a single multimedia_messages row by its local id.
    this.deleteMessageStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM multimedia_messages WHERE local_id = ?";
      }
    };
    // Removes every element whose m3_id_fk equals the bound message id; the message row is left in
    // place.
    this.deleteElementsStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM multimedia_message_elements WHERE m3_id_fk = ?";
      }
    };
    this.deleteAllMessagesStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM multimedia_messages";
      }
    };
    // Deletes rows from multimedia_messages, not from the previews table: it removes each message
    // whose local_id is referenced by a preview with the given context and context id.
    this.deletePreviewsStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "\n        DELETE FROM\n            multimedia_messages\n        WHERE\n            local_id\n        IN (\n            SELECT\n                m3_local_id_fk\n            FROM\n                meta_multimedia_message_previews\n            WHERE\n                preview_context = ?\n            AND\n                preview_context_id = ?\n        )\n        ";
      }
    };
    // Empties the previews table without touching messages or elements.
    this.deleteAllPreviewsStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM meta_multimedia_message_previews";
      }
    };
  }

  @Override
  protected long insertEntity(MultimediaMessage entity) {
    database.beginTransaction();
    try {
      // insertAndReturnId returns the rowid of the new row, so an entity passed with local id 0
      // comes back with the id SQLite assigned.
      long insertionResult = messageInserter.insertAndReturnId(entity);
      database.setTransactionSuccessful();
      return insertionResult;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  protected void insertElements(List<M3ElementEntity> entities) {
    database.beginTransaction();
    try {
      // The whole list goes in one transaction; if any element fails, setTransactionSuccessful is
      // skipped and endTransaction rolls back the elements already inserted.
      elementInserter.insert(entities);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  protected void insertPreview(M4PreviewEntity entity) {
    database.beginTransaction();
    try {
      // A single preview row, committed only when the insert returns without throwing.
      previewInserter.insert(entity);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  protected void updateEntity(MultimediaMessage entity) {
    database.beginTransaction();
    try {
      // handle runs the UPDATE keyed on the entity's local id; the count of changed rows it
      // produces is not used here.
      messageUpdater.handle(entity);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void runInTransaction(final Function0<Unit> body) {
    // The body is passed to super.runInTransaction inside this transaction, which commits only
    // when that call returns without throwing; any exception skips setTransactionSuccessful and
    // rolls back.
    database.beginTransaction();
    try {
      super.runInTransaction(body);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public long insertWithElements(MultimediaMessage entity,
      List<M3ElementEntity> elements) {
    database.beginTransaction();
    try {
      // The parent's result is returned unchanged, and everything it writes sits in this one
      // transaction.
      long insertionResult = super.insertWithElements(entity,elements);
      database.setTransactionSuccessful();
      return insertionResult;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void replacePreviewsFor(String previewContext, String previewContextId,
      List<M4PreviewBundle> previews) {
    database.beginTransaction();
    try {
      // Whatever the parent removes and inserts for this context is committed as a unit, so
      // readers never see the context half replaced.
      super.replacePreviewsFor(previewContext,previewContextId,previews);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void insertPreviews(List<M4PreviewBundle> bundles) {
    database.beginTransaction();
    try {
      // All bundles are written in one transaction, so a failure partway rolls back the earlier
      // ones too.
      super.insertPreviews(bundles);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  // Deletes the elements that belong to the message with the given local id
  @Override
  protected void deleteEntityById(long token) {
    // The statement is acquired before the transaction begins and released in finally after it
    // ends, so a failed delete still returns it.
    final SupportSQLiteStatement _stmt = deleteElementsStatement.acquire();
    database.beginTransaction();
    try {
      int _argIndex = 1;
      // The token is matched against m3_id_fk of multimedia_message_elements.
      _stmt.bindLong(_argIndex, token);
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteElementsStatement.release(_stmt);
    }
  }

  @Override
  public void clearAllMessages() {
    // Only multimedia_messages is named in this statement.
    final SupportSQLiteStatement _stmt = deleteAllMessagesStatement.acquire();
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteAllMessagesStatement.release(_stmt);
    }
  }

  @Override
  public void deletePreviewsFor(String previewContext, String previewContextId) {
    // Deletes messages referenced by this context's previews, as described at
    // deletePreviewsStatement.
    final SupportSQLiteStatement _stmt = deletePreviewsStatement.acquire();
    database.beginTransaction();
    try {
      int _argIndex = 1;
      // A null context binds NULL, and preview_context = NULL is never true in SQL, so a null
      // argument matches nothing and deletes no rows.
      if (previewContext == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, previewContext);
      }
      _argIndex = 2;
      if (previewContextId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, previewContextId);
      }
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deletePreviewsStatement.release(_stmt);
    }
  }

  @Override
  public void clearAllPreviews() {
    // Runs DELETE FROM meta_multimedia_message_previews with no WHERE, so every preview in every
    // context goes.
    final SupportSQLiteStatement _stmt = deleteAllPreviewsStatement.acquire();
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteAllPreviewsStatement.release(_stmt);
    }
  }

  @Override
  public Flowable<List<FullPreviewModel>> observePreviewsFor(
      String previewContext, String previewContextId) {
    // The inner JOIN keeps only previews whose m3_local_id_fk matches a message, the LEFT JOIN
    // adds an official account row when one has local_oa_id_fk equal to m4_entity_id, and rows
    // come back in ascending preview_index.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n        SELECT\n            *\n        FROM\n            meta_multimedia_message_previews\n        JOIN\n            multimedia_messages\n        ON\n            m3_local_id_fk = local_id\n        LEFT JOIN\n            local_official_accounts\n        ON\n            m4_entity_id = local_oa_id_fk\n        WHERE\n            preview_context = ?\n        AND\n            preview_context_id = ?\n        ORDER BY\n            preview_index ASC\n        ", 2);
    int _argIndex = 1;
    if (previewContext == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, previewContext);
    }
    _argIndex = 2;
    if (previewContextId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, previewContextId);
    }
    // Room re-runs the callable whenever any of these four tables changes; the elements table is
    // listed because element lists are loaded by loadElementsInto rather than by the main query.
    return RxRoom.createFlowable(database, new String[]{"multimedia_message_elements","meta_multimedia_message_previews","multimedia_messages","local_official_accounts"}, new Callable<List<FullPreviewModel>>() {
      @Override
      public List<FullPreviewModel> call() throws Exception {
        final Cursor _cursor = database.query(_statement);
        try {
          // Maps each message local id to the one element list shared by every row for that
          // message.
          final ArrayMap<Long, ArrayList<M3ElementEntity>> _collectionM3ElementEntity = new ArrayMap<>();
          final int _cursorIndexOfM4LocalId = _cursor.getColumnIndexOrThrow("m4_local_id");
          final int _cursorIndexOfM4EntityId = _cursor.getColumnIndexOrThrow("m4_entity_id");
          final int _cursorIndexOfM4Type = _cursor.getColumnIndexOrThrow("m4_type");
          final int _cursorIndexOfM4Attributes = _cursor.getColumnIndexOrThrow("m4_attributes");
          final int _cursorIndexOfPreviewContext = _cursor.getColumnIndexOrThrow("preview_context");
          final int _cursorIndexOfPreviewContextId = _cursor.getColumnIndexOrThrow("preview_context_id");
          final int _cursorIndexOfPreviewIndex = _cursor.getColumnIndexOrThrow("preview_index");
          final int _cursorIndexOfM3LocalIdFk = _cursor.getColumnIndexOrThrow("m3_local_id_fk");
          final int _cursorIndexOfLocalId = _cursor.getColumnIndexOrThrow("local_id");
          final int _cursorIndexOfMultimediaMessageId = _cursor.getColumnIndexOrThrow("multimedia_message_id");
          final int _cursorIndexOfTemplateId = _cursor.getColumnIndexOrThrow("template_id");
          final int _cursorIndexOfOaIdFk = _cursor.getColumnIndexOrThrow("local_oa_id_fk");
          final int _cursorIndexOfOaFollowStatus = _cursor.getColumnIndexOrThrow("local_oa_follow_status");
          // The cursor's row count sizes the list up front, since exactly one model is added per
          // row.
          final List<FullPreviewModel> _result = new ArrayList<>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FullPreviewModel _item;
            final M4PreviewEntity _tmpPreview;
            // An embedded object is built unless all of its columns are NULL; with the inner JOIN
            // the preview columns always come from a real preview row.
            if (! (_cursor.isNull(_cursorIndexOfM4LocalId) && _cursor.isNull(_cursorIndexOfM4EntityId) && _cursor.isNull(_cursorIndexOfM4Type) && _cursor.isNull(_cursorIndexOfM4Attributes) && _cursor.isNull(_cursorIndexOfPreviewContext) && _cursor.isNull(_cursorIndexOfPreviewContextId) && _cursor.isNull(_cursorIndexOfPreviewIndex) && _cursor.isNull(_cursorIndexOfM3LocalIdFk))) {
              final long _tmpM4LocalId;
              _tmpM4LocalId = _cursor.getLong(_cursorIndexOfM4LocalId);
              final String _tmpM4EntityId;
              _tmpM4EntityId = _cursor.getString(_cursorIndexOfM4EntityId);
              final String _tmpM4Type;
              _tmpM4Type = _cursor.getString(_cursorIndexOfM4Type);
              final String _tmpM4Attributes;
              _tmpM4Attributes = _cursor.getString(_cursorIndexOfM4Attributes);
              final String _tmpPreviewContext;
              _tmpPreviewContext = _cursor.getString(_cursorIndexOfPreviewContext);
              final String _tmpPreviewContextId;
              _tmpPreviewContextId = _cursor.getString(_cursorIndexOfPreviewContextId);
              final long _tmpPreviewIndex;
              _tmpPreviewIndex = _cursor.getLong(_cursorIndexOfPreviewIndex);
              final long _tmpM3LocalIdFk;
              _tmpM3LocalIdFk = _cursor.getLong(_cursorIndexOfM3LocalIdFk);
              _tmpPreview = new M4PreviewEntity(_tmpM4LocalId,_tmpM4EntityId,_tmpM4Type,_tmpM4Attributes,_tmpPreviewContext,_tmpPreviewContextId,_tmpPreviewIndex,_tmpM3LocalIdFk);
            }  else  {
              _tmpPreview = null;
            }
            final MultimediaMessage _tmpMessage;
            // Because of the inner JOIN, local_id equals a non-null m3_local_id_fk, so a message
            // is built for each row.
            if (! (_cursor.isNull(_cursorIndexOfLocalId) && _cursor.isNull(_cursorIndexOfMultimediaMessageId) && _cursor.isNull(_cursorIndexOfTemplateId))) {
              final long _tmpLocalId;
              _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
              final String _tmpMultimediaMessageId;
              _tmpMultimediaMessageId = _cursor.getString(_cursorIndexOfMultimediaMessageId);
              final String _tmpTemplateId;
              _tmpTemplateId = _cursor.getString(_cursorIndexOfTemplateId);
              _tmpMessage = new MultimediaMessage(_tmpLocalId,_tmpMultimediaMessageId,_tmpTemplateId);
            }  else  {
              _tmpMessage = null;
            }
            final LocalOfficialAccountEntity _tmpOaData;
            // When no official account matches, the LEFT JOIN leaves both account columns NULL and
            // the account is null.
            if (! (_cursor.isNull(_cursorIndexOfOaIdFk) && _cursor.isNull(_cursorIndexOfOaFollowStatus))) {
              final String _tmpLocalOaIdFk;
              _tmpLocalOaIdFk = _cursor.getString(_cursorIndexOfOaIdFk);
              final String _tmpLocalOaFollowStatus;
              _tmpLocalOaFollowStatus = _cursor.getString(_cursorIndexOfOaFollowStatus);
              _tmpOaData = new LocalOfficialAccountEntity(_tmpLocalOaIdFk,_tmpLocalOaFollowStatus);
            }  else  {
              _tmpOaData = null;
            }
            _item = new FullPreviewModel(_tmpPreview,_tmpMessage,_tmpOaData);
            // Rows for the same message share one list: if previews at index 0 and 3 both point to
            // message 7, the first creates the list under key 7 and the second gets that same
            // list, so both see the same elements.
            if (!_cursor.isNull(_cursorIndexOfLocalId)) {
              final Long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfLocalId);
              ArrayList<M3ElementEntity> _tmpElementsCollection = _collectionM3ElementEntity.get(_tmpKey);
              if (_tmpElementsCollection == null) {
                _tmpElementsCollection = new ArrayList<>();
                _collectionM3ElementEntity.put(_tmpKey, _tmpElementsCollection);
              }
              _item.elements = _tmpElementsCollection;
            }
            _result.add(_item);
          }
          // Runs after every row is read, filling the shared lists in place, so the models already
          // in _result gain their elements without being rebuilt.
          loadElementsInto(_collectionM3ElementEntity);
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The same query object serves every emission of the Flowable, so it goes back to Room's
      // pool only when this callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<FullPreviewModel>> getPreviewsFor(String previewContext,
      String previewContextId) {
    // The same join as observePreviewsFor without the official accounts table, so no account data
    // is read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n        SELECT\n            *\n        FROM\n            meta_multimedia_message_previews\n        JOIN\n            multimedia_messages\n        ON\n            m3_local_id_fk = local_id\n        WHERE\n            preview_context = ?\n        AND\n            preview_context_id = ?\n        ORDER BY\n            preview_index ASC\n        ", 2);
    int _argIndex = 1;
    if (previewContext == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, previewContext);
    }
    _argIndex = 2;
    if (previewContextId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, previewContextId);
    }
    // Runs the query once per subscription and does not react to later table changes.
    return Single.fromCallable(new Callable<List<FullPreviewModel>>() {
      @Override
      public List<FullPreviewModel> call() throws Exception {
        final Cursor _cursor = database.query(_statement);
        try {
          final ArrayMap<Long, ArrayList<M3ElementEntity>> _collectionM3ElementEntity = new ArrayMap<>();
          final int _cursorIndexOfM4LocalId = _cursor.getColumnIndexOrThrow("m4_local_id");
          final int _cursorIndexOfM4EntityId = _cursor.getColumnIndexOrThrow("m4_entity_id");
          final int _cursorIndexOfM4Type = _cursor.getColumnIndexOrThrow("m4_type");
          final int _cursorIndexOfM4Attributes = _cursor.getColumnIndexOrThrow("m4_attributes");
          final int _cursorIndexOfPreviewContext = _cursor.getColumnIndexOrThrow("preview_context");
          final int _cursorIndexOfPreviewContextId = _cursor.getColumnIndexOrThrow("preview_context_id");
          final int _cursorIndexOfPreviewIndex = _cursor.getColumnIndexOrThrow("preview_index");
          final int _cursorIndexOfM3LocalIdFk = _cursor.getColumnIndexOrThrow("m3_local_id_fk");
          final int _cursorIndexOfLocalId = _cursor.getColumnIndexOrThrow("local_id");
          final int _cursorIndexOfMultimediaMessageId = _cursor.getColumnIndexOrThrow("multimedia_message_id");
          final int _cursorIndexOfTemplateId = _cursor.getColumnIndexOrThrow("template_id");
          final List<FullPreviewModel> _result = new ArrayList<>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FullPreviewModel _item;
            final M4PreviewEntity _tmpPreview;
            if (! (_cursor.isNull(_cursorIndexOfM4LocalId) && _cursor.isNull(_cursorIndexOfM4EntityId) && _cursor.isNull(_cursorIndexOfM4Type) && _cursor.isNull(_cursorIndexOfM4Attributes) && _cursor.isNull(_cursorIndexOfPreviewContext) && _cursor.isNull(_cursorIndexOfPreviewContextId) && _cursor.isNull(_cursorIndexOfPreviewIndex) && _cursor.isNull(_cursorIndexOfM3LocalIdFk))) {
              final long _tmpM4LocalId;
              _tmpM4LocalId = _cursor.getLong(_cursorIndexOfM4LocalId);
              final String _tmpM4EntityId;
              _tmpM4EntityId = _cursor.getString(_cursorIndexOfM4EntityId);
              final String _tmpM4Type;
              _tmpM4Type = _cursor.getString(_cursorIndexOfM4Type);
              final String _tmpM4Attributes;
              _tmpM4Attributes = _cursor.getString(_cursorIndexOfM4Attributes);
              final String _tmpPreviewContext;
              _tmpPreviewContext = _cursor.getString(_cursorIndexOfPreviewContext);
              final String _tmpPreviewContextId;
              _tmpPreviewContextId = _cursor.getString(_cursorIndexOfPreviewContextId);
              final long _tmpPreviewIndex;
              _tmpPreviewIndex = _cursor.getLong(_cursorIndexOfPreviewIndex);
              final long _tmpM3LocalIdFk;
              _tmpM3LocalIdFk = _cursor.getLong(_cursorIndexOfM3LocalIdFk);
              _tmpPreview = new M4PreviewEntity(_tmpM4LocalId,_tmpM4EntityId,_tmpM4Type,_tmpM4Attributes,_tmpPreviewContext,_tmpPreviewContextId,_tmpPreviewIndex,_tmpM3LocalIdFk);
            }  else  {
              _tmpPreview = null;
            }
            final MultimediaMessage _tmpMessage;
            if (! (_cursor.isNull(_cursorIndexOfLocalId) && _cursor.isNull(_cursorIndexOfMultimediaMessageId) && _cursor.isNull(_cursorIndexOfTemplateId))) {
              final long _tmpLocalId;
              _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
              final String _tmpMultimediaMessageId;
              _tmpMultimediaMessageId = _cursor.getString(_cursorIndexOfMultimediaMessageId);
              final String _tmpTemplateId;
              _tmpTemplateId = _cursor.getString(_cursorIndexOfTemplateId);
              _tmpMessage = new MultimediaMessage(_tmpLocalId,_tmpMultimediaMessageId,_tmpTemplateId);
            }  else  {
              _tmpMessage = null;
            }
            // This query selects no account columns, so every model carries a null account.
            final LocalOfficialAccountEntity _tmpOaData = null;
            _item = new FullPreviewModel(_tmpPreview,_tmpMessage,_tmpOaData);
            if (!_cursor.isNull(_cursorIndexOfLocalId)) {
              final Long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfLocalId);
              ArrayList<M3ElementEntity> _tmpElementsCollection = _collectionM3ElementEntity.get(_tmpKey);
              if (_tmpElementsCollection == null) {
                _tmpElementsCollection = new ArrayList<>();
                _collectionM3ElementEntity.put(_tmpKey, _tmpElementsCollection);
              }
              _item.elements = _tmpElementsCollection;
            }
            _result.add(_item);
          }
          // Fills the element lists exactly as in observePreviewsFor.
          loadElementsInto(_collectionM3ElementEntity);
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query is released when the callable is collected, which lets each subscription reuse
      // it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<Long> getMaxIndexFor(String previewContext, String previewContextId) {
    // MAX over no matching rows still yields one row holding NULL, so an empty context is seen as
    // a NULL value rather than as zero rows.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n        SELECT\n            MAX(preview_index)\n        FROM\n            meta_multimedia_message_previews\n        WHERE\n            preview_context = ?\n        AND\n            preview_context_id = ?\n        ", 2);
    int _argIndex = 1;
    if (previewContext == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, previewContext);
    }
    _argIndex = 2;
    if (previewContextId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, previewContextId);
    }
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = database.query(_statement);
        try {
          final Long _result;
          // Reads column 0 as a boxed Long so that a NULL maximum stays null instead of becoming
          // 0.
          if(_cursor.moveToFirst()) {
            final Long _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          // A null maximum, as for a context with no previews, makes the Single fail with
          // EmptyResultSetException instead of emitting a value; callers must handle that error.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Appends to each list in the map the elements whose m3_id_fk equals that list's key; the map
   * and its lists are changed in place and nothing is returned.
   */
  private void loadElementsInto(
      ArrayMap<Long, ArrayList<M3ElementEntity>> _map) {
    final Set<Long> _mapKeySet = _map.keySet();
    // An empty map needs no query, and an IN () with zero placeholders would not be built.
    if (_mapKeySet.isEmpty()) {
      return;
    }
    // Larger maps are loaded in chunks of at most 999 keys
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Each chunk map holds the same list objects as the caller's map, so elements added through
      // a chunk land in the caller's lists; with 2500 keys the chunks hold 999, 999 and 502 keys.
      ArrayMap<Long, ArrayList<M3ElementEntity>> _tmpInnerMap = new ArrayMap<>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          // Each full chunk is at or below the bind limit, so this recursive call takes the
          // single-query path rather than splitting again.
          loadElementsInto(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Loads the last partial chunk; with exactly 1998 keys _tmpIndex is 0 here and no extra call
      // runs.
      if (_tmpIndex > 0) {
        loadElementsInto(_tmpInnerMap);
      }
      return;
    }
    // Builds SELECT ... WHERE m3_id_fk IN (?,?,...) with one placeholder per key, for example
    // three keys give IN (?,?,?).
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `local_id`,`element_id`,`type`,`key`,`code`,`order_number`,`caption`,`payload`,`m3_id_fk` FROM `multimedia_message_elements` WHERE `m3_id_fk` IN (");
    final int _inputSize = _mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    // No fixed arguments precede the placeholders, so the statement's argument count equals the
    // number of keys.
    final int _inputArgCount = 0;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _inputArgCount + _inputSize);
    int _argIndex = 1;
    // Keys are bound in key-set iteration order starting at position 1, matching the placeholders
    // one to one.
    for (Long _item : _mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    final Cursor _cursor = database.query(_stmt);
    try {
      // If the result has no m3_id_fk column, the rows cannot be matched to lists, so the lists
      // are left as they are.
      final int _itemKeyIndex = _cursor.getColumnIndex("m3_id_fk");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfLocalId = _cursor.getColumnIndexOrThrow("local_id");
      final int _cursorIndexOfElementId = _cursor.getColumnIndexOrThrow("element_id");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfOrderNumber = _cursor.getColumnIndexOrThrow("order_number");
      final int _cursorIndexOfCaption = _cursor.getColumnIndexOrThrow("caption");
      final int _cursorIndexOfPayload = _cursor.getColumnIndexOrThrow("payload");
      final int _cursorIndexOfM3IdFk = _cursor.getColumnIndexOrThrow("m3_id_fk");
      // The query has no ORDER BY, so elements are appended in whatever order SQLite returns them,
      // not sorted by order_number.
      while(_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey;
          _tmpKey = _cursor.getLong(_itemKeyIndex);
          // A row whose key has no list in the map is skipped; this also drops rows with a NULL
          // m3_id_fk, checked just above.
          final ArrayList<M3ElementEntity> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final long _tmpLocalId;
            _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
            final String _tmpElementId;
            _tmpElementId = _cursor.getString(_cursorIndexOfElementId);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpKey_1;
            _tmpKey_1 = _cursor.getString(_cursorIndexOfKey);
            final String _tmpCode;
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
            final int _tmpOrderNumber;
            _tmpOrderNumber = _cursor.getInt(_cursorIndexOfOrderNumber);
            final String _tmpCaption;
            _tmpCaption = _cursor.getString(_cursorIndexOfCaption);
            final String _tmpPayload;
            _tmpPayload = _cursor.getString(_cursorIndexOfPayload);
            final long _tmpM3IdFk;
            _tmpM3IdFk = _cursor.getLong(_cursorIndexOfM3IdFk);
            final M3ElementEntity _item_1;
            _item_1 = new M3ElementEntity(_tmpLocalId,_tmpElementId,_tmpType,_tmpKey_1,_tmpCode,_tmpOrderNumber,_tmpCaption,_tmpPayload,_tmpM3IdFk);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
