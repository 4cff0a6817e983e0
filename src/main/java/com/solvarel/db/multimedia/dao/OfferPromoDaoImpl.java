/*
 * Room-style data access for the offer_promos table: inserting single promos, wiping the table,
 * and observing promos linked to one content id as a reactive stream. All writes go through the
 * shared RoomDatabase inside explicit transactions, which roll back when an exception skips
 * setTransactionSuccessful. The insert adapter and the delete statement are built once in the
 * constructor and reused on every call.
 */
package com.solvarel.db.multimedia.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.RxRoom;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.solvarel.db.content.entities.OfferPromoEntity;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Implements the abstract OfferPromoDao, and also wraps its runInTransaction in a database
 * transaction.
 */
public class OfferPromoDaoImpl extends OfferPromoDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<OfferPromoEntity> insertionAdapter;

  private final SharedSQLiteStatement deleteAllStatement;

  public OfferPromoDaoImpl(final RoomDatabase database) {
    this.database = database;
    // The INSERT OR FAIL conflict mode makes insert throw on a constraint violation instead of
    // replacing the existing row.
    this.insertionAdapter = new EntityInsertionAdapter<OfferPromoEntity>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR FAIL INTO `offer_promos`(`offer_promo_id`,`promo_state`,`promo_content`,`local_content_id_fk`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OfferPromoEntity value) {
          // Bind positions 1 to 4 follow the column order in the INSERT text, and each nullable
          // field becomes SQL NULL rather than a string.
          if (value.getOfferPromoId() == null) {
              stmt.bindNull(1);
          } else {
              stmt.bindString(1, value.getOfferPromoId());
          }
          if (value.getPromoState() == null) {
              stmt.bindNull(2);
          } else {
              stmt.bindString(2, value.getPromoState());
          }
          if (value.getPromoContent() == null) {
              stmt.bindNull(3);
          } else {
              stmt.bindString(3, value.getPromoContent());
          }
          if (value.getLocalContentIdFk() == null) {
              stmt.bindNull(4);
          } else {
              stmt.bindString(4, value.getLocalContentIdFk());
          }
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String query = "DELETE FROM offer_promos";
        return query;
      }
    };
  }

  /**
   * Committed only if insertionAdapter.insert returns normally; the finally block ends the
   * transaction either way, so a failed insert leaves the table unchanged.
   */
  @Override
  public void insert(final OfferPromoEntity promo) {
    database.beginTransaction();
    try {
      insertionAdapter.insert(promo);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void runInTransaction(final Function0<Unit> body) {
    database.beginTransaction();
    try {
      // Everything the body writes through this database commits or rolls back as one unit,
      // because the superclass runs it between begin and setTransactionSuccessful.
      super.runInTransaction(body);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The shared statement is acquired before the transaction starts and released after it ends,
    // in the finally block, so it is returned even when the delete throws.
    final SupportSQLiteStatement stmt = deleteAllStatement.acquire();
    database.beginTransaction();
    try {
      stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteAllStatement.release(stmt);
    }
  }

  @Override
  public Flowable<List<OfferPromoEntity>> observePromosByContentId(final String adsId) {
    // Because of LIMIT 1, each emitted list holds at most one promo, or none when no row has this
    // content id.
    final String _sql = "\n        SELECT\n            *\n        FROM\n            offer_promos\n        WHERE\n            local_content_id_fk = ?\n        LIMIT\n            1\n        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null adsId binds NULL, and since local_content_id_fk = NULL is never true in SQL, the
    // stream then emits empty lists.
    if (adsId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, adsId);
    }
    // RxRoom re-runs this callable whenever offer_promos is invalidated, and each run builds a
    // fresh list from the same bound statement.
    return RxRoom.createFlowable(database, new String[]{"offer_promos"}, new Callable<List<OfferPromoEntity>>() {
      @Override
      public List<OfferPromoEntity> call() {
        final Cursor _cursor = database.query(_statement);
        try {
          // Column positions are resolved by name once per query, so the mapping does not depend
          // on the column order that SELECT * returns.
          final int _cursorIndexOfOfferPromoId = _cursor.getColumnIndexOrThrow("offer_promo_id");
          final int _cursorIndexOfPromoState = _cursor.getColumnIndexOrThrow("promo_state");
          final int _cursorIndexOfPromoContent = _cursor.getColumnIndexOrThrow("promo_content");
          final int _cursorIndexOfLocalContentIdFk = _cursor.getColumnIndexOrThrow("local_content_id_fk");
          final List<OfferPromoEntity> _result = new ArrayList<OfferPromoEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final OfferPromoEntity _item;
            final String _tmpOfferPromoId;
            _tmpOfferPromoId = _cursor.getString(_cursorIndexOfOfferPromoId);
            final String _tmpPromoState;
            _tmpPromoState = _cursor.getString(_cursorIndexOfPromoState);
            final String _tmpPromoContent;
            _tmpPromoContent = _cursor.getString(_cursorIndexOfPromoContent);
            final String _tmpLocalContentIdFk;
            _tmpLocalContentIdFk = _cursor.getString(_cursorIndexOfLocalContentIdFk);
            _item = new OfferPromoEntity(_tmpOfferPromoId,_tmpPromoState,_tmpPromoContent,_tmpLocalContentIdFk);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even if reading a row throws.
          _cursor.close();
        }
      }

      // The bound query is shared by every re-run of the callable, so it is released only when the
      // callable itself is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
