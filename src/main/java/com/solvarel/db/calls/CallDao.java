/*
 * Implements the call-history DAO over Room's helpers: an insertion adapter for single rows, a
 * shared DELETE statement, and a Flowable query that re-reads the calls table whenever Room sees
 * it change. Each write runs in its own transaction on the RoomDatabase passed to the constructor.
 */
package com.solvarel.db.calls;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.RxRoom;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room implementation of CallEntityDao over the calls table.
 */
public class CallDao implements CallEntityDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<CallEntity> __insertionAdapterOfCallEntity;
    private final SharedSQLiteStatement __preparedStmtOfClearAllCalls;

    public CallDao(RoomDatabase db) {
        __db = db;
        // Built once per DAO, and it reuses one compiled INSERT statement across calls.
        __insertionAdapterOfCallEntity = new EntityInsertionAdapter<CallEntity>(db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns a callId of 0 into NULL, so SQLite assigns a new row id,
                // while any other id is stored as given. OR ABORT makes a clash with an existing
                // call_id throw.
                return "INSERT OR ABORT INTO `calls`(`call_id`,`start_time`,`end_time`,`response_type`,`media_type`,`responder`,`initiator`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CallEntity value) {
                // The binding order follows the INSERT column list, and every field is non-null,
                // so no bindNull is needed.
                stmt.bindLong(1, value.getCallId());
                stmt.bindLong(2, value.getStartTime());
                stmt.bindLong(3, value.getEndTime());
                stmt.bindString(4, value.getResponseType());
                stmt.bindString(5, value.getMediaType());
                stmt.bindString(6, value.getResponder());
                stmt.bindString(7, value.getInitiator());
            }
        };
        __preparedStmtOfClearAllCalls = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                return "DELETE FROM calls";
            }
        };
    }

    @Override
    public long insert(CallEntity call) {
        __db.beginTransaction();
        try {
            // Returns the row id SQLite stored. For example, a callId of 0 gets a newly assigned
            // id, while a callId of 12 comes back as 12.
            long _result = __insertionAdapterOfCallEntity.insertAndReturnId(call);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void clearAllCalls() {
        // The shared statement is borrowed here and handed back in finally, so later calls can
        // reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearAllCalls.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfClearAllCalls.release(_stmt);
        }
    }

    @Override
    public Flowable<List<CallEntity>> observeCalls() {
        // Newest call first; the statement has no parameters.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM calls ORDER BY start_time DESC", 0);
        // The callable runs again each time the calls table is invalidated, so subscribers get the
        // whole list anew after every insert or clear.
        return RxRoom.createFlowable(__db, new String[]{"calls"}, new Callable<List<CallEntity>>() {
            @Override
            public List<CallEntity> call() throws Exception {
                final Cursor _cursor = __db.query(_statement);
                try {
                    // Column indexes are looked up once per run, and the list is sized to the row
                    // count, so an empty table gives an empty list.
                    final int _cursorIndexOfCallId = _cursor.getColumnIndexOrThrow("call_id");
                    final int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("start_time");
                    final int _cursorIndexOfEndTime = _cursor.getColumnIndexOrThrow("end_time");
                    final int _cursorIndexOfResponseType = _cursor.getColumnIndexOrThrow("response_type");
                    final int _cursorIndexOfMediaType = _cursor.getColumnIndexOrThrow("media_type");
                    final int _cursorIndexOfResponder = _cursor.getColumnIndexOrThrow("responder");
                    final int _cursorIndexOfInitiator = _cursor.getColumnIndexOrThrow("initiator");
                    final List<CallEntity> _result = new ArrayList<CallEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // Arguments follow the CallEntity constructor order: id, start, end,
                        // response type, media type, responder, initiator.
                        _result.add(new CallEntity(
                                _cursor.getLong(_cursorIndexOfCallId),
                                _cursor.getLong(_cursorIndexOfStartTime),
                                _cursor.getLong(_cursorIndexOfEndTime),
                                _cursor.getString(_cursorIndexOfResponseType),
                                _cursor.getString(_cursorIndexOfMediaType),
                                _cursor.getString(_cursorIndexOfResponder),
                                _cursor.getString(_cursorIndexOfInitiator)));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The query is released only when the callable is collected, because the Flowable
                // may run it many times.
                _statement.release();
            }
        });
    }
}
