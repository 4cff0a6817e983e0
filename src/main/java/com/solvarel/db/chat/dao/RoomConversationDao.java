/*
 * Stores chat conversations and links from conversations to official accounts in two SQLite tables
 * through Room. On writes it binds entity getters to statement parameters, and on reads it turns
 * cursor rows back into entities. Each write opens a transaction on the shared database, runs its
 * statement, marks success and ends the transaction. Update and delete calls borrow a reusable
 * SharedSQLiteStatement and return it in the same finally block. Reads bind their query when the
 * method is called but run the cursor work later, inside a Callable wrapped in a Maybe or in a
 * Flowable that Room re-runs when the conversations table changes.
 */
package com.solvarel.db.chat.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.RxRoom;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.solvarel.db.chat.ChatConverters;
import com.solvarel.db.chat.entities.ConversationEntity;
import com.solvarel.db.chat.entities.ConversationType;
import com.solvarel.db.chat.entities.OfficialAccountConversationEntity;

import io.reactivex.Flowable;
import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements ConversationDao against the RoomDatabase given to the constructor. The insert and
 * update adapters and the four shared statements are built once and kept for the life of the
 * instance. Read queries get a fresh pooled RoomSQLiteQuery on each call.
 */
public class RoomConversationDao implements ConversationDao {
    /**
     * Database that every adapter, shared statement, transaction and query in this class runs
     * against.
     */
    private final RoomDatabase __db;
    /**
     * Writes ConversationEntity rows with INSERT OR REPLACE. If a save hits a uniqueness conflict,
     * the new row replaces the old one instead of failing.
     */
    private final EntityInsertionAdapter __insertionAdapterOfConversationEntity;
    private final EntityInsertionAdapter __insertionAdapterOfOfficialAccountConversationEntity;
    /**
     * Rewrites all eleven columns of the conversations row whose jid equals the entity's own jid.
     */
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfConversationEntity;
    /**
     * Reused statement for markAsNoActiveWithConversation. Every acquire must be matched by a
     * release so the next caller can take it again.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateType;
    private final SharedSQLiteStatement __preparedStmtOfUpdateUnreadCount;
    /**
     * Shared statements for the two bulk deletes. Each one empties a single table, so clearing
     * everything takes both calls.
     */
    private final SharedSQLiteStatement __preparedStmtOfClearAllConversations;
    private final SharedSQLiteStatement __preparedStmtOfClearOfficialAccountConversations;
    /**
     * One converter instance is used both when binding the type column and when reading it back,
     * so stored integers and enum values stay consistent.
     */
    private final ChatConverters __chatConverters = new ChatConverters();

    /**
     * Stores the database and builds each adapter and shared statement against it. Nothing here
     * runs a query.
     */
    public RoomConversationDao(RoomDatabase __db) {
        this.__db = __db;
        // Parameter positions 1 to 11 in bind follow the column list in the INSERT text. Adding or
        // reordering a column means changing the query and bind together.
        this.__insertionAdapterOfConversationEntity = new EntityInsertionAdapter<ConversationEntity>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `conversations`(`jid`,`thread_id`,`subject`,`active`,`created_timestamp`,`closed_timestamp`,`last_message_timestamp`,`unread_count`,`type`,`last_message_text`,`welcome_message`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ConversationEntity value) {
                // Nullable strings go through bindNull, so a null getter value is stored as SQL
                // NULL and read back as null.
                if (value.getJid() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getJid());
                }
                if (value.getThreadId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getThreadId());
                }
                if (value.getSubject() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getSubject());
                }
                final int _tmp;
                // Booleans are stored as 1 or 0. The readers below turn any nonzero value back
                // into true.
                _tmp = value.isActive() ? 1 : 0;
                stmt.bindLong(4, _tmp);
                // createdTimestamp, lastMessageTimestamp and unreadCount are bound directly, with
                // no null branch, unlike closedTimestamp.
                stmt.bindLong(5, value.getCreatedTimestamp());
                // closedTimestamp is the only nullable number. Null is kept as SQL NULL so readers
                // can tell a missing close time from a stored value of 0.
                if (value.getClosedTimestamp() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, value.getClosedTimestamp());
                }
                stmt.bindLong(7, value.getLastMessageTimestamp());
                stmt.bindLong(8, value.getUnreadCount());
                final int _tmp_1;
                // The enum is stored as an int chosen by ChatConverters, and
                // conversationTypeFromInt in the readers reverses it.
                _tmp_1 = __chatConverters.conversationTypeToInt(value.getType());
                stmt.bindLong(9, _tmp_1);
                if (value.getLastMessageText() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getLastMessageText());
                }
                if (value.getWelcomeMessage() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getWelcomeMessage());
                }
            }
        };
        // Fills the link table that getOfficialAccountId reads. One row pairs a conversation jid
        // with an official account id.
        this.__insertionAdapterOfOfficialAccountConversationEntity = new EntityInsertionAdapter<OfficialAccountConversationEntity>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE means a conflicting save overwrites the earlier link row instead of
                // raising an error.
                return "INSERT OR REPLACE INTO `official_account_conversation`(`conversation_jid`,`official_account_id`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, OfficialAccountConversationEntity value) {
                if (value.getConversationJid() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getConversationJid());
                }
                if (value.getOfficialAccountId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getOfficialAccountId());
                }
            }
        };
        this.__updateAdapterOfConversationEntity = new EntityDeletionOrUpdateAdapter<ConversationEntity>(__db) {
            @Override
            public String createQuery() {
                // UPDATE OR ABORT stops this statement and undoes its change on a constraint
                // conflict. The row is found by jid, and jid is also written back with the same
                // value, so this update can change every other column but cannot rename a
                // conversation.
                return "UPDATE OR ABORT `conversations` SET `jid` = ?,`thread_id` = ?,`subject` = ?,`active` = ?,`created_timestamp` = ?,`closed_timestamp` = ?,`last_message_timestamp` = ?,`unread_count` = ?,`type` = ?,`last_message_text` = ?,`welcome_message` = ? WHERE `jid` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ConversationEntity value) {
                if (value.getJid() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getJid());
                }
                if (value.getThreadId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getThreadId());
                }
                if (value.getSubject() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getSubject());
                }
                final int _tmp;
                _tmp = value.isActive() ? 1 : 0;
                stmt.bindLong(4, _tmp);
                stmt.bindLong(5, value.getCreatedTimestamp());
                if (value.getClosedTimestamp() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, value.getClosedTimestamp());
                }
                stmt.bindLong(7, value.getLastMessageTimestamp());
                stmt.bindLong(8, value.getUnreadCount());
                final int _tmp_1;
                _tmp_1 = __chatConverters.conversationTypeToInt(value.getType());
                stmt.bindLong(9, _tmp_1);
                if (value.getLastMessageText() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getLastMessageText());
                }
                if (value.getWelcomeMessage() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getWelcomeMessage());
                }
                // Position 12 is the WHERE parameter and is bound from the same getter as position
                // 1. A null jid matches no row, because jid = NULL is never true in SQL.
                if (value.getJid() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getJid());
                }
            }
        };
        // Used by markAsNoActiveWithConversation. One execution sets the type and clears the
        // active flag on every matching row.
        this.__preparedStmtOfUpdateType = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // LIKE is used instead of =. In the id, % and _ act as wildcards, and SQLite
                // compares ASCII letters case-insensitively by default, so one call can change
                // several conversations. Each matching row also gets active = 0.
                final String _query = "UPDATE conversations SET type = ?, active = 0 WHERE jid LIKE ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateUnreadCount = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Matches jid exactly, so at most the rows with that literal jid change.
                final String _query = "UPDATE conversations SET unread_count = ? WHERE jid = ?";
                return _query;
            }
        };
        this.__preparedStmtOfClearAllConversations = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Deletes every row in conversations but leaves official_account_conversation
                // untouched. clearOfficialAccountConversations empties that table separately.
                final String _query = "DELETE FROM conversations";
                return _query;
            }
        };
        this.__preparedStmtOfClearOfficialAccountConversations = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM official_account_conversation";
                return _query;
            }
        };
    }

    @Override
    public long saveConversation(ConversationEntity conversationEntity) {
        // The insert runs in its own transaction. If insertAndReturnId throws,
        // setTransactionSuccessful is skipped and endTransaction rolls the write back before the
        // exception propagates.
        __db.beginTransaction();
        try {
            // insertAndReturnId returns the SQLite rowid of the written row, or -1 if the insert
            // did not succeed without throwing.
            long _result = __insertionAdapterOfConversationEntity.insertAndReturnId(conversationEntity);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public long saveOfficialAccountConversation(OfficialAccountConversationEntity conversationEntity) {
        __db.beginTransaction();
        try {
            // Same pattern as saveConversation. The rowid returned refers to the link table, not
            // to conversations.
            long _result = __insertionAdapterOfOfficialAccountConversationEntity.insertAndReturnId(conversationEntity);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateConversation(ConversationEntity conversation) {
        __db.beginTransaction();
        try {
            // handle binds the entity and runs the UPDATE. Its changed-row count is discarded, so
            // an entity whose jid has no stored row changes nothing and is not inserted.
            __updateAdapterOfConversationEntity.handle(conversation);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int markAsNoActiveWithConversation(ConversationType type, String id) {
        // The shared statement is taken before the transaction and released in the finally after
        // endTransaction. It goes back for reuse even when binding or executing throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateType.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            final int _tmp;
            // Converted with the same ChatConverters mapping the adapters use, so reading the row
            // back yields this same enum value.
            _tmp = __chatConverters.conversationTypeToInt(type);
            _stmt.bindLong(_argIndex, _tmp);
            _argIndex = 2;
            // A null id is bound as NULL. LIKE NULL is never true, so nothing changes and the
            // method returns 0.
            if (id == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, id);
            }
            // Returns the number of rows changed. For example, if an id ending in % matches three
            // stored jids, the result is 3.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateType.release(_stmt);
        }
    }

    @Override
    public void updateUnreadCount(String jid, int unreadCount) {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUnreadCount.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            // The value is not checked, so any int, including a negative one, is written as given.
            _stmt.bindLong(_argIndex, unreadCount);
            _argIndex = 2;
            if (jid == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, jid);
            }
            // The changed-row count is ignored. A jid with no stored row updates nothing, without
            // error.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateUnreadCount.release(_stmt);
        }
    }

    @Override
    public void clearAllConversations() {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearAllConversations.acquire();
        __db.beginTransaction();
        try {
            // Runs inside a transaction, so a failure part-way through the delete leaves the table
            // as it was.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfClearAllConversations.release(_stmt);
        }
    }

    @Override
    public void clearOfficialAccountConversations() {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearOfficialAccountConversations.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfClearOfficialAccountConversations.release(_stmt);
        }
    }

    @Override
    public Flowable<List<ConversationEntity>> observeConversations() {
        // Lists only conversations that have a last message text, newest last_message_timestamp
        // first. A conversation saved with a null last message text is still stored but never
        // appears in this list.
        final String _sql = "SELECT * FROM conversations WHERE last_message_text IS NOT NULL ORDER BY last_message_timestamp DESC";
        // No bind arguments. The pooled RoomSQLiteQuery is held by the Callable and returned to
        // the pool by its finalize.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Room re-runs call each time the conversations table is reported changed, so each write
        // to that table through this DAO produces a fresh full list. Writes to
        // official_account_conversation alone do not trigger a re-run.
        return RxRoom.createFlowable(__db, new String[]{"conversations"}, new Callable<List<ConversationEntity>>() {
            @Override
            public List<ConversationEntity> call() {
                // Each run opens a new cursor on the same bound statement. Results are rebuilt
                // from scratch, not patched.
                final Cursor _cursor = __db.query(_statement);
                try {
                    // Column positions are found by name on each run instead of being assumed from
                    // SELECT * order. If a listed column is missing, getColumnIndexOrThrow throws.
                    final int _cursorIndexOfJid = _cursor.getColumnIndexOrThrow("jid");
                    final int _cursorIndexOfThreadId = _cursor.getColumnIndexOrThrow("thread_id");
                    final int _cursorIndexOfSubject = _cursor.getColumnIndexOrThrow("subject");
                    final int _cursorIndexOfActive = _cursor.getColumnIndexOrThrow("active");
                    final int _cursorIndexOfCreatedTimestamp = _cursor.getColumnIndexOrThrow("created_timestamp");
                    final int _cursorIndexOfClosedTimestamp = _cursor.getColumnIndexOrThrow("closed_timestamp");
                    final int _cursorIndexOfLastMessageTimestamp = _cursor.getColumnIndexOrThrow("last_message_timestamp");
                    final int _cursorIndexOfUnreadCount = _cursor.getColumnIndexOrThrow("unread_count");
                    final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
                    final int _cursorIndexOfLastMessageText = _cursor.getColumnIndexOrThrow("last_message_text");
                    final int _cursorIndexOfWelcomeMessage = _cursor.getColumnIndexOrThrow("welcome_message");
                    // Sized from the row count. An empty table gives an empty list, not null.
                    final List<ConversationEntity> _result = new ArrayList<ConversationEntity>(_cursor.getCount());
                    // Rows are read in the ORDER BY order, so the list starts with the most recent
                    // last message.
                    while (_cursor.moveToNext()) {
                        final ConversationEntity _item;
                        final String _tmpJid;
                        _tmpJid = _cursor.getString(_cursorIndexOfJid);
                        final String _tmpThreadId;
                        _tmpThreadId = _cursor.getString(_cursorIndexOfThreadId);
                        final String _tmpSubject;
                        _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
                        final boolean _tmpActive;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfActive);
                        // Any nonzero integer reads as true, matching the 1 or 0 the adapters
                        // write.
                        _tmpActive = _tmp != 0;
                        final long _tmpCreatedTimestamp;
                        _tmpCreatedTimestamp = _cursor.getLong(_cursorIndexOfCreatedTimestamp);
                        final Long _tmpClosedTimestamp;
                        // isNull is checked first because closed_timestamp maps to a nullable
                        // Long. The other numeric columns are read straight into primitives.
                        if (_cursor.isNull(_cursorIndexOfClosedTimestamp)) {
                            _tmpClosedTimestamp = null;
                        } else {
                            _tmpClosedTimestamp = _cursor.getLong(_cursorIndexOfClosedTimestamp);
                        }
                        final long _tmpLastMessageTimestamp;
                        _tmpLastMessageTimestamp = _cursor.getLong(_cursorIndexOfLastMessageTimestamp);
                        final int _tmpUnreadCount;
                        _tmpUnreadCount = _cursor.getInt(_cursorIndexOfUnreadCount);
                        final ConversationType _tmpType;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfType);
                        // Decoded with the same converter used on write, so the enum matches what
                        // was saved.
                        _tmpType = __chatConverters.conversationTypeFromInt(_tmp_1);
                        final String _tmpLastMessageText;
                        _tmpLastMessageText = _cursor.getString(_cursorIndexOfLastMessageText);
                        final String _tmpWelcomeMessage;
                        _tmpWelcomeMessage = _cursor.getString(_cursorIndexOfWelcomeMessage);
                        // The constructor arguments follow the same column order that bind writes,
                        // from jid through welcome message.
                        _item = new ConversationEntity(_tmpJid, _tmpThreadId, _tmpSubject, _tmpActive, _tmpCreatedTimestamp, _tmpClosedTimestamp, _tmpLastMessageTimestamp, _tmpUnreadCount, _tmpType, _tmpLastMessageText, _tmpWelcomeMessage);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closing in finally frees the cursor even when a column lookup or the
                    // converter throws.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Returns the pooled query object for reuse. This depends on the Callable being
                // garbage collected, not on unsubscribing.
                _statement.release();
            }
        });
    }

    @Override
    public Flowable<ConversationEntity> observeConversation(String jid) {
        // The jid is bound once here, when the method is called, and every re-run of the Flowable
        // reuses that binding.
        final String _sql = "SELECT * FROM conversations WHERE jid = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (jid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, jid);
        }
        // Re-queried on any change to conversations, including changes to rows with a different
        // jid, so a subscriber can get the same entity again.
        return RxRoom.createFlowable(__db, new String[]{"conversations"}, new Callable<ConversationEntity>() {
            @Override
            public ConversationEntity call() {
                final Cursor _cursor = __db.query(_statement);
                try {
                    final int _cursorIndexOfJid = _cursor.getColumnIndexOrThrow("jid");
                    final int _cursorIndexOfThreadId = _cursor.getColumnIndexOrThrow("thread_id");
                    final int _cursorIndexOfSubject = _cursor.getColumnIndexOrThrow("subject");
                    final int _cursorIndexOfActive = _cursor.getColumnIndexOrThrow("active");
                    final int _cursorIndexOfCreatedTimestamp = _cursor.getColumnIndexOrThrow("created_timestamp");
                    final int _cursorIndexOfClosedTimestamp = _cursor.getColumnIndexOrThrow("closed_timestamp");
                    final int _cursorIndexOfLastMessageTimestamp = _cursor.getColumnIndexOrThrow("last_message_timestamp");
                    final int _cursorIndexOfUnreadCount = _cursor.getColumnIndexOrThrow("unread_count");
                    final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
                    final int _cursorIndexOfLastMessageText = _cursor.getColumnIndexOrThrow("last_message_text");
                    final int _cursorIndexOfWelcomeMessage = _cursor.getColumnIndexOrThrow("welcome_message");
                    final ConversationEntity _result;
                    // Reads at most one row. If several rows shared a jid, only the first one the
                    // cursor returns is used.
                    if (_cursor.moveToFirst()) {
                        final String _tmpJid;
                        _tmpJid = _cursor.getString(_cursorIndexOfJid);
                        final String _tmpThreadId;
                        _tmpThreadId = _cursor.getString(_cursorIndexOfThreadId);
                        final String _tmpSubject;
                        _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
                        final boolean _tmpActive;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfActive);
                        _tmpActive = _tmp != 0;
                        final long _tmpCreatedTimestamp;
                        _tmpCreatedTimestamp = _cursor.getLong(_cursorIndexOfCreatedTimestamp);
                        final Long _tmpClosedTimestamp;
                        if (_cursor.isNull(_cursorIndexOfClosedTimestamp)) {
                            _tmpClosedTimestamp = null;
                        } else {
                            _tmpClosedTimestamp = _cursor.getLong(_cursorIndexOfClosedTimestamp);
                        }
                        final long _tmpLastMessageTimestamp;
                        _tmpLastMessageTimestamp = _cursor.getLong(_cursorIndexOfLastMessageTimestamp);
                        final int _tmpUnreadCount;
                        _tmpUnreadCount = _cursor.getInt(_cursorIndexOfUnreadCount);
                        final ConversationType _tmpType;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfType);
                        _tmpType = __chatConverters.conversationTypeFromInt(_tmp_1);
                        final String _tmpLastMessageText;
                        _tmpLastMessageText = _cursor.getString(_cursorIndexOfLastMessageText);
                        final String _tmpWelcomeMessage;
                        _tmpWelcomeMessage = _cursor.getString(_cursorIndexOfWelcomeMessage);
                        _result = new ConversationEntity(_tmpJid, _tmpThreadId, _tmpSubject, _tmpActive, _tmpCreatedTimestamp, _tmpClosedTimestamp, _tmpLastMessageTimestamp, _tmpUnreadCount, _tmpType, _tmpLastMessageText, _tmpWelcomeMessage);
                    } else {
                        // When no row matches, including after the row is deleted or cleared, call
                        // returns null instead of an entity.
                        _result = null;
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

    @Override
    public Maybe<ConversationEntity> getConversation(String jid) {
        // Same lookup as observeConversation, but evaluated once per subscription instead of
        // following table changes.
        final String _sql = "SELECT * FROM conversations WHERE jid = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (jid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, jid);
        }
        // Maybe.fromCallable runs call on each subscription, not when this method is called. A
        // null result completes the Maybe empty, so an unknown or null jid gives an empty Maybe
        // rather than an error.
        return Maybe.fromCallable(new Callable<ConversationEntity>() {
            @Override
            public ConversationEntity call() {
                final Cursor _cursor = __db.query(_statement);
                try {
                    final int _cursorIndexOfJid = _cursor.getColumnIndexOrThrow("jid");
                    final int _cursorIndexOfThreadId = _cursor.getColumnIndexOrThrow("thread_id");
                    final int _cursorIndexOfSubject = _cursor.getColumnIndexOrThrow("subject");
                    final int _cursorIndexOfActive = _cursor.getColumnIndexOrThrow("active");
                    final int _cursorIndexOfCreatedTimestamp = _cursor.getColumnIndexOrThrow("created_timestamp");
                    final int _cursorIndexOfClosedTimestamp = _cursor.getColumnIndexOrThrow("closed_timestamp");
                    final int _cursorIndexOfLastMessageTimestamp = _cursor.getColumnIndexOrThrow("last_message_timestamp");
                    final int _cursorIndexOfUnreadCount = _cursor.getColumnIndexOrThrow("unread_count");
                    final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
                    final int _cursorIndexOfLastMessageText = _cursor.getColumnIndexOrThrow("last_message_text");
                    final int _cursorIndexOfWelcomeMessage = _cursor.getColumnIndexOrThrow("welcome_message");
                    final ConversationEntity _result;
                    // Only the first matching row becomes the result. Any further rows with the
                    // same jid are ignored.
                    if (_cursor.moveToFirst()) {
                        final String _tmpJid;
                        _tmpJid = _cursor.getString(_cursorIndexOfJid);
                        final String _tmpThreadId;
                        _tmpThreadId = _cursor.getString(_cursorIndexOfThreadId);
                        final String _tmpSubject;
                        _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
                        final boolean _tmpActive;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfActive);
                        _tmpActive = _tmp != 0;
                        final long _tmpCreatedTimestamp;
                        _tmpCreatedTimestamp = _cursor.getLong(_cursorIndexOfCreatedTimestamp);
                        final Long _tmpClosedTimestamp;
                        if (_cursor.isNull(_cursorIndexOfClosedTimestamp)) {
                            _tmpClosedTimestamp = null;
                        } else {
                            _tmpClosedTimestamp = _cursor.getLong(_cursorIndexOfClosedTimestamp);
                        }
                        final long _tmpLastMessageTimestamp;
                        _tmpLastMessageTimestamp = _cursor.getLong(_cursorIndexOfLastMessageTimestamp);
                        final int _tmpUnreadCount;
                        _tmpUnreadCount = _cursor.getInt(_cursorIndexOfUnreadCount);
                        final ConversationType _tmpType;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfType);
                        _tmpType = __chatConverters.conversationTypeFromInt(_tmp_1);
                        final String _tmpLastMessageText;
                        _tmpLastMessageText = _cursor.getString(_cursorIndexOfLastMessageText);
                        final String _tmpWelcomeMessage;
                        _tmpWelcomeMessage = _cursor.getString(_cursorIndexOfWelcomeMessage);
                        _result = new ConversationEntity(_tmpJid, _tmpThreadId, _tmpSubject, _tmpActive, _tmpCreatedTimestamp, _tmpClosedTimestamp, _tmpLastMessageTimestamp, _tmpUnreadCount, _tmpType, _tmpLastMessageText, _tmpWelcomeMessage);
                    } else {
                        _result = null;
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

    @Override
    public Maybe<ConversationEntity> getOpenConversation(String jid) {
        // Adds active = 1. A conversation marked inactive by markAsNoActiveWithConversation, or
        // saved with active false, gives an empty Maybe even though its row exists.
        final String _sql = "SELECT * FROM conversations WHERE active = 1 AND jid = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (jid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, jid);
        }
        // The query runs at subscription time, so a conversation marked inactive between this call
        // and the subscription is already filtered out.
        return Maybe.fromCallable(new Callable<ConversationEntity>() {
            @Override
            public ConversationEntity call() {
                final Cursor _cursor = __db.query(_statement);
                try {
                    final int _cursorIndexOfJid = _cursor.getColumnIndexOrThrow("jid");
                    final int _cursorIndexOfThreadId = _cursor.getColumnIndexOrThrow("thread_id");
                    final int _cursorIndexOfSubject = _cursor.getColumnIndexOrThrow("subject");
                    final int _cursorIndexOfActive = _cursor.getColumnIndexOrThrow("active");
                    final int _cursorIndexOfCreatedTimestamp = _cursor.getColumnIndexOrThrow("created_timestamp");
                    final int _cursorIndexOfClosedTimestamp = _cursor.getColumnIndexOrThrow("closed_timestamp");
                    final int _cursorIndexOfLastMessageTimestamp = _cursor.getColumnIndexOrThrow("last_message_timestamp");
                    final int _cursorIndexOfUnreadCount = _cursor.getColumnIndexOrThrow("unread_count");
                    final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
                    final int _cursorIndexOfLastMessageText = _cursor.getColumnIndexOrThrow("last_message_text");
                    final int _cursorIndexOfWelcomeMessage = _cursor.getColumnIndexOrThrow("welcome_message");
                    final ConversationEntity _result;
                    if (_cursor.moveToFirst()) {
                        final String _tmpJid;
                        _tmpJid = _cursor.getString(_cursorIndexOfJid);
                        final String _tmpThreadId;
                        _tmpThreadId = _cursor.getString(_cursorIndexOfThreadId);
                        final String _tmpSubject;
                        _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
                        final boolean _tmpActive;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfActive);
                        _tmpActive = _tmp != 0;
                        final long _tmpCreatedTimestamp;
                        _tmpCreatedTimestamp = _cursor.getLong(_cursorIndexOfCreatedTimestamp);
                        final Long _tmpClosedTimestamp;
                        if (_cursor.isNull(_cursorIndexOfClosedTimestamp)) {
                            _tmpClosedTimestamp = null;
                        } else {
                            _tmpClosedTimestamp = _cursor.getLong(_cursorIndexOfClosedTimestamp);
                        }
                        final long _tmpLastMessageTimestamp;
                        _tmpLastMessageTimestamp = _cursor.getLong(_cursorIndexOfLastMessageTimestamp);
                        final int _tmpUnreadCount;
                        _tmpUnreadCount = _cursor.getInt(_cursorIndexOfUnreadCount);
                        final ConversationType _tmpType;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfType);
                        _tmpType = __chatConverters.conversationTypeFromInt(_tmp_1);
                        final String _tmpLastMessageText;
                        _tmpLastMessageText = _cursor.getString(_cursorIndexOfLastMessageText);
                        final String _tmpWelcomeMessage;
                        _tmpWelcomeMessage = _cursor.getString(_cursorIndexOfWelcomeMessage);
                        _result = new ConversationEntity(_tmpJid, _tmpThreadId, _tmpSubject, _tmpActive, _tmpCreatedTimestamp, _tmpClosedTimestamp, _tmpLastMessageTimestamp, _tmpUnreadCount, _tmpType, _tmpLastMessageText, _tmpWelcomeMessage);
                    } else {
                        // When there is no active row for the jid, call returns null and the Maybe
                        // completes empty.
                        _result = null;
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

    @Override
    public Maybe<String> getOfficialAccountId(String jid) {
        // Reads from the link table filled by saveOfficialAccountConversation. Only one column is
        // selected, so its value is at cursor index 0.
        final String _sql = "SELECT official_account_id FROM official_account_conversation WHERE conversation_jid = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null jid is bound as NULL and matches no link, which makes the Maybe empty.
        if (jid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, jid);
        }
        return Maybe.fromCallable(new Callable<String>() {
            @Override
            public String call() {
                final Cursor _cursor = __db.query(_statement);
                try {
                    final String _result;
                    if (_cursor.moveToFirst()) {
                        // If several links exist for the jid, only the id from the first row is
                        // returned. A stored NULL id reads back as null, which, like finding no
                        // row, completes the Maybe empty.
                        _result = _cursor.getString(0);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The cursor is closed on every path, including when moveToFirst finds no
                    // rows.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Returns the pooled query object once the Callable is collected. Each call to
                // getOfficialAccountId acquired its own one.
                _statement.release();
            }
        });
    }
}
