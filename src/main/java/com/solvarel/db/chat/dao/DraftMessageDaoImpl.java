package com.solvarel.db.chat.dao;

import android.arch.persistence.a.f;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.b_2;
import android.arch.persistence.room.c;
import android.arch.persistence.room.i;
import android.arch.persistence.room.j;
import android.database.Cursor;

import io.reactivex.h;
import io.reactivex.l;

import java.util.concurrent.Callable;

import com.solvarel.db.chat.entities.DraftMessageEntity;

/**
 * Room-backed access to the draft_messages table. Every write below is wrapped between
 * database.f() and database.g(), and database.h() is reached only when the write returns without
 * throwing.
 */
public class DraftMessageDaoImpl implements DraftMessageDao {
    private final RoomDatabase database;
    private final c insertAdapter;
    private final b_2<DraftMessageEntity> updateAdapter;
    private final j deleteAllStatement;

    public DraftMessageDaoImpl(RoomDatabase database) {
        this.database = database;
        // Placeholders are filled in the column order of the INSERT text: 1 local_id, 2
        // conversation_jid, 3 thread_id, 4 payload. Reordering one side without the other shifts
        // values into the wrong columns.
        this.insertAdapter = new c<DraftMessageEntity>(database) {
            @Override
            public void a(f statement, DraftMessageEntity entity) {
                statement.a(1, entity.a());
                if (entity.b() == null) {
                    statement.a(2);
                } else {
                    statement.a(2, entity.b());
                }
                if (entity.c() == null) {
                    statement.a(3);
                } else {
                    statement.a(3, entity.c());
                }
                if (entity.d() == null) {
                    statement.a(4);
                } else {
                    statement.a(4, entity.d());
                }
            }

            @Override
            public String a() {
                // nullif turns a local id of 0 into NULL, so 0 itself is never written and any
                // other id is kept. OR REPLACE replaces a row that clashes on a unique constraint
                // instead of failing the insert.
                return "INSERT OR REPLACE INTO `draft_messages`(`local_id`,`conversation_jid`,`thread_id`,`payload`) VALUES (nullif(?, 0),?,?,?)";
            }
        };
        this.updateAdapter = new b_2<DraftMessageEntity>(database) {
            @Override
            public void a(f statement, DraftMessageEntity entity) {
                statement.a(1, entity.a());
                if (entity.b() == null) {
                    statement.a(2);
                } else {
                    statement.a(2, entity.b());
                }
                if (entity.c() == null) {
                    statement.a(3);
                } else {
                    statement.a(3, entity.c());
                }
                if (entity.d() == null) {
                    statement.a(4);
                } else {
                    statement.a(4, entity.d());
                }

                // Parameter 5 feeds the WHERE clause with the same id as parameter 1, so the row
                // is matched by the entity's current id. For example, id 7 rewrites the row whose
                // local_id is 7. An id with no row changes nothing.
                statement.a(5, entity.a());
            }

            @Override
            public String a() {
                // OR ABORT makes a constraint violation fail this statement rather than replace a
                // row.
                return "UPDATE OR ABORT `draft_messages` SET `local_id` = ?,`conversation_jid` = ?,`thread_id` = ?,`payload` = ? WHERE `local_id` = ?";
            }
        };
        this.deleteAllStatement = new j(database) {
            @Override
            public String a() {
                return "DELETE FROM draft_messages";
            }
        };
    }

    @Override
    public long saveMessage(DraftMessageEntity message) {
        this.database.f();

        long id;
        try {
            // id is assigned inside the try, so it is returned only when both the insert and h()
            // complete. Any exception propagates after g() has run.
            id = this.insertAdapter.b(message);
            this.database.h();
        } finally {
            this.database.g();
        }

        return id;
    }

    @Override
    public void updateMessage(DraftMessageEntity message) {
        this.database.f();

        try {
            this.updateAdapter.a(message);
            this.database.h();
        } finally {
            this.database.g();
        }
    }

    @Override
    public void clearAllDraftMessages() {
        // The statement is taken before f() and handed back in the finally after g(), so it is
        // returned even when the delete throws.
        f statement = this.deleteAllStatement.c();
        this.database.f();

        try {
            statement.a();
            this.database.h();
        } finally {
            this.database.g();
            this.deleteAllStatement.a(statement);
        }
    }

    @Override
    public h<DraftMessageEntity> observeDraftMessage(String conversationJid) {
        // The jid is bound once, when this method is called, and every later run of the callable
        // reuses that binding.
        final android.arch.persistence.room.h statement = android.arch.persistence.room.h.a("SELECT * FROM draft_messages WHERE conversation_jid = ?", 1);
        if (conversationJid == null) {
            statement.a(1);
        } else {
            statement.a(1, conversationJid);
        }

        return i.a(this.database, new String[]{"draft_messages"}, new Callable<DraftMessageEntity>() {
            @Override
            public DraftMessageEntity call() {
                return this.readEntity();
            }

            // Releases the pooled query once the callable is collected.
            @Override
            protected void finalize() {
                statement.b();
            }

            private DraftMessageEntity readEntity() {
                Cursor cursor = DraftMessageDaoImpl.this.database.a(statement);

                DraftMessageEntity entity;
                try {
                    // Indexes are looked up by name, so the column order of SELECT * does not
                    // matter. A missing column throws IllegalArgumentException before any row is
                    // read.
                    int localId = cursor.getColumnIndexOrThrow("local_id");
                    // This holds a column index and shadows the conversationJid parameter inside
                    // this method.
                    int conversationJid = cursor.getColumnIndexOrThrow("conversation_jid");
                    int threadId = cursor.getColumnIndexOrThrow("thread_id");
                    int payload = cursor.getColumnIndexOrThrow("payload");
                    // Only the first row is read. Extra drafts for the same jid are ignored, and
                    // no match yields null.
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
                    // Closing in finally releases the cursor even if a read or the constructor
                    // throws.
                    cursor.close();
                }

                return entity;
            }
        });
    }

    @Override
    public l<DraftMessageEntity> getDraftMessage(String conversationJid) {
        // The binding and row mapping match observeDraftMessage: the jid is bound once here, and
        // the first matching row or null is returned.
        final android.arch.persistence.room.h statement = android.arch.persistence.room.h.a("SELECT * FROM draft_messages WHERE conversation_jid = ?", 1);
        if (conversationJid == null) {
            statement.a(1);
        } else {
            statement.a(1, conversationJid);
        }

        return l.a(new Callable<DraftMessageEntity>() {
            @Override
            public DraftMessageEntity call() {
                return this.readEntity();
            }

            // Releases the pooled query once the callable is collected.
            @Override
            protected void finalize() {
                statement.b();
            }

            private DraftMessageEntity readEntity() {
                Cursor cursor = DraftMessageDaoImpl.this.database.a(statement);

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
