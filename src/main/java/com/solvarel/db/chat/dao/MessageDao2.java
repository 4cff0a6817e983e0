/*
 * Stores and reads chat messages, multimedia messages and their elements in three SQLite tables
 * through the Room runtime, and supplies the database operations MessageDao declares. The
 * constructor prepares insert and update adapters and fixed SQL statements, all bound to one
 * RoomDatabase. Write methods open a transaction, run one adapter or statement or a superclass
 * helper, mark success, and end the transaction in a finally block. Read methods bind their
 * arguments at once but run the query later, inside a Callable wrapped in an RxJava Maybe, Single
 * or Flowable. Queries returning message models join messages to multimedia_messages, then fill
 * element lists through loadElementsInto.
 */
package com.solvarel.db.chat.dao;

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

import com.solvarel.db.chat.ChatConverters;
import com.solvarel.db.chat.entities.MessageModelCategory;
import com.solvarel.db.chat.entities.MessageModelType;
import com.solvarel.db.chat.entities.MessageEntity;
import com.solvarel.db.chat.entities.models.MessageEntityModel;
import com.solvarel.db.m3.entities.M3ElementEntity;
import com.solvarel.db.m3.entities.MultimediaMessage;

import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Each override below does one of two things: it runs one prepared SQL statement, or it calls the
 * superclass inside a transaction. The fields are created once in the constructor, so every call
 * on one instance shares the same adapters and statements.
 */
public class MessageDao2 extends MessageDao {
    /**
     * The single database behind every adapter, statement and query here. A transaction begun on
     * it by one method also covers any writes that method reaches through superclass helpers,
     * because they run on this same database.
     */
    private final RoomDatabase database;
    /**
     * Inserts one multimedia_messages row per entity using INSERT OR ABORT, so a constraint clash
     * fails the statement and does not replace an existing row. Used by insertEntity, which
     * returns the id of the new row.
     */
    private final EntityInsertionAdapter<MultimediaMessage> multimediaMessageInserter;
    /**
     * Inserts rows into multimedia_message_elements, also with INSERT OR ABORT. insertElements
     * passes a whole list, so one clashing element throws. Because that call runs in a
     * transaction, none of the list's rows is then committed.
     */
    private final EntityInsertionAdapter<M3ElementEntity> multimediaElementInserter;
    /**
     * Writes messages rows with INSERT OR REPLACE, unlike the two multimedia inserters. A message
     * whose key or unique value already exists replaces the old row instead of raising an error.
     */
    private final EntityInsertionAdapter<MessageEntity> messageInserter;
    /**
     * Rewrites every column of the multimedia_messages row whose local_id equals the entity's
     * local id. That id is bound both in the SET list and in the WHERE clause.
     */
    private final EntityDeletionOrUpdateAdapter<MultimediaMessage> multimediaMessageUpdater;
    /**
     * Rewrites all nine columns of one multimedia_message_elements row, which it picks by the
     * element's own local id.
     */
    private final EntityDeletionOrUpdateAdapter<M3ElementEntity> multimediaElementUpdater;
    /**
     * Rewrites all seventeen columns of one messages row, which it picks by local_id.
     * updateMessage and updateMessages both go through this adapter.
     */
    private final EntityDeletionOrUpdateAdapter<MessageEntity> messageUpdater;
    private final SharedSQLiteStatement multimediaMessageDeleter;
    /**
     * Deletes element rows by their m3_id_fk column, which removes all elements of one multimedia
     * message local id in a single execution. deleteEntityById runs it.
     */
    private final SharedSQLiteStatement multimediaElementDeleter;
    /**
     * Empties the multimedia_messages table in one statement. clearAllMessages runs it.
     */
    private final SharedSQLiteStatement allMultimediaMessagesDeleter;
    /**
     * Sets a displayed time on the other party's still-undisplayed messages in one conversation.
     * markMessagesAsRead runs it.
     */
    private final SharedSQLiteStatement displayedTimestampUpdater;
    /**
     * Deletes every row of the messages table. clearAllMessages2 runs it.
     */
    private final SharedSQLiteStatement allMessagesDeleter;
    /**
     * Sets a message's submitted time only if none is set yet. markMessageAsSubmitted runs it.
     */
    private final SharedSQLiteStatement submittedTimestampUpdater;
    /**
     * Sets or overwrites a message's error time. markMessageAsErrored runs it.
     */
    private final SharedSQLiteStatement errorTimestampUpdater;
    /**
     * Converts the type and category values to and from the strings stored in the type and
     * category columns. The insert and update adapters use this one instance, and so does every
     * read that builds a MessageEntity. Both directions must agree on the string form.
     */
    private final ChatConverters converter = new ChatConverters();

    /**
     * Only builds the adapter and statement objects. Each one gives its SQL through createQuery
     * and its column values through bind. None of them runs against the database until a method
     * below uses it.
     */
    public MessageDao2(RoomDatabase database) {
        this.database = database;
        multimediaMessageInserter = new EntityInsertionAdapter<MultimediaMessage>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, MultimediaMessage value) {
                // A bound local id of 0 meets the nullif(?, 0) in the query and is stored as NULL.
                // When local_id is the integer primary key, SQLite then picks the row id itself.
                // Any other value is inserted as given.
                statement.bindLong(1, value.getLocalId());
                // Android's bindString does not accept null, so each nullable string goes to
                // bindNull instead. The same pattern repeats for every nullable column below.
                if (value.getMultimediaMessageId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getMultimediaMessageId());
                }
                if (value.getTemplateId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getTemplateId());
                }
            }

            @Override
            public String createQuery() {
                // This column list fixes the bind indexes used above: local_id is 1,
                // multimedia_message_id is 2 and template_id is 3. Changing the order on one side
                // without the other stores values in the wrong columns.
                return "INSERT OR ABORT INTO `multimedia_messages`(`local_id`,`multimedia_message_id`,`template_id`) VALUES (nullif(?, 0),?,?)";
            }
        };
        // Binds the nine element columns in the order of its INSERT column list. order_number and
        // m3_id_fk are primitives and always bound as numbers; the six string columns may be NULL.
        multimediaElementInserter = new EntityInsertionAdapter<M3ElementEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, M3ElementEntity value) {
                statement.bindLong(1, value.getLocalId());
                if (value.getElementId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getElementId());
                }
                if (value.getType() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getType());
                }
                if (value.getKey() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getKey());
                }
                if (value.getCode() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getCode());
                }
                // order_number has no null case. It is bound as a 64-bit integer here, and
                // loadElementsInto reads it back with getInt.
                statement.bindLong(6, value.getOrderNumber());
                if (value.getCaption() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getCaption());
                }
                if (value.getPayload() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getPayload());
                }
                // m3_id_fk links the element to its multimedia_messages row. loadElementsInto
                // groups elements by this value, so an element stored with the wrong key is
                // attached to a different multimedia message or to none.
                statement.bindLong(9, value.getM3IdFk());
            }

            @Override
            public String createQuery() {
                // Uses the same nullif(?, 0) treatment of local_id as the multimedia insert. When
                // local_id is the integer primary key, a list of new elements that all carry local
                // id 0 each get their own id instead of clashing on 0.
                return "INSERT OR ABORT INTO `multimedia_message_elements`(`local_id`,`element_id`,`type`,`key`,`code`,`order_number`,`caption`,`payload`,`m3_id_fk`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }
        };
        // Binds seventeen parameters in the INSERT column order. The boolean and the created time
        // are always bound. The five later timestamps and m3_local_id_fk are boxed Longs and
        // become NULL when unset.
        messageInserter = new EntityInsertionAdapter<MessageEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, MessageEntity value) {
                statement.bindLong(1, value.getLocalId());
                if (value.getMessageId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getMessageId());
                }
                if (value.getConversationJid() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getConversationJid());
                }
                if (value.getThreadId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getThreadId());
                }
                if (value.getFromJid() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getFromJid());
                }
                if (value.getToJid() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getToJid());
                }
                // Stored as 1 or 0. The reads below turn any non-zero value back into true. The
                // unread and unsubmitted queries compare this column directly with 0 and 1.
                statement.bindLong(7, value.isMyMessage() ? 1 : 0);
                statement.bindLong(8, value.getCreatedTimestamp());
                // observeUnsubmittedMessageEntityModels selects on a null submitted time, and
                // markMessageAsSubmitted only writes one where it is still null. A message
                // inserted without one stays visible to both.
                if (value.getSubmittedTimestamp() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, value.getSubmittedTimestamp());
                }
                if (value.getDispatchedTimestamp() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, value.getDispatchedTimestamp());
                }
                if (value.getDeliveredTimestamp() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, value.getDeliveredTimestamp());
                }
                if (value.getDisplayedTimestamp() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, value.getDisplayedTimestamp());
                }
                if (value.getErrorTimestamp() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, value.getErrorTimestamp());
                }
                // The converter turns the type into its stored string. A null result is bound as
                // NULL, like the other nullable columns.
                String _tmp = converter.typeToString(value.getType());
                if (_tmp == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, _tmp);
                }
                // Category goes through the converter the same way. Reads reverse it with
                // stringToCategory.
                String _tmp_1 = converter.categoryToString(value.getCategory());
                if (_tmp_1 == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, _tmp_1);
                }
                if (value.getBody() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, value.getBody());
                }
                // A null m3_local_id_fk marks a message with no multimedia part. Reads join on
                // this column, and the unread queries also treat a stored 0 as having no
                // multimedia part.
                if (value.getM3LocalIdFk() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindLong(17, value.getM3LocalIdFk());
                }
            }

            @Override
            public String createQuery() {
                // With INSERT OR REPLACE, insertMessage given an existing local id overwrites the
                // stored row, so every column takes the new entity's values. A local id of 0 still
                // passes through nullif and is inserted as NULL.
                return "INSERT OR REPLACE INTO `messages`(`local_id`,`message_id`,`conversation_jid`,`thread_id`,`from_jid`,`to_jid`,`is_my_message`,`created_timestamp`,`submitted_timestamp`,`dispatched_timestamp`,`delivered_timestamp`,`displayed_timestamp`,`error_timestamp`,`type`,`category`,`body`,`m3_local_id_fk`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // Update adapters bind the full row and then the key for the WHERE clause, so there is one
        // more parameter than there are columns: four here.
        multimediaMessageUpdater = new EntityDeletionOrUpdateAdapter<MultimediaMessage>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, MultimediaMessage value) {
                statement.bindLong(1, value.getLocalId());
                if (value.getMultimediaMessageId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getMultimediaMessageId());
                }
                if (value.getTemplateId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getTemplateId());
                }
                // Index 4 feeds WHERE local_id = ?. Index 1 sets local_id to that same value, so
                // an update keeps the row's id unchanged.
                statement.bindLong(4, value.getLocalId());
            }

            @Override
            public String createQuery() {
                // UPDATE OR ABORT fails the statement on a constraint violation. If no row has the
                // given local_id, nothing changes and zero rows count as updated.
                return "UPDATE OR ABORT `multimedia_messages` SET `local_id` = ?,`multimedia_message_id` = ?,`template_id` = ? WHERE `local_id` = ?";
            }
        };
        // Has the same shape as the multimedia update: nine SET columns followed by the key, ten
        // parameters in all.
        multimediaElementUpdater = new EntityDeletionOrUpdateAdapter<M3ElementEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, M3ElementEntity value) {
                statement.bindLong(1, value.getLocalId());
                if (value.getElementId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getElementId());
                }
                if (value.getType() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getType());
                }
                if (value.getKey() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getKey());
                }
                if (value.getCode() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getCode());
                }
                statement.bindLong(6, value.getOrderNumber());
                if (value.getCaption() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getCaption());
                }
                if (value.getPayload() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getPayload());
                }
                statement.bindLong(9, value.getM3IdFk());
                // The tenth parameter is the WHERE key. It comes from the same getter as the
                // first, so the element's id stays the same.
                statement.bindLong(10, value.getLocalId());
            }

            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `multimedia_message_elements` SET `local_id` = ?,`element_id` = ?,`type` = ?,`key` = ?,`code` = ?,`order_number` = ?,`caption` = ?,`payload` = ?,`m3_id_fk` = ? WHERE `local_id` = ?";
            }
        };
        // Binds eighteen parameters: the seventeen message columns in the same order as the insert
        // adapter, then the local id for the WHERE clause. When a column is added, the insert and
        // update bind methods must be changed together.
        messageUpdater = new EntityDeletionOrUpdateAdapter<MessageEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, MessageEntity value) {
                statement.bindLong(1, value.getLocalId());
                if (value.getMessageId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getMessageId());
                }
                if (value.getConversationJid() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getConversationJid());
                }
                if (value.getThreadId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getThreadId());
                }
                if (value.getFromJid() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getFromJid());
                }
                if (value.getToJid() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getToJid());
                }
                statement.bindLong(7, value.isMyMessage() ? 1 : 0);
                statement.bindLong(8, value.getCreatedTimestamp());
                if (value.getSubmittedTimestamp() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, value.getSubmittedTimestamp());
                }
                if (value.getDispatchedTimestamp() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, value.getDispatchedTimestamp());
                }
                if (value.getDeliveredTimestamp() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, value.getDeliveredTimestamp());
                }
                if (value.getDisplayedTimestamp() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, value.getDisplayedTimestamp());
                }
                if (value.getErrorTimestamp() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, value.getErrorTimestamp());
                }
                String _tmp = converter.typeToString(value.getType());
                if (_tmp == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, _tmp);
                }
                String _tmp_1 = converter.categoryToString(value.getCategory());
                if (_tmp_1 == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, _tmp_1);
                }
                if (value.getBody() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, value.getBody());
                }
                if (value.getM3LocalIdFk() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindLong(17, value.getM3LocalIdFk());
                }
                // Parameter 18 picks the row, so updateMessage and updateMessages change only a
                // row stored under the local id the entity carries. An entity with any other id
                // updates nothing.
                statement.bindLong(18, value.getLocalId());
            }

            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `messages` SET `local_id` = ?,`message_id` = ?,`conversation_jid` = ?,`thread_id` = ?,`from_jid` = ?,`to_jid` = ?,`is_my_message` = ?,`created_timestamp` = ?,`submitted_timestamp` = ?,`dispatched_timestamp` = ?,`delivered_timestamp` = ?,`displayed_timestamp` = ?,`error_timestamp` = ?,`type` = ?,`category` = ?,`body` = ?,`m3_local_id_fk` = ? WHERE `local_id` = ?";
            }
        };
        multimediaMessageDeleter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM multimedia_messages WHERE local_id = ?";
            }
        };
        multimediaElementDeleter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Deletes by the foreign key, not by local_id, so one execution removes every
                // element of the given multimedia message.
                return "DELETE FROM multimedia_message_elements WHERE m3_id_fk = ?";
            }
        };
        allMultimediaMessagesDeleter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Has no WHERE clause, so every multimedia_messages row is removed. The messages
                // and element tables are not touched by this statement.
                return "DELETE FROM multimedia_messages";
            }
        };
        displayedTimestampUpdater = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Changes only rows of the bound conversation that have no displayed time yet and
                // were not sent by this user. A later call with a later timestamp leaves
                // already-marked rows at their first value.
                return "\n            UPDATE\n                messages\n            SET\n                displayed_timestamp = ?\n            WHERE\n                conversation_jid = ?\n            AND\n                displayed_timestamp IS NULL\n            AND\n                is_my_message = 0\n        ";
            }
        };
        allMessagesDeleter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Removes every messages row. Element and multimedia rows are handled by their own
                // statements.
                return "DELETE from messages";
            }
        };
        submittedTimestampUpdater = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // The IS NULL guard keeps the first submitted time. A second call for the same
                // local id matches no row and returns 0.
                return "\n            UPDATE\n                messages\n            SET\n                submitted_timestamp = ?\n            WHERE\n                local_id = ?\n            AND\n                submitted_timestamp IS NULL\n        ";
            }
        };
        errorTimestampUpdater = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Unlike the submitted update, this has no IS NULL guard, so each call overwrites
                // any earlier error time for that row.
                return "\n            UPDATE\n                messages\n            SET\n                error_timestamp = ?\n            WHERE\n                local_id = ?\n        ";
            }
        };
    }

    @Override
    protected long insertEntity(MultimediaMessage entity) {
        // If insertAndReturnId throws, setTransactionSuccessful is skipped and endTransaction in
        // the finally block rolls the insert back. Otherwise the method returns the row id SQLite
        // reports for the new row.
        database.beginTransaction();
        try {
            long _result = multimediaMessageInserter.insertAndReturnId(entity);
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    protected void insertElements(List<M3ElementEntity> elements) {
        // The whole list is inserted in one transaction. If any element fails, for example on an
        // ABORT from a constraint, the elements this call already inserted are rolled back.
        database.beginTransaction();
        try {
            multimediaElementInserter.insert(elements);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public long insertMessage(MessageEntity message) {
        // Returns the row id of the row just inserted or used as the replacement. This is how a
        // caller that bound 0 learns the message's new local id.
        database.beginTransaction();
        try {
            long _result = messageInserter.insertAndReturnId(message);
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    protected void updateEntity(MultimediaMessage entity) {
        database.beginTransaction();
        try {
            // handle runs the UPDATE for this one entity. Its affected-row count is not passed on,
            // so updating a row that does not exist gives no error.
            multimediaMessageUpdater.handle(entity);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void updateMessage(MessageEntity message) {
        database.beginTransaction();
        try {
            // A single message is updated in its own transaction. If the statement throws,
            // endTransaction discards the change.
            messageUpdater.handle(message);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void updateMessages(List<MessageEntity> messages) {
        database.beginTransaction();
        try {
            // handleMultiple runs the update once for each list element inside this single
            // transaction. Either every message update is committed, or, if one throws, none is.
            messageUpdater.handleMultiple(messages);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void runInTransaction(Function0<Unit> body) {
        // Whatever body does through this DAO runs inside this transaction. Android nests the
        // inner begin and end pairs of the write methods into the outer one, so an exception
        // escaping body rolls back all of those writes together.
        database.beginTransaction();
        try {
            // The superclass makes the call. This override adds the begin, the success mark and
            // the end around it.
            super.runInTransaction(body);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public long insertWithElements(MultimediaMessage entity, List<M3ElementEntity> elements) {
        // Wraps the superclass method in one transaction. Whatever it writes for the multimedia
        // message and its elements is committed together, or rolled back together if anything
        // inside throws.
        database.beginTransaction();
        try {
            long _result = super.insertWithElements(entity, elements);
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public long insertMessageWithMultimedia(MessageEntity message, MultimediaMessage multimedia, List<M3ElementEntity> elements) {
        // The message, multimedia and element writes made by the superclass share one transaction.
        // The returned long is the superclass result, passed through unchanged.
        database.beginTransaction();
        try {
            long _result = super.insertMessageWithMultimedia(message, multimedia, elements);
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    protected void deleteEntityById(long multimediaMessageLocalId) {
        // The shared statement is acquired before the transaction and released in the finally
        // block after endTransaction. The compiled statement is handed back even when the delete
        // throws.
        SupportSQLiteStatement _stmt = multimediaElementDeleter.acquire();
        database.beginTransaction();
        try {
            // The given id is matched against m3_id_fk, so this removes the element rows that
            // belong to that multimedia message local id.
            _stmt.bindLong(1, multimediaMessageLocalId);
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            multimediaElementDeleter.release(_stmt);
        }
    }

    @Override
    public void clearAllMessages() {
        // Runs the delete-all for multimedia_messages in its own transaction. The messages table
        // is emptied by clearAllMessages2.
        SupportSQLiteStatement _stmt = allMultimediaMessagesDeleter.acquire();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            allMultimediaMessagesDeleter.release(_stmt);
        }
    }

    @Override
    public int markMessagesAsRead(String conversationId, long timestamp) {
        // Returns how many rows gained a displayed time. A null conversation id is bound as NULL,
        // and conversation_jid = NULL is never true in SQL, so that call changes nothing and
        // returns 0.
        SupportSQLiteStatement _stmt = displayedTimestampUpdater.acquire();
        database.beginTransaction();
        try {
            _stmt.bindLong(1, timestamp);
            if (conversationId == null) {
                _stmt.bindNull(2);
            } else {
                _stmt.bindString(2, conversationId);
            }
            int _result = _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
            displayedTimestampUpdater.release(_stmt);
        }
    }

    @Override
    public void clearAllMessages2() {
        // Clears the messages table in a transaction and releases the shared statement afterward,
        // whatever happens.
        SupportSQLiteStatement _stmt = allMessagesDeleter.acquire();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            allMessagesDeleter.release(_stmt);
        }
    }

    @Override
    public int markMessageAsSubmitted(long localId, long submittedTimestamp) {
        // Parameter 1 is the timestamp and parameter 2 is the local id, matching the placeholders
        // in the SET and WHERE clauses. That is the reverse of the method's argument order.
        SupportSQLiteStatement _stmt = submittedTimestampUpdater.acquire();
        database.beginTransaction();
        try {
            _stmt.bindLong(1, submittedTimestamp);
            _stmt.bindLong(2, localId);
            // The result is 1 the first time for an existing row, and 0 on later calls or for an
            // unknown id. Callers can tell from it whether this call did the marking.
            int _result = _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
            submittedTimestampUpdater.release(_stmt);
        }
    }

    @Override
    public int markMessageAsErrored(long localId, long errorTimestamp) {
        // Returns 1 for an existing row on every call, since the update does not check the current
        // error time. A result of 0 means no row has that local id.
        SupportSQLiteStatement _stmt = errorTimestampUpdater.acquire();
        database.beginTransaction();
        try {
            _stmt.bindLong(1, errorTimestamp);
            _stmt.bindLong(2, localId);
            int _result = _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
            errorTimestampUpdater.release(_stmt);
        }
    }

    @Override
    public Flowable<List<MessageEntityModel>> observeMessageEntityModels(final String conversationId, final int limit) {
        // The ORDER BY puts rows without a dispatched time first, because false sorts before true.
        // Dispatched rows follow, newest first, and ties fall back to creation time, newest first.
        // Example: A undispatched created at 50, B dispatched at 100 and C dispatched at 200 come
        // out as A, C, B.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n            \n            SELECT\n                messages.*,\n                multimedia_messages.local_id AS m3_local_id,\n                multimedia_messages.multimedia_message_id AS m3_multimedia_message_id,\n                multimedia_messages.template_id AS m3_template_id\n            FROM\n                messages\n            LEFT JOIN\n                multimedia_messages\n            ON\n                messages.m3_local_id_fk = m3_local_id\n            \n            WHERE\n                messages.conversation_jid = ?\n            ORDER BY\n                messages.dispatched_timestamp IS NOT NULL,\n                messages.dispatched_timestamp DESC,\n                messages.created_timestamp DESC\n            LIMIT ?\n            ", 2);
        int _argIndex = 1;
        if (conversationId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, conversationId);
        }
        _argIndex = 2;
        // The limit is bound as a number. SQLite treats a negative LIMIT as no limit, so -1
        // returns the whole conversation.
        _statement.bindLong(_argIndex, limit);
        // The flowable re-runs the callable whenever Room reports a change in any of the three
        // listed tables. That includes multimedia_message_elements, which the main query does not
        // read but loadElementsInto does.
        return RxRoom.createFlowable(database, new String[]{"multimedia_message_elements", "messages", "multimedia_messages"}, new Callable<List<MessageEntityModel>>() {
            @Override
            public List<MessageEntityModel> call() {
                // Every re-run uses the statement bound above, so the conversation and limit stay
                // fixed for the life of this flowable.
                final Cursor _cursor = database.query(_statement);
                try {
                    // first extract the messages and multimedia messages
                    final ArrayMap<Long, ArrayList<M3ElementEntity>> messageIdToElements = new ArrayMap<>();
                    // Columns are looked up by name once per run. getColumnIndexOrThrow throws if
                    // the result lacks a column, for example after a column is renamed.
                    final int _cursorIndexOfLocalId = _cursor.getColumnIndexOrThrow("local_id");
                    final int _cursorIndexOfMessageId = _cursor.getColumnIndexOrThrow("message_id");
                    final int _cursorIndexOfConversationJid = _cursor.getColumnIndexOrThrow("conversation_jid");
                    final int _cursorIndexOfThreadId = _cursor.getColumnIndexOrThrow("thread_id");
                    final int _cursorIndexOfFromJid = _cursor.getColumnIndexOrThrow("from_jid");
                    final int _cursorIndexOfToJid = _cursor.getColumnIndexOrThrow("to_jid");
                    final int _cursorIndexOfIsMyMessage = _cursor.getColumnIndexOrThrow("is_my_message");
                    final int _cursorIndexOfCreatedTimestamp = _cursor.getColumnIndexOrThrow("created_timestamp");
                    final int _cursorIndexOfSubmittedTimestamp = _cursor.getColumnIndexOrThrow("submitted_timestamp");
                    final int _cursorIndexOfDispatchedTimestamp = _cursor.getColumnIndexOrThrow("dispatched_timestamp");
                    final int _cursorIndexOfDeliveredTimestamp = _cursor.getColumnIndexOrThrow("delivered_timestamp");
                    final int _cursorIndexOfDisplayedTimestamp = _cursor.getColumnIndexOrThrow("displayed_timestamp");
                    final int _cursorIndexOfErrorTimestamp = _cursor.getColumnIndexOrThrow("error_timestamp");
                    final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
                    final int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("category");
                    final int _cursorIndexOfBody = _cursor.getColumnIndexOrThrow("body");
                    final int _cursorIndexOfM3LocalIdFk = _cursor.getColumnIndexOrThrow("m3_local_id_fk");
                    // The multimedia columns carry an m3_ prefix in the SQL so they do not clash
                    // with message columns of the same name, such as local_id.
                    final int _cursorIndexOfM3LocalId = _cursor.getColumnIndexOrThrow("m3_local_id");
                    final int _cursorIndexOfM3MultimediaMessageId = _cursor.getColumnIndexOrThrow("m3_multimedia_message_id");
                    final int _cursorIndexOfM3TemplateId = _cursor.getColumnIndexOrThrow("m3_template_id");
                    // getCount presizes the result list to the number of rows the query returned.
                    final List<MessageEntityModel> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final MessageEntity _tmpMessageEntity;
                        // The entity is left null only when all seventeen message columns are NULL
                        // at once. Any single non-null column is enough to build it.
                        if (!(_cursor.isNull(_cursorIndexOfLocalId) && _cursor.isNull(_cursorIndexOfMessageId) && _cursor.isNull(_cursorIndexOfConversationJid) && _cursor.isNull(_cursorIndexOfThreadId) && _cursor.isNull(_cursorIndexOfFromJid) && _cursor.isNull(_cursorIndexOfToJid) && _cursor.isNull(_cursorIndexOfIsMyMessage) && _cursor.isNull(_cursorIndexOfCreatedTimestamp) && _cursor.isNull(_cursorIndexOfSubmittedTimestamp) && _cursor.isNull(_cursorIndexOfDispatchedTimestamp) && _cursor.isNull(_cursorIndexOfDeliveredTimestamp) && _cursor.isNull(_cursorIndexOfDisplayedTimestamp) && _cursor.isNull(_cursorIndexOfErrorTimestamp) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfCategory) && _cursor.isNull(_cursorIndexOfBody) && _cursor.isNull(_cursorIndexOfM3LocalIdFk))) {
                            final long _tmpLocalId;
                            _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
                            final String _tmpMessageId;
                            _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
                            final String _tmpConversationJid;
                            _tmpConversationJid = _cursor.getString(_cursorIndexOfConversationJid);
                            final String _tmpThreadId;
                            _tmpThreadId = _cursor.getString(_cursorIndexOfThreadId);
                            final String _tmpFromJid;
                            _tmpFromJid = _cursor.getString(_cursorIndexOfFromJid);
                            final String _tmpToJid;
                            _tmpToJid = _cursor.getString(_cursorIndexOfToJid);
                            final boolean _tmpIsMyMessage;
                            final int _tmp;
                            _tmp = _cursor.getInt(_cursorIndexOfIsMyMessage);
                            // SQLite has no boolean type. Any non-zero integer reads as true,
                            // which matches the 1 or 0 the adapters write.
                            _tmpIsMyMessage = _tmp != 0;
                            final long _tmpCreatedTimestamp;
                            _tmpCreatedTimestamp = _cursor.getLong(_cursorIndexOfCreatedTimestamp);
                            final Long _tmpSubmittedTimestamp;
                            // Nullable timestamps are tested with isNull first because getLong
                            // returns a primitive and cannot report NULL. Without the test, an
                            // unset time would come back as a number.
                            if (_cursor.isNull(_cursorIndexOfSubmittedTimestamp)) {
                                _tmpSubmittedTimestamp = null;
                            } else {
                                _tmpSubmittedTimestamp = _cursor.getLong(_cursorIndexOfSubmittedTimestamp);
                            }
                            final Long _tmpDispatchedTimestamp;
                            if (_cursor.isNull(_cursorIndexOfDispatchedTimestamp)) {
                                _tmpDispatchedTimestamp = null;
                            } else {
                                _tmpDispatchedTimestamp = _cursor.getLong(_cursorIndexOfDispatchedTimestamp);
                            }
                            final Long _tmpDeliveredTimestamp;
                            if (_cursor.isNull(_cursorIndexOfDeliveredTimestamp)) {
                                _tmpDeliveredTimestamp = null;
                            } else {
                                _tmpDeliveredTimestamp = _cursor.getLong(_cursorIndexOfDeliveredTimestamp);
                            }
                            final Long _tmpDisplayedTimestamp;
                            if (_cursor.isNull(_cursorIndexOfDisplayedTimestamp)) {
                                _tmpDisplayedTimestamp = null;
                            } else {
                                _tmpDisplayedTimestamp = _cursor.getLong(_cursorIndexOfDisplayedTimestamp);
                            }
                            final Long _tmpErrorTimestamp;
                            if (_cursor.isNull(_cursorIndexOfErrorTimestamp)) {
                                _tmpErrorTimestamp = null;
                            } else {
                                _tmpErrorTimestamp = _cursor.getLong(_cursorIndexOfErrorTimestamp);
                            }
                            final MessageModelType _tmpType;
                            final String _tmp_1;
                            _tmp_1 = _cursor.getString(_cursorIndexOfType);
                            // The stored string goes to the converter, which reverses the
                            // typeToString used when writing.
                            _tmpType = converter.stringToType(_tmp_1);
                            final MessageModelCategory _tmpCategory;
                            final String _tmp_2;
                            _tmp_2 = _cursor.getString(_cursorIndexOfCategory);
                            _tmpCategory = converter.stringToCategory(_tmp_2);
                            final String _tmpBody;
                            _tmpBody = _cursor.getString(_cursorIndexOfBody);
                            final Long _tmpM3LocalIdFk;
                            if (_cursor.isNull(_cursorIndexOfM3LocalIdFk)) {
                                _tmpM3LocalIdFk = null;
                            } else {
                                _tmpM3LocalIdFk = _cursor.getLong(_cursorIndexOfM3LocalIdFk);
                            }
                            _tmpMessageEntity = new MessageEntity(_tmpLocalId, _tmpMessageId, _tmpConversationJid, _tmpThreadId, _tmpFromJid, _tmpToJid, _tmpIsMyMessage, _tmpCreatedTimestamp, _tmpSubmittedTimestamp, _tmpDispatchedTimestamp, _tmpDeliveredTimestamp, _tmpDisplayedTimestamp, _tmpErrorTimestamp, _tmpType, _tmpCategory, _tmpBody, _tmpM3LocalIdFk);
                        } else {
                            _tmpMessageEntity = null;
                        }
                        final MultimediaMessage _tmpMultimediaMessage;
                        // With the LEFT JOIN, a message with no matching multimedia row has NULL
                        // in all three m3_ columns. In that case the result is a null
                        // MultimediaMessage, not an object with empty fields.
                        if (!(_cursor.isNull(_cursorIndexOfM3LocalId) && _cursor.isNull(_cursorIndexOfM3MultimediaMessageId) && _cursor.isNull(_cursorIndexOfM3TemplateId))) {
                            final long _tmpLocalId_1;
                            _tmpLocalId_1 = _cursor.getLong(_cursorIndexOfM3LocalId);
                            final String _tmpMultimediaMessageId;
                            _tmpMultimediaMessageId = _cursor.getString(_cursorIndexOfM3MultimediaMessageId);
                            final String _tmpTemplateId;
                            _tmpTemplateId = _cursor.getString(_cursorIndexOfM3TemplateId);
                            _tmpMultimediaMessage = new MultimediaMessage(_tmpLocalId_1, _tmpMultimediaMessageId, _tmpTemplateId);
                        } else {
                            _tmpMultimediaMessage = null;
                        }
                        final MessageEntityModel _item = new MessageEntityModel(_tmpMessageEntity, _tmpMultimediaMessage);

                        // Messages that share a multimedia local id get the same list object from
                        // the map. loadElementsInto then queries each id once and fills the one
                        // list handed to each of those models.
                        if(!_cursor.isNull(_cursorIndexOfM3LocalId)) {
                            long fkId = _cursor.getLong(_cursorIndexOfM3LocalId);
                            ArrayList<M3ElementEntity> elements = messageIdToElements.get(fkId);
                            if(elements == null) {
                                elements = new ArrayList<>();
                                messageIdToElements.put(fkId, elements);
                            }
                            // The list is still empty here. It is filled after the loop, so all
                            // element ids are fetched in one query instead of one query per row.
                            _item.setElements(elements);
                        }
                        _result.add(_item);
                    }

                    // then extract the elements
                    loadElementsInto(messageIdToElements);

                    // By this point loadElementsInto has filled the lists handed to setElements.
                    // The models keep the order the query returned.
                    return _result;
                } finally {
                    // The cursor is closed on every path, including when building an entity or
                    // loading elements throws.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The pooled query object goes back to RoomSQLiteQuery only when the callable is
                // garbage-collected. The flowable may call it many times and needs the bound
                // statement until then.
                _statement.release();
            }
        });
    }

    @Override
    public Maybe<MessageEntity> getMessageEntity(final String messageId, final String conversationId) {
        // Placeholder 1 is conversation_jid and placeholder 2 is message_id, so the arguments are
        // bound in the reverse of the method's parameter order. Swapping them would search for the
        // message id in the conversation column.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n            \n            SELECT\n                messages.*,\n                multimedia_messages.local_id AS m3_local_id,\n                multimedia_messages.multimedia_message_id AS m3_multimedia_message_id,\n                multimedia_messages.template_id AS m3_template_id\n            FROM\n                messages\n            LEFT JOIN\n                multimedia_messages\n            ON\n                messages.m3_local_id_fk = m3_local_id\n            \n            WHERE\n                conversation_jid = ? AND message_id = ?\n            ", 2);
        int _argIndex = 1;
        if (conversationId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, conversationId);
        }
        _argIndex = 2;
        if (messageId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, messageId);
        }
        // Maybe.fromCallable completes empty when the callable returns null, which is how this
        // method reports a missing message.
        return Maybe.fromCallable(new Callable<MessageEntity>() {
            @Override
            public MessageEntity call() {
                final Cursor _cursor = database.query(_statement);
                try {
                    // The query also selects the joined m3_ columns, but this method reads only
                    // the seventeen message columns. The MessageEntity it returns carries just the
                    // foreign key, not the multimedia row.
                    final int _cursorIndexOfLocalId = _cursor.getColumnIndexOrThrow("local_id");
                    final int _cursorIndexOfMessageId = _cursor.getColumnIndexOrThrow("message_id");
                    final int _cursorIndexOfConversationJid = _cursor.getColumnIndexOrThrow("conversation_jid");
                    final int _cursorIndexOfThreadId = _cursor.getColumnIndexOrThrow("thread_id");
                    final int _cursorIndexOfFromJid = _cursor.getColumnIndexOrThrow("from_jid");
                    final int _cursorIndexOfToJid = _cursor.getColumnIndexOrThrow("to_jid");
                    final int _cursorIndexOfIsMyMessage = _cursor.getColumnIndexOrThrow("is_my_message");
                    final int _cursorIndexOfCreatedTimestamp = _cursor.getColumnIndexOrThrow("created_timestamp");
                    final int _cursorIndexOfSubmittedTimestamp = _cursor.getColumnIndexOrThrow("submitted_timestamp");
                    final int _cursorIndexOfDispatchedTimestamp = _cursor.getColumnIndexOrThrow("dispatched_timestamp");
                    final int _cursorIndexOfDeliveredTimestamp = _cursor.getColumnIndexOrThrow("delivered_timestamp");
                    final int _cursorIndexOfDisplayedTimestamp = _cursor.getColumnIndexOrThrow("displayed_timestamp");
                    final int _cursorIndexOfErrorTimestamp = _cursor.getColumnIndexOrThrow("error_timestamp");
                    final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
                    final int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("category");
                    final int _cursorIndexOfBody = _cursor.getColumnIndexOrThrow("body");
                    final int _cursorIndexOfM3LocalIdFk = _cursor.getColumnIndexOrThrow("m3_local_id_fk");
                    final MessageEntity _result;
                    // Only the first row is read. The query has no ORDER BY, so if several rows
                    // share the conversation and message id, the one returned is whichever SQLite
                    // yields first.
                    if (_cursor.moveToFirst()) {
                        final long _tmpLocalId;
                        _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
                        final String _tmpMessageId;
                        _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
                        final String _tmpConversationJid;
                        _tmpConversationJid = _cursor.getString(_cursorIndexOfConversationJid);
                        final String _tmpThreadId;
                        _tmpThreadId = _cursor.getString(_cursorIndexOfThreadId);
                        final String _tmpFromJid;
                        _tmpFromJid = _cursor.getString(_cursorIndexOfFromJid);
                        final String _tmpToJid;
                        _tmpToJid = _cursor.getString(_cursorIndexOfToJid);
                        final boolean _tmpIsMyMessage;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsMyMessage);
                        _tmpIsMyMessage = _tmp != 0;
                        final long _tmpCreatedTimestamp;
                        _tmpCreatedTimestamp = _cursor.getLong(_cursorIndexOfCreatedTimestamp);
                        final Long _tmpSubmittedTimestamp;
                        if (_cursor.isNull(_cursorIndexOfSubmittedTimestamp)) {
                            _tmpSubmittedTimestamp = null;
                        } else {
                            _tmpSubmittedTimestamp = _cursor.getLong(_cursorIndexOfSubmittedTimestamp);
                        }
                        final Long _tmpDispatchedTimestamp;
                        if (_cursor.isNull(_cursorIndexOfDispatchedTimestamp)) {
                            _tmpDispatchedTimestamp = null;
                        } else {
                            _tmpDispatchedTimestamp = _cursor.getLong(_cursorIndexOfDispatchedTimestamp);
                        }
                        final Long _tmpDeliveredTimestamp;
                        if (_cursor.isNull(_cursorIndexOfDeliveredTimestamp)) {
                            _tmpDeliveredTimestamp = null;
                        } else {
                            _tmpDeliveredTimestamp = _cursor.getLong(_cursorIndexOfDeliveredTimestamp);
                        }
                        final Long _tmpDisplayedTimestamp;
                        if (_cursor.isNull(_cursorIndexOfDisplayedTimestamp)) {
                            _tmpDisplayedTimestamp = null;
                        } else {
                            _tmpDisplayedTimestamp = _cursor.getLong(_cursorIndexOfDisplayedTimestamp);
                        }
                        final Long _tmpErrorTimestamp;
                        if (_cursor.isNull(_cursorIndexOfErrorTimestamp)) {
                            _tmpErrorTimestamp = null;
                        } else {
                            _tmpErrorTimestamp = _cursor.getLong(_cursorIndexOfErrorTimestamp);
                        }
                        final MessageModelType _tmpType;
                        final String _tmp_1;
                        _tmp_1 = _cursor.getString(_cursorIndexOfType);
                        _tmpType = converter.stringToType(_tmp_1);
                        final MessageModelCategory _tmpCategory;
                        final String _tmp_2;
                        _tmp_2 = _cursor.getString(_cursorIndexOfCategory);
                        _tmpCategory = converter.stringToCategory(_tmp_2);
                        final String _tmpBody;
                        _tmpBody = _cursor.getString(_cursorIndexOfBody);
                        final Long _tmpM3LocalIdFk;
                        if (_cursor.isNull(_cursorIndexOfM3LocalIdFk)) {
                            _tmpM3LocalIdFk = null;
                        } else {
                            _tmpM3LocalIdFk = _cursor.getLong(_cursorIndexOfM3LocalIdFk);
                        }
                        _result = new MessageEntity(_tmpLocalId, _tmpMessageId, _tmpConversationJid, _tmpThreadId, _tmpFromJid, _tmpToJid, _tmpIsMyMessage, _tmpCreatedTimestamp, _tmpSubmittedTimestamp, _tmpDispatchedTimestamp, _tmpDeliveredTimestamp, _tmpDisplayedTimestamp, _tmpErrorTimestamp, _tmpType, _tmpCategory, _tmpBody, _tmpM3LocalIdFk);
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
                // Returns the query object to Room's pool once the Maybe's callable is no longer
                // referenced and gets collected.
                _statement.release();
            }
        });
    }

    @Override
    public Maybe<MessageEntityModel> getLastMessageModel(final String messageId, final String conversationId) {
        // Does the same lookup as getMessageEntity, with messages-qualified column names, but
        // returns the joined model with its multimedia part and element list. The binding order is
        // again conversation first, message id second.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n            \n            SELECT\n                messages.*,\n                multimedia_messages.local_id AS m3_local_id,\n                multimedia_messages.multimedia_message_id AS m3_multimedia_message_id,\n                multimedia_messages.template_id AS m3_template_id\n            FROM\n                messages\n            LEFT JOIN\n                multimedia_messages\n            ON\n                messages.m3_local_id_fk = m3_local_id\n            \n            WHERE\n                messages.conversation_jid = ? AND messages.message_id = ?\n            ", 2);
        int _argIndex = 1;
        if (conversationId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, conversationId);
        }
        _argIndex = 2;
        if (messageId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, messageId);
        }
        return Maybe.fromCallable(new Callable<MessageEntityModel>() {
            @Override
            public MessageEntityModel call() {
                final Cursor _cursor = database.query(_statement);
                try {
                    // first extract the messages and multimedia messages
                    final ArrayMap<Long, ArrayList<M3ElementEntity>> messageIdToElements = new ArrayMap<>();
                    final int _cursorIndexOfLocalId = _cursor.getColumnIndexOrThrow("local_id");
                    final int _cursorIndexOfMessageId = _cursor.getColumnIndexOrThrow("message_id");
                    final int _cursorIndexOfConversationJid = _cursor.getColumnIndexOrThrow("conversation_jid");
                    final int _cursorIndexOfThreadId = _cursor.getColumnIndexOrThrow("thread_id");
                    final int _cursorIndexOfFromJid = _cursor.getColumnIndexOrThrow("from_jid");
                    final int _cursorIndexOfToJid = _cursor.getColumnIndexOrThrow("to_jid");
                    final int _cursorIndexOfIsMyMessage = _cursor.getColumnIndexOrThrow("is_my_message");
                    final int _cursorIndexOfCreatedTimestamp = _cursor.getColumnIndexOrThrow("created_timestamp");
                    final int _cursorIndexOfSubmittedTimestamp = _cursor.getColumnIndexOrThrow("submitted_timestamp");
                    final int _cursorIndexOfDispatchedTimestamp = _cursor.getColumnIndexOrThrow("dispatched_timestamp");
                    final int _cursorIndexOfDeliveredTimestamp = _cursor.getColumnIndexOrThrow("delivered_timestamp");
                    final int _cursorIndexOfDisplayedTimestamp = _cursor.getColumnIndexOrThrow("displayed_timestamp");
                    final int _cursorIndexOfErrorTimestamp = _cursor.getColumnIndexOrThrow("error_timestamp");
                    final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
                    final int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("category");
                    final int _cursorIndexOfBody = _cursor.getColumnIndexOrThrow("body");
                    final int _cursorIndexOfM3LocalIdFk = _cursor.getColumnIndexOrThrow("m3_local_id_fk");
                    final int _cursorIndexOfM3LocalId = _cursor.getColumnIndexOrThrow("m3_local_id");
                    final int _cursorIndexOfM3MultimediaMessageId = _cursor.getColumnIndexOrThrow("m3_multimedia_message_id");
                    final int _cursorIndexOfM3TemplateId = _cursor.getColumnIndexOrThrow("m3_template_id");
                    final MessageEntityModel _result;
                    // If there is no match, moveToFirst is false and the result stays null. The
                    // map stays empty, loadElementsInto returns at once, and the Maybe completes
                    // empty.
                    if (_cursor.moveToFirst()) {
                        final MessageEntity _tmpMessageEntity;
                        if (!(_cursor.isNull(_cursorIndexOfLocalId) && _cursor.isNull(_cursorIndexOfMessageId) && _cursor.isNull(_cursorIndexOfConversationJid) && _cursor.isNull(_cursorIndexOfThreadId) && _cursor.isNull(_cursorIndexOfFromJid) && _cursor.isNull(_cursorIndexOfToJid) && _cursor.isNull(_cursorIndexOfIsMyMessage) && _cursor.isNull(_cursorIndexOfCreatedTimestamp) && _cursor.isNull(_cursorIndexOfSubmittedTimestamp) && _cursor.isNull(_cursorIndexOfDispatchedTimestamp) && _cursor.isNull(_cursorIndexOfDeliveredTimestamp) && _cursor.isNull(_cursorIndexOfDisplayedTimestamp) && _cursor.isNull(_cursorIndexOfErrorTimestamp) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfCategory) && _cursor.isNull(_cursorIndexOfBody) && _cursor.isNull(_cursorIndexOfM3LocalIdFk))) {
                            final long _tmpLocalId;
                            _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
                            final String _tmpMessageId;
                            _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
                            final String _tmpConversationJid;
                            _tmpConversationJid = _cursor.getString(_cursorIndexOfConversationJid);
                            final String _tmpThreadId;
                            _tmpThreadId = _cursor.getString(_cursorIndexOfThreadId);
                            final String _tmpFromJid;
                            _tmpFromJid = _cursor.getString(_cursorIndexOfFromJid);
                            final String _tmpToJid;
                            _tmpToJid = _cursor.getString(_cursorIndexOfToJid);
                            final boolean _tmpIsMyMessage;
                            final int _tmp;
                            _tmp = _cursor.getInt(_cursorIndexOfIsMyMessage);
                            _tmpIsMyMessage = _tmp != 0;
                            final long _tmpCreatedTimestamp;
                            _tmpCreatedTimestamp = _cursor.getLong(_cursorIndexOfCreatedTimestamp);
                            final Long _tmpSubmittedTimestamp;
                            if (_cursor.isNull(_cursorIndexOfSubmittedTimestamp)) {
                                _tmpSubmittedTimestamp = null;
                            } else {
                                _tmpSubmittedTimestamp = _cursor.getLong(_cursorIndexOfSubmittedTimestamp);
                            }
                            final Long _tmpDispatchedTimestamp;
                            if (_cursor.isNull(_cursorIndexOfDispatchedTimestamp)) {
                                _tmpDispatchedTimestamp = null;
                            } else {
                                _tmpDispatchedTimestamp = _cursor.getLong(_cursorIndexOfDispatchedTimestamp);
                            }
                            final Long _tmpDeliveredTimestamp;
                            if (_cursor.isNull(_cursorIndexOfDeliveredTimestamp)) {
                                _tmpDeliveredTimestamp = null;
                            } else {
                                _tmpDeliveredTimestamp = _cursor.getLong(_cursorIndexOfDeliveredTimestamp);
                            }
                            final Long _tmpDisplayedTimestamp;
                            if (_cursor.isNull(_cursorIndexOfDisplayedTimestamp)) {
                                _tmpDisplayedTimestamp = null;
                            } else {
                                _tmpDisplayedTimestamp = _cursor.getLong(_cursorIndexOfDisplayedTimestamp);
                            }
                            final Long _tmpErrorTimestamp;
                            if (_cursor.isNull(_cursorIndexOfErrorTimestamp)) {
                                _tmpErrorTimestamp = null;
                            } else {
                                _tmpErrorTimestamp = _cursor.getLong(_cursorIndexOfErrorTimestamp);
                            }
                            final MessageModelType _tmpType;
                            final String _tmp_1;
                            _tmp_1 = _cursor.getString(_cursorIndexOfType);
                            _tmpType = converter.stringToType(_tmp_1);
                            final MessageModelCategory _tmpCategory;
                            final String _tmp_2;
                            _tmp_2 = _cursor.getString(_cursorIndexOfCategory);
                            _tmpCategory = converter.stringToCategory(_tmp_2);
                            final String _tmpBody;
                            _tmpBody = _cursor.getString(_cursorIndexOfBody);
                            final Long _tmpM3LocalIdFk;
                            if (_cursor.isNull(_cursorIndexOfM3LocalIdFk)) {
                                _tmpM3LocalIdFk = null;
                            } else {
                                _tmpM3LocalIdFk = _cursor.getLong(_cursorIndexOfM3LocalIdFk);
                            }
                            _tmpMessageEntity = new MessageEntity(_tmpLocalId, _tmpMessageId, _tmpConversationJid, _tmpThreadId, _tmpFromJid, _tmpToJid, _tmpIsMyMessage, _tmpCreatedTimestamp, _tmpSubmittedTimestamp, _tmpDispatchedTimestamp, _tmpDeliveredTimestamp, _tmpDisplayedTimestamp, _tmpErrorTimestamp, _tmpType, _tmpCategory, _tmpBody, _tmpM3LocalIdFk);
                        } else {
                            _tmpMessageEntity = null;
                        }
                        final MultimediaMessage _tmpMultimediaMessage;
                        if (!(_cursor.isNull(_cursorIndexOfM3LocalId) && _cursor.isNull(_cursorIndexOfM3MultimediaMessageId) && _cursor.isNull(_cursorIndexOfM3TemplateId))) {
                            final long _tmpLocalId_1;
                            _tmpLocalId_1 = _cursor.getLong(_cursorIndexOfM3LocalId);
                            final String _tmpMultimediaMessageId;
                            _tmpMultimediaMessageId = _cursor.getString(_cursorIndexOfM3MultimediaMessageId);
                            final String _tmpTemplateId;
                            _tmpTemplateId = _cursor.getString(_cursorIndexOfM3TemplateId);
                            _tmpMultimediaMessage = new MultimediaMessage(_tmpLocalId_1, _tmpMultimediaMessageId, _tmpTemplateId);
                        } else {
                            _tmpMultimediaMessage = null;
                        }
                        _result = new MessageEntityModel(_tmpMessageEntity, _tmpMultimediaMessage);

                        // Only a row with a joined multimedia id gets an element list. A model for
                        // a plain text message never has setElements called.
                        if(!_cursor.isNull(_cursorIndexOfM3LocalId)) {
                            long fkId = _cursor.getLong(_cursorIndexOfM3LocalId);
                            ArrayList<M3ElementEntity> elements = messageIdToElements.get(fkId);
                            if(elements == null) {
                                elements = new ArrayList<>();
                                messageIdToElements.put(fkId, elements);
                            }
                            _result.setElements(elements);
                        }
                    } else {
                        _result = null;
                    }

                    // then extract the elements
                    loadElementsInto(messageIdToElements);

                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Keeps the bound query alive for as long as the Maybe may still be subscribed,
                // then releases it during garbage collection.
                _statement.release();
            }
        });
    }

    @Override
    public Maybe<MessageEntityModel> getMessageEntityModel(final long messageEntityLocalId) {
        // Looks up a message by local_id, its key. The single argument is a primitive long, bound
        // as a number with no null handling.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n            \n            SELECT\n                messages.*,\n                multimedia_messages.local_id AS m3_local_id,\n                multimedia_messages.multimedia_message_id AS m3_multimedia_message_id,\n                multimedia_messages.template_id AS m3_template_id\n            FROM\n                messages\n            LEFT JOIN\n                multimedia_messages\n            ON\n                messages.m3_local_id_fk = m3_local_id\n            \n            WHERE messages.local_id = ?\n        ", 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, messageEntityLocalId);
        return Maybe.fromCallable(new Callable<MessageEntityModel>() {
            @Override
            public MessageEntityModel call() {
                final Cursor _cursor = database.query(_statement);
                try {
                    // first extract the messages and multimedia messages
                    final ArrayMap<Long, ArrayList<M3ElementEntity>> messageIdToElements = new ArrayMap<>();
                    final int _cursorIndexOfLocalId = _cursor.getColumnIndexOrThrow("local_id");
                    final int _cursorIndexOfMessageId = _cursor.getColumnIndexOrThrow("message_id");
                    final int _cursorIndexOfConversationJid = _cursor.getColumnIndexOrThrow("conversation_jid");
                    final int _cursorIndexOfThreadId = _cursor.getColumnIndexOrThrow("thread_id");
                    final int _cursorIndexOfFromJid = _cursor.getColumnIndexOrThrow("from_jid");
                    final int _cursorIndexOfToJid = _cursor.getColumnIndexOrThrow("to_jid");
                    final int _cursorIndexOfIsMyMessage = _cursor.getColumnIndexOrThrow("is_my_message");
                    final int _cursorIndexOfCreatedTimestamp = _cursor.getColumnIndexOrThrow("created_timestamp");
                    final int _cursorIndexOfSubmittedTimestamp = _cursor.getColumnIndexOrThrow("submitted_timestamp");
                    final int _cursorIndexOfDispatchedTimestamp = _cursor.getColumnIndexOrThrow("dispatched_timestamp");
                    final int _cursorIndexOfDeliveredTimestamp = _cursor.getColumnIndexOrThrow("delivered_timestamp");
                    final int _cursorIndexOfDisplayedTimestamp = _cursor.getColumnIndexOrThrow("displayed_timestamp");
                    final int _cursorIndexOfErrorTimestamp = _cursor.getColumnIndexOrThrow("error_timestamp");
                    final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
                    final int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("category");
                    final int _cursorIndexOfBody = _cursor.getColumnIndexOrThrow("body");
                    final int _cursorIndexOfM3LocalIdFk = _cursor.getColumnIndexOrThrow("m3_local_id_fk");
                    final int _cursorIndexOfM3LocalId = _cursor.getColumnIndexOrThrow("m3_local_id");
                    final int _cursorIndexOfM3MultimediaMessageId = _cursor.getColumnIndexOrThrow("m3_multimedia_message_id");
                    final int _cursorIndexOfM3TemplateId = _cursor.getColumnIndexOrThrow("m3_template_id");
                    final MessageEntityModel _result;
                    // At most the first row is turned into a model. A local id with no row gives a
                    // null result and an empty Maybe.
                    if (_cursor.moveToFirst()) {
                        final MessageEntity _tmpMessageEntity;
                        if (!(_cursor.isNull(_cursorIndexOfLocalId) && _cursor.isNull(_cursorIndexOfMessageId) && _cursor.isNull(_cursorIndexOfConversationJid) && _cursor.isNull(_cursorIndexOfThreadId) && _cursor.isNull(_cursorIndexOfFromJid) && _cursor.isNull(_cursorIndexOfToJid) && _cursor.isNull(_cursorIndexOfIsMyMessage) && _cursor.isNull(_cursorIndexOfCreatedTimestamp) && _cursor.isNull(_cursorIndexOfSubmittedTimestamp) && _cursor.isNull(_cursorIndexOfDispatchedTimestamp) && _cursor.isNull(_cursorIndexOfDeliveredTimestamp) && _cursor.isNull(_cursorIndexOfDisplayedTimestamp) && _cursor.isNull(_cursorIndexOfErrorTimestamp) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfCategory) && _cursor.isNull(_cursorIndexOfBody) && _cursor.isNull(_cursorIndexOfM3LocalIdFk))) {
                            final long _tmpLocalId;
                            _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
                            final String _tmpMessageId;
                            _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
                            final String _tmpConversationJid;
                            _tmpConversationJid = _cursor.getString(_cursorIndexOfConversationJid);
                            final String _tmpThreadId;
                            _tmpThreadId = _cursor.getString(_cursorIndexOfThreadId);
                            final String _tmpFromJid;
                            _tmpFromJid = _cursor.getString(_cursorIndexOfFromJid);
                            final String _tmpToJid;
                            _tmpToJid = _cursor.getString(_cursorIndexOfToJid);
                            final boolean _tmpIsMyMessage;
                            final int _tmp;
                            _tmp = _cursor.getInt(_cursorIndexOfIsMyMessage);
                            _tmpIsMyMessage = _tmp != 0;
                            final long _tmpCreatedTimestamp;
                            _tmpCreatedTimestamp = _cursor.getLong(_cursorIndexOfCreatedTimestamp);
                            final Long _tmpSubmittedTimestamp;
                            if (_cursor.isNull(_cursorIndexOfSubmittedTimestamp)) {
                                _tmpSubmittedTimestamp = null;
                            } else {
                                _tmpSubmittedTimestamp = _cursor.getLong(_cursorIndexOfSubmittedTimestamp);
                            }
                            final Long _tmpDispatchedTimestamp;
                            if (_cursor.isNull(_cursorIndexOfDispatchedTimestamp)) {
                                _tmpDispatchedTimestamp = null;
                            } else {
                                _tmpDispatchedTimestamp = _cursor.getLong(_cursorIndexOfDispatchedTimestamp);
                            }
                            final Long _tmpDeliveredTimestamp;
                            if (_cursor.isNull(_cursorIndexOfDeliveredTimestamp)) {
                                _tmpDeliveredTimestamp = null;
                            } else {
                                _tmpDeliveredTimestamp = _cursor.getLong(_cursorIndexOfDeliveredTimestamp);
                            }
                            final Long _tmpDisplayedTimestamp;
                            if (_cursor.isNull(_cursorIndexOfDisplayedTimestamp)) {
                                _tmpDisplayedTimestamp = null;
                            } else {
                                _tmpDisplayedTimestamp = _cursor.getLong(_cursorIndexOfDisplayedTimestamp);
                            }
                            final Long _tmpErrorTimestamp;
                            if (_cursor.isNull(_cursorIndexOfErrorTimestamp)) {
                                _tmpErrorTimestamp = null;
                            } else {
                                _tmpErrorTimestamp = _cursor.getLong(_cursorIndexOfErrorTimestamp);
                            }
                            final MessageModelType _tmpType;
                            final String _tmp_1;
                            _tmp_1 = _cursor.getString(_cursorIndexOfType);
                            _tmpType = converter.stringToType(_tmp_1);
                            final MessageModelCategory _tmpCategory;
                            final String _tmp_2;
                            _tmp_2 = _cursor.getString(_cursorIndexOfCategory);
                            _tmpCategory = converter.stringToCategory(_tmp_2);
                            final String _tmpBody;
                            _tmpBody = _cursor.getString(_cursorIndexOfBody);
                            final Long _tmpM3LocalIdFk;
                            if (_cursor.isNull(_cursorIndexOfM3LocalIdFk)) {
                                _tmpM3LocalIdFk = null;
                            } else {
                                _tmpM3LocalIdFk = _cursor.getLong(_cursorIndexOfM3LocalIdFk);
                            }
                            _tmpMessageEntity = new MessageEntity(_tmpLocalId, _tmpMessageId, _tmpConversationJid, _tmpThreadId, _tmpFromJid, _tmpToJid, _tmpIsMyMessage, _tmpCreatedTimestamp, _tmpSubmittedTimestamp, _tmpDispatchedTimestamp, _tmpDeliveredTimestamp, _tmpDisplayedTimestamp, _tmpErrorTimestamp, _tmpType, _tmpCategory, _tmpBody, _tmpM3LocalIdFk);
                        } else {
                            _tmpMessageEntity = null;
                        }
                        final MultimediaMessage _tmpMultimediaMessage;
                        if (!(_cursor.isNull(_cursorIndexOfM3LocalId) && _cursor.isNull(_cursorIndexOfM3MultimediaMessageId) && _cursor.isNull(_cursorIndexOfM3TemplateId))) {
                            final long _tmpLocalId_1;
                            _tmpLocalId_1 = _cursor.getLong(_cursorIndexOfM3LocalId);
                            final String _tmpMultimediaMessageId;
                            _tmpMultimediaMessageId = _cursor.getString(_cursorIndexOfM3MultimediaMessageId);
                            final String _tmpTemplateId;
                            _tmpTemplateId = _cursor.getString(_cursorIndexOfM3TemplateId);
                            _tmpMultimediaMessage = new MultimediaMessage(_tmpLocalId_1, _tmpMultimediaMessageId, _tmpTemplateId);
                        } else {
                            _tmpMultimediaMessage = null;
                        }
                        // The model pairs the message with its joined multimedia message, or with
                        // null when the LEFT JOIN found none.
                        _result = new MessageEntityModel(_tmpMessageEntity, _tmpMultimediaMessage);

                        if(!_cursor.isNull(_cursorIndexOfM3LocalId)) {
                            long fkId = _cursor.getLong(_cursorIndexOfM3LocalId);
                            ArrayList<M3ElementEntity> elements = messageIdToElements.get(fkId);
                            if(elements == null) {
                                elements = new ArrayList<>();
                                messageIdToElements.put(fkId, elements);
                            }
                            _result.setElements(elements);
                        }
                    } else {
                        _result = null;
                    }

                    // then extract the elements
                    loadElementsInto(messageIdToElements);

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
    public Maybe<MessageEntity> getMessageEntityById(final long localId) {
        // Reads from messages alone with SELECT * and no join, so the result has only the message
        // columns. A missing id gives an empty Maybe.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n            SELECT\n                *\n            FROM\n                messages\n            WHERE\n                messages.local_id = ?\n        ", 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, localId);
        return Maybe.fromCallable(new Callable<MessageEntity>() {
            @Override
            public MessageEntity call() {
                final Cursor _cursor = database.query(_statement);
                try {
                    final int _cursorIndexOfLocalId = _cursor.getColumnIndexOrThrow("local_id");
                    final int _cursorIndexOfMessageId = _cursor.getColumnIndexOrThrow("message_id");
                    final int _cursorIndexOfConversationJid = _cursor.getColumnIndexOrThrow("conversation_jid");
                    final int _cursorIndexOfThreadId = _cursor.getColumnIndexOrThrow("thread_id");
                    final int _cursorIndexOfFromJid = _cursor.getColumnIndexOrThrow("from_jid");
                    final int _cursorIndexOfToJid = _cursor.getColumnIndexOrThrow("to_jid");
                    final int _cursorIndexOfIsMyMessage = _cursor.getColumnIndexOrThrow("is_my_message");
                    final int _cursorIndexOfCreatedTimestamp = _cursor.getColumnIndexOrThrow("created_timestamp");
                    final int _cursorIndexOfSubmittedTimestamp = _cursor.getColumnIndexOrThrow("submitted_timestamp");
                    final int _cursorIndexOfDispatchedTimestamp = _cursor.getColumnIndexOrThrow("dispatched_timestamp");
                    final int _cursorIndexOfDeliveredTimestamp = _cursor.getColumnIndexOrThrow("delivered_timestamp");
                    final int _cursorIndexOfDisplayedTimestamp = _cursor.getColumnIndexOrThrow("displayed_timestamp");
                    final int _cursorIndexOfErrorTimestamp = _cursor.getColumnIndexOrThrow("error_timestamp");
                    final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
                    final int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("category");
                    final int _cursorIndexOfBody = _cursor.getColumnIndexOrThrow("body");
                    final int _cursorIndexOfM3LocalIdFk = _cursor.getColumnIndexOrThrow("m3_local_id_fk");
                    final MessageEntity _result;
                    // Because this query has no join, the entity is built directly, without
                    // checking whether all its columns are NULL.
                    if (_cursor.moveToFirst()) {
                        final long _tmpLocalId;
                        _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
                        final String _tmpMessageId;
                        _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
                        final String _tmpConversationJid;
                        _tmpConversationJid = _cursor.getString(_cursorIndexOfConversationJid);
                        final String _tmpThreadId;
                        _tmpThreadId = _cursor.getString(_cursorIndexOfThreadId);
                        final String _tmpFromJid;
                        _tmpFromJid = _cursor.getString(_cursorIndexOfFromJid);
                        final String _tmpToJid;
                        _tmpToJid = _cursor.getString(_cursorIndexOfToJid);
                        final boolean _tmpIsMyMessage;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsMyMessage);
                        _tmpIsMyMessage = _tmp != 0;
                        final long _tmpCreatedTimestamp;
                        _tmpCreatedTimestamp = _cursor.getLong(_cursorIndexOfCreatedTimestamp);
                        final Long _tmpSubmittedTimestamp;
                        if (_cursor.isNull(_cursorIndexOfSubmittedTimestamp)) {
                            _tmpSubmittedTimestamp = null;
                        } else {
                            _tmpSubmittedTimestamp = _cursor.getLong(_cursorIndexOfSubmittedTimestamp);
                        }
                        final Long _tmpDispatchedTimestamp;
                        if (_cursor.isNull(_cursorIndexOfDispatchedTimestamp)) {
                            _tmpDispatchedTimestamp = null;
                        } else {
                            _tmpDispatchedTimestamp = _cursor.getLong(_cursorIndexOfDispatchedTimestamp);
                        }
                        final Long _tmpDeliveredTimestamp;
                        if (_cursor.isNull(_cursorIndexOfDeliveredTimestamp)) {
                            _tmpDeliveredTimestamp = null;
                        } else {
                            _tmpDeliveredTimestamp = _cursor.getLong(_cursorIndexOfDeliveredTimestamp);
                        }
                        final Long _tmpDisplayedTimestamp;
                        if (_cursor.isNull(_cursorIndexOfDisplayedTimestamp)) {
                            _tmpDisplayedTimestamp = null;
                        } else {
                            _tmpDisplayedTimestamp = _cursor.getLong(_cursorIndexOfDisplayedTimestamp);
                        }
                        final Long _tmpErrorTimestamp;
                        if (_cursor.isNull(_cursorIndexOfErrorTimestamp)) {
                            _tmpErrorTimestamp = null;
                        } else {
                            _tmpErrorTimestamp = _cursor.getLong(_cursorIndexOfErrorTimestamp);
                        }
                        final MessageModelType _tmpType;
                        final String _tmp_1;
                        _tmp_1 = _cursor.getString(_cursorIndexOfType);
                        _tmpType = converter.stringToType(_tmp_1);
                        final MessageModelCategory _tmpCategory;
                        final String _tmp_2;
                        _tmp_2 = _cursor.getString(_cursorIndexOfCategory);
                        _tmpCategory = converter.stringToCategory(_tmp_2);
                        final String _tmpBody;
                        _tmpBody = _cursor.getString(_cursorIndexOfBody);
                        final Long _tmpM3LocalIdFk;
                        if (_cursor.isNull(_cursorIndexOfM3LocalIdFk)) {
                            _tmpM3LocalIdFk = null;
                        } else {
                            _tmpM3LocalIdFk = _cursor.getLong(_cursorIndexOfM3LocalIdFk);
                        }
                        _result = new MessageEntity(_tmpLocalId, _tmpMessageId, _tmpConversationJid, _tmpThreadId, _tmpFromJid, _tmpToJid, _tmpIsMyMessage, _tmpCreatedTimestamp, _tmpSubmittedTimestamp, _tmpDispatchedTimestamp, _tmpDeliveredTimestamp, _tmpDisplayedTimestamp, _tmpErrorTimestamp, _tmpType, _tmpCategory, _tmpBody, _tmpM3LocalIdFk);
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
    public Flowable<List<MessageEntity>> getConversationNotDeliveredMessagesDispatchedBefore(final String conversationId, final long timestamp) {
        // Selects rows of one conversation that were dispatched at or before the given time and
        // have no delivered time. Rows never dispatched are excluded. Example with timestamp 100:
        // a row dispatched at 90 with delivered NULL is kept, while one dispatched at 110 or
        // delivered at 95 is dropped.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n            SELECT\n                *\n            FROM\n                messages\n            WHERE\n                conversation_jid = ?\n            AND\n                delivered_timestamp IS NULL\n            AND\n                dispatched_timestamp <= ?\n            AND\n                dispatched_timestamp IS NOT NULL\n        ", 2);
        int _argIndex = 1;
        if (conversationId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, conversationId);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, timestamp);
        // Only the messages table is observed, since no other table is read. Each change to it
        // re-runs the query with the same conversation and timestamp.
        return RxRoom.createFlowable(database, new String[]{"messages"}, new Callable<List<MessageEntity>>() {
            @Override
            public List<MessageEntity> call() {
                final Cursor _cursor = database.query(_statement);
                try {
                    final int _cursorIndexOfLocalId = _cursor.getColumnIndexOrThrow("local_id");
                    final int _cursorIndexOfMessageId = _cursor.getColumnIndexOrThrow("message_id");
                    final int _cursorIndexOfConversationJid = _cursor.getColumnIndexOrThrow("conversation_jid");
                    final int _cursorIndexOfThreadId = _cursor.getColumnIndexOrThrow("thread_id");
                    final int _cursorIndexOfFromJid = _cursor.getColumnIndexOrThrow("from_jid");
                    final int _cursorIndexOfToJid = _cursor.getColumnIndexOrThrow("to_jid");
                    final int _cursorIndexOfIsMyMessage = _cursor.getColumnIndexOrThrow("is_my_message");
                    final int _cursorIndexOfCreatedTimestamp = _cursor.getColumnIndexOrThrow("created_timestamp");
                    final int _cursorIndexOfSubmittedTimestamp = _cursor.getColumnIndexOrThrow("submitted_timestamp");
                    final int _cursorIndexOfDispatchedTimestamp = _cursor.getColumnIndexOrThrow("dispatched_timestamp");
                    final int _cursorIndexOfDeliveredTimestamp = _cursor.getColumnIndexOrThrow("delivered_timestamp");
                    final int _cursorIndexOfDisplayedTimestamp = _cursor.getColumnIndexOrThrow("displayed_timestamp");
                    final int _cursorIndexOfErrorTimestamp = _cursor.getColumnIndexOrThrow("error_timestamp");
                    final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
                    final int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("category");
                    final int _cursorIndexOfBody = _cursor.getColumnIndexOrThrow("body");
                    final int _cursorIndexOfM3LocalIdFk = _cursor.getColumnIndexOrThrow("m3_local_id_fk");
                    // Each row maps straight to a MessageEntity with no all-NULL check, since the
                    // rows come from messages alone.
                    final List<MessageEntity> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final MessageEntity _item;
                        final long _tmpLocalId;
                        _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
                        final String _tmpMessageId;
                        _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
                        final String _tmpConversationJid;
                        _tmpConversationJid = _cursor.getString(_cursorIndexOfConversationJid);
                        final String _tmpThreadId;
                        _tmpThreadId = _cursor.getString(_cursorIndexOfThreadId);
                        final String _tmpFromJid;
                        _tmpFromJid = _cursor.getString(_cursorIndexOfFromJid);
                        final String _tmpToJid;
                        _tmpToJid = _cursor.getString(_cursorIndexOfToJid);
                        final boolean _tmpIsMyMessage;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsMyMessage);
                        _tmpIsMyMessage = _tmp != 0;
                        final long _tmpCreatedTimestamp;
                        _tmpCreatedTimestamp = _cursor.getLong(_cursorIndexOfCreatedTimestamp);
                        final Long _tmpSubmittedTimestamp;
                        if (_cursor.isNull(_cursorIndexOfSubmittedTimestamp)) {
                            _tmpSubmittedTimestamp = null;
                        } else {
                            _tmpSubmittedTimestamp = _cursor.getLong(_cursorIndexOfSubmittedTimestamp);
                        }
                        final Long _tmpDispatchedTimestamp;
                        if (_cursor.isNull(_cursorIndexOfDispatchedTimestamp)) {
                            _tmpDispatchedTimestamp = null;
                        } else {
                            _tmpDispatchedTimestamp = _cursor.getLong(_cursorIndexOfDispatchedTimestamp);
                        }
                        final Long _tmpDeliveredTimestamp;
                        if (_cursor.isNull(_cursorIndexOfDeliveredTimestamp)) {
                            _tmpDeliveredTimestamp = null;
                        } else {
                            _tmpDeliveredTimestamp = _cursor.getLong(_cursorIndexOfDeliveredTimestamp);
                        }
                        final Long _tmpDisplayedTimestamp;
                        if (_cursor.isNull(_cursorIndexOfDisplayedTimestamp)) {
                            _tmpDisplayedTimestamp = null;
                        } else {
                            _tmpDisplayedTimestamp = _cursor.getLong(_cursorIndexOfDisplayedTimestamp);
                        }
                        final Long _tmpErrorTimestamp;
                        if (_cursor.isNull(_cursorIndexOfErrorTimestamp)) {
                            _tmpErrorTimestamp = null;
                        } else {
                            _tmpErrorTimestamp = _cursor.getLong(_cursorIndexOfErrorTimestamp);
                        }
                        final MessageModelType _tmpType;
                        final String _tmp_1;
                        _tmp_1 = _cursor.getString(_cursorIndexOfType);
                        _tmpType = converter.stringToType(_tmp_1);
                        final MessageModelCategory _tmpCategory;
                        final String _tmp_2;
                        _tmp_2 = _cursor.getString(_cursorIndexOfCategory);
                        _tmpCategory = converter.stringToCategory(_tmp_2);
                        final String _tmpBody;
                        _tmpBody = _cursor.getString(_cursorIndexOfBody);
                        final Long _tmpM3LocalIdFk;
                        if (_cursor.isNull(_cursorIndexOfM3LocalIdFk)) {
                            _tmpM3LocalIdFk = null;
                        } else {
                            _tmpM3LocalIdFk = _cursor.getLong(_cursorIndexOfM3LocalIdFk);
                        }
                        _item = new MessageEntity(_tmpLocalId, _tmpMessageId, _tmpConversationJid, _tmpThreadId, _tmpFromJid, _tmpToJid, _tmpIsMyMessage, _tmpCreatedTimestamp, _tmpSubmittedTimestamp, _tmpDispatchedTimestamp, _tmpDeliveredTimestamp, _tmpDisplayedTimestamp, _tmpErrorTimestamp, _tmpType, _tmpCategory, _tmpBody, _tmpM3LocalIdFk);
                        _result.add(_item);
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
    public Flowable<List<MessageEntity>> getConversationNotDisplayedMessagesDispatchedBefore(final String conversationId, final long timestamp) {
        // Uses the same filter as the not-delivered query, but on displayed_timestamp, so a
        // message that was delivered but not displayed still appears. is_my_message is not tested,
        // so both sent and received messages qualify.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n            SELECT\n                *\n            FROM\n                messages\n            WHERE\n                conversation_jid = ?\n            AND\n                displayed_timestamp IS NULL\n            AND\n                dispatched_timestamp <= ?\n            AND\n                dispatched_timestamp IS NOT NULL\n        ", 2);
        int _argIndex = 1;
        if (conversationId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, conversationId);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, timestamp);
        // The flowable re-emits the whole filtered list after any change to messages, not only
        // after changes to matching rows.
        return RxRoom.createFlowable(database, new String[]{"messages"}, new Callable<List<MessageEntity>>() {
            @Override
            public List<MessageEntity> call() {
                final Cursor _cursor = database.query(_statement);
                try {
                    final int _cursorIndexOfLocalId = _cursor.getColumnIndexOrThrow("local_id");
                    final int _cursorIndexOfMessageId = _cursor.getColumnIndexOrThrow("message_id");
                    final int _cursorIndexOfConversationJid = _cursor.getColumnIndexOrThrow("conversation_jid");
                    final int _cursorIndexOfThreadId = _cursor.getColumnIndexOrThrow("thread_id");
                    final int _cursorIndexOfFromJid = _cursor.getColumnIndexOrThrow("from_jid");
                    final int _cursorIndexOfToJid = _cursor.getColumnIndexOrThrow("to_jid");
                    final int _cursorIndexOfIsMyMessage = _cursor.getColumnIndexOrThrow("is_my_message");
                    final int _cursorIndexOfCreatedTimestamp = _cursor.getColumnIndexOrThrow("created_timestamp");
                    final int _cursorIndexOfSubmittedTimestamp = _cursor.getColumnIndexOrThrow("submitted_timestamp");
                    final int _cursorIndexOfDispatchedTimestamp = _cursor.getColumnIndexOrThrow("dispatched_timestamp");
                    final int _cursorIndexOfDeliveredTimestamp = _cursor.getColumnIndexOrThrow("delivered_timestamp");
                    final int _cursorIndexOfDisplayedTimestamp = _cursor.getColumnIndexOrThrow("displayed_timestamp");
                    final int _cursorIndexOfErrorTimestamp = _cursor.getColumnIndexOrThrow("error_timestamp");
                    final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
                    final int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("category");
                    final int _cursorIndexOfBody = _cursor.getColumnIndexOrThrow("body");
                    final int _cursorIndexOfM3LocalIdFk = _cursor.getColumnIndexOrThrow("m3_local_id_fk");
                    final List<MessageEntity> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final MessageEntity _item;
                        final long _tmpLocalId;
                        _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
                        final String _tmpMessageId;
                        _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
                        final String _tmpConversationJid;
                        _tmpConversationJid = _cursor.getString(_cursorIndexOfConversationJid);
                        final String _tmpThreadId;
                        _tmpThreadId = _cursor.getString(_cursorIndexOfThreadId);
                        final String _tmpFromJid;
                        _tmpFromJid = _cursor.getString(_cursorIndexOfFromJid);
                        final String _tmpToJid;
                        _tmpToJid = _cursor.getString(_cursorIndexOfToJid);
                        final boolean _tmpIsMyMessage;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsMyMessage);
                        _tmpIsMyMessage = _tmp != 0;
                        final long _tmpCreatedTimestamp;
                        _tmpCreatedTimestamp = _cursor.getLong(_cursorIndexOfCreatedTimestamp);
                        final Long _tmpSubmittedTimestamp;
                        if (_cursor.isNull(_cursorIndexOfSubmittedTimestamp)) {
                            _tmpSubmittedTimestamp = null;
                        } else {
                            _tmpSubmittedTimestamp = _cursor.getLong(_cursorIndexOfSubmittedTimestamp);
                        }
                        final Long _tmpDispatchedTimestamp;
                        if (_cursor.isNull(_cursorIndexOfDispatchedTimestamp)) {
                            _tmpDispatchedTimestamp = null;
                        } else {
                            _tmpDispatchedTimestamp = _cursor.getLong(_cursorIndexOfDispatchedTimestamp);
                        }
                        final Long _tmpDeliveredTimestamp;
                        if (_cursor.isNull(_cursorIndexOfDeliveredTimestamp)) {
                            _tmpDeliveredTimestamp = null;
                        } else {
                            _tmpDeliveredTimestamp = _cursor.getLong(_cursorIndexOfDeliveredTimestamp);
                        }
                        final Long _tmpDisplayedTimestamp;
                        if (_cursor.isNull(_cursorIndexOfDisplayedTimestamp)) {
                            _tmpDisplayedTimestamp = null;
                        } else {
                            _tmpDisplayedTimestamp = _cursor.getLong(_cursorIndexOfDisplayedTimestamp);
                        }
                        final Long _tmpErrorTimestamp;
                        if (_cursor.isNull(_cursorIndexOfErrorTimestamp)) {
                            _tmpErrorTimestamp = null;
                        } else {
                            _tmpErrorTimestamp = _cursor.getLong(_cursorIndexOfErrorTimestamp);
                        }
                        final MessageModelType _tmpType;
                        final String _tmp_1;
                        _tmp_1 = _cursor.getString(_cursorIndexOfType);
                        _tmpType = converter.stringToType(_tmp_1);
                        final MessageModelCategory _tmpCategory;
                        final String _tmp_2;
                        _tmp_2 = _cursor.getString(_cursorIndexOfCategory);
                        _tmpCategory = converter.stringToCategory(_tmp_2);
                        final String _tmpBody;
                        _tmpBody = _cursor.getString(_cursorIndexOfBody);
                        final Long _tmpM3LocalIdFk;
                        if (_cursor.isNull(_cursorIndexOfM3LocalIdFk)) {
                            _tmpM3LocalIdFk = null;
                        } else {
                            _tmpM3LocalIdFk = _cursor.getLong(_cursorIndexOfM3LocalIdFk);
                        }
                        _item = new MessageEntity(_tmpLocalId, _tmpMessageId, _tmpConversationJid, _tmpThreadId, _tmpFromJid, _tmpToJid, _tmpIsMyMessage, _tmpCreatedTimestamp, _tmpSubmittedTimestamp, _tmpDispatchedTimestamp, _tmpDeliveredTimestamp, _tmpDisplayedTimestamp, _tmpErrorTimestamp, _tmpType, _tmpCategory, _tmpBody, _tmpM3LocalIdFk);
                        _result.add(_item);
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
    public Single<Integer> getUnreadMessagesCount(final String conversationId) {
        // Counts received messages (is_my_message = 0) in one conversation that have no displayed
        // time and have content: a non-null body, or a multimedia key other than 0. Example: a row
        // with NULL body and m3_local_id_fk 0 is not counted; a row with any non-null body is.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n            SELECT\n                count(*)\n            FROM\n                messages\n            WHERE\n                conversation_jid = ?\n            AND\n                \n            displayed_timestamp IS NULL\n            AND\n                is_my_message = 0\n            AND (\n                body IS NOT NULL\n                OR\n                (m3_local_id_fk IS NOT NULL AND m3_local_id_fk != 0)\n            )\n            \n        ", 1);
        int _argIndex = 1;
        if (conversationId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, conversationId);
        }
        // Single.fromCallable cannot deliver null, so the null case below becomes an
        // EmptyResultSetException instead.
        return Single.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() {
                final Cursor _cursor = database.query(_statement);
                try {
                    final Integer _result;
                    if (_cursor.moveToFirst()) {
                        final Integer _tmp;
                        // count(*) without GROUP BY returns one row even when nothing matches, and
                        // that row holds 0. The first row therefore exists for any query that
                        // runs.
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(0);
                        }
                        _result = _tmp;
                    } else {
                        _result = null;
                    }
                    // The exception becomes the Single's error, so callers receive it through
                    // onError rather than as a thrown exception.
                    if(_result == null) {
                        throw new EmptyResultSetException("Query returned empty result set: "
                                + _statement.getSql());
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Releases the pooled query once the Single's callable is collected.
                _statement.release();
            }
        });
    }

    @Override
    public Flowable<Integer> observeUnreadMessagesCount() {
        // Applies the same content rule as getUnreadMessagesCount, but across all conversations,
        // with no arguments and 0 bind slots. The flowable emits a fresh total after every change
        // to messages.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n            SELECT\n                count(*)\n            FROM\n                messages\n            WHERE\n                \n            displayed_timestamp IS NULL\n            AND\n                is_my_message = 0\n            AND (\n                body IS NOT NULL\n                OR\n                (m3_local_id_fk IS NOT NULL AND m3_local_id_fk != 0)\n            )\n            \n        ", 0);
        return RxRoom.createFlowable(database, new String[]{"messages"}, new Callable<Integer>() {
            @Override
            public Integer call() {
                final Cursor _cursor = database.query(_statement);
                try {
                    final Integer _result;
                    if (_cursor.moveToFirst()) {
                        final Integer _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(0);
                        }
                        _result = _tmp;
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
    public Maybe<MessageEntityModel> getLastUnreadMessage(final String conversationId) {
        // Applies the unread rule to one conversation, sorts by created_timestamp newest first and
        // keeps one row. The result is the most recently created unread received message with
        // content, together with its multimedia part and elements.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n            \n            SELECT\n                messages.*,\n                multimedia_messages.local_id AS m3_local_id,\n                multimedia_messages.multimedia_message_id AS m3_multimedia_message_id,\n                multimedia_messages.template_id AS m3_template_id\n            FROM\n                messages\n            LEFT JOIN\n                multimedia_messages\n            ON\n                messages.m3_local_id_fk = m3_local_id\n            \n            WHERE\n                conversation_jid = ?\n            AND\n                \n            displayed_timestamp IS NULL\n            AND\n                is_my_message = 0\n            AND (\n                body IS NOT NULL\n                OR\n                (m3_local_id_fk IS NOT NULL AND m3_local_id_fk != 0)\n            )\n            \n            ORDER BY\n                created_timestamp DESC\n            LIMIT 1\n        ", 1);
        int _argIndex = 1;
        if (conversationId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, conversationId);
        }
        return Maybe.fromCallable(new Callable<MessageEntityModel>() {
            @Override
            public MessageEntityModel call() {
                final Cursor _cursor = database.query(_statement);
                try {
                    // first extract the messages and multimedia messages
                    final ArrayMap<Long, ArrayList<M3ElementEntity>> messageIdToElements = new ArrayMap<>();
                    final int _cursorIndexOfLocalId = _cursor.getColumnIndexOrThrow("local_id");
                    final int _cursorIndexOfMessageId = _cursor.getColumnIndexOrThrow("message_id");
                    final int _cursorIndexOfConversationJid = _cursor.getColumnIndexOrThrow("conversation_jid");
                    final int _cursorIndexOfThreadId = _cursor.getColumnIndexOrThrow("thread_id");
                    final int _cursorIndexOfFromJid = _cursor.getColumnIndexOrThrow("from_jid");
                    final int _cursorIndexOfToJid = _cursor.getColumnIndexOrThrow("to_jid");
                    final int _cursorIndexOfIsMyMessage = _cursor.getColumnIndexOrThrow("is_my_message");
                    final int _cursorIndexOfCreatedTimestamp = _cursor.getColumnIndexOrThrow("created_timestamp");
                    final int _cursorIndexOfSubmittedTimestamp = _cursor.getColumnIndexOrThrow("submitted_timestamp");
                    final int _cursorIndexOfDispatchedTimestamp = _cursor.getColumnIndexOrThrow("dispatched_timestamp");
                    final int _cursorIndexOfDeliveredTimestamp = _cursor.getColumnIndexOrThrow("delivered_timestamp");
                    final int _cursorIndexOfDisplayedTimestamp = _cursor.getColumnIndexOrThrow("displayed_timestamp");
                    final int _cursorIndexOfErrorTimestamp = _cursor.getColumnIndexOrThrow("error_timestamp");
                    final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
                    final int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("category");
                    final int _cursorIndexOfBody = _cursor.getColumnIndexOrThrow("body");
                    final int _cursorIndexOfM3LocalIdFk = _cursor.getColumnIndexOrThrow("m3_local_id_fk");
                    final int _cursorIndexOfM3LocalId = _cursor.getColumnIndexOrThrow("m3_local_id");
                    final int _cursorIndexOfM3MultimediaMessageId = _cursor.getColumnIndexOrThrow("m3_multimedia_message_id");
                    final int _cursorIndexOfM3TemplateId = _cursor.getColumnIndexOrThrow("m3_template_id");
                    final MessageEntityModel _result;
                    // LIMIT 1 means at most one row can arrive, so only moveToFirst is tried. An
                    // empty result leads to an empty Maybe.
                    if (_cursor.moveToFirst()) {
                        final MessageEntity _tmpMessageEntity;
                        if (!(_cursor.isNull(_cursorIndexOfLocalId) && _cursor.isNull(_cursorIndexOfMessageId) && _cursor.isNull(_cursorIndexOfConversationJid) && _cursor.isNull(_cursorIndexOfThreadId) && _cursor.isNull(_cursorIndexOfFromJid) && _cursor.isNull(_cursorIndexOfToJid) && _cursor.isNull(_cursorIndexOfIsMyMessage) && _cursor.isNull(_cursorIndexOfCreatedTimestamp) && _cursor.isNull(_cursorIndexOfSubmittedTimestamp) && _cursor.isNull(_cursorIndexOfDispatchedTimestamp) && _cursor.isNull(_cursorIndexOfDeliveredTimestamp) && _cursor.isNull(_cursorIndexOfDisplayedTimestamp) && _cursor.isNull(_cursorIndexOfErrorTimestamp) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfCategory) && _cursor.isNull(_cursorIndexOfBody) && _cursor.isNull(_cursorIndexOfM3LocalIdFk))) {
                            final long _tmpLocalId;
                            _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
                            final String _tmpMessageId;
                            _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
                            final String _tmpConversationJid;
                            _tmpConversationJid = _cursor.getString(_cursorIndexOfConversationJid);
                            final String _tmpThreadId;
                            _tmpThreadId = _cursor.getString(_cursorIndexOfThreadId);
                            final String _tmpFromJid;
                            _tmpFromJid = _cursor.getString(_cursorIndexOfFromJid);
                            final String _tmpToJid;
                            _tmpToJid = _cursor.getString(_cursorIndexOfToJid);
                            final boolean _tmpIsMyMessage;
                            final int _tmp;
                            _tmp = _cursor.getInt(_cursorIndexOfIsMyMessage);
                            _tmpIsMyMessage = _tmp != 0;
                            final long _tmpCreatedTimestamp;
                            _tmpCreatedTimestamp = _cursor.getLong(_cursorIndexOfCreatedTimestamp);
                            final Long _tmpSubmittedTimestamp;
                            if (_cursor.isNull(_cursorIndexOfSubmittedTimestamp)) {
                                _tmpSubmittedTimestamp = null;
                            } else {
                                _tmpSubmittedTimestamp = _cursor.getLong(_cursorIndexOfSubmittedTimestamp);
                            }
                            final Long _tmpDispatchedTimestamp;
                            if (_cursor.isNull(_cursorIndexOfDispatchedTimestamp)) {
                                _tmpDispatchedTimestamp = null;
                            } else {
                                _tmpDispatchedTimestamp = _cursor.getLong(_cursorIndexOfDispatchedTimestamp);
                            }
                            final Long _tmpDeliveredTimestamp;
                            if (_cursor.isNull(_cursorIndexOfDeliveredTimestamp)) {
                                _tmpDeliveredTimestamp = null;
                            } else {
                                _tmpDeliveredTimestamp = _cursor.getLong(_cursorIndexOfDeliveredTimestamp);
                            }
                            final Long _tmpDisplayedTimestamp;
                            if (_cursor.isNull(_cursorIndexOfDisplayedTimestamp)) {
                                _tmpDisplayedTimestamp = null;
                            } else {
                                _tmpDisplayedTimestamp = _cursor.getLong(_cursorIndexOfDisplayedTimestamp);
                            }
                            final Long _tmpErrorTimestamp;
                            if (_cursor.isNull(_cursorIndexOfErrorTimestamp)) {
                                _tmpErrorTimestamp = null;
                            } else {
                                _tmpErrorTimestamp = _cursor.getLong(_cursorIndexOfErrorTimestamp);
                            }
                            final MessageModelType _tmpType;
                            final String _tmp_1;
                            _tmp_1 = _cursor.getString(_cursorIndexOfType);
                            _tmpType = converter.stringToType(_tmp_1);
                            final MessageModelCategory _tmpCategory;
                            final String _tmp_2;
                            _tmp_2 = _cursor.getString(_cursorIndexOfCategory);
                            _tmpCategory = converter.stringToCategory(_tmp_2);
                            final String _tmpBody;
                            _tmpBody = _cursor.getString(_cursorIndexOfBody);
                            final Long _tmpM3LocalIdFk;
                            if (_cursor.isNull(_cursorIndexOfM3LocalIdFk)) {
                                _tmpM3LocalIdFk = null;
                            } else {
                                _tmpM3LocalIdFk = _cursor.getLong(_cursorIndexOfM3LocalIdFk);
                            }
                            _tmpMessageEntity = new MessageEntity(_tmpLocalId, _tmpMessageId, _tmpConversationJid, _tmpThreadId, _tmpFromJid, _tmpToJid, _tmpIsMyMessage, _tmpCreatedTimestamp, _tmpSubmittedTimestamp, _tmpDispatchedTimestamp, _tmpDeliveredTimestamp, _tmpDisplayedTimestamp, _tmpErrorTimestamp, _tmpType, _tmpCategory, _tmpBody, _tmpM3LocalIdFk);
                        } else {
                            _tmpMessageEntity = null;
                        }
                        final MultimediaMessage _tmpMultimediaMessage;
                        if (!(_cursor.isNull(_cursorIndexOfM3LocalId) && _cursor.isNull(_cursorIndexOfM3MultimediaMessageId) && _cursor.isNull(_cursorIndexOfM3TemplateId))) {
                            final long _tmpLocalId_1;
                            _tmpLocalId_1 = _cursor.getLong(_cursorIndexOfM3LocalId);
                            final String _tmpMultimediaMessageId;
                            _tmpMultimediaMessageId = _cursor.getString(_cursorIndexOfM3MultimediaMessageId);
                            final String _tmpTemplateId;
                            _tmpTemplateId = _cursor.getString(_cursorIndexOfM3TemplateId);
                            _tmpMultimediaMessage = new MultimediaMessage(_tmpLocalId_1, _tmpMultimediaMessageId, _tmpTemplateId);
                        } else {
                            _tmpMultimediaMessage = null;
                        }
                        _result = new MessageEntityModel(_tmpMessageEntity, _tmpMultimediaMessage);

                        if(!_cursor.isNull(_cursorIndexOfM3LocalId)) {
                            long fkId = _cursor.getLong(_cursorIndexOfM3LocalId);
                            ArrayList<M3ElementEntity> elements = messageIdToElements.get(fkId);
                            if(elements == null) {
                                elements = new ArrayList<>();
                                messageIdToElements.put(fkId, elements);
                            }
                            _result.setElements(elements);
                        }
                    } else {
                        _result = null;
                    }

                    // then extract the elements
                    loadElementsInto(messageIdToElements);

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
    public Flowable<List<MessageEntityModel>> observeUnsubmittedMessageEntityModels() {
        // Selects this user's messages (is_my_message = 1) across all conversations that have
        // neither a submitted time nor an error time, oldest created first. markMessageAsSubmitted
        // or markMessageAsErrored takes a row off this list, and the flowable then re-emits
        // without it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n            \n            SELECT\n                messages.*,\n                multimedia_messages.local_id AS m3_local_id,\n                multimedia_messages.multimedia_message_id AS m3_multimedia_message_id,\n                multimedia_messages.template_id AS m3_template_id\n            FROM\n                messages\n            LEFT JOIN\n                multimedia_messages\n            ON\n                messages.m3_local_id_fk = m3_local_id\n            \n            WHERE\n                messages.submitted_timestamp IS NULL\n            AND\n                messages.error_timestamp IS NULL\n            AND\n                messages.is_my_message = 1\n            ORDER BY\n                messages.created_timestamp\n            ", 0);
        // Observes all three tables, so a change to a multimedia message or its elements also
        // re-emits the list, even when no messages row changed.
        return RxRoom.createFlowable(database, new String[]{"multimedia_message_elements", "messages", "multimedia_messages"}, new Callable<List<MessageEntityModel>>() {
            @Override
            public List<MessageEntityModel> call() {
                final Cursor _cursor = database.query(_statement);
                try {
                    // first extract the messages and multimedia messages
                    final ArrayMap<Long, ArrayList<M3ElementEntity>> messageIdToElements = new ArrayMap<>();
                    final int _cursorIndexOfLocalId = _cursor.getColumnIndexOrThrow("local_id");
                    final int _cursorIndexOfMessageId = _cursor.getColumnIndexOrThrow("message_id");
                    final int _cursorIndexOfConversationJid = _cursor.getColumnIndexOrThrow("conversation_jid");
                    final int _cursorIndexOfThreadId = _cursor.getColumnIndexOrThrow("thread_id");
                    final int _cursorIndexOfFromJid = _cursor.getColumnIndexOrThrow("from_jid");
                    final int _cursorIndexOfToJid = _cursor.getColumnIndexOrThrow("to_jid");
                    final int _cursorIndexOfIsMyMessage = _cursor.getColumnIndexOrThrow("is_my_message");
                    final int _cursorIndexOfCreatedTimestamp = _cursor.getColumnIndexOrThrow("created_timestamp");
                    final int _cursorIndexOfSubmittedTimestamp = _cursor.getColumnIndexOrThrow("submitted_timestamp");
                    final int _cursorIndexOfDispatchedTimestamp = _cursor.getColumnIndexOrThrow("dispatched_timestamp");
                    final int _cursorIndexOfDeliveredTimestamp = _cursor.getColumnIndexOrThrow("delivered_timestamp");
                    final int _cursorIndexOfDisplayedTimestamp = _cursor.getColumnIndexOrThrow("displayed_timestamp");
                    final int _cursorIndexOfErrorTimestamp = _cursor.getColumnIndexOrThrow("error_timestamp");
                    final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
                    final int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("category");
                    final int _cursorIndexOfBody = _cursor.getColumnIndexOrThrow("body");
                    final int _cursorIndexOfM3LocalIdFk = _cursor.getColumnIndexOrThrow("m3_local_id_fk");
                    final int _cursorIndexOfM3LocalId = _cursor.getColumnIndexOrThrow("m3_local_id");
                    final int _cursorIndexOfM3MultimediaMessageId = _cursor.getColumnIndexOrThrow("m3_multimedia_message_id");
                    final int _cursorIndexOfM3TemplateId = _cursor.getColumnIndexOrThrow("m3_template_id");
                    final List<MessageEntityModel> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final MessageEntity _tmpMessageEntity;
                        if (!(_cursor.isNull(_cursorIndexOfLocalId) && _cursor.isNull(_cursorIndexOfMessageId) && _cursor.isNull(_cursorIndexOfConversationJid) && _cursor.isNull(_cursorIndexOfThreadId) && _cursor.isNull(_cursorIndexOfFromJid) && _cursor.isNull(_cursorIndexOfToJid) && _cursor.isNull(_cursorIndexOfIsMyMessage) && _cursor.isNull(_cursorIndexOfCreatedTimestamp) && _cursor.isNull(_cursorIndexOfSubmittedTimestamp) && _cursor.isNull(_cursorIndexOfDispatchedTimestamp) && _cursor.isNull(_cursorIndexOfDeliveredTimestamp) && _cursor.isNull(_cursorIndexOfDisplayedTimestamp) && _cursor.isNull(_cursorIndexOfErrorTimestamp) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfCategory) && _cursor.isNull(_cursorIndexOfBody) && _cursor.isNull(_cursorIndexOfM3LocalIdFk))) {
                            final long _tmpLocalId;
                            _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
                            final String _tmpMessageId;
                            _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
                            final String _tmpConversationJid;
                            _tmpConversationJid = _cursor.getString(_cursorIndexOfConversationJid);
                            final String _tmpThreadId;
                            _tmpThreadId = _cursor.getString(_cursorIndexOfThreadId);
                            final String _tmpFromJid;
                            _tmpFromJid = _cursor.getString(_cursorIndexOfFromJid);
                            final String _tmpToJid;
                            _tmpToJid = _cursor.getString(_cursorIndexOfToJid);
                            final boolean _tmpIsMyMessage;
                            final int _tmp;
                            _tmp = _cursor.getInt(_cursorIndexOfIsMyMessage);
                            _tmpIsMyMessage = _tmp != 0;
                            final long _tmpCreatedTimestamp;
                            _tmpCreatedTimestamp = _cursor.getLong(_cursorIndexOfCreatedTimestamp);
                            final Long _tmpSubmittedTimestamp;
                            if (_cursor.isNull(_cursorIndexOfSubmittedTimestamp)) {
                                _tmpSubmittedTimestamp = null;
                            } else {
                                _tmpSubmittedTimestamp = _cursor.getLong(_cursorIndexOfSubmittedTimestamp);
                            }
                            final Long _tmpDispatchedTimestamp;
                            if (_cursor.isNull(_cursorIndexOfDispatchedTimestamp)) {
                                _tmpDispatchedTimestamp = null;
                            } else {
                                _tmpDispatchedTimestamp = _cursor.getLong(_cursorIndexOfDispatchedTimestamp);
                            }
                            final Long _tmpDeliveredTimestamp;
                            if (_cursor.isNull(_cursorIndexOfDeliveredTimestamp)) {
                                _tmpDeliveredTimestamp = null;
                            } else {
                                _tmpDeliveredTimestamp = _cursor.getLong(_cursorIndexOfDeliveredTimestamp);
                            }
                            final Long _tmpDisplayedTimestamp;
                            if (_cursor.isNull(_cursorIndexOfDisplayedTimestamp)) {
                                _tmpDisplayedTimestamp = null;
                            } else {
                                _tmpDisplayedTimestamp = _cursor.getLong(_cursorIndexOfDisplayedTimestamp);
                            }
                            final Long _tmpErrorTimestamp;
                            if (_cursor.isNull(_cursorIndexOfErrorTimestamp)) {
                                _tmpErrorTimestamp = null;
                            } else {
                                _tmpErrorTimestamp = _cursor.getLong(_cursorIndexOfErrorTimestamp);
                            }
                            final MessageModelType _tmpType;
                            final String _tmp_1;
                            _tmp_1 = _cursor.getString(_cursorIndexOfType);
                            _tmpType = converter.stringToType(_tmp_1);
                            final MessageModelCategory _tmpCategory;
                            final String _tmp_2;
                            _tmp_2 = _cursor.getString(_cursorIndexOfCategory);
                            _tmpCategory = converter.stringToCategory(_tmp_2);
                            final String _tmpBody;
                            _tmpBody = _cursor.getString(_cursorIndexOfBody);
                            final Long _tmpM3LocalIdFk;
                            if (_cursor.isNull(_cursorIndexOfM3LocalIdFk)) {
                                _tmpM3LocalIdFk = null;
                            } else {
                                _tmpM3LocalIdFk = _cursor.getLong(_cursorIndexOfM3LocalIdFk);
                            }
                            _tmpMessageEntity = new MessageEntity(_tmpLocalId, _tmpMessageId, _tmpConversationJid, _tmpThreadId, _tmpFromJid, _tmpToJid, _tmpIsMyMessage, _tmpCreatedTimestamp, _tmpSubmittedTimestamp, _tmpDispatchedTimestamp, _tmpDeliveredTimestamp, _tmpDisplayedTimestamp, _tmpErrorTimestamp, _tmpType, _tmpCategory, _tmpBody, _tmpM3LocalIdFk);
                        } else {
                            _tmpMessageEntity = null;
                        }
                        final MultimediaMessage _tmpMultimediaMessage;
                        if (!(_cursor.isNull(_cursorIndexOfM3LocalId) && _cursor.isNull(_cursorIndexOfM3MultimediaMessageId) && _cursor.isNull(_cursorIndexOfM3TemplateId))) {
                            final long _tmpLocalId_1;
                            _tmpLocalId_1 = _cursor.getLong(_cursorIndexOfM3LocalId);
                            final String _tmpMultimediaMessageId;
                            _tmpMultimediaMessageId = _cursor.getString(_cursorIndexOfM3MultimediaMessageId);
                            final String _tmpTemplateId;
                            _tmpTemplateId = _cursor.getString(_cursorIndexOfM3TemplateId);
                            _tmpMultimediaMessage = new MultimediaMessage(_tmpLocalId_1, _tmpMultimediaMessageId, _tmpTemplateId);
                        } else {
                            _tmpMultimediaMessage = null;
                        }

                        // The model is created before its element list is attached, and the shared
                        // list from the map is filled only after the loop ends.
                        final MessageEntityModel _item = new MessageEntityModel(_tmpMessageEntity, _tmpMultimediaMessage);
                        if(!_cursor.isNull(_cursorIndexOfM3LocalId)) {
                            long fkId = _cursor.getLong(_cursorIndexOfM3LocalId);
                            ArrayList<M3ElementEntity> elements = messageIdToElements.get(fkId);
                            if(elements == null) {
                                elements = new ArrayList<>();
                                messageIdToElements.put(fkId, elements);
                            }
                            _item.setElements(elements);
                        }
                        _result.add(_item);
                    }

                    // then extract the elements
                    loadElementsInto(messageIdToElements);

                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Ties the pooled query's release to the lifetime of this callable, since the
                // flowable keeps re-running it.
                _statement.release();
            }
        });
    }

    @Override
    public int deleteMessages(final List<Long> messageIds) {
        // The IN list gets one placeholder per id, so the SQL text depends on the list size. It is
        // compiled fresh on each call instead of using a shared statement. Example: three ids give
        // IN(?,?,?).
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM messages WHERE local_id IN(");
        final int _inputSize = messageIds.size();
        // appendPlaceholders writes comma-separated question marks. With an empty list the SQL
        // becomes IN(), which SQLite accepts; it matches no row, so 0 is returned.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
        int _argIndex = 1;
        for (Long _item : messageIds) {
            // A null entry is bound as NULL. Comparing local_id with NULL is never true, so that
            // entry deletes nothing but still uses a placeholder.
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, _item);
            }
            _argIndex ++;
        }
        database.beginTransaction();
        try {
            // Returns how many messages rows were removed. Element and multimedia rows they point
            // to are not touched by this statement.
            final int _result = _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Loads the multimedia message elements into the lists of the given map, keyed by multimedia message local id.
     * Maps with more than 999 keys are handled in chunks of 999.
     * @param messageIdToElements lists to fill, keyed by multimedia message local id
     */
    private void loadElementsInto(ArrayMap<Long, ArrayList<M3ElementEntity>> messageIdToElements) {
        // The key set is a view of the map that is only read here. Its iteration order decides the
        // bind order below.
        Set<Long> keySet = messageIdToElements.keySet();
        // An empty map means nothing to query, for example when no joined row had a multimedia
        // part.
        if(keySet.isEmpty()) {
            return;
        }
        // A larger map is split into chunks of at most MAX_BIND_PARAMETER_CNT keys, because one
        // statement binds one parameter per key. Each chunk goes to a recursive call that takes
        // the direct path below. Example with a limit of 999 and 2100 keys: chunks of 999, 999 and
        // 102.
        if (messageIdToElements.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            ArrayMap<Long, ArrayList<M3ElementEntity>> tmpMap = new ArrayMap<>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
            int tmpIndex = 0;
            int mapIndex = 0;
            int limit = messageIdToElements.size();
            while (mapIndex < limit) {
                // The chunk maps hold the same list objects as the original map, so elements added
                // through a chunk land in the caller's lists.
                tmpMap.put(messageIdToElements.keyAt(mapIndex), messageIdToElements.valueAt(mapIndex));
                mapIndex++;
                tmpIndex++;
                if (tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
                    loadElementsInto(tmpMap);
                    tmpMap = new ArrayMap<>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
                    tmpIndex = 0;
                }
            }
            // Sends the last, partly filled chunk. Without this step, keys after the final full
            // chunk would get no elements.
            if (tmpIndex > 0) {
                loadElementsInto(tmpMap);
            }
            return;
        }

        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // One query covers every key in this call: all elements whose m3_id_fk is among the given
        // multimedia local ids. The query has no ORDER BY.
        _stringBuilder.append("SELECT `local_id`,`element_id`,`type`,`key`,`code`,`order_number`,`caption`,`payload`,`m3_id_fk` FROM `multimedia_message_elements` WHERE `m3_id_fk` IN (");
        final int _inputSize = keySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        // The argument count equals the number of keys, since the query has no other parameters.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _argCount);
        int _argIndex = 1;
        // Keys are bound in key-set order, one per placeholder, starting at index 1.
        for (Long element : keySet) {
            if (element == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, element);
            }
            _argIndex ++;
        }
        final Cursor _cursor = database.query(_stmt);
        try {
            // getColumnIndex returns -1 instead of throwing when the grouping column is absent.
            // The method then returns and leaves every list empty.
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

            while(_cursor.moveToNext()) {
                // A row with a NULL foreign key cannot belong to any list, so it is skipped.
                if (_cursor.isNull(_itemKeyIndex)) {
                    continue;
                }

                final long _tmpKey = _cursor.getLong(_itemKeyIndex);
                // A key absent from the map is skipped; no new list is created for it.
                final ArrayList<M3ElementEntity> _tmpRelation = messageIdToElements.get(_tmpKey);
                if (_tmpRelation == null) {
                    continue;
                }
                final M3ElementEntity _item_1;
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
                _item_1 = new M3ElementEntity(_tmpLocalId, _tmpElementId, _tmpType, _tmpKey_1, _tmpCode, _tmpOrderNumber, _tmpCaption, _tmpPayload, _tmpM3IdFk);
                // Elements are appended in the order the cursor returns them, so each list follows
                // that order rather than order_number.
                _tmpRelation.add(_item_1);
            }
        } finally {
            // The cursor is closed even if mapping a row throws, so a failed load does not leave
            // it open.
            _cursor.close();
        }
    }
}
