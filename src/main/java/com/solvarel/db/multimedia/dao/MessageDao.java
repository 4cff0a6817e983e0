/*
 * Stores and reads multimedia messages, their element rows, their meta rows and
 * local_official_accounts rows in SQLite through Room, overriding the operations of BaseDao.
 * Writes go through per-table insertion and update adapters or shared delete statements. Each
 * write runs in its own database transaction, which commits only when the step returns normally.
 * Several public methods wrap the inherited implementation in one transaction so that a multi-step
 * write commits or rolls back as a whole. Reads bind an id into a query and return RxJava Flowable
 * or Maybe sources. The joined reads first map one cursor row into nested models, then call
 * fetchElements, which loads element rows for every collected message local_id and appends them to
 * lists the models already hold.
 */
package com.solvarel.db.multimedia.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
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
import com.solvarel.db.m4.entities.MetaMultimediaMessage;
import com.solvarel.db.m4.entities.models.FullM4EntityModel;
import com.solvarel.db.m4.entities.models.M4EntityBundle;
import com.solvarel.db.content.entities.LocalOfficialAccountEntity;
import com.solvarel.db.content.entities.models.FullOfficialAccountEntityModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Flowable;
import io.reactivex.Maybe;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Holds one adapter or shared statement per SQL operation, all bound to the same RoomDatabase.
 * They are created once in the constructor and reused by every call on this instance.
 */
public class MessageDao extends BaseDao {
    /**
     * Every transaction, query and statement here runs against this one database. Transactions are
     * begun and ended on it directly, so calls made inside an outer transaction nest into it.
     */
    private final RoomDatabase database;
    /**
     * Insertion adapters for the four tables. Each binds an entity's fields by position into its
     * INSERT OR ABORT statement.
     */
    private final EntityInsertionAdapter<MultimediaMessage> multimediaMessageInsertionAdapter;
    private final EntityInsertionAdapter<M3ElementEntity> elementInsertionAdapter;
    private final EntityInsertionAdapter<MetaMultimediaMessage> metaInsertionAdapter;
    private final EntityInsertionAdapter<LocalOfficialAccountEntity> localOaInsertionAdapter;
    /**
     * Update adapters. Each binds the entity's key twice, once in SET and once in WHERE, so the
     * row is found by the same key value it keeps.
     */
    private final EntityDeletionOrUpdateAdapter<MultimediaMessage> multimediaMessageUpdateAdapter;
    private final EntityDeletionOrUpdateAdapter<M3ElementEntity> elementUpdateAdapter;
    private final EntityDeletionOrUpdateAdapter<MetaMultimediaMessage> metaUpdateAdapter;
    private final EntityDeletionOrUpdateAdapter<LocalOfficialAccountEntity> localOaUpdateAdapter;
    /**
     * Shared delete statements. A caller acquires one, binds it, executes it and must release it
     * even after a failure, so that the compiled statement can be handed out again.
     */
    private final SharedSQLiteStatement deleteMessageStatement;
    private final SharedSQLiteStatement deleteElementsStatement;
    private final SharedSQLiteStatement deleteAllMessagesStatement;
    private final SharedSQLiteStatement deleteMessageByEntityStatement;
    private final SharedSQLiteStatement deleteAllLocalOaStatement;

    /**
     * Only builds the adapters and statements. The SQL text from each createQuery is compiled when
     * its statement is first acquired, not here.
     */
    public MessageDao(final RoomDatabase database) {
        this.database = database;
        this.multimediaMessageInsertionAdapter = new EntityInsertionAdapter<MultimediaMessage>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, MultimediaMessage multimediaMessage) {
                // getLocalId is a primitive long, so it is bound without a null check. A value of
                // 0 is the case that nullif in the query turns into NULL.
                statement.bindLong(1, multimediaMessage.getLocalId());
                // bindString does not accept null, so every nullable string field binds NULL
                // explicitly at its own position instead.
                if (multimediaMessage.getMultimediaMessageId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, multimediaMessage.getMultimediaMessageId());
                }
                if (multimediaMessage.getTemplateId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, multimediaMessage.getTemplateId());
                }
            }

            @Override
            public String createQuery() {
                // nullif(?, 0) stores NULL in local_id when the entity's local id is 0. For
                // example, local id 0 inserts NULL while local id 12 inserts 12. OR ABORT makes a
                // constraint conflict fail this statement with an exception rather than replace
                // the existing row.
                return "INSERT OR ABORT INTO `multimedia_messages`(`local_id`,`multimedia_message_id`,`template_id`) VALUES (nullif(?, 0),?,?)";
            }
        };
        this.elementInsertionAdapter = new EntityInsertionAdapter<M3ElementEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, M3ElementEntity element) {
                // Positions 1 to 9 follow the column list in createQuery. Changing the order on
                // either side stores values in the wrong columns without any error.
                statement.bindLong(1, element.getLocalId());
                if (element.getElementId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, element.getElementId());
                }
                if (element.getType() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, element.getType());
                }
                if (element.getKey() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, element.getKey());
                }
                if (element.getCode() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, element.getCode());
                }
                // order_number is a primitive and is always bound as a number, never NULL.
                statement.bindLong(6, element.getOrderNumber());
                if (element.getCaption() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, element.getCaption());
                }
                if (element.getPayload() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, element.getPayload());
                }
                // m3_id_fk carries the local_id of the owning multimedia_messages row.
                // fetchElements later matches elements to their message on this value.
                statement.bindLong(9, element.getM3IdFk());
            }

            @Override
            public String createQuery() {
                // Same nullif rule as for messages: an element with local id 0 gets NULL in
                // local_id.
                return "INSERT OR ABORT INTO `multimedia_message_elements`(`local_id`,`element_id`,`type`,`key`,`code`,`order_number`,`caption`,`payload`,`m3_id_fk`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }
        };
        this.metaInsertionAdapter = new EntityInsertionAdapter<MetaMultimediaMessage>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, MetaMultimediaMessage meta) {
                // m4_entity_id has no nullif wrapper, so it is stored exactly as given, including
                // NULL.
                if (meta.getM4EntityId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, meta.getM4EntityId());
                }
                if (meta.getM4Type() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, meta.getM4Type());
                }
                if (meta.getM4Attributes() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, meta.getM4Attributes());
                }
                // m3_local_id_fk links this meta row to a multimedia_messages local_id. The join
                // queries below match on it.
                statement.bindLong(4, meta.getM3LocalIdFk());
            }

            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `meta_multimedia_messages`(`m4_entity_id`,`m4_type`,`m4_attributes`,`m3_local_id_fk`) VALUES (?,?,?,?)";
            }
        };
        this.localOaInsertionAdapter = new EntityInsertionAdapter<LocalOfficialAccountEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, LocalOfficialAccountEntity localOa) {
                // local_oa_id_fk is the value the join queries compare with m4_entity_id. An
                // account row therefore appears in those reads only when a meta row with the same
                // id exists.
                if (localOa.getLocalOaIdFk() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, localOa.getLocalOaIdFk());
                }
                if (localOa.getLocalOaFollowStatus() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, localOa.getLocalOaFollowStatus());
                }
            }

            @Override
            public String createQuery() {
                // A second insert that conflicts with an existing row under the table's
                // constraints aborts with an exception. updateLocalOa changes an existing row
                // instead.
                return "INSERT OR ABORT INTO `local_official_accounts`(`local_oa_id_fk`,`local_oa_follow_status`) VALUES (?,?)";
            }
        };
        this.multimediaMessageUpdateAdapter = new EntityDeletionOrUpdateAdapter<MultimediaMessage>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, MultimediaMessage multimediaMessage) {
                // Position 4 repeats the local id for the WHERE clause. SET local_id = ? therefore
                // writes back the value the row already has, and the row keeps its key.
                statement.bindLong(1, multimediaMessage.getLocalId());
                if (multimediaMessage.getMultimediaMessageId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, multimediaMessage.getMultimediaMessageId());
                }
                if (multimediaMessage.getTemplateId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, multimediaMessage.getTemplateId());
                }
                statement.bindLong(4, multimediaMessage.getLocalId());
            }

            @Override
            public String createQuery() {
                // When WHERE matches no row, the update changes nothing and raises no error.
                // handle returns the affected count, and the callers in this class ignore that
                // count.
                return "UPDATE OR ABORT `multimedia_messages` SET `local_id` = ?,`multimedia_message_id` = ?,`template_id` = ? WHERE `local_id` = ?";
            }
        };
        this.elementUpdateAdapter = new EntityDeletionOrUpdateAdapter<M3ElementEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, M3ElementEntity element) {
                // Positions 1 to 9 mirror the insertion binding, and position 10 below is the
                // WHERE key.
                statement.bindLong(1, element.getLocalId());
                if (element.getElementId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, element.getElementId());
                }
                if (element.getType() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, element.getType());
                }
                if (element.getKey() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, element.getKey());
                }
                if (element.getCode() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, element.getCode());
                }
                statement.bindLong(6, element.getOrderNumber());
                if (element.getCaption() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, element.getCaption());
                }
                if (element.getPayload() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, element.getPayload());
                }
                statement.bindLong(9, element.getM3IdFk());
                // The local id bound again here selects the row to update. An element whose local
                // id is not in the table leaves the table unchanged.
                statement.bindLong(10, element.getLocalId());
            }

            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `multimedia_message_elements` SET `local_id` = ?,`element_id` = ?,`type` = ?,`key` = ?,`code` = ?,`order_number` = ?,`caption` = ?,`payload` = ?,`m3_id_fk` = ? WHERE `local_id` = ?";
            }
        };
        this.metaUpdateAdapter = new EntityDeletionOrUpdateAdapter<MetaMultimediaMessage>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, MetaMultimediaMessage meta) {
                if (meta.getM4EntityId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, meta.getM4EntityId());
                }
                if (meta.getM4Type() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, meta.getM4Type());
                }
                if (meta.getM4Attributes() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, meta.getM4Attributes());
                }
                statement.bindLong(4, meta.getM3LocalIdFk());
                // If m4_entity_id is null, the WHERE clause becomes `m4_entity_id` = NULL, which
                // is never true in SQL, so no row is updated.
                if (meta.getM4EntityId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, meta.getM4EntityId());
                }
            }

            @Override
            public String createQuery() {
                // The key is m4_entity_id rather than m3_local_id_fk, so a meta row is found by
                // its entity id even when its message link changes.
                return "UPDATE OR ABORT `meta_multimedia_messages` SET `m4_entity_id` = ?,`m4_type` = ?,`m4_attributes` = ?,`m3_local_id_fk` = ? WHERE `m4_entity_id` = ?";
            }
        };
        this.localOaUpdateAdapter = new EntityDeletionOrUpdateAdapter<LocalOfficialAccountEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, LocalOfficialAccountEntity localOa) {
                if (localOa.getLocalOaIdFk() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, localOa.getLocalOaIdFk());
                }
                if (localOa.getLocalOaFollowStatus() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, localOa.getLocalOaFollowStatus());
                }
                // Same rule as the meta update: a null local_oa_id_fk matches no row, so nothing
                // is updated.
                if (localOa.getLocalOaIdFk() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, localOa.getLocalOaIdFk());
                }
            }

            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `local_official_accounts` SET `local_oa_id_fk` = ?,`local_oa_follow_status` = ? WHERE `local_oa_id_fk` = ?";
            }
        };
        this.deleteMessageStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Deletes at most the one message whose local_id is bound.
                return "DELETE FROM multimedia_messages WHERE local_id = ?";
            }
        };
        this.deleteElementsStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Removes every element of one message, keyed by the owning message's local id.
                return "DELETE FROM multimedia_message_elements WHERE m3_id_fk = ?";
            }
        };
        this.deleteAllMessagesStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Names only multimedia_messages. The element and meta tables are not part of this
                // statement.
                return "DELETE FROM multimedia_messages";
            }
        };
        this.deleteMessageByEntityStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // The subquery maps an m4_entity_id to its m3_local_id_fk and deletes the message
                // with that local_id. When no meta row matches, the subquery yields NULL and
                // nothing is deleted. If several meta rows share the id, SQLite uses only the
                // first row the subquery returns.
                return "\n        DELETE FROM\n            multimedia_messages\n        WHERE\n            local_id = (\n                SELECT\n                    m3_local_id_fk\n                FROM\n                    meta_multimedia_messages\n                WHERE\n                    m4_entity_id = ?\n        )\n        ";
            }
        };
        this.deleteAllLocalOaStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Empties local_official_accounts in one statement, with no key bound.
                return "DELETE FROM local_official_accounts";
            }
        };
    }

    @Override
    protected long insertMultimediaMessage(MultimediaMessage multimediaMessage) {
        // Returns the row id SQLite assigns to the new row, taken from insertAndReturnId.
        // setTransactionSuccessful is reached only after the insert returns, so on a conflict
        // endTransaction rolls back and the exception reaches the caller.
        this.database.beginTransaction();
        try {
            long index = this.multimediaMessageInsertionAdapter.insertAndReturnId(multimediaMessage);
            this.database.setTransactionSuccessful();
            return index;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    protected void insertElements(List<M3ElementEntity> elements) {
        this.database.beginTransaction();
        try {
            // Inserts the whole list in one transaction. If any element conflicts, the exception
            // skips setTransactionSuccessful and none of the list's rows remain. An empty list
            // inserts nothing and commits an empty transaction.
            this.elementInsertionAdapter.insert(elements);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    protected void insertMeta(MetaMultimediaMessage meta) {
        this.database.beginTransaction();
        try {
            // A single meta row per call. A conflict aborts and rolls back only this insert, or
            // the enclosing transaction when one is open.
            this.metaInsertionAdapter.insert(meta);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void insertLocalOa(LocalOfficialAccountEntity localOa) {
        this.database.beginTransaction();
        try {
            // Wrapped in a transaction like the other writes, so that called inside
            // runInTransaction it joins the outer unit.
            this.localOaInsertionAdapter.insert(localOa);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    protected void updateMultimediaMessage(MultimediaMessage multimediaMessage) {
        this.database.beginTransaction();
        try {
            // Runs in its own transaction. A missing row is not an error and leaves the table
            // unchanged.
            this.multimediaMessageUpdateAdapter.handle(multimediaMessage);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    protected void updateMeta(MetaMultimediaMessage meta) {
        this.database.beginTransaction();
        try {
            // The row is found by m4_entity_id, so the meta entity passed in must carry the id
            // already stored.
            this.metaUpdateAdapter.handle(meta);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void updateLocalOa(LocalOfficialAccountEntity localOa) {
        this.database.beginTransaction();
        try {
            // The row is found by local_oa_id_fk. Only the follow status can change a matching
            // row, because the id is written back unchanged.
            this.localOaUpdateAdapter.handle(localOa);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void runInTransaction(final Function0<Unit> body) {
        this.database.beginTransaction();
        try {
            // Runs the inherited body inside one transaction, and its writes commit together only
            // if it returns normally. Transactions begun inside the body nest into this one. If
            // any of them ends without being marked successful, the whole outer transaction rolls
            // back.
            super.runInTransaction(body);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public long insertMessageWithElements(MultimediaMessage multimediaMessage, List<M3ElementEntity> list) {
        this.database.beginTransaction();
        try {
            // Returns whatever the inherited implementation returns. Every write it makes commits
            // or rolls back as one unit.
            long insertMessageWithElements = super.insertMessageWithElements(multimediaMessage, list);
            this.database.setTransactionSuccessful();
            return insertMessageWithElements;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public long insertMessageBundle(M4EntityBundle messageBundle) {
        this.database.beginTransaction();
        try {
            // The returned long comes unchanged from the inherited implementation. An exception
            // anywhere inside it rolls back all of its writes.
            long insertMessageBundle = super.insertMessageBundle(messageBundle);
            this.database.setTransactionSuccessful();
            return insertMessageBundle;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void updateMessageBundle(M4EntityBundle bundle) {
        this.database.beginTransaction();
        try {
            // Any write failing part way through the inherited update undoes the earlier writes of
            // the same call.
            super.updateMessageBundle(bundle);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    protected void deleteElementsByMessageId(long messageId) {
        // The statement is acquired before the transaction and released after endTransaction in
        // the finally block. The shared statement is therefore freed even when the delete throws.
        SupportSQLiteStatement _stmt = this.deleteElementsStatement.acquire();
        this.database.beginTransaction();
        try {
            _stmt.bindLong(1, messageId);
            // An id with no elements affects zero rows and still commits.
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteElementsStatement.release(_stmt);
        }
    }

    @Override
    public void deleteAllMessages() {
        SupportSQLiteStatement _stmt = this.deleteAllMessagesStatement.acquire();
        this.database.beginTransaction();
        try {
            // Runs with no bound arguments. An empty table simply affects zero rows.
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAllMessagesStatement.release(_stmt);
        }
    }

    @Override
    public void deleteAllLocalOa() {
        SupportSQLiteStatement _stmt = this.deleteAllLocalOaStatement.acquire();
        this.database.beginTransaction();
        try {
            // Same acquire, execute, release order as the other deletes, so a failure still
            // releases the statement after rollback.
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAllLocalOaStatement.release(_stmt);
        }
    }

    @Override
    public Flowable<FullOfficialAccountEntityModel> observeOfficialAccountWithMessages(String id) {
        // The inner joins mean a row exists only when the account, a meta row whose m4_entity_id
        // equals local_oa_id_fk, and a message whose local_id equals m3_local_id_fk all exist. An
        // account without a linked message therefore produces no row.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n        SELECT\n            *\n        FROM\n            local_official_accounts\n        JOIN\n            meta_multimedia_messages\n        ON\n            local_oa_id_fk = m4_entity_id\n        JOIN\n            multimedia_messages\n        ON\n            m3_local_id_fk = local_id\n        WHERE\n            m4_entity_id = ?\n        ", 1);
        // A null id binds NULL, and m4_entity_id = NULL is false for every row, so the read finds
        // nothing.
        if (id == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, id);
        }
        // multimedia_message_elements is watched although the SQL does not name it. fetchElements
        // reads that table for the same result, so element changes must also trigger a re-run.
        return RxRoom.createFlowable(this.database, new String[]{"multimedia_message_elements", "local_official_accounts", "meta_multimedia_messages", "multimedia_messages"}, new Callable<FullOfficialAccountEntityModel>() {
            @Override
            public FullOfficialAccountEntityModel call() {
                return fetch();
            }

            public FullOfficialAccountEntityModel fetch() {
                // Only the first joined row is turned into a result; later rows, if any, are not
                // read.
                Cursor _cursor = MessageDao.this.database.query(_statement);
                try {
                    // Maps each message local_id to the list object placed in its model.
                    // fetchElements can then fill those same lists after the cursor pass.
                    ArrayMap<Long, ArrayList<M3ElementEntity>> _collectionMultimediaMessageElements = new ArrayMap<>();
                    // getColumnIndexOrThrow throws IllegalArgumentException when a column is
                    // absent from the result. Renaming a column in the schema breaks this read at
                    // run time.
                    int _cursorIndexOfLocalOaFollowStatus = _cursor.getColumnIndexOrThrow("local_oa_follow_status");
                    int _cursorIndexOfM4EntityId = _cursor.getColumnIndexOrThrow("m4_entity_id");
                    int _cursorIndexOfM4Type = _cursor.getColumnIndexOrThrow("m4_type");
                    int _cursorIndexOfM4Attributes = _cursor.getColumnIndexOrThrow("m4_attributes");
                    int _cursorIndexOfM3LocalIdFk = _cursor.getColumnIndexOrThrow("m3_local_id_fk");
                    int _cursorIndexOfLocalId = _cursor.getColumnIndexOrThrow("local_id");
                    int _cursorIndexOfMultimediaMessageId = _cursor.getColumnIndexOrThrow("multimedia_message_id");
                    int _cursorIndexOfTemplateId = _cursor.getColumnIndexOrThrow("template_id");
                    FullOfficialAccountEntityModel _result = null;
                    if (_cursor.moveToFirst()) {
                        String _tmpLocalOaFollowStatus = _cursor.getString(_cursorIndexOfLocalOaFollowStatus);
                        FullM4EntityModel _tmpFullM4EntityModel;
                        // The embedded model is null only when all seven of its columns are NULL.
                        // If any one holds a value, a FullM4EntityModel is built.
                        if (_cursor.isNull(_cursorIndexOfM4EntityId) && _cursor.isNull(_cursorIndexOfM4Type)
                                && _cursor.isNull(_cursorIndexOfM4Attributes) && _cursor.isNull(_cursorIndexOfM3LocalIdFk)
                                && _cursor.isNull(_cursorIndexOfLocalId) && _cursor.isNull(_cursorIndexOfMultimediaMessageId)
                                && _cursor.isNull(_cursorIndexOfTemplateId)) {
                            _tmpFullM4EntityModel = null;
                        } else {
                            MetaMultimediaMessage _tmpMetaMultimediaMessage;
                            // The meta part is null only when all four meta columns are NULL.
                            // Otherwise each column is read as stored.
                            if (_cursor.isNull(_cursorIndexOfM4EntityId) && _cursor.isNull(_cursorIndexOfM4Type)
                                    && _cursor.isNull(_cursorIndexOfM4Attributes) && _cursor.isNull(_cursorIndexOfM3LocalIdFk)) {
                                _tmpMetaMultimediaMessage = null;
                            } else {
                                String _tmpM4EntityId = _cursor.getString(_cursorIndexOfM4EntityId);
                                String _tmpM4Type = _cursor.getString(_cursorIndexOfM4Type);
                                String _tmpM4Attributes = _cursor.getString(_cursorIndexOfM4Attributes);
                                long _tmpM3LocalIdFk = _cursor.getLong(_cursorIndexOfM3LocalIdFk);
                                _tmpMetaMultimediaMessage = new MetaMultimediaMessage(_tmpM4EntityId, _tmpM4Type, _tmpM4Attributes, _tmpM3LocalIdFk);
                            }
                            MultimediaMessage _tmpMultimediaMessage = null;
                            // A MultimediaMessage is built when any one of its three columns holds
                            // a value.
                            if (!_cursor.isNull(_cursorIndexOfLocalId) || !_cursor.isNull(_cursorIndexOfMultimediaMessageId)
                                    || !_cursor.isNull(_cursorIndexOfTemplateId)) {
                                long _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
                                String _tmpMultimediaMessageId = _cursor.getString(_cursorIndexOfMultimediaMessageId);
                                String _tmpTemplateId = _cursor.getString(_cursorIndexOfTemplateId);
                                _tmpMultimediaMessage = new MultimediaMessage(_tmpLocalId, _tmpMultimediaMessageId, _tmpTemplateId);
                            }
                            _tmpFullM4EntityModel = new FullM4EntityModel(_tmpMetaMultimediaMessage, _tmpMultimediaMessage);
                            // Only a non-NULL local_id gets an element list. The list is created
                            // empty, stored in the map under that id and assigned to the model, so
                            // the map and the model share one object. For example, local_id 7
                            // gives the map {7: []}, and fetchElements then appends the rows whose
                            // m3_id_fk is 7.
                            if (!_cursor.isNull(_cursorIndexOfLocalId)) {
                                Long _tmpKey = Long.valueOf(_cursor.getLong(_cursorIndexOfLocalId));
                                ArrayList<M3ElementEntity> _tmpElementsCollection = _collectionMultimediaMessageElements.get(_tmpKey);
                                if (_tmpElementsCollection == null) {
                                    _tmpElementsCollection = new ArrayList<>();
                                    _collectionMultimediaMessageElements.put(_tmpKey, _tmpElementsCollection);
                                }
                                _tmpFullM4EntityModel.elements = _tmpElementsCollection;
                            }
                        }
                        // The follow status is read whether or not the embedded model is null.
                        _result = new FullOfficialAccountEntityModel(_tmpFullM4EntityModel, _tmpLocalOaFollowStatus);
                    }
                    // Runs after the cursor pass and even when no row was found. With an empty
                    // map, fetchElements returns without querying.
                    MessageDao.this.fetchElements(_collectionMultimediaMessageElements);
                    return _result;
                } finally {
                    // Closing in finally frees the cursor when a column lookup throws.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The bound query is reused for every re-run of this callable. It is returned to
                // Room's query pool only when the callable is garbage collected, not after each
                // fetch.
                _statement.release();
            }
        });
    }

    @Override
    public Maybe<FullOfficialAccountEntityModel> getOfficialAccountWithMessages(String id) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n        SELECT\n            *\n        FROM\n            local_official_accounts\n        JOIN\n            meta_multimedia_messages\n        ON\n            local_oa_id_fk = m4_entity_id\n        JOIN\n            multimedia_messages\n        ON\n            m3_local_id_fk = local_id\n        WHERE\n            m4_entity_id = ?\n        ", 1);
        if (id == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, id);
        }
        return Maybe.fromCallable(new Callable<FullOfficialAccountEntityModel>() {
            @Override
            public FullOfficialAccountEntityModel call() {
                return fetch();
            }

            public FullOfficialAccountEntityModel fetch() {
                Cursor _cursor = MessageDao.this.database.query(_statement);
                try {
                    ArrayMap<Long, ArrayList<M3ElementEntity>> _collectionMultimediaMessageElements = new ArrayMap<>();
                    int _cursorIndexOfLocalOaFollowStatus = _cursor.getColumnIndexOrThrow("local_oa_follow_status");
                    int _cursorIndexOfM4EntityId = _cursor.getColumnIndexOrThrow("m4_entity_id");
                    int _cursorIndexOfM4Type = _cursor.getColumnIndexOrThrow("m4_type");
                    int _cursorIndexOfM4Attributes = _cursor.getColumnIndexOrThrow("m4_attributes");
                    int _cursorIndexOfM3LocalIdFk = _cursor.getColumnIndexOrThrow("m3_local_id_fk");
                    int _cursorIndexOfLocalId = _cursor.getColumnIndexOrThrow("local_id");
                    int _cursorIndexOfMultimediaMessageId = _cursor.getColumnIndexOrThrow("multimedia_message_id");
                    int _cursorIndexOfTemplateId = _cursor.getColumnIndexOrThrow("template_id");
                    FullOfficialAccountEntityModel _result = null;
                    // With no joined row, _result stays null and the Maybe completes empty instead
                    // of emitting.
                    if (_cursor.moveToFirst()) {
                        String _tmpLocalOaFollowStatus = _cursor.getString(_cursorIndexOfLocalOaFollowStatus);
                        FullM4EntityModel _tmpFullM4EntityModel;
                        if (_cursor.isNull(_cursorIndexOfM4EntityId) && _cursor.isNull(_cursorIndexOfM4Type)
                                && _cursor.isNull(_cursorIndexOfM4Attributes) && _cursor.isNull(_cursorIndexOfM3LocalIdFk)
                                && _cursor.isNull(_cursorIndexOfLocalId) && _cursor.isNull(_cursorIndexOfMultimediaMessageId)
                                && _cursor.isNull(_cursorIndexOfTemplateId)) {
                            _tmpFullM4EntityModel = null;
                        } else {
                            MetaMultimediaMessage _tmpMetaMultimediaMessage;
                            if (_cursor.isNull(_cursorIndexOfM4EntityId) && _cursor.isNull(_cursorIndexOfM4Type)
                                    && _cursor.isNull(_cursorIndexOfM4Attributes) && _cursor.isNull(_cursorIndexOfM3LocalIdFk)) {
                                _tmpMetaMultimediaMessage = null;
                            } else {
                                String _tmpM4EntityId = _cursor.getString(_cursorIndexOfM4EntityId);
                                String _tmpM4Type = _cursor.getString(_cursorIndexOfM4Type);
                                String _tmpM4Attributes = _cursor.getString(_cursorIndexOfM4Attributes);
                                long _tmpM3LocalIdFk = _cursor.getLong(_cursorIndexOfM3LocalIdFk);
                                _tmpMetaMultimediaMessage = new MetaMultimediaMessage(_tmpM4EntityId, _tmpM4Type, _tmpM4Attributes, _tmpM3LocalIdFk);
                            }
                            MultimediaMessage _tmpMultimediaMessage = null;
                            if (!_cursor.isNull(_cursorIndexOfLocalId) || !_cursor.isNull(_cursorIndexOfMultimediaMessageId)
                                    || !_cursor.isNull(_cursorIndexOfTemplateId)) {
                                long _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
                                String _tmpMultimediaMessageId = _cursor.getString(_cursorIndexOfMultimediaMessageId);
                                String _tmpTemplateId = _cursor.getString(_cursorIndexOfTemplateId);
                                _tmpMultimediaMessage = new MultimediaMessage(_tmpLocalId, _tmpMultimediaMessageId, _tmpTemplateId);
                            }
                            _tmpFullM4EntityModel = new FullM4EntityModel(_tmpMetaMultimediaMessage, _tmpMultimediaMessage);
                            if (!_cursor.isNull(_cursorIndexOfLocalId)) {
                                Long _tmpKey = Long.valueOf(_cursor.getLong(_cursorIndexOfLocalId));
                                ArrayList<M3ElementEntity> _tmpElementsCollection = _collectionMultimediaMessageElements.get(_tmpKey);
                                if (_tmpElementsCollection == null) {
                                    _tmpElementsCollection = new ArrayList<>();
                                    _collectionMultimediaMessageElements.put(_tmpKey, _tmpElementsCollection);
                                }
                                _tmpFullM4EntityModel.elements = _tmpElementsCollection;
                            }
                        }
                        _result = new FullOfficialAccountEntityModel(_tmpFullM4EntityModel, _tmpLocalOaFollowStatus);
                    }
                    // Must run before the return so the element lists in the model are filled when
                    // the subscriber receives it.
                    MessageDao.this.fetchElements(_collectionMultimediaMessageElements);
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Released only when the callable is collected, because each new subscription runs
                // the same bound query again.
                _statement.release();
            }
        });
    }

    @Override
    public Flowable<List<LocalOfficialAccountEntity>> observeLocalOaById(String id) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n        SELECT\n            *\n        FROM\n            local_official_accounts\n        WHERE\n            local_oa_id_fk = ?\n        LIMIT\n            1\n        ", 1);
        if (id == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, id);
        }
        return RxRoom.createFlowable(this.database, new String[]{"local_official_accounts"}, new Callable<List<LocalOfficialAccountEntity>>() {
            @Override
            public List<LocalOfficialAccountEntity> call() {
                return fetch();
            }

            public List<LocalOfficialAccountEntity> fetch() {
                List<LocalOfficialAccountEntity> _result;
                Cursor _cursor = MessageDao.this.database.query(_statement);
                try {
                    int _cursorIndexOfLocalOaIdFk = _cursor.getColumnIndexOrThrow("local_oa_id_fk");
                    int _cursorIndexOfLocalOaFollowStatus = _cursor.getColumnIndexOrThrow("local_oa_follow_status");
                    // The list is sized from the row count, which LIMIT 1 keeps at zero or one.
                    _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        String _tmpLocalOaIdFk = _cursor.getString(_cursorIndexOfLocalOaIdFk);
                        _result.add(new LocalOfficialAccountEntity(_tmpLocalOaIdFk, _cursor.getString(_cursorIndexOfLocalOaFollowStatus)));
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
    public Maybe<LocalOfficialAccountEntity> getLocalOaById(String id) {
        // There is no LIMIT here, but only the first row is read.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n        SELECT\n            *\n        FROM\n            local_official_accounts\n        WHERE\n            local_oa_id_fk = ?\n        ", 1);
        if (id == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, id);
        }
        return Maybe.fromCallable(new Callable<LocalOfficialAccountEntity>() {
            @Override
            public LocalOfficialAccountEntity call() {
                return fetch();
            }

            public LocalOfficialAccountEntity fetch() {
                Cursor _cursor = MessageDao.this.database.query(_statement);
                try {
                    int _cursorIndexOfLocalOaIdFk = _cursor.getColumnIndexOrThrow("local_oa_id_fk");
                    int _cursorIndexOfLocalOaFollowStatus = _cursor.getColumnIndexOrThrow("local_oa_follow_status");
                    LocalOfficialAccountEntity _tmpLocalOfficialAccount = null;
                    // When no row matches, the callable returns null and the Maybe completes
                    // without a value.
                    if (_cursor.moveToFirst()) {
                        _tmpLocalOfficialAccount = new LocalOfficialAccountEntity(_cursor.getString(_cursorIndexOfLocalOaIdFk), _cursor.getString(_cursorIndexOfLocalOaFollowStatus));
                    }
                    return _tmpLocalOfficialAccount;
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
     * Loads every element whose m3_id_fk is a key of mapToFill and appends it to the list stored
     * under that key. Those lists are the ones already set on the models, so callers get their
     * elements without a second pass. An empty map does nothing.
     */
    private void fetchElements(ArrayMap<Long, ArrayList<M3ElementEntity>> mapToFill) {
        int mapToFillKeysSize = mapToFill.keySet().size();
        if (mapToFillKeysSize != 0) {
            // Large key sets are queried in chunks of 999.
            if (mapToFill.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
                // Each partition maps keys to the same list objects as mapToFill, so recursive
                // calls fill the caller's lists.
                ArrayMap<Long, ArrayList<M3ElementEntity>> mapPartition = new ArrayMap<>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
                int maxIndex = mapToFill.size();
                int count = 0;
                int i = 0;
                // Example with 2100 keys: after 999 keys count2 reaches the limit, that partition
                // is queried and a new one begins. The same happens at 1998 keys. The loop ends
                // with count 102, and that remainder is queried below. Each partition holds no
                // more than the limit, so the recursive call goes straight to the query branch.
                while (i < maxIndex) {
                    mapPartition.put(mapToFill.keyAt(i), mapToFill.valueAt(i));
                    int count2 = count + 1;
                    if (count2 == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
                        fetchElements(mapPartition);
                        mapPartition = new ArrayMap<>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
                        count2 = 0;
                    }
                    i++;
                    count = count2;
                }
                if (count > 0) {
                    fetchElements(mapPartition);
                    return;
                }
                return;
            }
            // Builds one IN list with a placeholder per key. For example, keys 5 and 8 give IN
            // (?,?), bound to 5 and 8 at positions 1 and 2.
            StringBuilder _stringBuilder = StringUtil.newStringBuilder();
            _stringBuilder.append("SELECT `local_id`,`element_id`,`type`,`key`,`code`,`order_number`,`caption`,`payload`,`m3_id_fk` FROM `multimedia_message_elements` WHERE `m3_id_fk` IN (");
            StringUtil.appendPlaceholders(_stringBuilder, mapToFillKeysSize);
            _stringBuilder.append(")");
            RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_stringBuilder.toString(), 0 + mapToFillKeysSize);
            int _argIndex = 1;
            for (Long _item : mapToFill.keySet()) {
                // A null key binds NULL, which the IN comparison never matches.
                if (_item == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindLong(_argIndex, _item.longValue());
                }
                _argIndex++;
            }
            Cursor _cursor = this.database.query(_stmt);
            try {
                // getColumnIndex returns -1 rather than throwing. In that case the method returns
                // and the lists stay empty, and the finally block still closes the cursor.
                int _itemKeyIndex = _cursor.getColumnIndex("m3_id_fk");
                if (_itemKeyIndex == -1) {
                    return;
                }
                int _cursorIndexOfLocalId = _cursor.getColumnIndexOrThrow("local_id");
                int _cursorIndexOfElementId = _cursor.getColumnIndexOrThrow("element_id");
                int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
                int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
                int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
                int _cursorIndexOfOrderNumber = _cursor.getColumnIndexOrThrow("order_number");
                int _cursorIndexOfCaption = _cursor.getColumnIndexOrThrow("caption");
                int _cursorIndexOfPayload = _cursor.getColumnIndexOrThrow("payload");
                int _cursorIndexOfM3IdFk = _cursor.getColumnIndexOrThrow("m3_id_fk");
                while (true) {
                    if (!_cursor.moveToNext()) {
                        break;
                    } else if (!_cursor.isNull(_itemKeyIndex)) {
                        ArrayList<M3ElementEntity> _tmpElementsCollection = mapToFill.get(Long.valueOf(_cursor.getLong(_itemKeyIndex)));
                        // A row whose key is not in this map is skipped, so it never reaches
                        // another partition's lists.
                        if (_tmpElementsCollection != null) {
                            // Arguments follow the M3ElementEntity constructor order. order_number
                            // is read as an int although it was bound as a long.
                            _tmpElementsCollection.add(new M3ElementEntity(_cursor.getLong(_cursorIndexOfLocalId), _cursor.getString(_cursorIndexOfElementId), _cursor.getString(_cursorIndexOfType), _cursor.getString(_cursorIndexOfKey), _cursor.getString(_cursorIndexOfCode), _cursor.getInt(_cursorIndexOfOrderNumber), _cursor.getString(_cursorIndexOfCaption), _cursor.getString(_cursorIndexOfPayload), _cursor.getLong(_cursorIndexOfM3IdFk)));
                        }
                    }
                }
            } finally {
                // Runs on every exit from the try block, including the early return when the key
                // column is missing.
                _cursor.close();
            }
        }
    }
}
