/*
 * Stores, updates and reads one chat draft per conversation in draft_messages. The constructor
 * builds three reusable writers that all share the one database reference: an insert adapter that
 * overwrites conflicting rows, an update adapter keyed on local_id, and a delete-all statement.
 * Writes run during the call itself. The two read methods bind the conversation id at call time
 * but only query when an RxJava subscriber arrives: observeDraftMessage queries again after each
 * change to draft_messages, and getDraftMessage reads once per subscription.
 */
package com.solvarel.db.chat.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.RxRoom;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import io.reactivex.Flowable;
import io.reactivex.Maybe;

import java.util.concurrent.Callable;

import com.solvarel.db.chat.entities.DraftMessageEntity;

/**
 * Room-backed access to the draft_messages table. Every write below is wrapped between
 * database.beginTransaction() and database.endTransaction(), and database.setTransactionSuccessful() is reached only when the write returns without
 * throwing.
 */
public class DraftMessageDaoImpl implements DraftMessageDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter insertAdapter;
    private final EntityDeletionOrUpdateAdapter<DraftMessageEntity> updateAdapter;
    private final SharedSQLiteStatement deleteAllStatement;

    public DraftMessageDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<DraftMessageEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, DraftMessageEntity entity) {
                // A local id of 0 is bound as-is and turned into NULL by nullif in the SQL. For
                // example, localId 0 inserts with a NULL local_id, and SQLite assigns a new rowid
                // when local_id is the integer primary key. localId 12 writes 12 explicitly.
                statement.bindLong(1, entity.getLocalId());
                if (entity.getConversationJid() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getConversationJid());
                }
                if (entity.getThreadId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getThreadId());
                }
                if (entity.getPayload() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getPayload());
                }
            }

            @Override
            public String createQuery() {
                // OR REPLACE deletes any existing row that would break a uniqueness constraint and
                // then inserts. Saving a draft whose key already exists therefore overwrites that
                // row instead of throwing.
                return "INSERT OR REPLACE INTO `draft_messages`(`local_id`,`conversation_jid`,`thread_id`,`payload`) VALUES (nullif(?, 0),?,?,?)";
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<DraftMessageEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, DraftMessageEntity entity) {
                statement.bindLong(1, entity.getLocalId());
                if (entity.getConversationJid() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getConversationJid());
                }
                if (entity.getThreadId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getThreadId());
                }
                if (entity.getPayload() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getPayload());
                }

                // Parameter 5 feeds the WHERE clause with the same id as parameter 1, so an update
                // rewrites the other columns of the row with that local_id. If no row has that id,
                // nothing changes and no error is raised.
                statement.bindLong(5, entity.getLocalId());
            }

            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation throw. The exception skips
                // setTransactionSuccessful in updateMessage, so the change is rolled back.
                return "UPDATE OR ABORT `draft_messages` SET `local_id` = ?,`conversation_jid` = ?,`thread_id` = ?,`payload` = ? WHERE `local_id` = ?";
            }
        };
        // Compiled once and handed out by acquire and release, so repeated clears reuse one
        // prepared statement.
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM draft_messages";
            }
        };
    }

    @Override
    public long saveMessage(DraftMessageEntity message) {
        this.database.beginTransaction();

        long id;
        try {
            // insertAndReturnId returns the rowid of the row just written. This is how a caller
            // that passed local id 0 learns the id SQLite chose.
            id = this.insertAdapter.insertAndReturnId(message);
            this.database.setTransactionSuccessful();
        } finally {
            // If the insert threw, endTransaction rolls back, so the table is left unchanged and
            // the exception reaches the caller.
            this.database.endTransaction();
        }

        return id;
    }

    @Override
    public void updateMessage(DraftMessageEntity message) {
        this.database.beginTransaction();

        try {
            // handle returns the number of rows updated, and that count is dropped here. Updating
            // a draft that was never saved therefore does nothing and reports nothing.
            this.updateAdapter.handle(message);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void clearAllDraftMessages() {
        // The statement is acquired before the transaction and released in the finally after
        // endTransaction, so it goes back to the pool even when the delete throws.
        SupportSQLiteStatement statement = this.deleteAllStatement.acquire();
        this.database.beginTransaction();

        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAllStatement.release(statement);
        }
    }

    @Override
    public Flowable<DraftMessageEntity> observeDraftMessage(String conversationJid) {
        // The id is bound now, once, and the same bound query is reused on every re-run. A null id
        // binds NULL, and conversation_jid = NULL is never true in SQL, so it matches no row.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM draft_messages WHERE conversation_jid = ?", 1);
        if (conversationJid == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, conversationJid);
        }

        // Room's invalidation tracking re-runs the callable after any write to draft_messages,
        // including writes for other conversations. Subscribers can therefore receive the same
        // draft again.
        return RxRoom.createFlowable(database, new String[]{"draft_messages"}, new Callable<DraftMessageEntity>() {
            @Override
            public DraftMessageEntity call() {
                return this.readEntity();
            }

            // Releases the pooled query once the callable is collected.
            @Override
            protected void finalize() {
                statement.release();
            }

            private DraftMessageEntity readEntity() {
                Cursor cursor = DraftMessageDaoImpl.this.database.query(statement);

                DraftMessageEntity entity;
                try {
                    // Column indexes are resolved before the cursor moves. A result set missing
                    // one of these columns throws even when no row matches.
                    int localId = cursor.getColumnIndexOrThrow("local_id");
                    int conversationJid = cursor.getColumnIndexOrThrow("conversation_jid");
                    int threadId = cursor.getColumnIndexOrThrow("thread_id");
                    int payload = cursor.getColumnIndexOrThrow("payload");
                    // Only the first row is read. The query has no ORDER BY, so if several rows
                    // share a conversation_jid, SQLite decides which one is returned.
                    if (cursor.moveToFirst()) {
                        long localId_ = cursor.getLong(localId);
                        String conversationJid_ = cursor.getString(conversationJid);
                        String threadId_ = cursor.getString(threadId);
                        String payload_ = cursor.getString(payload);
                        entity = new DraftMessageEntity(localId_, conversationJid_, threadId_, payload_);
                    } else {
                        entity = null;
                    }
                } finally {
                    // Closed in finally so a failed read does not leak the cursor.
                    cursor.close();
                }

                return entity;
            }
        });
    }

    @Override
    public Maybe<DraftMessageEntity> getDraftMessage(String conversationJid) {
        // Same query and binding as observeDraftMessage, but nothing re-runs it when the table
        // changes.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM draft_messages WHERE conversation_jid = ?", 1);
        if (conversationJid == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, conversationJid);
        }

        // In RxJava 2, Maybe.fromCallable completes empty when the callable returns null. A
        // missing draft therefore arrives as onComplete without onSuccess.
        return Maybe.fromCallable(new Callable<DraftMessageEntity>() {
            @Override
            public DraftMessageEntity call() {
                return this.readEntity();
            }

            // Releases the pooled query once the callable is collected.
            @Override
            protected void finalize() {
                statement.release();
            }

            private DraftMessageEntity readEntity() {
                Cursor cursor = DraftMessageDaoImpl.this.database.query(statement);

                DraftMessageEntity entity;
                try {
                    int localId = cursor.getColumnIndexOrThrow("local_id");
                    int conversationJid = cursor.getColumnIndexOrThrow("conversation_jid");
                    int threadId = cursor.getColumnIndexOrThrow("thread_id");
                    int payload = cursor.getColumnIndexOrThrow("payload");
                    if (cursor.moveToFirst()) {
                        long localId_ = cursor.getLong(localId);
                        String conversationJid_ = cursor.getString(conversationJid);
                        String threadId_ = cursor.getString(threadId);
                        String payload_ = cursor.getString(payload);
                        entity = new DraftMessageEntity(localId_, conversationJid_, threadId_, payload_);
                    } else {
                        entity = null;
                    }
                } finally {
                    cursor.close();
                }

                return entity;
            }
        });
    }
}
