/*
 * Implements the multimedia message DAO on a RoomDatabase. The constructor compiles one insert and
 * one update adapter per table, plus shared DELETE statements, all tied to __db. Writes delegate
 * to an adapter, a shared statement or the inherited M4EntityDao logic. Both lookups run the same
 * meta-to-message join for one m4_entity_id and turn the first row into a FullM4EntityModel. They
 * then register an empty element list under the message's local_id and let loadElements fill that
 * list with a second IN query. The Flowable lookup re-reads whenever one of the three tables
 * changes, while the Maybe lookup reads once per subscription.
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

import io.reactivex.Flowable;
import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * DAO over three tables: multimedia_messages, its multimedia_message_elements rows (linked by
 * m3_id_fk) and meta_multimedia_messages rows (linked by m3_local_id_fk). Every write below sits
 * between __db.beginTransaction() and __db.endTransaction(). __db.setTransactionSuccessful() is reached only when the body returns without throwing,
 * while g() runs on every path.
 */
public class MultimediaMessageDaoImpl extends MultimediaMessageDao {
    /**
     * Database that every adapter and shared statement is built against and on which every
     * transaction here is opened; the read callables query through it too.
     */
    private final RoomDatabase __db;
    /**
     * Insert adapters, one per table; each compiles its INSERT once and binds an entity's getters
     * in column order.
     */
    private final EntityInsertionAdapter __insertionAdapterOfMultimediaMessage;
    private final EntityInsertionAdapter __insertionAdapterOfM3ElementEntity;
    private final EntityInsertionAdapter __insertionAdapterOfMetaMultimediaMessage;
    /**
     * Update adapters; each UPDATE finds its row by the same key value it writes back, so an
     * update never changes a row's key.
     */
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfMultimediaMessage;
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfM3ElementEntity;
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfMetaMultimediaMessage;
    /**
     * Shared DELETE statements, acquired for one call and released afterwards so the compiled
     * statement is reused rather than recompiled.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteMessage;
    private final SharedSQLiteStatement __preparedStmtOfDeleteElements;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    private final SharedSQLiteStatement __preparedStmtOfDeleteByEntity;

    public MultimediaMessageDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfMultimediaMessage = new EntityInsertionAdapter<MultimediaMessage>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) writes NULL instead of 0 into local_id, so 0 means "no id yet":
                // localId 0 binds as NULL, while localId 42 is stored as 42. OR ABORT makes a
                // constraint conflict throw, which skips setTransactionSuccessful so the
                // surrounding transaction rolls back.
                return "INSERT OR ABORT INTO `multimedia_messages`(`local_id`,`multimedia_message_id`,`template_id`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MultimediaMessage value) {
                stmt.bindLong(1, value.getLocalId());
                // String columns take the bindNull branch because bindString does not accept null;
                // the same pattern repeats for every nullable text column below.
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
        };
        this.__insertionAdapterOfM3ElementEntity = new EntityInsertionAdapter<M3ElementEntity>(__db) {
            @Override
            public String createQuery() {
                // Same nullif(?, 0) key handling as the message insert. Parameter 9, m3_id_fk, is
                // the only link loadElements uses to find an element, so it must equal the parent
                // message's real local_id when the element is written.
                return "INSERT OR ABORT INTO `multimedia_message_elements`(`local_id`,`element_id`,`type`,`key`,`code`,`order_number`,`caption`,`payload`,`m3_id_fk`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, M3ElementEntity value) {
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

                // order_number and m3_id_fk always go through bindLong, so rows written by this
                // adapter never hold NULL in those columns.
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
        };
        this.__insertionAdapterOfMetaMultimediaMessage = new EntityInsertionAdapter<MetaMultimediaMessage>(__db) {
            @Override
            public String createQuery() {
                // No nullif here: m4_entity_id is the key both lookups search by and is stored
                // exactly as given. m3_local_id_fk must match an existing
                // multimedia_messages.local_id for the lookup join to return the row.
                return "INSERT OR ABORT INTO `meta_multimedia_messages`(`m4_entity_id`,`m4_type`,`m4_attributes`,`m3_local_id_fk`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MetaMultimediaMessage value) {
                if (value.getM4EntityId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getM4EntityId());
                }

                if (value.getM4Type() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getM4Type());
                }

                if (value.getM4Attributes() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getM4Attributes());
                }

                stmt.bindLong(4, value.getM3LocalIdFk());
            }
        };
        this.__updateAdapterOfMultimediaMessage = new EntityDeletionOrUpdateAdapter<MultimediaMessage>(__db) {
            @Override
            public String createQuery() {
                // Parameters 1 and 4 both bind getLocalId(), so local_id is rewritten with its own
                // value. If no row has that id, handle affects zero rows and does not throw.
                return "UPDATE OR ABORT `multimedia_messages` SET `local_id` = ?,`multimedia_message_id` = ?,`template_id` = ? WHERE `local_id` = ?";
            }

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

                stmt.bindLong(4, value.getLocalId());
            }
        };
        this.__updateAdapterOfM3ElementEntity = new EntityDeletionOrUpdateAdapter<M3ElementEntity>(__db) {
            @Override
            public String createQuery() {
                // Keyed by local_id, with parameter 10 repeating parameter 1. m3_id_fk is
                // rewritten as well, so giving an element a different parent id moves it to that
                // message.
                return "UPDATE OR ABORT `multimedia_message_elements` SET `local_id` = ?,`element_id` = ?,`type` = ?,`key` = ?,`code` = ?,`order_number` = ?,`caption` = ?,`payload` = ?,`m3_id_fk` = ? WHERE `local_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, M3ElementEntity value) {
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
        };
        this.__updateAdapterOfMetaMultimediaMessage = new EntityDeletionOrUpdateAdapter<MetaMultimediaMessage>(__db) {
            @Override
            public String createQuery() {
                // Matched on m4_entity_id, with parameter 5 repeating parameter 1. A null entity
                // id binds NULL in the WHERE clause, and since `= NULL` is never true in SQL, no
                // row is updated.
                return "UPDATE OR ABORT `meta_multimedia_messages` SET `m4_entity_id` = ?,`m4_type` = ?,`m4_attributes` = ?,`m3_local_id_fk` = ? WHERE `m4_entity_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MetaMultimediaMessage value) {
                if (value.getM4EntityId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getM4EntityId());
                }

                if (value.getM4Type() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getM4Type());
                }

                if (value.getM4Attributes() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getM4Attributes());
                }

                stmt.bindLong(4, value.getM3LocalIdFk());
                if (value.getM4EntityId() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getM4EntityId());
                }

            }
        };
        this.__preparedStmtOfDeleteMessage = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM multimedia_messages WHERE local_id = ?";
            }
        };
        this.__preparedStmtOfDeleteElements = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes every element whose m3_id_fk equals the bound message id;
                // deleteEntityById binds into this statement.
                return "DELETE FROM multimedia_message_elements WHERE m3_id_fk = ?";
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Unconditional delete that names only multimedia_messages.
                return "DELETE FROM multimedia_messages";
            }
        };
        this.__preparedStmtOfDeleteByEntity = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The subquery fetches m3_local_id_fk for the given m4_entity_id, and the outer
                // DELETE matches that against local_id. With no matching meta row the subquery
                // yields NULL and nothing is deleted. With several matching rows, SQLite's scalar
                // subquery uses only the first.
                return "\n        DELETE FROM\n            multimedia_messages\n        WHERE\n            local_id = (\n                SELECT\n                    m3_local_id_fk\n                FROM\n                    meta_multimedia_messages\n                WHERE\n                    m4_entity_id = ?\n        )\n        ";
            }
        };
    }

    @Override
    protected long insertEntity(MultimediaMessage message) {
        this.__db.beginTransaction();
        long id;
        try {
            // If the insert throws, the exception leaves before setTransactionSuccessful, so
            // endTransaction rolls back and no id is returned.
            id = this.__insertionAdapterOfMultimediaMessage.insertAndReturnId(message);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
        return id;
    }

    @Override
    protected void insertElements(List<M3ElementEntity> elements) {
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfM3ElementEntity.insert(elements);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    protected void insertM4Row(MetaMultimediaMessage entity) {
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfMetaMultimediaMessage.insert(entity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    protected void updateEntity(MultimediaMessage entity) {
        this.__db.beginTransaction();
        try {
            this.__updateAdapterOfMultimediaMessage.handle(entity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    protected void updateM4Row(MetaMultimediaMessage entity) {
        this.__db.beginTransaction();
        try {
            this.__updateAdapterOfMetaMultimediaMessage.handle(entity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void runInTransaction(Function0<Unit> block) {
        this.__db.beginTransaction();
        try {
            super.runInTransaction(block);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public long insertWithElements(MultimediaMessage entity, List<M3ElementEntity> list) {
        this.__db.beginTransaction();
        long id;
        try {
            id = super.insertWithElements(entity, list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
        return id;
    }

    @Override
    public long insertM4Entity(M4EntityBundle bundle) {
        this.__db.beginTransaction();
        long id;
        try {
            id = super.insertM4Entity(bundle);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
        return id;
    }

    @Override
    public void updateM4Entity(M4EntityBundle bundle) {
        this.__db.beginTransaction();
        try {
            super.updateM4Entity(bundle);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    protected void deleteEntityById(long messageId) {
        SupportSQLiteStatement stmt = this.__preparedStmtOfDeleteElements.acquire();

        this.__db.beginTransaction();
        try {
            stmt.bindLong(1, messageId);
            // The affected-row count is discarded; an id with no elements deletes zero rows
            // without error.
            stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteElements.release(stmt);
        }
    }

    @Override
    public void clearAllMessages() {
        SupportSQLiteStatement __stmt = this.__preparedStmtOfDeleteAll.acquire();
        this.__db.beginTransaction();
        try {
            __stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAll.release(__stmt);
        }
    }

    @Override
    public Flowable<FullM4EntityModel> observeMultimediaMessageBy(String m4EntityString) {
        // Inner JOIN: a meta row whose m3_local_id_fk matches no message is not returned at all.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n            SELECT\n                *\n            FROM\n                meta_multimedia_messages\n            JOIN\n                multimedia_messages\n            ON\n                m3_local_id_fk = local_id\n            WHERE\n                m4_entity_id = ?\n            ", 1);
        if (m4EntityString == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, m4EntityString);
        }

        // The element table is watched even though this query does not name it, so adding or
        // changing an element also triggers a fresh read through loadElements.
        return RxRoom.createFlowable(this.__db,
                new String[]{"multimedia_message_elements", "meta_multimedia_messages", "multimedia_messages"},
                new Callable<FullM4EntityModel>() {
            @Override
            public FullM4EntityModel call() {
                return readMessage();
            }

            // Reads the message and its elements inside one transaction so both queries see the
            // same state of the tables; returns null when no row matches.
            public FullM4EntityModel readMessage() {
                FullM4EntityModel model = null;
                __db.beginTransaction();
                try {
                    final Cursor cursor = __db.query(query);
                    try {
                        // element lists keyed by message local id, filled after the main row is read
                        final ArrayMap<Long, ArrayList<M3ElementEntity>>
                                elementsByMessageId = new ArrayMap<>();
                        MetaMultimediaMessage item;
                        // Columns are located by name because SELECT * over a join fixes no column
                        // order; getColumnIndexOrThrow fails immediately if a column is absent.
                        int _cursorIndexOfM4EntityId = cursor.getColumnIndexOrThrow("m4_entity_id");
                        int _cursorIndexOfM4Type = cursor.getColumnIndexOrThrow("m4_type");
                        int _cursorIndexOfM4Attributes = cursor
                                .getColumnIndexOrThrow("m4_attributes");
                        int _cursorIndexOfM3LocalId = cursor.getColumnIndexOrThrow("m3_local_id_fk");
                        int _cursorIndexOfLocalId = cursor.getColumnIndexOrThrow("local_id");
                        int _cursorIndexOfMultimediaMessageId = cursor
                                .getColumnIndexOrThrow("multimedia_message_id");
                        int _cursorIndexOfTemplateId = cursor.getColumnIndexOrThrow("template_id");
                        // Only the first matching row is mapped; further rows for the same
                        // m4_entity_id are ignored.
                        if (cursor.moveToFirst()) {
                            // The meta part is null only when all four of its columns are NULL; a
                            // single non-null column is enough to build it, and NULL strings pass
                            // through as null.
                            if (cursor.isNull(_cursorIndexOfM4EntityId)
                                    && cursor.isNull(_cursorIndexOfM4Type)
                                    && cursor.isNull(_cursorIndexOfM4Attributes)
                                    && cursor.isNull(_cursorIndexOfM3LocalId)) {
                                item = null;
                            } else {
                                final String _tmpM4EntityId;
                                _tmpM4EntityId = cursor.getString(_cursorIndexOfM4EntityId);
                                final String _tmpM4Type;
                                _tmpM4Type = cursor.getString(_cursorIndexOfM4Type);
                                final String _tmpM4Attributes;
                                _tmpM4Attributes = cursor.getString(_cursorIndexOfM4Attributes);
                                final long _tmpM3LocalId;
                                _tmpM3LocalId = cursor.getLong(_cursorIndexOfM3LocalId);
                                item = new MetaMultimediaMessage(_tmpM4EntityId,
                                        _tmpM4Type,
                                        _tmpM4Attributes,
                                        _tmpM3LocalId);
                            }
                            MultimediaMessage _tmpContent = null;
                            // The message part follows the same rule over its three columns.
                            if (!cursor.isNull(_cursorIndexOfLocalId) || !cursor
                                    .isNull(_cursorIndexOfMultimediaMessageId) || !cursor
                                    .isNull(_cursorIndexOfTemplateId)) {
                                final long _tmpLocalId;
                                _tmpLocalId = cursor.getLong(_cursorIndexOfLocalId);
                                final String _tmpMultimediumId;
                                _tmpMultimediumId = cursor
                                        .getString(_cursorIndexOfMultimediaMessageId);
                                final String _tmpTemplateId;
                                _tmpTemplateId = cursor.getString(_cursorIndexOfTemplateId);
                                _tmpContent = new MultimediaMessage(_tmpLocalId,
                                        _tmpMultimediumId,
                                        _tmpTemplateId);
                            }
                            // The model is created before its elements exist. It receives the very
                            // ArrayList stored in elementsByMessageId, so when loadElements fills
                            // that list, model.elements is filled too.
                            model = new FullM4EntityModel(item, _tmpContent);
                            // Elements are attached only when local_id is non-null; otherwise
                            // model.elements keeps whatever the FullM4EntityModel constructor gave
                            // it.
                            if (!cursor.isNull(_cursorIndexOfLocalId)) {
                                final Long key = cursor.getLong(_cursorIndexOfLocalId);
                                ArrayList<M3ElementEntity> elements = elementsByMessageId.get(key);
                                if (elements == null) {
                                    elements = new ArrayList<>();
                                    elementsByMessageId.put(key, elements);
                                }

                                model.elements = elements;
                            }
                        }

                        // now load embedded elements
                        loadElements(elementsByMessageId);
                        // Marked successful only after the element query, so the message row and
                        // its elements come from one consistent read.
                        __db.setTransactionSuccessful();

                        return model;
                    } finally {
                        // The cursor is closed before endTransaction runs in the outer finally, on
                        // both normal return and exception.
                        cursor.close();
                    }
                } finally {
                    __db.endTransaction();
                }
            }

            // Returns the shared query to RoomSQLiteQuery's pool only when the callable is
            // garbage-collected; until then each re-run reuses the same bound argument.
            @Override
            protected void finalize() {
                query.release();
            }
        });
    }

    @Override
    public Maybe<FullM4EntityModel> getMultimediaMessageBy(String m4EntityString) {
        final RoomSQLiteQuery query
                = RoomSQLiteQuery.acquire("\n            SELECT\n                *\n            FROM\n                meta_multimedia_messages\n            JOIN\n                multimedia_messages\n            ON\n                m3_local_id_fk = local_id\n            WHERE\n                m4_entity_id = ?\n            ", 1);
        if (m4EntityString == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, m4EntityString);
        }

        return Maybe.fromCallable(new Callable<FullM4EntityModel>() {
            @Override
            public FullM4EntityModel call() {
                return readMessage();
            }

            public FullM4EntityModel readMessage() {
                FullM4EntityModel model = null;
                __db.beginTransaction();
                try {
                    final Cursor cursor = __db.query(query);
                    try {
                        // element lists keyed by message local id, filled after the main row is read
                        final ArrayMap<Long, ArrayList<M3ElementEntity>>
                                elementsByMessageId = new ArrayMap<>();
                        MetaMultimediaMessage item;
                        int _cursorIndexOfM4EntityId = cursor.getColumnIndexOrThrow("m4_entity_id");
                        int _cursorIndexOfM4Type = cursor.getColumnIndexOrThrow("m4_type");
                        int _cursorIndexOfM4Attributes = cursor
                                .getColumnIndexOrThrow("m4_attributes");
                        int _cursorIndexOfM3LocalId = cursor.getColumnIndexOrThrow("m3_local_id_fk");
                        int _cursorIndexOfLocalId = cursor.getColumnIndexOrThrow("local_id");
                        int _cursorIndexOfMultimediaMessageId = cursor
                                .getColumnIndexOrThrow("multimedia_message_id");
                        int _cursorIndexOfTemplateId = cursor.getColumnIndexOrThrow("template_id");
                        if (cursor.moveToFirst()) {
                            if (cursor.isNull(_cursorIndexOfM4EntityId)
                                    && cursor.isNull(_cursorIndexOfM4Type)
                                    && cursor.isNull(_cursorIndexOfM4Attributes)
                                    && cursor.isNull(_cursorIndexOfM3LocalId)) {
                                item = null;
                            } else {
                                final String _tmpM4EntityId;
                                _tmpM4EntityId = cursor.getString(_cursorIndexOfM4EntityId);
                                final String _tmpM4Type;
                                _tmpM4Type = cursor.getString(_cursorIndexOfM4Type);
                                final String _tmpM4Attributes;
                                _tmpM4Attributes = cursor.getString(_cursorIndexOfM4Attributes);
                                final long _tmpM3LocalId;
                                _tmpM3LocalId = cursor.getLong(_cursorIndexOfM3LocalId);
                                item = new MetaMultimediaMessage(_tmpM4EntityId,
                                        _tmpM4Type,
                                        _tmpM4Attributes,
                                        _tmpM3LocalId);
                            }
                            MultimediaMessage _tmpContent = null;
                            if (!cursor.isNull(_cursorIndexOfLocalId) || !cursor
                                    .isNull(_cursorIndexOfMultimediaMessageId) || !cursor
                                    .isNull(_cursorIndexOfTemplateId)) {
                                final long _tmpLocalId;
                                _tmpLocalId = cursor.getLong(_cursorIndexOfLocalId);
                                final String _tmpMultimediumId;
                                _tmpMultimediumId = cursor
                                        .getString(_cursorIndexOfMultimediaMessageId);
                                final String _tmpTemplateId;
                                _tmpTemplateId = cursor.getString(_cursorIndexOfTemplateId);
                                _tmpContent = new MultimediaMessage(_tmpLocalId,
                                        _tmpMultimediumId,
                                        _tmpTemplateId);
                            }
                            // As in the Flowable path, the model shares its element list with the
                            // map that loadElements fills.
                            model = new FullM4EntityModel(item, _tmpContent);
                            if (!cursor.isNull(_cursorIndexOfLocalId)) {
                                final Long key = cursor.getLong(_cursorIndexOfLocalId);
                                ArrayList<M3ElementEntity> elements = elementsByMessageId.get(key);
                                if (elements == null) {
                                    elements = new ArrayList<>();
                                    elementsByMessageId.put(key, elements);
                                }

                                model.elements = elements;
                            }
                        }

                        // now load embedded elements
                        loadElements(elementsByMessageId);
                        __db.setTransactionSuccessful();

                        // A null model makes Maybe.fromCallable complete without emitting a value.
                        return model;
                    } finally {
                        cursor.close();
                    }
                } finally {
                    __db.endTransaction();
                }
            }

            @Override
            protected void finalize() {
                query.release();
            }
        });
    }

    /**
     * Fills each list in _map with the element rows whose m3_id_fk equals that list's key, using
     * one SELECT ... IN query per call. Lists are changed in place and nothing is returned, so
     * callers see the rows through the references they already hold; keys with no elements keep an
     * empty list.
     */
    private void loadElements(final ArrayMap<Long, ArrayList<M3ElementEntity>> _map) {
        Set<Long> keySet;

        keySet = _map.keySet();

        // An empty map issues no query.
        if (keySet.isEmpty()) {
            return;
        }
        // SQLite limits the number of bound variables, so large maps are loaded in chunks
        if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            // Larger maps are split into sub-maps of at most MAX_BIND_PARAMETER_CNT keys that
            // share the original lists, and each sub-map goes through a recursive call. With a
            // limit N and 2N + 5 keys, the loop sends two full chunks of N and the check after it
            // sends the last 5.
            ArrayMap _tmpInnerMap = new ArrayMap(RoomDatabase.MAX_BIND_PARAMETER_CNT);
            final int _mapSize = _map.size();
            int _limit = 0;
            int _tmpIndex = 0;
            for (; _tmpIndex < _mapSize; _tmpIndex++) {
                _tmpInnerMap.put(_map.keyAt(_tmpIndex), _map.valueAt(_tmpIndex));
                _limit++;
                if (_limit == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
                    loadElements((ArrayMap<Long, ArrayList<M3ElementEntity>>) _tmpInnerMap);
                    _tmpInnerMap = new ArrayMap<>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
                    _limit = 0;
                }
            }
            // Sends the final partial chunk; when the key count is an exact multiple of the limit,
            // _limit is 0 here and no empty call is made.
            if (_limit > 0) {
                loadElements((ArrayMap<Long, ArrayList<M3ElementEntity>>) _tmpInnerMap);
            }
            // Returns so the full map is not queried again after its chunks.
            return;
        }
        StringBuilder builder = StringUtil.newStringBuilder();
        builder.append("SELECT `local_id`,`element_id`,`type`,`key`,`code`,`order_number`,`caption`,`payload`,`m3_id_fk` FROM `multimedia_message_elements` WHERE `m3_id_fk` IN (");
        final int _inputSize = keySet.size();
        // One placeholder per key, so three keys produce `IN (?,?,?)`.
        StringUtil.appendPlaceholders(builder, _inputSize);
        builder.append(")");
        final String _sql = builder.toString();
        // The IN list is the only set of parameters, so the argument count equals the key count.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Keys are bound in the map's iteration order; only their number has to match the
        // placeholders, because result rows are matched back by m3_id_fk.
        for (Long _item : keySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        // No transaction is opened here; when called from readMessage, the query runs inside that
        // method's transaction.
        final Cursor _cursor = this.__db.query(_stmt);
        try {
            final int _itemKeyIndex = _cursor.getColumnIndex("m3_id_fk");
            // Without an m3_id_fk column, rows cannot be matched to a list, so the method returns
            // and every list stays empty.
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
            // The query has no ORDER BY, so each list holds its elements in the order SQLite
            // returns them; order_number is only copied into each entity.
            while (_cursor.moveToNext()) {
                // Rows with a NULL parent id, or with a parent id that is not a key in this map,
                // are skipped.
                if (!_cursor.isNull(_itemKeyIndex)) {
                    final long _tmpKey = _cursor.getLong(_itemKeyIndex);
                    ArrayList<M3ElementEntity> _tmpRelation = _map.get(_tmpKey);
                    if (_tmpRelation != null) {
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
                        _item_1 = new M3ElementEntity(_tmpLocalId,
                                _tmpElementId,
                                _tmpType,
                                _tmpKey_1,
                                _tmpCode,
                                _tmpOrderNumber,
                                _tmpCaption,
                                _tmpPayload,
                                _tmpM3IdFk);
                        // Adding to the shared list is what delivers the element to the model
                        // built in readMessage.
                        _tmpRelation.add(_item_1);
                    }
                }
            }
        } finally {
            // Closed in finally so that an exception while mapping a row still closes the cursor.
            _cursor.close();
        }
    }
}
