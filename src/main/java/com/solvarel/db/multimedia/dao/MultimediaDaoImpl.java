/*
 * Implements Room data access for multimedia messages, their ordered elements, the meta records
 * that link an entity id to a message, and local content rows that flag whether an entity is
 * saved. The constructor prepares the insert and update adapters and the reusable shared
 * statements once. Each write method then runs one of them inside its own database transaction,
 * and the methods that use a shared statement acquire it before the transaction and release it
 * afterwards. Composite operations inherited from ContentsDao run inside a transaction opened
 * here, so their writes commit together. Reads join local_contents to meta_multimedia_messages and
 * multimedia_messages, build the models from the first row, and then fill each message's element
 * list through fetchElements in the same transaction.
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
import com.solvarel.db.content.entities.LocalContentEntity;
import com.solvarel.db.content.entities.models.FullContentEntityModel;

import io.reactivex.Flowable;
import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Supplies the SQL behind ContentsDao's hook methods and wraps its composite methods in
 * transactions; one instance holds compiled statements bound to a single RoomDatabase.
 */
public class MultimediaDaoImpl extends ContentsDao {
  /**
   * Every adapter and statement below is created against this same database, and every transaction
   * in this class is begun and ended on it.
   */
  private final RoomDatabase db;
  /**
   * Insert adapters use INSERT OR ABORT, so a row that breaks a constraint makes the insert throw;
   * the caller's transaction is then never marked successful and is rolled back.
   */
  private final EntityInsertionAdapter messageInsertion;
  private final EntityInsertionAdapter elementInsertion;
  private final EntityInsertionAdapter metaInsertion;
  private final EntityInsertionAdapter localContentInsertion;
  /**
   * Update adapters rewrite every column of the row whose key matches the entity's own key; the
   * key is bound twice, once in SET and once in WHERE, so it keeps its value.
   */
  private final EntityDeletionOrUpdateAdapter messageUpdate;
  private final EntityDeletionOrUpdateAdapter elementUpdate;
  private final EntityDeletionOrUpdateAdapter metaUpdate;
  private final EntityDeletionOrUpdateAdapter localContentUpdate;
  /**
   * Each shared statement holds one compiled SQL string; callers acquire it before binding and
   * release it afterwards so the compiled statement can be reused.
   */
  private final SharedSQLiteStatement messageDeletion;
  private final SharedSQLiteStatement elementDeletionByMessage;
  private final SharedSQLiteStatement allMessagesDeletion;
  private final SharedSQLiteStatement messageDeletionByEntity;
  private final SharedSQLiteStatement localContentSavedUpdate;
  private final SharedSQLiteStatement localContentDeletion;

  public MultimediaDaoImpl(RoomDatabase __db) {
    this.db = __db;
    this.messageInsertion = new EntityInsertionAdapter<MultimediaMessage>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a local id of 0 into NULL, so a message built with id 0 does not store the
        // literal 0 as its key; insertMessage returns the id reported for the new row.
        return "INSERT OR ABORT INTO `multimedia_messages`(`local_id`,`multimedia_message_id`,`template_id`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MultimediaMessage value) {
        // Parameter positions follow the column list of the query: 1 local id, 2 message id, 3
        // template id.
        stmt.bindLong(1, value.getLocalId());
        if(value.getMultimediaMessageId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMultimediaMessageId());
        }

        if(value.getTemplateId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTemplateId());
        }

      }
    };
    this.elementInsertion = new EntityInsertionAdapter<M3ElementEntity>(__db) {
      @Override
      public String createQuery() {
        // The nine placeholders map, in order, to the nine columns; m3_id_fk ties each element to
        // a message's local id and is the column that deleteElementsByMessageId and fetchElements
        // match on.
        return "INSERT OR ABORT INTO `multimedia_message_elements`(`local_id`,`element_id`,`type`,`key`,`code`,`order_number`,`caption`,`payload`,`m3_id_fk`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, M3ElementEntity value) {
        stmt.bindLong(1, value.getLocalId());
        if(value.getElementId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getElementId());
        }

        if(value.getType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getType());
        }

        if(value.getKey() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getKey());
        }

        if(value.getCode() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCode());
        }

        // order_number and m3_id_fk are primitives read straight from the entity, so they are
        // never bound as NULL.
        stmt.bindLong(6, value.getOrderNumber());
        if(value.getCaption() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCaption());
        }

        if(value.getPayload() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPayload());
        }

        stmt.bindLong(9, value.getM3IdFk());
      }
    };
    this.metaInsertion = new EntityInsertionAdapter<MetaMultimediaMessage>(__db) {
      @Override
      public String createQuery() {
        // No nullif here: m4_entity_id is a string supplied by the caller, and m3_local_id_fk has
        // to equal the local id of an existing message row for the read queries' join to find it.
        return "INSERT OR ABORT INTO `meta_multimedia_messages`(`m4_entity_id`,`m4_type`,`m4_attributes`,`m3_local_id_fk`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MetaMultimediaMessage value) {
        if(value.getM4EntityId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getM4EntityId());
        }

        if(value.getM4Type() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getM4Type());
        }

        if(value.getM4Attributes() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getM4Attributes());
        }

        stmt.bindLong(4, value.getM3LocalIdFk());
      }
    };
    this.localContentInsertion = new EntityInsertionAdapter<LocalContentEntity>(__db) {
      @Override
      public String createQuery() {
        // local_content_id_fk is compared with m4_entity_id in the read queries, so a local
        // content row pairs with the meta row that has the same string.
        return "INSERT OR ABORT INTO `local_contents`(`local_content_id_fk`,`is_saved`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalContentEntity value) {
        if(value.getLocalContentIdFk() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getLocalContentIdFk());
        }

        // The boolean is stored as 1 or 0, and the readers treat any nonzero is_saved as true.
        stmt.bindLong(2, value.isSaved() == true?1:0);
      }
    };
    this.messageUpdate = new EntityDeletionOrUpdateAdapter<MultimediaMessage>(__db) {
      @Override
      public String createQuery() {
        // local_id is both set and matched, so this rewrites only multimedia_message_id and
        // template_id of an existing row; an unknown local id updates nothing.
        return "UPDATE OR ABORT `multimedia_messages` SET `local_id` = ?,`multimedia_message_id` = ?,`template_id` = ? WHERE `local_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MultimediaMessage value) {
        stmt.bindLong(1, value.getLocalId());
        if(value.getMultimediaMessageId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMultimediaMessageId());
        }

        if(value.getTemplateId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTemplateId());
        }

        // Position 4 is the WHERE key, the same local id as position 1.
        stmt.bindLong(4, value.getLocalId());
      }
    };
    this.elementUpdate = new EntityDeletionOrUpdateAdapter<M3ElementEntity>(__db) {
      @Override
      public String createQuery() {
        // Same binding order as the insert, plus the local id again at position 10 for the WHERE
        // clause.
        return "UPDATE OR ABORT `multimedia_message_elements` SET `local_id` = ?,`element_id` = ?,`type` = ?,`key` = ?,`code` = ?,`order_number` = ?,`caption` = ?,`payload` = ?,`m3_id_fk` = ? WHERE `local_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, M3ElementEntity value) {
        stmt.bindLong(1, value.getLocalId());
        if(value.getElementId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getElementId());
        }

        if(value.getType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getType());
        }

        if(value.getKey() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getKey());
        }

        if(value.getCode() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCode());
        }

        stmt.bindLong(6, value.getOrderNumber());
        if(value.getCaption() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCaption());
        }

        if(value.getPayload() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPayload());
        }

        stmt.bindLong(9, value.getM3IdFk());
        stmt.bindLong(10, value.getLocalId());
      }
    };
    this.metaUpdate = new EntityDeletionOrUpdateAdapter<MetaMultimediaMessage>(__db) {
      @Override
      public String createQuery() {
        // Rows are located by m4_entity_id; a null id binds NULL at position 5, and since NULL
        // never equals anything in SQL, no row is updated.
        return "UPDATE OR ABORT `meta_multimedia_messages` SET `m4_entity_id` = ?,`m4_type` = ?,`m4_attributes` = ?,`m3_local_id_fk` = ? WHERE `m4_entity_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MetaMultimediaMessage value) {
        if(value.getM4EntityId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getM4EntityId());
        }

        if(value.getM4Type() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getM4Type());
        }

        if(value.getM4Attributes() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getM4Attributes());
        }

        stmt.bindLong(4, value.getM3LocalIdFk());
        if(value.getM4EntityId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getM4EntityId());
        }

      }
    };
    this.localContentUpdate = new EntityDeletionOrUpdateAdapter<LocalContentEntity>(__db) {
      @Override
      public String createQuery() {
        // Keyed by the content id string; as with the meta update, a null id matches no row.
        return "UPDATE OR ABORT `local_contents` SET `local_content_id_fk` = ?,`is_saved` = ? WHERE `local_content_id_fk` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalContentEntity value) {
        if(value.getLocalContentIdFk() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getLocalContentIdFk());
        }

        stmt.bindLong(2, value.isSaved() == true?1:0);
        if(value.getLocalContentIdFk() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLocalContentIdFk());
        }

      }
    };
    this.messageDeletion = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes one message row by its local id.
        return "DELETE FROM multimedia_messages WHERE local_id = ?";
      }
    };
    this.elementDeletionByMessage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Clears every element of one message, matched on the same m3_id_fk that elementInsertion
        // writes.
        return "DELETE FROM multimedia_message_elements WHERE m3_id_fk = ?";
      }
    };
    this.allMessagesDeletion = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row of multimedia_messages is removed.
        return "DELETE FROM multimedia_messages";
      }
    };
    this.messageDeletionByEntity = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The subquery maps an entity id to its message's local id; if no meta row matches it
        // yields NULL, and the delete removes nothing. If several meta rows matched, SQLite would
        // use the first value the subquery returns.
        return "\n        DELETE FROM\n" + "            multimedia_messages\n" + "        WHERE\n" + "            local_id = (\n" + "                SELECT\n" + "                    m3_local_id_fk\n" + "                FROM\n" + "                    meta_multimedia_messages\n" + "                WHERE\n" + "                    m4_entity_id = ?\n" + "        )\n" + "        ";
      }
    };
    this.localContentSavedUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Changes only the saved flag of the row keyed by the content id, while localContentUpdate
        // rewrites both columns.
        return "\n        UPDATE\n" + "            local_contents\n" + "        SET\n" + "            is_saved = ?\n" + "        WHERE\n" + "            local_content_id_fk = ?\n" + "        ";
      }
    };
    this.localContentDeletion = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Empties local_contents entirely.
        return "DELETE FROM local_contents";
      }
    };
  }

  /**
   * If the insert throws, endTransaction in finally rolls back and the exception propagates, so an
   * id is returned only after a successful commit.
   */
  @Override
  protected long insertMessage(final MultimediaMessage ent) {
    this.db.beginTransaction();

    long insertedId;
    try {
      insertedId = this.messageInsertion.insertAndReturnId(ent);
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }

    return insertedId;
  }

  /**
   * The whole list goes in one transaction, so a constraint failure on any element rolls back all
   * of them.
   */
  @Override
  protected void insertElements(final List<M3ElementEntity> elems) {
    this.db.beginTransaction();

    try {
      this.elementInsertion.insert(elems);
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }

  }

  @Override
  protected void insertMeta(final MetaMultimediaMessage ent) {
    this.db.beginTransaction();

    try {
      this.metaInsertion.insert(ent);
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }

  }

  /**
   * One local content row per call, committed on its own.
   */
  @Override
  public void insertLocalContent(final LocalContentEntity ent) {
    this.db.beginTransaction();

    try {
      this.localContentInsertion.insert(ent);
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }

  }

  /**
   * handle runs the UPDATE for this entity; a message whose local id has no row changes nothing
   * and does not throw.
   */
  @Override
  protected void updateMessage(final MultimediaMessage ent) {
    this.db.beginTransaction();

    try {
      this.messageUpdate.handle(ent);
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }

  }

  @Override
  protected void updateMeta(final MetaMultimediaMessage ent) {
    this.db.beginTransaction();

    try {
      this.metaUpdate.handle(ent);
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }

  }

  /**
   * The block handed to ContentsDao runs between begin and end, so everything it writes commits
   * only if it returns normally; an exception skips setTransactionSuccessful and the work is
   * rolled back.
   */
  @Override
  public void runInTransaction(final Function0<Unit> block) {
    this.db.beginTransaction();

    try {
      super.runInTransaction(block);
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }

  }

  /**
   * The inherited logic runs inside this transaction, and the id it returns is handed back only
   * after the transaction was marked successful.
   */
  @Override
  public long insertMessageWithElements(final MultimediaMessage message, final List<M3ElementEntity> elements) {
    this.db.beginTransaction();

    long insertedId;
    try {
      insertedId = super.insertMessageWithElements(message, elements);
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }

    return insertedId;
  }

  /**
   * Same pattern as insertMessageWithElements: the inherited insert of the bundle commits as one
   * unit.
   */
  @Override
  public long insertMetaMessageDetails(final M4EntityBundle bundle) {
    this.db.beginTransaction();

    long insertedId;
    try {
      insertedId = super.insertMetaMessageDetails(bundle);
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }

    return insertedId;
  }

  /**
   * The inherited update of the bundle commits as one unit or not at all.
   */
  @Override
  public void updateMetaMessageDetails(final M4EntityBundle bundle) {
    this.db.beginTransaction();

    try {
      super.updateMetaMessageDetails(bundle);
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }

  }

  /**
   * The statement is acquired before the transaction and released after endTransaction in the
   * finally block, so it goes back for reuse even when the delete throws.
   */
  @Override
  protected void deleteElementsByMessageId(long messageId) {
    SupportSQLiteStatement stmt = this.elementDeletionByMessage.acquire();
    this.db.beginTransaction();

    try {
      // messageId is compared with m3_id_fk; an id that no element carries deletes nothing.
      stmt.bindLong(1, messageId);
      stmt.executeUpdateDelete();
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
      this.elementDeletionByMessage.release(stmt);
    }

  }

  @Override
  public void deleteAllMessages() {
    SupportSQLiteStatement stmt = this.allMessagesDeletion.acquire();
    this.db.beginTransaction();

    try {
      stmt.executeUpdateDelete();
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
      this.allMessagesDeletion.release(stmt);
    }

  }

  @Override
  public void updateLocalContentSaved(String id, boolean saved) {
    SupportSQLiteStatement stmt = this.localContentSavedUpdate.acquire();
    this.db.beginTransaction();

    try {
      long savedValue = saved?1:0;
      stmt.bindLong(1, savedValue);
      if(id == null) {
        stmt.bindNull(2);
      } else {
        stmt.bindString(2, id);
      }

      stmt.executeUpdateDelete();
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
      this.localContentSavedUpdate.release(stmt);
    }

  }

  @Override
  public void deleteAllLocalContents() {
    SupportSQLiteStatement stmt = this.localContentDeletion.acquire();
    this.db.beginTransaction();

    try {
      // Removes all local content rows in one statement, which the transaction makes
      // all-or-nothing.
      stmt.executeUpdateDelete();
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
      this.localContentDeletion.release(stmt);
    }

  }

  @Override
  public Flowable<FullContentEntityModel> observeLocalContentWithMessage(String entityId) {
    // Inner joins mean a row comes back only when the local content, its meta row and its message
    // all exist; SELECT * returns the columns of all three tables, which are read below by name.
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n            SELECT\n                *\n            FROM\n                local_contents\n            JOIN\n                meta_multimedia_messages\n            ON\n                local_content_id_fk = m4_entity_id\n            JOIN\n                multimedia_messages\n            ON\n                m3_local_id_fk = local_id\n            WHERE\n                m4_entity_id = ?\n            ", 1);
    if(entityId == null) {
      query.bindNull(1);
    } else {
      query.bindString(1, entityId);
    }

    // The Flowable re-runs the callable whenever any of the four tables changes;
    // multimedia_message_elements is listed although this SQL does not read it, because
    // fetchElements loads elements inside the same callable.
    return RxRoom.createFlowable(this.db, new String[]{"multimedia_message_elements", "local_contents", "meta_multimedia_messages", "multimedia_messages"}, new Callable() {
      @Override
      protected void finalize() {
        query.release();
      }
      public FullContentEntityModel loadContent() {
        // The main query and fetchElements run in one transaction, so the elements are read from
        // the same database state as the joined row.
        MultimediaDaoImpl.this.db.beginTransaction();

        try {
          Cursor cursor = MultimediaDaoImpl.this.db.query(query);

          try {
            // Maps a message local id to its element list; the lists are created empty here and
            // filled later by fetchElements.
            ArrayMap elementsByMessageId = new ArrayMap<Long, ArrayList<M3ElementEntity>>();
            int is_savedIndex = cursor.getColumnIndexOrThrow("is_saved");
            int m4_entity_idIndex = cursor.getColumnIndexOrThrow("m4_entity_id");
            int m4_typeIndex = cursor.getColumnIndexOrThrow("m4_type");
            int m4_attrIndex = cursor.getColumnIndexOrThrow("m4_attributes");
            int m3_local_id_fkIndex = cursor.getColumnIndexOrThrow("m3_local_id_fk");
            int local_idIndex = cursor.getColumnIndexOrThrow("local_id");
            int multimedia_message_idIndex = cursor.getColumnIndexOrThrow("multimedia_message_id");
            int template_idIndex = cursor.getColumnIndexOrThrow("template_id");
            FullContentEntityModel result = null;
            // Only the first row is used; when there is no row, result stays null.
            if(cursor.moveToFirst()) {
              boolean isSaved = cursor.getInt(is_savedIndex) != 0;
              FullM4EntityModel bundle = null;
              // The join compares m3_local_id_fk with local_id, so both are non-null in any
              // returned row; in practice the bundle, meta and message are therefore all built.
              if(!cursor.isNull(m4_entity_idIndex) || !cursor.isNull(m4_typeIndex) || !cursor.isNull(m4_attrIndex) || !cursor.isNull(m3_local_id_fkIndex) || !cursor.isNull(local_idIndex) || !cursor.isNull(multimedia_message_idIndex) || !cursor.isNull(template_idIndex)) {
                MetaMultimediaMessage meta = null;
                if(!cursor.isNull(m4_entity_idIndex) || !cursor.isNull(m4_typeIndex) || !cursor.isNull(m4_attrIndex) || !cursor.isNull(m3_local_id_fkIndex)) {
                  String m4EntityId = cursor.getString(m4_entity_idIndex);
                  String m4Type = cursor.getString(m4_typeIndex);
                  String m4Attributes = cursor.getString(m4_attrIndex);
                  long m3LocalIdFk = cursor.getLong(m3_local_id_fkIndex);
                  meta = new MetaMultimediaMessage(m4EntityId, m4Type, m4Attributes, m3LocalIdFk);
                }

                MultimediaMessage message = null;
                if(!cursor.isNull(local_idIndex) || !cursor.isNull(multimedia_message_idIndex) || !cursor.isNull(template_idIndex)) {
                  long localId = cursor.getLong(local_idIndex);
                  String multimediaMessageId = cursor.getString(multimedia_message_idIndex);
                  String templateId = cursor.getString(template_idIndex);
                  message = new MultimediaMessage(localId, multimediaMessageId, templateId);
                }

                bundle = new FullM4EntityModel(meta, message);
                // bundle.elements is set to the very list stored in the map, so when fetchElements
                // later appends to that list the bundle sees the elements without being rebuilt.
                // Example: local_id 7 stores key 7 with an empty list, and fetchElements then adds
                // every element whose m3_id_fk is 7.
                if(!cursor.isNull(local_idIndex)) {
                  Long messageKey = Long.valueOf(cursor.getLong(local_idIndex));
                  ArrayList elements = (ArrayList)elementsByMessageId.get(messageKey);
                  if(elements == null) {
                    elements = new ArrayList();
                    elementsByMessageId.put(messageKey, elements);
                  }

                  bundle.elements = elements;
                }
              }

              result = new FullContentEntityModel(bundle, isSaved);
            }

            // Runs even when no row was found; with an empty map fetchElements does nothing.
            MultimediaDaoImpl.this.fetchElements(elementsByMessageId);
            MultimediaDaoImpl.this.db.setTransactionSuccessful();
            return result;
          } finally {
            cursor.close();
          }
        } finally {
          MultimediaDaoImpl.this.db.endTransaction();
        }
      }

      @Override
      public Object call() {
        return this.loadContent();
      }
    });
  }

  /**
   * Same query and row mapping as observeLocalContentWithMessage, but as a Maybe that runs once
   * per subscription: a null result completes without a value, otherwise the model is emitted.
   */
  @Override
  public Maybe<FullContentEntityModel> fetchLocalContentWithMessage(String entityId) {
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n            SELECT\n                *\n            FROM\n                local_contents\n            JOIN\n                meta_multimedia_messages\n            ON\n                local_content_id_fk = m4_entity_id\n            JOIN\n                multimedia_messages\n            ON\n                m3_local_id_fk = local_id\n            WHERE\n                m4_entity_id = ?\n            ", 1);
    if(entityId == null) {
      query.bindNull(1);
    } else {
      query.bindString(1, entityId);
    }

    return Maybe.fromCallable(new Callable() {
      @Override
      protected void finalize() {
        // Released when the callable is garbage-collected, so a second subscription reuses the
        // same bound query.
        query.release();
      }
      public FullContentEntityModel loadContent() {
        MultimediaDaoImpl.this.db.beginTransaction();

        try {
          Cursor cursor = MultimediaDaoImpl.this.db.query(query);

          try {
            ArrayMap elementsByMessageId = new ArrayMap<Long, ArrayList<M3ElementEntity>>();
            int is_savedIndex = cursor.getColumnIndexOrThrow("is_saved");
            int m4_entity_idIndex = cursor.getColumnIndexOrThrow("m4_entity_id");
            int m4_typeIndex = cursor.getColumnIndexOrThrow("m4_type");
            int m4_attrIndex = cursor.getColumnIndexOrThrow("m4_attributes");
            int m3_local_id_fkIndex = cursor.getColumnIndexOrThrow("m3_local_id_fk");
            int local_idIndex = cursor.getColumnIndexOrThrow("local_id");
            int multimedia_message_idIndex = cursor.getColumnIndexOrThrow("multimedia_message_id");
            int template_idIndex = cursor.getColumnIndexOrThrow("template_id");
            FullContentEntityModel result = null;
            if(cursor.moveToFirst()) {
              boolean isSaved = cursor.getInt(is_savedIndex) != 0;
              FullM4EntityModel bundle = null;
              if(!cursor.isNull(m4_entity_idIndex) || !cursor.isNull(m4_typeIndex) || !cursor.isNull(m4_attrIndex) || !cursor.isNull(m3_local_id_fkIndex) || !cursor.isNull(local_idIndex) || !cursor.isNull(multimedia_message_idIndex) || !cursor.isNull(template_idIndex)) {
                MetaMultimediaMessage meta = null;
                if(!cursor.isNull(m4_entity_idIndex) || !cursor.isNull(m4_typeIndex) || !cursor.isNull(m4_attrIndex) || !cursor.isNull(m3_local_id_fkIndex)) {
                  String m4EntityId = cursor.getString(m4_entity_idIndex);
                  String m4Type = cursor.getString(m4_typeIndex);
                  String m4Attributes = cursor.getString(m4_attrIndex);
                  long m3LocalIdFk = cursor.getLong(m3_local_id_fkIndex);
                  meta = new MetaMultimediaMessage(m4EntityId, m4Type, m4Attributes, m3LocalIdFk);
                }

                MultimediaMessage message = null;
                if(!cursor.isNull(local_idIndex) || !cursor.isNull(multimedia_message_idIndex) || !cursor.isNull(template_idIndex)) {
                  long localId = cursor.getLong(local_idIndex);
                  String multimediaMessageId = cursor.getString(multimedia_message_idIndex);
                  String templateId = cursor.getString(template_idIndex);
                  message = new MultimediaMessage(localId, multimediaMessageId, templateId);
                }

                bundle = new FullM4EntityModel(meta, message);
                if(!cursor.isNull(local_idIndex)) {
                  Long messageKey = Long.valueOf(cursor.getLong(local_idIndex));
                  ArrayList elements = (ArrayList)elementsByMessageId.get(messageKey);
                  if(elements == null) {
                    elements = new ArrayList();
                    elementsByMessageId.put(messageKey, elements);
                  }

                  bundle.elements = elements;
                }
              }

              result = new FullContentEntityModel(bundle, isSaved);
            }

            MultimediaDaoImpl.this.fetchElements(elementsByMessageId);
            MultimediaDaoImpl.this.db.setTransactionSuccessful();
            return result;
          } finally {
            cursor.close();
          }
        } finally {
          MultimediaDaoImpl.this.db.endTransaction();
        }
      }

      @Override
      public Object call() {
        return this.loadContent();
      }
    });
  }

  @Override
  public Maybe<LocalContentEntity> fetchLocalContent(String id) {
    // Reads only local_contents; a single query is issued, so no transaction is opened.
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n        SELECT\n            *\n        FROM\n            local_contents\n        WHERE\n            local_content_id_fk = ?\n        ", 1);
    if(id == null) {
      query.bindNull(1);
    } else {
      query.bindString(1, id);
    }

    return Maybe.fromCallable(new Callable() {
      @Override
      protected void finalize() {
        query.release();
      }
      public LocalContentEntity loadContent() {
        Cursor cursor = MultimediaDaoImpl.this.db.query(query);

        try {
          int local_content_id_fkIndex = cursor.getColumnIndexOrThrow("local_content_id_fk");
          int is_savedIndex = cursor.getColumnIndexOrThrow("is_saved");
          LocalContentEntity result = null;
          // Only the first matching row is mapped; with none, result is null and the Maybe
          // completes empty.
          if(cursor.moveToFirst()) {
            String localContentId = cursor.getString(local_content_id_fkIndex);
            boolean isSaved = cursor.getInt(is_savedIndex) != 0;
            result = new LocalContentEntity(localContentId, isSaved);
          }

          return result;
        } finally {
          cursor.close();
        }
      }

      @Override
      public Object call() {
        return this.loadContent();
      }
    });
  }

  /**
   * Fills each list in the map, keyed by message local id, with the elements whose m3_id_fk equals
   * that key; the lists are changed in place and nothing is returned.
   */
  private void fetchElements(ArrayMap<Long, ArrayList<M3ElementEntity>> map) {
    Set<Long> idSet = map.keySet();
    if(!idSet.isEmpty()) {
      // A map with exactly MAX_BIND_PARAMETER_CNT keys still takes the single-query branch; only a
      // larger map is split.
      if(map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
        // SQLite caps the number of bound arguments, so the keys are loaded in batches of 999
        ArrayMap<Long, ArrayList<M3ElementEntity>> batch = new ArrayMap<>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
        int size = map.size();
        int index = 0;

        // Example with 2500 keys: the inner loop copies keys 0 to 998, reaches 999, queries that
        // batch and restarts with batchSize 0; keys 999 to 1997 go the same way; keys 1998 to 2499
        // leave the inner loop with batchSize 502, which triggers the last query. With exactly
        // 1998 keys the final pass finds index equal to size and batchSize 0, so no empty query
        // runs.
        batches:
        while(true) {
          int batchSize = 0;
          while(index < size) {
            // The batch holds the same list objects as the full map, so elements loaded for a
            // batch land in the caller's lists.
            batch.put(map.keyAt(index), map.valueAt(index));
            index++;
            if(++batchSize == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
              this.fetchElements(batch);
              // A fresh map is used for the next batch instead of clearing this one; the recursive
              // call has already finished with it.
              batch = new ArrayMap<>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
              continue batches;
            }
          }

          if(batchSize > 0) {
            this.fetchElements(batch);
          }
          break;
        }
      } else {
        // Builds one IN list with a placeholder per key. Example: keys 3 and 7 give IN (?,?), with
        // 3 bound at position 1 and 7 at position 2.
        StringBuilder stringBuilder = StringUtil.newStringBuilder();
        stringBuilder.append("SELECT `local_id`,`element_id`,`type`,`key`,`code`,`order_number`,`caption`,`payload`,`m3_id_fk` FROM `multimedia_message_elements` WHERE `m3_id_fk` IN (");
        int inputSize = idSet.size();
        StringUtil.appendPlaceholders(stringBuilder, inputSize);
        stringBuilder.append(")");
        String sql = stringBuilder.toString();
        int argCount = 0 + inputSize;
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, argCount);
        int argIndex = 1;

        for(Long messageId : idSet) {
          // A null key is bound as NULL, which matches no row in an IN comparison.
          if(messageId == null) {
            statement.bindNull(argIndex);
          } else {
            statement.bindLong(argIndex, messageId.longValue());
          }

          ++argIndex;
        }

        Cursor cursor = this.db.query(statement);

        try {
          // If the result has no m3_id_fk column the method returns and leaves every list as it
          // was; the finally block still closes the cursor.
          int keyIndex = cursor.getColumnIndex("m3_id_fk");
          if(keyIndex == -1) {
            return;
          }

          int localIdIndex = cursor.getColumnIndexOrThrow("local_id");
          int elementIdIndex = cursor.getColumnIndexOrThrow("element_id");
          int typeIndex = cursor.getColumnIndexOrThrow("type");
          int keyColumnIndex = cursor.getColumnIndexOrThrow("key");
          int codeIndex = cursor.getColumnIndexOrThrow("code");
          int orderNumberIndex = cursor.getColumnIndexOrThrow("order_number");
          int captionIndex = cursor.getColumnIndexOrThrow("caption");
          int payloadIndex = cursor.getColumnIndexOrThrow("payload");
          int m3IdFkIndex = cursor.getColumnIndexOrThrow("m3_id_fk");

          while(cursor.moveToNext()) {
            // Rows with a null m3_id_fk, or with a key not in the map, are skipped; each other row
            // is appended to its message's list in cursor order, so nothing here sorts by
            // order_number.
            if(!cursor.isNull(keyIndex)) {
              ArrayList<M3ElementEntity> relation = map.get(cursor.getLong(keyIndex));
              if(relation != null) {
                long localId = cursor.getLong(localIdIndex);
                String elementId = cursor.getString(elementIdIndex);
                String type = cursor.getString(typeIndex);
                String key = cursor.getString(keyColumnIndex);
                String code = cursor.getString(codeIndex);
                int orderNumber = cursor.getInt(orderNumberIndex);
                String caption = cursor.getString(captionIndex);
                String payload = cursor.getString(payloadIndex);
                long m3IdFk = cursor.getLong(m3IdFkIndex);
                M3ElementEntity element = new M3ElementEntity(localId, elementId, type, key, code, orderNumber, caption, payload, m3IdFk);
                relation.add(element);
              }
            }
          }
        } finally {
          cursor.close();
        }
      }
    }
  }
}
