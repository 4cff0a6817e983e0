/*
 * Room data-access implementation for the upload table: it writes rows through a shared insertion
 * adapter and five reusable prepared statements, and reads rows through one-off queries. Every
 * write runs inside its own database transaction, which commits only when setTransactionSuccessful
 * is reached, so an exception rolls the write back. The three lifecycle methods wrap inherited
 * logic from UploadDao in such a transaction. The state column is stored as text, converted in
 * both directions by one UploadConverters instance, and reads rebuild an UploadEntity from the six
 * columns by name.
 */
package com.solvarel.db.upload;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.RxRoom;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import io.reactivex.Flowable;

import java.util.concurrent.Callable;

public class UploadDao2_Impl extends UploadDao {
    /**
     * One converter instance serves both directions: enum to text when binding, and text back to
     * enum when reading a row.
     */
    private final UploadConverters __uploadConverters = new UploadConverters();
    private final RoomDatabase __db;
    /**
     * Built once in the constructor and reused for every insert; it binds entity fields in the
     * same order as the column list of its INSERT.
     */
    private final EntityInsertionAdapter __insertionAdapterOfUploadEntity;
    /**
     * Each shared statement compiles its SQL once and is handed out by acquire; callers must
     * release it in a finally block so later calls can reuse it.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateProgress;
    private final SharedSQLiteStatement __preparedStmtOfDeleteUpload;
    private final SharedSQLiteStatement __preparedStmtOfUpdateState;
    private final SharedSQLiteStatement __preparedStmtOfUpdateUploadUrl;
    private final SharedSQLiteStatement __preparedStmtOfClearAllUploads;

    public UploadDao2_Impl(RoomDatabase db) {
        __db = db;
        __insertionAdapterOfUploadEntity = new EntityInsertionAdapter<UploadEntity>(db) {
            @Override
            public void bind(SupportSQLiteStatement stmt, UploadEntity entity) {
                // Placeholder 1 feeds nullif(?, 0), so an entity whose id is 0 is written with a
                // NULL key rather than 0, while any other id is written as given.
                stmt.bindLong(1, entity.getUploadId());
                // A null converted state, and likewise a null path, type or URL below, is bound as
                // SQL NULL because bindString rejects null.
                String state = __uploadConverters.stateToString(entity.getState());
                if (state == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, state);
                }
                if (entity.getLocalPath() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, entity.getLocalPath());
                }
                if (entity.getContentType() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, entity.getContentType());
                }
                if (entity.getUploadUrl() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, entity.getUploadUrl());
                }
                stmt.bindLong(6, entity.getProgress());
            }

            @Override
            public String createQuery() {
                // With OR REPLACE, a row that conflicts with the inserted one is removed and
                // replaced instead of the insert failing with an error.
                return "INSERT OR REPLACE INTO `upload`(`upload_id`,`state`,`local_path`,`content_type`,`upload_url`,`progress`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }
        };
        __preparedStmtOfUpdateProgress = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // Placeholder 1 is the progress and placeholder 2 the id; updateProgress binds
                // them in that order.
                return "\n        UPDATE upload\n        SET progress = ?\n        WHERE upload_id = ?\n        ";
            }
        };
        __preparedStmtOfDeleteUpload = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                return "\n        DELETE FROM upload\n        WHERE upload_id = ?\n        ";
            }
        };
        __preparedStmtOfUpdateState = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                return "\n        UPDATE upload\n        SET state = ?\n        WHERE upload_id = ?\n        ";
            }
        };
        __preparedStmtOfUpdateUploadUrl = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                return "\n        UPDATE upload\n        SET upload_url = ?\n        WHERE upload_id = ?\n        ";
            }
        };
        __preparedStmtOfClearAllUploads = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                return "DELETE FROM upload";
            }
        };
    }

    @Override
    public long insertUpload(UploadEntity upload) {
        // The id from insertAndReturnId is the row id of the new row; it is read inside the
        // transaction and returned only after endTransaction, so a failure throws instead of
        // returning.
        __db.beginTransaction();
        long id;
        try {
            id = __insertionAdapterOfUploadEntity.insertAndReturnId(upload);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
        return id;
    }

    @Override
    public void uploadFinished(long uploadId, String url) {
        __db.beginTransaction();
        try {
            // Whatever statements the inherited method runs commit or roll back as one unit; if it
            // throws, setTransactionSuccessful is skipped and endTransaction rolls back.
            super.uploadFinished(uploadId, url);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void uploadError(long uploadId) {
        __db.beginTransaction();
        try {
            // Same transactional wrapping as uploadFinished, here around the inherited error
            // handling.
            super.uploadError(uploadId);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void uploadStarted(long uploadId) {
        __db.beginTransaction();
        try {
            // Same transactional wrapping as uploadFinished, here around the inherited start
            // handling.
            super.uploadStarted(uploadId);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateProgress(long uploadId, int progress) {
        // The statement is acquired before the transaction begins and released only after it ends,
        // in the finally block, so it returns to the pool even when the update throws.
        SupportSQLiteStatement stmt = __preparedStmtOfUpdateProgress.acquire();
        __db.beginTransaction();
        try {
            stmt.bindLong(1, progress);
            stmt.bindLong(2, uploadId);
            // An id that matches no row updates nothing and raises no error.
            stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateProgress.release(stmt);
        }
    }

    @Override
    protected void updateState(long uploadId, UploadEntity.State state) {
        SupportSQLiteStatement stmt = __preparedStmtOfUpdateState.acquire();
        __db.beginTransaction();
        try {
            // A state that the converter maps to null is stored as SQL NULL.
            String stateValue = __uploadConverters.stateToString(state);
            if (stateValue == null) {
                stmt.bindNull(1);
            } else {
                stmt.bindString(1, stateValue);
            }
            stmt.bindLong(2, uploadId);
            stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateState.release(stmt);
        }
    }

    @Override
    protected void updateUploadUrl(long uploadId, String url) {
        SupportSQLiteStatement stmt = __preparedStmtOfUpdateUploadUrl.acquire();
        __db.beginTransaction();
        try {
            // Passing a null URL clears the column instead of failing.
            if (url == null) {
                stmt.bindNull(1);
            } else {
                stmt.bindString(1, url);
            }
            stmt.bindLong(2, uploadId);
            stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateUploadUrl.release(stmt);
        }
    }

    @Override
    public void clearAllUploads() {
        SupportSQLiteStatement stmt = __preparedStmtOfClearAllUploads.acquire();
        __db.beginTransaction();
        try {
            // Removes every row in one statement; the table itself stays in place.
            stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfClearAllUploads.release(stmt);
        }
    }

    @Override
    public Flowable<UploadEntity> observeUploadById(long uploadId) {
        // The bound query must outlive this call because the Flowable reruns the callable, so it
        // is not released here.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n        SELECT *\n        FROM upload\n        WHERE upload_id = ?\n        ",
                1);
        _statement.bindLong(1, uploadId);
        // RxRoom watches the "upload" table name: on subscription and after each invalidation of
        // that table, call() runs again against the same bound statement.
        return RxRoom.createFlowable(__db, new String[]{"upload"}, new Callable<UploadEntity>() {
            @Override
            public UploadEntity call() {
                Cursor cursor = __db.query(_statement);
                UploadEntity entity;
                try {
                    // Columns are looked up by name, so the SELECT * column order does not matter;
                    // a missing column throws IllegalArgumentException.
                    int uploadIdIndex = cursor.getColumnIndexOrThrow("upload_id");
                    int stateIndex = cursor.getColumnIndexOrThrow("state");
                    int localPathIndex = cursor.getColumnIndexOrThrow("local_path");
                    int contentTypeIndex = cursor.getColumnIndexOrThrow("content_type");
                    int uploadUrlIndex = cursor.getColumnIndexOrThrow("upload_url");
                    int progressIndex = cursor.getColumnIndexOrThrow("progress");
                    // Only the first row is read; when the id matches nothing, call() returns
                    // null.
                    if (cursor.moveToFirst()) {
                        long id = cursor.getLong(uploadIdIndex);
                        String stateValue = cursor.getString(stateIndex);
                        UploadEntity.State state = __uploadConverters.stringToState(stateValue);
                        String localPath = cursor.getString(localPathIndex);
                        String contentType = cursor.getString(contentTypeIndex);
                        String uploadUrl = cursor.getString(uploadUrlIndex);
                        int progress = cursor.getInt(progressIndex);
                        entity = new UploadEntity(id, state, localPath, contentType, uploadUrl, progress);
                    } else {
                        entity = null;
                    }
                } finally {
                    // The cursor is closed on each run, but the statement stays bound for the next
                    // rerun.
                    cursor.close();
                }
                return entity;
            }

            // The query is released once the callable is garbage collected.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public UploadEntity getUploadById(long uploadId) {
        // Unlike observeUploadById, this query runs once on the calling thread, so the statement
        // is released in the finally block straight after use.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n        SELECT *\n        FROM upload\n        WHERE upload_id = ?\n        ",
                1);
        _statement.bindLong(1, uploadId);
        Cursor cursor = __db.query(_statement);
        UploadEntity entity;
        try {
            int uploadIdIndex = cursor.getColumnIndexOrThrow("upload_id");
            int stateIndex = cursor.getColumnIndexOrThrow("state");
            int localPathIndex = cursor.getColumnIndexOrThrow("local_path");
            int contentTypeIndex = cursor.getColumnIndexOrThrow("content_type");
            int uploadUrlIndex = cursor.getColumnIndexOrThrow("upload_url");
            int progressIndex = cursor.getColumnIndexOrThrow("progress");
            if (cursor.moveToFirst()) {
                long id = cursor.getLong(uploadIdIndex);
                String stateValue = cursor.getString(stateIndex);
                UploadEntity.State state = __uploadConverters.stringToState(stateValue);
                String localPath = cursor.getString(localPathIndex);
                String contentType = cursor.getString(contentTypeIndex);
                String uploadUrl = cursor.getString(uploadUrlIndex);
                int progress = cursor.getInt(progressIndex);
                entity = new UploadEntity(id, state, localPath, contentType, uploadUrl, progress);
            } else {
                // A missing row gives a null return, not an exception.
                entity = null;
            }
        } finally {
            cursor.close();
            _statement.release();
        }
        return entity;
    }
}
