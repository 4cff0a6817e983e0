/*
 * Writes multimedia messages and their ordered element rows into multimedia_messages and
 * multimedia_message_elements. Each element points to its message through m3_id_fk, which holds
 * the message's local_id. The constructor prepares insert, update and delete statements once. Each
 * protected hook runs one statement in its own transaction. The public insertWithElements and
 * runInTransaction wrap the base class's logic in an outer transaction, so the nested writes
 * commit or roll back as a unit. Nothing here reads rows back.
 */
package com.solvarel.db.m3.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.SharedSQLiteStatement;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.solvarel.db.m3.entities.MultimediaMessage;
import com.solvarel.db.m3.entities.M3ElementEntity;

public class MultimediaMessageDaoImpl extends M3EntityDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter insertMessageAdapter;
    private final EntityInsertionAdapter insertElementAdapter;
    private final EntityDeletionOrUpdateAdapter<MultimediaMessage> updateMessageAdapter;
    private final EntityDeletionOrUpdateAdapter<M3ElementEntity> updateElementAdapter;
    private final SharedSQLiteStatement deleteMessageStatement;
    private final SharedSQLiteStatement deleteElementsStatement;
    private final SharedSQLiteStatement deleteAllMessagesStatement;

    public MultimediaMessageDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertMessageAdapter = new EntityInsertionAdapter<MultimediaMessage>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, MultimediaMessage entity) {
                // local_id, order_number and m3_id_fk go through bindLong with no null branch, so
                // those columns always receive a number.
                statement.bindLong(1, entity.getLocalId());
                if (entity.getMultimediaMessageId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getMultimediaMessageId());
                }

                if (entity.getTemplateId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getTemplateId());
                }
            }

            @Override
            public String createQuery() {
                // As in the element insert, nullif maps a local id of 0 to NULL so the database
                // chooses the key. OR ABORT means a clash with an existing row throws instead of
                // replacing it.
                return "INSERT OR ABORT INTO `multimedia_messages`(`local_id`,`multimedia_message_id`,`template_id`) VALUES (nullif(?, 0),?,?)";
            }
        };

        this.insertElementAdapter = new EntityInsertionAdapter<M3ElementEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, M3ElementEntity element) {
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

                // Must hold the local_id of the owning message row, as returned by insertEntity,
                // so that deleteEntityById, which matches on m3_id_fk, finds this element later.
                statement.bindLong(9, element.getM3IdFk());
            }

            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `multimedia_message_elements`(`local_id`,`element_id`,`type`,`key`,`code`,`order_number`,`caption`,`payload`,`m3_id_fk`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }
        };

        this.updateMessageAdapter = new EntityDeletionOrUpdateAdapter<MultimediaMessage>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, MultimediaMessage entity) {
                statement.bindLong(1, entity.getLocalId());
                if (entity.getMultimediaMessageId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getMultimediaMessageId());
                }

                if (entity.getTemplateId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getTemplateId());
                }

                // The fourth parameter repeats the id for the WHERE clause, so the row is found by
                // the entity's own local_id. Zero matches is not an error.
                statement.bindLong(4, entity.getLocalId());
            }

            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `multimedia_messages` SET `local_id` = ?,`multimedia_message_id` = ?,`template_id` = ? WHERE `local_id` = ?";
            }
        };

        this.updateElementAdapter = new EntityDeletionOrUpdateAdapter<M3ElementEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, M3ElementEntity element) {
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
                // The tenth parameter is the WHERE key. m3_id_fk is rewritten from the entity, so
                // an update can move an element under another message.
                statement.bindLong(10, element.getLocalId());
            }

            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `multimedia_message_elements` SET `local_id` = ?,`element_id` = ?,`type` = ?,`key` = ?,`code` = ?,`order_number` = ?,`caption` = ?,`payload` = ?,`m3_id_fk` = ? WHERE `local_id` = ?";
            }
        };

        this.deleteMessageStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM multimedia_messages WHERE local_id = ?";
            }
        };

        this.deleteElementsStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM multimedia_message_elements WHERE m3_id_fk = ?";
            }
        };

        this.deleteAllMessagesStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM multimedia_messages";
            }
        };
    }

    @Override
    protected long insertEntity(MultimediaMessage entity) {
        this.database.beginTransaction();

        long id;
        try {
            // The returned rowid is how a caller that passed local id 0 learns the id SQLite
            // assigned. On a constraint failure the insert throws and is rolled back.
            id = this.insertMessageAdapter.insertAndReturnId(entity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

        return id;
    }

    @Override
    protected void insertElements(List<M3ElementEntity> elements) {
        this.database.beginTransaction();

        try {
            // The Iterable overload binds and executes the statement once per element inside this
            // single transaction. If any element aborts, none of the list is kept. An empty list
            // writes nothing and still commits.
            this.insertElementAdapter.insert(elements);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    protected void updateEntity(MultimediaMessage message) {
        this.database.beginTransaction();

        try {
            // A constraint violation throws and rolls the update back. The matched-row count from
            // handle is not used.
            this.updateMessageAdapter.handle(message);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    // Runs the block inside a database transaction.
    @Override
    public void runInTransaction(Function0<Unit> block) {
        this.database.beginTransaction();

        try {
            // An exception from the block skips the next line, so endTransaction rolls back every
            // write the block made, including writes from hooks that open their own nested
            // transaction.
            super.runInTransaction(block);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public long insertWithElements(MultimediaMessage entity, List<M3ElementEntity> elements) {
        this.database.beginTransaction();

        long id;
        try {
            // Transactions the base implementation opens through the hooks above nest inside this
            // one. A failure partway through therefore undoes the message row and its elements
            // together. The returned id comes from the base implementation.
            id = super.insertWithElements(entity, elements);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

        return id;
    }

    // Deletes all elements that belong to the message with the given local id.
    @Override
    protected void deleteEntityById(long localId) {
        SupportSQLiteStatement statement = this.deleteElementsStatement.acquire();
        this.database.beginTransaction();

        try {
            // Binding happens inside the try, so the statement is released even if binding or the
            // delete throws. For example, localId 5 removes every element whose m3_id_fk is 5, and
            // a run that matches no rows still commits.
            statement.bindLong(1, localId);
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteElementsStatement.release(statement);
        }
    }

    @Override
    public void clearAllMessages() {
        // Acquired before the transaction and released in the finally after it ends, matching the
        // other shared statements.
        SupportSQLiteStatement statement = this.deleteAllMessagesStatement.acquire();
        this.database.beginTransaction();

        try {
            // Deletes every row of multimedia_messages in one statement, and the affected-row
            // count is dropped.
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAllMessagesStatement.release(statement);
        }
    }
}
