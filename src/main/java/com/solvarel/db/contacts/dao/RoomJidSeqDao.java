/*
 * Reads and writes the jid_seq table, which pairs a jid with a seq string. Writes use statements
 * prepared once in the constructor and run inside a transaction. Both lookups share one helper
 * that binds a single string parameter, maps column 0 of each row into a list and wraps it in a
 * Flowable that queries again whenever jid_seq changes.
 */
package com.solvarel.db.contacts.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.RxRoom;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.solvarel.db.contacts.entities.JidSeqEntity;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room implementation of JidSeqDao over the jid_seq table.
 */
public class RoomJidSeqDao extends JidSeqDao {
    private final RoomDatabase __db;

    /**
     * Built once; binds each entity's jid and seq to the two placeholders of the insert below.
     */
    private final EntityInsertionAdapter<JidSeqEntity> __insertionAdapterOfJidSeqEntity;

    private final SharedSQLiteStatement __preparedStmtOfClearAll;

    public RoomJidSeqDao(RoomDatabase db) {
        __db = db;
        __insertionAdapterOfJidSeqEntity = new EntityInsertionAdapter<JidSeqEntity>(db) {
            @Override
            public String createQuery() {
                // OR REPLACE makes upsert overwrite a row that clashes on a key instead of failing
                // the batch.
                return "INSERT OR REPLACE INTO `jid_seq`(`jid`,`seq`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, JidSeqEntity value) {
                stmt.bindString(1, value.getJid());
                stmt.bindString(2, value.getSeq());
            }
        };
        // One reusable DELETE statement that clearAll acquires and must release after use.
        __preparedStmtOfClearAll = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                return "DELETE FROM jid_seq";
            }
        };
    }

    @Override
    public void upsert(List<JidSeqEntity> entities) {
        // The whole list is written in one transaction: if any insert throws,
        // setTransactionSuccessful is skipped and endTransaction rolls every row back. An empty
        // list commits nothing.
        __db.beginTransaction();
        try {
            __insertionAdapterOfJidSeqEntity.insert(entities);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void clearAll() {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Released after the transaction ends, even on failure, so the shared statement can be
            // acquired again.
            __preparedStmtOfClearAll.release(_stmt);
        }
    }

    @Override
    public Flowable<List<String>> observeJidBySeq(String seq) {
        // Every matching row is returned, so one seq may yield several jids; a null seq is bound
        // as NULL, and "seq = NULL" matches no row.
        return observeColumn("SELECT jid FROM jid_seq WHERE seq = ?", seq);
    }

    @Override
    public Flowable<List<String>> observeSeqByJid(String jid) {
        return observeColumn("SELECT seq FROM jid_seq WHERE jid = ?", jid);
    }

    /**
     * The one-column query runs again whenever jid_seq changes; the value is bound once.
     */
    private Flowable<List<String>> observeColumn(String sql, String value) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 1);
        if (value == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, value);
        }
        // RxRoom runs the callable on subscription and again each time Room invalidates jid_seq,
        // emitting a fresh list each time with the same bound value.
        return RxRoom.createFlowable(__db, new String[]{"jid_seq"}, new Callable<List<String>>() {
            @Override
            public List<String> call() throws Exception {
                final Cursor _cursor = __db.query(_statement);
                try {
                    // Sized from the row count; each row adds the string in column 0, the only
                    // selected column.
                    final List<String> _result = new ArrayList<String>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(_cursor.getString(0));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The pooled query goes back to the pool only when the callable is garbage
                // collected.
                _statement.release();
            }
        });
    }
}
