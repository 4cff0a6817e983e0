/*
 * Describes a Room database with seventeen SQLite tables and gives the rest of the app one shared
 * instance of each of its fifteen DAOs. createOpenHelper wraps a RoomOpenHelper delegate in the
 * SQLite helper from the configured factory. That delegate creates or drops the tables, checks the
 * schema after a migration, and on every open turns on foreign keys and starts the invalidation
 * tracker. createInvalidationTracker names the tables whose changes observers are told about. Each
 * getter builds its DAO on first use, under a lock on this database object, and returns the cached
 * instance after that, so all callers share one DAO object per type.
 */
package com.solvarel.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.solvarel.db.calls.CallDao;
import com.solvarel.db.calls.CallEntityDao;
import com.solvarel.db.chat.dao.ConversationDao;
import com.solvarel.db.chat.dao.DraftMessageDao;
import com.solvarel.db.chat.dao.DraftMessageDaoImpl;
import com.solvarel.db.chat.dao.MessageDao;
import com.solvarel.db.chat.dao.MessageDao2;
import com.solvarel.db.chat.dao.RoomConversationDao;
import com.solvarel.db.contacts.dao.ContactsDao;
import com.solvarel.db.contacts.dao.JidSeqDao;
import com.solvarel.db.contacts.dao.RoomContactDao;
import com.solvarel.db.contacts.dao.RoomJidSeqDao;
import com.solvarel.db.keyvalue.KeyValueDao;
import com.solvarel.db.keyvalue.KeyValueDaoImpl;
import com.solvarel.db.m3.dao.M3EntityDao;
import com.solvarel.db.m4.dao.M4PreviewsDao;
import com.solvarel.db.multimedia.dao.BaseDao;
import com.solvarel.db.multimedia.dao.ContentsDao;
import com.solvarel.db.multimedia.dao.MultimediaDaoImpl;
import com.solvarel.db.multimedia.dao.MultimediaMessageDao;
import com.solvarel.db.multimedia.dao.MultimediaMessageDaoImpl;
import com.solvarel.db.multimedia.dao.OfferPromoDao;
import com.solvarel.db.multimedia.dao.OfferPromoDaoImpl;
import com.solvarel.db.upload.UploadDao;
import com.solvarel.db.upload.UploadDao2_Impl;
import com.solvarel.db.vcard.VcardDao;
import com.solvarel.db.vcard.VcardDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Concrete VeonDatabase whose abstract getters and factory hooks are filled in here; the table
 * list, its SQL, its validation and the tracker list must all name the same tables with the same
 * shape.
 */
@SuppressWarnings("unchecked")
public class VeonDatabase_Impl extends VeonDatabase {
  /**
   * Each DAO field starts null and is set once inside a synchronized block by its getter; volatile
   * lets the unlocked first read in the getter see a fully built object written by another thread.
   */
  private volatile M3EntityDao m3EntityDao;

  private volatile M4PreviewsDao m4PreviewsDao;

  private volatile CallEntityDao callEntityDao;

  private volatile MessageDao messageDao;

  private volatile DraftMessageDao draftMessageDao;

  private volatile ConversationDao conversationDao;

  private volatile ContentsDao contentsDao;

  private volatile OfferPromoDao offerPromoDao;

  private volatile BaseDao baseDao;

  private volatile MultimediaMessageDao multimediaMessageDao;

  private volatile ContactsDao contactsDao;

  private volatile JidSeqDao jidSeqDao;

  private volatile VcardDao vcardDao;

  private volatile UploadDao uploadDao;

  private volatile KeyValueDao keyValueDao;

  /**
   * Called by RoomDatabase during init; the returned helper is not opened yet, so no SQL runs
   * until the first readable or writable database is requested.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 17 passed to Delegate is the schema version RoomOpenHelper compares with the file's
    // stored version to choose between create, upgrade and plain open.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(17) {
      // Runs only for a new database file, inside the helper's onCreate, and also after
      // dropAllTables when Room recreates the schema destructively.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Created first because multimedia_message_elements, both meta tables and messages all
        // reference its local_id; AUTOINCREMENT means row ids are never reused after a delete.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `multimedia_messages` (`local_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `multimedia_message_id` TEXT NOT NULL, `template_id` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `multimedia_message_elements` (`local_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `element_id` TEXT NOT NULL, `type` TEXT NOT NULL, `key` TEXT NOT NULL, `code` TEXT, `order_number` INTEGER NOT NULL, `caption` TEXT, `payload` TEXT NOT NULL, `m3_id_fk` INTEGER NOT NULL, FOREIGN KEY(`m3_id_fk`) REFERENCES `multimedia_messages`(`local_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Non-unique index on the foreign key column, so many elements may point to one multimedia
        // message and the cascade lookup does not scan the whole table.
        _db.execSQL("CREATE  INDEX `index_multimedia_message_elements_m3_id_fk` ON `multimedia_message_elements` (`m3_id_fk`)");
        // Keyed by the text m4_entity_id rather than an autoincrement id, so inserting the same id
        // twice fails or replaces depending on how the DAO inserts; rows go when their parent
        // multimedia message is deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `meta_multimedia_messages` (`m4_entity_id` TEXT NOT NULL, `m4_type` TEXT NOT NULL, `m4_attributes` TEXT NOT NULL, `m3_local_id_fk` INTEGER NOT NULL, PRIMARY KEY(`m4_entity_id`), FOREIGN KEY(`m3_local_id_fk`) REFERENCES `multimedia_messages`(`local_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Same m4 columns as the previous table plus preview context fields, but with its own
        // autoincrement key, so one m4_entity_id may appear in several preview rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `meta_multimedia_message_previews` (`m4_local_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `m4_entity_id` TEXT NOT NULL, `m4_type` TEXT NOT NULL, `m4_attributes` TEXT NOT NULL, `preview_context` TEXT NOT NULL, `preview_context_id` TEXT NOT NULL, `preview_index` INTEGER NOT NULL, `m3_local_id_fk` INTEGER NOT NULL, FOREIGN KEY(`m3_local_id_fk`) REFERENCES `multimedia_messages`(`local_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Standalone table with no foreign keys; start_time and end_time are required integers, so
        // a call row cannot be stored without both.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `calls` (`call_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `start_time` INTEGER NOT NULL, `end_time` INTEGER NOT NULL, `response_type` TEXT NOT NULL, `media_type` TEXT NOT NULL, `responder` TEXT NOT NULL, `initiator` TEXT NOT NULL)");
        // One row per jid, since jid is the primary key; closed_timestamp, subject and thread_id
        // may be null while the counters and timestamps may not.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `conversations` (`jid` TEXT NOT NULL, `thread_id` TEXT, `subject` TEXT, `active` INTEGER NOT NULL, `created_timestamp` INTEGER NOT NULL, `closed_timestamp` INTEGER, `last_message_timestamp` INTEGER NOT NULL, `unread_count` INTEGER NOT NULL, `type` INTEGER NOT NULL, `last_message_text` TEXT, `welcome_message` TEXT, PRIMARY KEY(`jid`))");
        // A draft belongs to a conversation by jid and is deleted with it; inserting a draft whose
        // conversation_jid has no matching conversation fails while foreign keys are on.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `draft_messages` (`local_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `conversation_jid` TEXT NOT NULL, `thread_id` TEXT NOT NULL, `payload` TEXT, FOREIGN KEY(`conversation_jid`) REFERENCES `conversations`(`jid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // The unique index allows at most one draft per conversation, so a second insert for the
        // same conversation_jid conflicts instead of adding a row.
        _db.execSQL("CREATE UNIQUE INDEX `index_draft_messages_conversation_jid` ON `draft_messages` (`conversation_jid`)");
        // conversation_jid has no foreign key, so deleting a conversation leaves its messages;
        // m3_local_id_fk is nullable, so text messages carry null there, while a message that
        // points to a multimedia message is deleted along with it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `messages` (`local_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `message_id` TEXT NOT NULL, `conversation_jid` TEXT NOT NULL, `thread_id` TEXT, `from_jid` TEXT NOT NULL, `to_jid` TEXT NOT NULL, `is_my_message` INTEGER NOT NULL, `created_timestamp` INTEGER NOT NULL, `submitted_timestamp` INTEGER, `dispatched_timestamp` INTEGER, `delivered_timestamp` INTEGER, `displayed_timestamp` INTEGER, `error_timestamp` INTEGER, `type` TEXT NOT NULL, `category` TEXT NOT NULL, `body` TEXT, `m3_local_id_fk` INTEGER, FOREIGN KEY(`m3_local_id_fk`) REFERENCES `multimedia_messages`(`local_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Supports lookups of all messages of one conversation; not unique, since a conversation
        // holds many messages.
        _db.execSQL("CREATE  INDEX `index_messages_conversation_jid` ON `messages` (`conversation_jid`)");
        // Index on the nullable link to multimedia_messages, used when the cascade finds messages
        // to delete.
        _db.execSQL("CREATE  INDEX `index_messages_m3_local_id_fk` ON `messages` (`m3_local_id_fk`)");
        // Maps a conversation jid to an official account id; the primary key allows one account
        // per conversation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `official_account_conversation` (`conversation_jid` TEXT NOT NULL, `official_account_id` TEXT NOT NULL, PRIMARY KEY(`conversation_jid`))");
        // Together with the primary key, this unique index makes the mapping one to one: an
        // official_account_id can also appear in only one row.
        _db.execSQL("CREATE UNIQUE INDEX `index_official_account_conversation_official_account_id` ON `official_account_conversation` (`official_account_id`)");
        // Parent table for offer_promos; its key column is text and named with an _fk suffix even
        // though no foreign key is declared here.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `local_contents` (`local_content_id_fk` TEXT NOT NULL, `is_saved` INTEGER NOT NULL, PRIMARY KEY(`local_content_id_fk`))");
        // Each promo must name an existing local_contents row and is deleted when that row is
        // deleted; several promos may share one local content id because no unique index exists on
        // it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `offer_promos` (`offer_promo_id` TEXT NOT NULL, `promo_state` TEXT NOT NULL, `promo_content` TEXT, `local_content_id_fk` TEXT NOT NULL, PRIMARY KEY(`offer_promo_id`), FOREIGN KEY(`local_content_id_fk`) REFERENCES `local_contents`(`local_content_id_fk`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Holds one follow status per official account id and is not linked to any other table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `local_official_accounts` (`local_oa_id_fk` TEXT NOT NULL, `local_oa_follow_status` TEXT NOT NULL, PRIMARY KEY(`local_oa_id_fk`))");
        // The primary key is the pair (contactPhoneLookup, localUri), so the same lookup value can
        // appear once per distinct localUri; jid and seq may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `contacts` (`displayName` TEXT, `contactPhoneLookup` TEXT NOT NULL, `seq` TEXT, `jid` TEXT, `localData` TEXT, `localUri` TEXT NOT NULL, `updateTime` INTEGER NOT NULL, PRIMARY KEY(`contactPhoneLookup`, `localUri`))");
        // Both columns form the key, so each (jid, seq) pair is stored once while one jid may have
        // several seq values.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `jid_seq` (`jid` TEXT NOT NULL, `seq` TEXT NOT NULL, PRIMARY KEY(`jid`, `seq`))");
        // One vcard per jid; both name parts are required, so an absent name must be stored as
        // some non-null text.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `vcard` (`jid` TEXT NOT NULL, `firstname` TEXT NOT NULL, `lastname` TEXT NOT NULL, PRIMARY KEY(`jid`))");
        // Upload rows get an autoincrement id; upload_url may stay null, and progress is a
        // required integer.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `upload` (`upload_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `state` TEXT NOT NULL, `local_path` TEXT NOT NULL, `content_type` TEXT NOT NULL, `upload_url` TEXT, `progress` INTEGER NOT NULL)");
        // A plain text key to text value store; the key is the primary key, so writing an existing
        // key conflicts unless the DAO replaces.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `keys_and_values` (`kv_key` TEXT NOT NULL, `kv_value` TEXT NOT NULL, PRIMARY KEY(`kv_key`))");
        // Room's bookkeeping table; RoomOpenHelper reads the hash stored here on open to see
        // whether the file matches this schema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Uses the same literal later passed to RoomOpenHelper as the identity hash; INSERT OR
        // REPLACE with a fixed id keeps exactly one row, so rerunning the create step overwrites
        // rather than duplicates.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"9c8db5f9bcba2564ece94ded6631634a\")");
      }

      // RoomOpenHelper calls this when it has to rebuild the schema instead of migrating, then
      // runs createAllTables; every table created above must also be dropped here, or a rebuild
      // would hit an old table, which IF NOT EXISTS would silently keep.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `multimedia_messages`");
        _db.execSQL("DROP TABLE IF EXISTS `multimedia_message_elements`");
        _db.execSQL("DROP TABLE IF EXISTS `meta_multimedia_messages`");
        _db.execSQL("DROP TABLE IF EXISTS `meta_multimedia_message_previews`");
        _db.execSQL("DROP TABLE IF EXISTS `calls`");
        _db.execSQL("DROP TABLE IF EXISTS `conversations`");
        _db.execSQL("DROP TABLE IF EXISTS `draft_messages`");
        _db.execSQL("DROP TABLE IF EXISTS `messages`");
        _db.execSQL("DROP TABLE IF EXISTS `official_account_conversation`");
        _db.execSQL("DROP TABLE IF EXISTS `local_contents`");
        _db.execSQL("DROP TABLE IF EXISTS `offer_promos`");
        _db.execSQL("DROP TABLE IF EXISTS `local_official_accounts`");
        _db.execSQL("DROP TABLE IF EXISTS `contacts`");
        _db.execSQL("DROP TABLE IF EXISTS `jid_seq`");
        _db.execSQL("DROP TABLE IF EXISTS `vcard`");
        _db.execSQL("DROP TABLE IF EXISTS `upload`");
        _db.execSQL("DROP TABLE IF EXISTS `keys_and_values`");
      }

      // Runs after createAllTables for a freshly created file and forwards to the callbacks
      // registered on the builder, in registration order; mCallbacks is null when none were added.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after create or upgrade, so the setup here holds for each new
      // connection.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open connection on the database object so later queries and transactions use
        // it.
        mDatabase = _db;
        // SQLite leaves foreign key enforcement off by default and per connection, so without this
        // the CASCADE clauses above would not delete children and dangling references would be
        // accepted.
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up change tracking on this connection before any callback can run queries, so
        // writes made from an onOpen callback already notify observers.
        VeonDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Called by RoomOpenHelper after migrations run; for each table it builds the expected
      // shape, reads the actual one with TableInfo.read, and throws on the first mismatch so the
      // database is not used with a wrong schema.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Column arguments are name, SQL type, not-null flag and position in the primary key,
        // where 0 means not part of it; local_id is position 1 because it is the sole key column.
        final HashMap<String, TableInfo.Column> _columnsMultimediaMessages = new HashMap<String, TableInfo.Column>(3);
        _columnsMultimediaMessages.put("local_id", new TableInfo.Column("local_id", "INTEGER", true, 1));
        _columnsMultimediaMessages.put("multimedia_message_id", new TableInfo.Column("multimedia_message_id", "TEXT", true, 0));
        _columnsMultimediaMessages.put("template_id", new TableInfo.Column("template_id", "TEXT", true, 0));
        // Empty sets state that the expected table has no foreign keys and no indices; the HashMap
        // and HashSet capacities simply match the number of entries added.
        final HashSet<TableInfo.ForeignKey> _foreignKeysMultimediaMessages = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMultimediaMessages = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMultimediaMessages = new TableInfo("multimedia_messages", _columnsMultimediaMessages, _foreignKeysMultimediaMessages, _indicesMultimediaMessages);
        // Reads the table's current columns, foreign keys and indices from the open database.
        final TableInfo _existingMultimediaMessages = TableInfo.read(_db, "multimedia_messages");
        // Comparison covers the table name, columns and foreign keys; on a mismatch the exception
        // message prints both descriptions to show which part differs.
        if (! _infoMultimediaMessages.equals(_existingMultimediaMessages)) {
          throw new IllegalStateException("Migration didn't properly handle multimedia_messages(com.solvarel.db.m3.entities.M3Entity).\n"
                  + " Expected:\n" + _infoMultimediaMessages + "\n"
                  + " Found:\n" + _existingMultimediaMessages);
        }
        // code and caption are the only nullable columns here, matching the create statement where
        // they lack NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsMultimediaMessageElements = new HashMap<String, TableInfo.Column>(9);
        _columnsMultimediaMessageElements.put("local_id", new TableInfo.Column("local_id", "INTEGER", true, 1));
        _columnsMultimediaMessageElements.put("element_id", new TableInfo.Column("element_id", "TEXT", true, 0));
        _columnsMultimediaMessageElements.put("type", new TableInfo.Column("type", "TEXT", true, 0));
        _columnsMultimediaMessageElements.put("key", new TableInfo.Column("key", "TEXT", true, 0));
        _columnsMultimediaMessageElements.put("code", new TableInfo.Column("code", "TEXT", false, 0));
        _columnsMultimediaMessageElements.put("order_number", new TableInfo.Column("order_number", "INTEGER", true, 0));
        _columnsMultimediaMessageElements.put("caption", new TableInfo.Column("caption", "TEXT", false, 0));
        _columnsMultimediaMessageElements.put("payload", new TableInfo.Column("payload", "TEXT", true, 0));
        _columnsMultimediaMessageElements.put("m3_id_fk", new TableInfo.Column("m3_id_fk", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMultimediaMessageElements = new HashSet<TableInfo.ForeignKey>(1);
        // ForeignKey arguments are referenced table, on-delete action, on-update action, local
        // columns and referenced columns, the same as the clause in the create statement for this
        // table.
        _foreignKeysMultimediaMessageElements.add(new TableInfo.ForeignKey("multimedia_messages", "CASCADE", "NO ACTION", Arrays.asList("m3_id_fk"), Arrays.asList("local_id")));
        final HashSet<TableInfo.Index> _indicesMultimediaMessageElements = new HashSet<TableInfo.Index>(1);
        // The false flag marks the index as non-unique, matching CREATE INDEX without UNIQUE.
        _indicesMultimediaMessageElements.add(new TableInfo.Index("index_multimedia_message_elements_m3_id_fk", false, Arrays.asList("m3_id_fk")));
        final TableInfo _infoMultimediaMessageElements = new TableInfo("multimedia_message_elements", _columnsMultimediaMessageElements, _foreignKeysMultimediaMessageElements, _indicesMultimediaMessageElements);
        final TableInfo _existingMultimediaMessageElements = TableInfo.read(_db, "multimedia_message_elements");
        if (! _infoMultimediaMessageElements.equals(_existingMultimediaMessageElements)) {
          throw new IllegalStateException("Migration didn't properly handle multimedia_message_elements(com.solvarel.db.m3.entities.M3ElementEntity).\n"
                  + " Expected:\n" + _infoMultimediaMessageElements + "\n"
                  + " Found:\n" + _existingMultimediaMessageElements);
        }
        // Only m4_entity_id has key position 1, so a migration that adds an autoincrement key to
        // this table would fail this check.
        final HashMap<String, TableInfo.Column> _columnsMetaMultimediaMessages = new HashMap<String, TableInfo.Column>(4);
        _columnsMetaMultimediaMessages.put("m4_entity_id", new TableInfo.Column("m4_entity_id", "TEXT", true, 1));
        _columnsMetaMultimediaMessages.put("m4_type", new TableInfo.Column("m4_type", "TEXT", true, 0));
        _columnsMetaMultimediaMessages.put("m4_attributes", new TableInfo.Column("m4_attributes", "TEXT", true, 0));
        _columnsMetaMultimediaMessages.put("m3_local_id_fk", new TableInfo.Column("m3_local_id_fk", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMetaMultimediaMessages = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysMetaMultimediaMessages.add(new TableInfo.ForeignKey("multimedia_messages", "CASCADE", "NO ACTION", Arrays.asList("m3_local_id_fk"), Arrays.asList("local_id")));
        final HashSet<TableInfo.Index> _indicesMetaMultimediaMessages = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMetaMultimediaMessages = new TableInfo("meta_multimedia_messages", _columnsMetaMultimediaMessages, _foreignKeysMetaMultimediaMessages, _indicesMetaMultimediaMessages);
        final TableInfo _existingMetaMultimediaMessages = TableInfo.read(_db, "meta_multimedia_messages");
        if (! _infoMetaMultimediaMessages.equals(_existingMetaMultimediaMessages)) {
          throw new IllegalStateException("Migration didn't properly handle meta_multimedia_messages(com.solvarel.db.m4.entities.M4Entity).\n"
                  + " Expected:\n" + _infoMetaMultimediaMessages + "\n"
                  + " Found:\n" + _existingMetaMultimediaMessages);
        }
        // Expects eight columns with m4_local_id as key; the foreign key on m3_local_id_fk must
        // also exist, or the check fails.
        final HashMap<String, TableInfo.Column> _columnsMetaMultimediaMessagePreviews = new HashMap<String, TableInfo.Column>(8);
        _columnsMetaMultimediaMessagePreviews.put("m4_local_id", new TableInfo.Column("m4_local_id", "INTEGER", true, 1));
        _columnsMetaMultimediaMessagePreviews.put("m4_entity_id", new TableInfo.Column("m4_entity_id", "TEXT", true, 0));
        _columnsMetaMultimediaMessagePreviews.put("m4_type", new TableInfo.Column("m4_type", "TEXT", true, 0));
        _columnsMetaMultimediaMessagePreviews.put("m4_attributes", new TableInfo.Column("m4_attributes", "TEXT", true, 0));
        _columnsMetaMultimediaMessagePreviews.put("preview_context", new TableInfo.Column("preview_context", "TEXT", true, 0));
        _columnsMetaMultimediaMessagePreviews.put("preview_context_id", new TableInfo.Column("preview_context_id", "TEXT", true, 0));
        _columnsMetaMultimediaMessagePreviews.put("preview_index", new TableInfo.Column("preview_index", "INTEGER", true, 0));
        _columnsMetaMultimediaMessagePreviews.put("m3_local_id_fk", new TableInfo.Column("m3_local_id_fk", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMetaMultimediaMessagePreviews = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysMetaMultimediaMessagePreviews.add(new TableInfo.ForeignKey("multimedia_messages", "CASCADE", "NO ACTION", Arrays.asList("m3_local_id_fk"), Arrays.asList("local_id")));
        final HashSet<TableInfo.Index> _indicesMetaMultimediaMessagePreviews = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMetaMultimediaMessagePreviews = new TableInfo("meta_multimedia_message_previews", _columnsMetaMultimediaMessagePreviews, _foreignKeysMetaMultimediaMessagePreviews, _indicesMetaMultimediaMessagePreviews);
        final TableInfo _existingMetaMultimediaMessagePreviews = TableInfo.read(_db, "meta_multimedia_message_previews");
        if (! _infoMetaMultimediaMessagePreviews.equals(_existingMetaMultimediaMessagePreviews)) {
          throw new IllegalStateException("Migration didn't properly handle meta_multimedia_message_previews(com.solvarel.db.m4.entities.M4PreviewEntity).\n"
                  + " Expected:\n" + _infoMetaMultimediaMessagePreviews + "\n"
                  + " Found:\n" + _existingMetaMultimediaMessagePreviews);
        }
        // No foreign keys or indices are expected, so the migrated calls table must carry exactly
        // these seven columns with these types and not-null flags.
        final HashMap<String, TableInfo.Column> _columnsCalls = new HashMap<String, TableInfo.Column>(7);
        _columnsCalls.put("call_id", new TableInfo.Column("call_id", "INTEGER", true, 1));
        _columnsCalls.put("start_time", new TableInfo.Column("start_time", "INTEGER", true, 0));
        _columnsCalls.put("end_time", new TableInfo.Column("end_time", "INTEGER", true, 0));
        _columnsCalls.put("response_type", new TableInfo.Column("response_type", "TEXT", true, 0));
        _columnsCalls.put("media_type", new TableInfo.Column("media_type", "TEXT", true, 0));
        _columnsCalls.put("responder", new TableInfo.Column("responder", "TEXT", true, 0));
        _columnsCalls.put("initiator", new TableInfo.Column("initiator", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCalls = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCalls = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCalls = new TableInfo("calls", _columnsCalls, _foreignKeysCalls, _indicesCalls);
        final TableInfo _existingCalls = TableInfo.read(_db, "calls");
        if (! _infoCalls.equals(_existingCalls)) {
          throw new IllegalStateException("Migration didn't properly handle calls(com.solvarel.db.calls.CallEntity).\n"
                  + " Expected:\n" + _infoCalls + "\n"
                  + " Found:\n" + _existingCalls);
        }
        // type, active and unread_count are INTEGER NOT NULL; a migration that leaves any of them
        // nullable makes this check throw.
        final HashMap<String, TableInfo.Column> _columnsConversations = new HashMap<String, TableInfo.Column>(11);
        _columnsConversations.put("jid", new TableInfo.Column("jid", "TEXT", true, 1));
        _columnsConversations.put("thread_id", new TableInfo.Column("thread_id", "TEXT", false, 0));
        _columnsConversations.put("subject", new TableInfo.Column("subject", "TEXT", false, 0));
        _columnsConversations.put("active", new TableInfo.Column("active", "INTEGER", true, 0));
        _columnsConversations.put("created_timestamp", new TableInfo.Column("created_timestamp", "INTEGER", true, 0));
        _columnsConversations.put("closed_timestamp", new TableInfo.Column("closed_timestamp", "INTEGER", false, 0));
        _columnsConversations.put("last_message_timestamp", new TableInfo.Column("last_message_timestamp", "INTEGER", true, 0));
        _columnsConversations.put("unread_count", new TableInfo.Column("unread_count", "INTEGER", true, 0));
        _columnsConversations.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
        _columnsConversations.put("last_message_text", new TableInfo.Column("last_message_text", "TEXT", false, 0));
        _columnsConversations.put("welcome_message", new TableInfo.Column("welcome_message", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysConversations = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesConversations = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoConversations = new TableInfo("conversations", _columnsConversations, _foreignKeysConversations, _indicesConversations);
        final TableInfo _existingConversations = TableInfo.read(_db, "conversations");
        if (! _infoConversations.equals(_existingConversations)) {
          throw new IllegalStateException("Migration didn't properly handle conversations(com.solvarel.db.chat.entities.ConversationEntity).\n"
                  + " Expected:\n" + _infoConversations + "\n"
                  + " Found:\n" + _existingConversations);
        }
        // Drafts need both the cascade foreign key to conversations and the unique index declared
        // next to pass.
        final HashMap<String, TableInfo.Column> _columnsDraftMessages = new HashMap<String, TableInfo.Column>(4);
        _columnsDraftMessages.put("local_id", new TableInfo.Column("local_id", "INTEGER", true, 1));
        _columnsDraftMessages.put("conversation_jid", new TableInfo.Column("conversation_jid", "TEXT", true, 0));
        _columnsDraftMessages.put("thread_id", new TableInfo.Column("thread_id", "TEXT", true, 0));
        _columnsDraftMessages.put("payload", new TableInfo.Column("payload", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDraftMessages = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysDraftMessages.add(new TableInfo.ForeignKey("conversations", "CASCADE", "NO ACTION", Arrays.asList("conversation_jid"), Arrays.asList("jid")));
        final HashSet<TableInfo.Index> _indicesDraftMessages = new HashSet<TableInfo.Index>(1);
        // The true flag requires the index to be unique, matching CREATE UNIQUE INDEX.
        _indicesDraftMessages.add(new TableInfo.Index("index_draft_messages_conversation_jid", true, Arrays.asList("conversation_jid")));
        final TableInfo _infoDraftMessages = new TableInfo("draft_messages", _columnsDraftMessages, _foreignKeysDraftMessages, _indicesDraftMessages);
        final TableInfo _existingDraftMessages = TableInfo.read(_db, "draft_messages");
        if (! _infoDraftMessages.equals(_existingDraftMessages)) {
          throw new IllegalStateException("Migration didn't properly handle draft_messages(com.solvarel.db.chat.entities.DraftMessageEntity).\n"
                  + " Expected:\n" + _infoDraftMessages + "\n"
                  + " Found:\n" + _existingDraftMessages);
        }
        // Seventeen columns are expected; the delivery timestamps are nullable because a message
        // may not have reached those states.
        final HashMap<String, TableInfo.Column> _columnsMessages = new HashMap<String, TableInfo.Column>(17);
        _columnsMessages.put("local_id", new TableInfo.Column("local_id", "INTEGER", true, 1));
        _columnsMessages.put("message_id", new TableInfo.Column("message_id", "TEXT", true, 0));
        _columnsMessages.put("conversation_jid", new TableInfo.Column("conversation_jid", "TEXT", true, 0));
        _columnsMessages.put("thread_id", new TableInfo.Column("thread_id", "TEXT", false, 0));
        _columnsMessages.put("from_jid", new TableInfo.Column("from_jid", "TEXT", true, 0));
        _columnsMessages.put("to_jid", new TableInfo.Column("to_jid", "TEXT", true, 0));
        _columnsMessages.put("is_my_message", new TableInfo.Column("is_my_message", "INTEGER", true, 0));
        _columnsMessages.put("created_timestamp", new TableInfo.Column("created_timestamp", "INTEGER", true, 0));
        _columnsMessages.put("submitted_timestamp", new TableInfo.Column("submitted_timestamp", "INTEGER", false, 0));
        _columnsMessages.put("dispatched_timestamp", new TableInfo.Column("dispatched_timestamp", "INTEGER", false, 0));
        _columnsMessages.put("delivered_timestamp", new TableInfo.Column("delivered_timestamp", "INTEGER", false, 0));
        _columnsMessages.put("displayed_timestamp", new TableInfo.Column("displayed_timestamp", "INTEGER", false, 0));
        _columnsMessages.put("error_timestamp", new TableInfo.Column("error_timestamp", "INTEGER", false, 0));
        _columnsMessages.put("type", new TableInfo.Column("type", "TEXT", true, 0));
        _columnsMessages.put("category", new TableInfo.Column("category", "TEXT", true, 0));
        _columnsMessages.put("body", new TableInfo.Column("body", "TEXT", false, 0));
        // Nullable here, so rows without a multimedia part are valid and the foreign key does not
        // apply to them.
        _columnsMessages.put("m3_local_id_fk", new TableInfo.Column("m3_local_id_fk", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessages = new HashSet<TableInfo.ForeignKey>(1);
        // Only this one foreign key is expected; conversation_jid appears only as an index, not as
        // a reference to conversations.
        _foreignKeysMessages.add(new TableInfo.ForeignKey("multimedia_messages", "CASCADE", "NO ACTION", Arrays.asList("m3_local_id_fk"), Arrays.asList("local_id")));
        final HashSet<TableInfo.Index> _indicesMessages = new HashSet<TableInfo.Index>(2);
        _indicesMessages.add(new TableInfo.Index("index_messages_conversation_jid", false, Arrays.asList("conversation_jid")));
        _indicesMessages.add(new TableInfo.Index("index_messages_m3_local_id_fk", false, Arrays.asList("m3_local_id_fk")));
        final TableInfo _infoMessages = new TableInfo("messages", _columnsMessages, _foreignKeysMessages, _indicesMessages);
        final TableInfo _existingMessages = TableInfo.read(_db, "messages");
        if (! _infoMessages.equals(_existingMessages)) {
          throw new IllegalStateException("Migration didn't properly handle messages(com.solvarel.db.chat.entities.MessageEntity).\n"
                  + " Expected:\n" + _infoMessages + "\n"
                  + " Found:\n" + _existingMessages);
        }
        // No foreign key to conversations is expected; the unique index on official_account_id is
        // part of the expected shape.
        final HashMap<String, TableInfo.Column> _columnsOfficialAccountConversation = new HashMap<String, TableInfo.Column>(2);
        _columnsOfficialAccountConversation.put("conversation_jid", new TableInfo.Column("conversation_jid", "TEXT", true, 1));
        _columnsOfficialAccountConversation.put("official_account_id", new TableInfo.Column("official_account_id", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOfficialAccountConversation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOfficialAccountConversation = new HashSet<TableInfo.Index>(1);
        _indicesOfficialAccountConversation.add(new TableInfo.Index("index_official_account_conversation_official_account_id", true, Arrays.asList("official_account_id")));
        final TableInfo _infoOfficialAccountConversation = new TableInfo("official_account_conversation", _columnsOfficialAccountConversation, _foreignKeysOfficialAccountConversation, _indicesOfficialAccountConversation);
        final TableInfo _existingOfficialAccountConversation = TableInfo.read(_db, "official_account_conversation");
        if (! _infoOfficialAccountConversation.equals(_existingOfficialAccountConversation)) {
          throw new IllegalStateException("Migration didn't properly handle official_account_conversation(com.solvarel.db.chat.entities.OfficialAccountConversationEntity).\n"
                  + " Expected:\n" + _infoOfficialAccountConversation + "\n"
                  + " Found:\n" + _existingOfficialAccountConversation);
        }
        // Two-column table whose text key must be at position 1.
        final HashMap<String, TableInfo.Column> _columnsLocalContents = new HashMap<String, TableInfo.Column>(2);
        _columnsLocalContents.put("local_content_id_fk", new TableInfo.Column("local_content_id_fk", "TEXT", true, 1));
        _columnsLocalContents.put("is_saved", new TableInfo.Column("is_saved", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocalContents = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocalContents = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocalContents = new TableInfo("local_contents", _columnsLocalContents, _foreignKeysLocalContents, _indicesLocalContents);
        final TableInfo _existingLocalContents = TableInfo.read(_db, "local_contents");
        if (! _infoLocalContents.equals(_existingLocalContents)) {
          throw new IllegalStateException("Migration didn't properly handle local_contents(com.solvarel.db.content.entities.LocalContentEntity).\n"
                  + " Expected:\n" + _infoLocalContents + "\n"
                  + " Found:\n" + _existingLocalContents);
        }
        // promo_content is the only nullable column.
        final HashMap<String, TableInfo.Column> _columnsOfferPromos = new HashMap<String, TableInfo.Column>(4);
        _columnsOfferPromos.put("offer_promo_id", new TableInfo.Column("offer_promo_id", "TEXT", true, 1));
        _columnsOfferPromos.put("promo_state", new TableInfo.Column("promo_state", "TEXT", true, 0));
        _columnsOfferPromos.put("promo_content", new TableInfo.Column("promo_content", "TEXT", false, 0));
        _columnsOfferPromos.put("local_content_id_fk", new TableInfo.Column("local_content_id_fk", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOfferPromos = new HashSet<TableInfo.ForeignKey>(1);
        // The local and referenced column share the name local_content_id_fk, so both lists
        // contain the same name.
        _foreignKeysOfferPromos.add(new TableInfo.ForeignKey("local_contents", "CASCADE", "NO ACTION", Arrays.asList("local_content_id_fk"), Arrays.asList("local_content_id_fk")));
        final HashSet<TableInfo.Index> _indicesOfferPromos = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOfferPromos = new TableInfo("offer_promos", _columnsOfferPromos, _foreignKeysOfferPromos, _indicesOfferPromos);
        final TableInfo _existingOfferPromos = TableInfo.read(_db, "offer_promos");
        if (! _infoOfferPromos.equals(_existingOfferPromos)) {
          throw new IllegalStateException("Migration didn't properly handle offer_promos(com.solvarel.db.content.entities.OfferPromoEntity).\n"
                  + " Expected:\n" + _infoOfferPromos + "\n"
                  + " Found:\n" + _existingOfferPromos);
        }
        // Two required text columns with local_oa_id_fk as the only key.
        final HashMap<String, TableInfo.Column> _columnsLocalOfficialAccounts = new HashMap<String, TableInfo.Column>(2);
        _columnsLocalOfficialAccounts.put("local_oa_id_fk", new TableInfo.Column("local_oa_id_fk", "TEXT", true, 1));
        _columnsLocalOfficialAccounts.put("local_oa_follow_status", new TableInfo.Column("local_oa_follow_status", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocalOfficialAccounts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocalOfficialAccounts = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocalOfficialAccounts = new TableInfo("local_official_accounts", _columnsLocalOfficialAccounts, _foreignKeysLocalOfficialAccounts, _indicesLocalOfficialAccounts);
        final TableInfo _existingLocalOfficialAccounts = TableInfo.read(_db, "local_official_accounts");
        if (! _infoLocalOfficialAccounts.equals(_existingLocalOfficialAccounts)) {
          throw new IllegalStateException("Migration didn't properly handle local_official_accounts(com.solvarel.db.content.entities.LocalOfficialAccountEntity).\n"
                  + " Expected:\n" + _infoLocalOfficialAccounts + "\n"
                  + " Found:\n" + _existingLocalOfficialAccounts);
        }
        // Two columns carry key positions, giving a composite primary key.
        final HashMap<String, TableInfo.Column> _columnsContacts = new HashMap<String, TableInfo.Column>(7);
        _columnsContacts.put("displayName", new TableInfo.Column("displayName", "TEXT", false, 0));
        // Position 1 puts contactPhoneLookup first in the composite key, before localUri at
        // position 2; swapping the order in a migration would fail the check.
        _columnsContacts.put("contactPhoneLookup", new TableInfo.Column("contactPhoneLookup", "TEXT", true, 1));
        _columnsContacts.put("seq", new TableInfo.Column("seq", "TEXT", false, 0));
        _columnsContacts.put("jid", new TableInfo.Column("jid", "TEXT", false, 0));
        _columnsContacts.put("localData", new TableInfo.Column("localData", "TEXT", false, 0));
        _columnsContacts.put("localUri", new TableInfo.Column("localUri", "TEXT", true, 2));
        _columnsContacts.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContacts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContacts = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContacts = new TableInfo("contacts", _columnsContacts, _foreignKeysContacts, _indicesContacts);
        final TableInfo _existingContacts = TableInfo.read(_db, "contacts");
        if (! _infoContacts.equals(_existingContacts)) {
          throw new IllegalStateException("Migration didn't properly handle contacts(com.solvarel.db.contacts.entities.ContactEntity).\n"
                  + " Expected:\n" + _infoContacts + "\n"
                  + " Found:\n" + _existingContacts);
        }
        // Both columns are required and both are key columns, jid first and seq second.
        final HashMap<String, TableInfo.Column> _columnsJidSeq = new HashMap<String, TableInfo.Column>(2);
        _columnsJidSeq.put("jid", new TableInfo.Column("jid", "TEXT", true, 1));
        _columnsJidSeq.put("seq", new TableInfo.Column("seq", "TEXT", true, 2));
        final HashSet<TableInfo.ForeignKey> _foreignKeysJidSeq = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesJidSeq = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoJidSeq = new TableInfo("jid_seq", _columnsJidSeq, _foreignKeysJidSeq, _indicesJidSeq);
        final TableInfo _existingJidSeq = TableInfo.read(_db, "jid_seq");
        if (! _infoJidSeq.equals(_existingJidSeq)) {
          throw new IllegalStateException("Migration didn't properly handle jid_seq(com.solvarel.db.contacts.entities.JidSeqEntity).\n"
                  + " Expected:\n" + _infoJidSeq + "\n"
                  + " Found:\n" + _existingJidSeq);
        }
        // All three columns are required text, keyed by jid.
        final HashMap<String, TableInfo.Column> _columnsVcard = new HashMap<String, TableInfo.Column>(3);
        _columnsVcard.put("jid", new TableInfo.Column("jid", "TEXT", true, 1));
        _columnsVcard.put("firstname", new TableInfo.Column("firstname", "TEXT", true, 0));
        _columnsVcard.put("lastname", new TableInfo.Column("lastname", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVcard = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVcard = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVcard = new TableInfo("vcard", _columnsVcard, _foreignKeysVcard, _indicesVcard);
        final TableInfo _existingVcard = TableInfo.read(_db, "vcard");
        if (! _infoVcard.equals(_existingVcard)) {
          throw new IllegalStateException("Migration didn't properly handle vcard(com.solvarel.db.vcard.VCardEntity).\n"
                  + " Expected:\n" + _infoVcard + "\n"
                  + " Found:\n" + _existingVcard);
        }
        // Six columns with upload_id as the autoincrement key; upload_url is the only nullable
        // one.
        final HashMap<String, TableInfo.Column> _columnsUpload = new HashMap<String, TableInfo.Column>(6);
        _columnsUpload.put("upload_id", new TableInfo.Column("upload_id", "INTEGER", true, 1));
        _columnsUpload.put("state", new TableInfo.Column("state", "TEXT", true, 0));
        _columnsUpload.put("local_path", new TableInfo.Column("local_path", "TEXT", true, 0));
        _columnsUpload.put("content_type", new TableInfo.Column("content_type", "TEXT", true, 0));
        _columnsUpload.put("upload_url", new TableInfo.Column("upload_url", "TEXT", false, 0));
        _columnsUpload.put("progress", new TableInfo.Column("progress", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUpload = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUpload = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUpload = new TableInfo("upload", _columnsUpload, _foreignKeysUpload, _indicesUpload);
        final TableInfo _existingUpload = TableInfo.read(_db, "upload");
        if (! _infoUpload.equals(_existingUpload)) {
          throw new IllegalStateException("Migration didn't properly handle upload(com.solvarel.db.upload.UploadEntity).\n"
                  + " Expected:\n" + _infoUpload + "\n"
                  + " Found:\n" + _existingUpload);
        }
        // Last table checked; if every comparison matches, the method returns and the open
        // continues.
        final HashMap<String, TableInfo.Column> _columnsKeysAndValues = new HashMap<String, TableInfo.Column>(2);
        _columnsKeysAndValues.put("kv_key", new TableInfo.Column("kv_key", "TEXT", true, 1));
        _columnsKeysAndValues.put("kv_value", new TableInfo.Column("kv_value", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysKeysAndValues = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesKeysAndValues = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoKeysAndValues = new TableInfo("keys_and_values", _columnsKeysAndValues, _foreignKeysKeysAndValues, _indicesKeysAndValues);
        final TableInfo _existingKeysAndValues = TableInfo.read(_db, "keys_and_values");
        if (! _infoKeysAndValues.equals(_existingKeysAndValues)) {
          throw new IllegalStateException("Migration didn't properly handle keys_and_values(com.solvarel.db.keyvalue.entities.KeyValueEntity).\n"
                  + " Expected:\n" + _infoKeysAndValues + "\n"
                  + " Found:\n" + _existingKeysAndValues);
        }
      }
    }, "9c8db5f9bcba2564ece94ded6631634a", "a2749cfd1166be276a3b13da3f3f00a4");
    // The helper configuration uses the app context and file name from the Room configuration and
    // makes the RoomOpenHelper the callback for create, upgrade and open events.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
            .name(configuration.name)
            .callback(_openHelper)
            .build();
    // The factory comes from the Room configuration, so the SQLite helper in use is chosen by
    // whoever built the database rather than here.
    final SupportSQLiteOpenHelper _db = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _db;
  }

  /**
   * Only changes to tables named here reach invalidation observers; all seventeen tables are
   * listed, and a new table must be added here as well as to the create, drop and validate steps.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "multimedia_messages","multimedia_message_elements","meta_multimedia_messages","meta_multimedia_message_previews","calls","conversations","draft_messages","messages","official_account_conversation","local_contents","offer_promos","local_official_accounts","contacts","jid_seq","vcard","upload","keys_and_values");
  }

  /**
   * Double-checked creation: the unlocked read returns a cached DAO quickly, and the recheck
   * inside the lock stops two threads that both saw null from building two instances; the concrete
   * class is the m3 package's MultimediaMessageDaoImpl.
   */
  @Override
  public M3EntityDao getM3EntityDao() {
    if (m3EntityDao != null) {
      return m3EntityDao;
    } else {
      synchronized(this) {
        if(m3EntityDao == null) {
          m3EntityDao = new com.solvarel.db.m3.dao.MultimediaMessageDaoImpl(this);
        }
        return m3EntityDao;
      }
    }
  }

  /**
   * Builds the m4 package's MultimediaMessageDao as the M4PreviewsDao; the lock on this is shared
   * with every other getter, so first-time creation of different DAOs runs one at a time.
   */
  @Override
  public M4PreviewsDao getM4PreviewsDao() {
    if (m4PreviewsDao != null) {
      return m4PreviewsDao;
    } else {
      synchronized(this) {
        if(m4PreviewsDao == null) {
          m4PreviewsDao = new com.solvarel.db.m4.dao.MultimediaMessageDao(this);
        }
        return m4PreviewsDao;
      }
    }
  }

  /**
   * Returns the cached CallEntityDao, creating a CallDao bound to this database on the first call.
   */
  @Override
  public CallEntityDao getCallEntityDao() {
    if (callEntityDao != null) {
      return callEntityDao;
    } else {
      synchronized(this) {
        if(callEntityDao == null) {
          callEntityDao = new CallDao(this);
        }
        return callEntityDao;
      }
    }
  }

  /**
   * The MessageDao interface is served by MessageDao2, built once and reused for every later call.
   */
  @Override
  public MessageDao getMessageDao() {
    if (messageDao != null) {
      return messageDao;
    } else {
      synchronized(this) {
        if(messageDao == null) {
          messageDao = new MessageDao2(this);
        }
        return messageDao;
      }
    }
  }

  /**
   * First call creates a DraftMessageDaoImpl; later calls skip the lock because the volatile field
   * is already set.
   */
  @Override
  public DraftMessageDao getDraftMessageDao() {
    if (draftMessageDao != null) {
      return draftMessageDao;
    } else {
      synchronized(this) {
        if(draftMessageDao == null) {
          draftMessageDao = new DraftMessageDaoImpl(this);
        }
        return draftMessageDao;
      }
    }
  }

  /**
   * Builds a RoomConversationDao for the conversation DAO on first use and returns that same
   * object thereafter.
   */
  @Override
  public ConversationDao getConversationDao() {
    if (conversationDao != null) {
      return conversationDao;
    } else {
      synchronized(this) {
        if(conversationDao == null) {
          conversationDao = new RoomConversationDao(this);
        }
        return conversationDao;
      }
    }
  }

  /**
   * ContentsDao is backed by MultimediaDaoImpl, created lazily under the shared lock.
   */
  @Override
  public ContentsDao getContentsDao() {
    if (contentsDao != null) {
      return contentsDao;
    } else {
      synchronized(this) {
        if(contentsDao == null) {
          contentsDao = new MultimediaDaoImpl(this);
        }
        return contentsDao;
      }
    }
  }

  /**
   * Creates the OfferPromoDaoImpl at most once; concurrent first callers all get the instance
   * stored by whichever entered the lock first.
   */
  @Override
  public OfferPromoDao getOfferPromoDao() {
    if (offerPromoDao != null) {
      return offerPromoDao;
    } else {
      synchronized(this) {
        if(offerPromoDao == null) {
          offerPromoDao = new OfferPromoDaoImpl(this);
        }
        return offerPromoDao;
      }
    }
  }

  /**
   * BaseDao is served by the multimedia package's MessageDao, written with its full name because
   * another MessageDao type is imported.
   */
  @Override
  public BaseDao getBaseDao() {
    if (baseDao != null) {
      return baseDao;
    } else {
      synchronized(this) {
        if(baseDao == null) {
          baseDao = new com.solvarel.db.multimedia.dao.MessageDao(this);
        }
        return baseDao;
      }
    }
  }

  /**
   * Returns the cached multimedia message DAO, creating a MultimediaMessageDaoImpl on the first
   * call.
   */
  @Override
  public MultimediaMessageDao getMultimediaMessageDao() {
    if (multimediaMessageDao != null) {
      return multimediaMessageDao;
    } else {
      synchronized(this) {
        if(multimediaMessageDao == null) {
          multimediaMessageDao = new MultimediaMessageDaoImpl(this);
        }
        return multimediaMessageDao;
      }
    }
  }

  /**
   * ContactsDao is backed by RoomContactDao, built once per database instance.
   */
  @Override
  public ContactsDao getContactsDao() {
    if (contactsDao != null) {
      return contactsDao;
    } else {
      synchronized(this) {
        if(contactsDao == null) {
          contactsDao = new RoomContactDao(this);
        }
        return contactsDao;
      }
    }
  }

  /**
   * JidSeqDao is backed by RoomJidSeqDao and follows the same create-once pattern.
   */
  @Override
  public JidSeqDao getJidSeqDao() {
    if (jidSeqDao != null) {
      return jidSeqDao;
    } else {
      synchronized(this) {
        if(jidSeqDao == null) {
          jidSeqDao = new RoomJidSeqDao(this);
        }
        return jidSeqDao;
      }
    }
  }

  /**
   * First call builds a VcardDao_Impl bound to this database; the field then keeps it for reuse.
   */
  @Override
  public VcardDao getVcardDao() {
    if (vcardDao != null) {
      return vcardDao;
    } else {
      synchronized(this) {
        if(vcardDao == null) {
          vcardDao = new VcardDao_Impl(this);
        }
        return vcardDao;
      }
    }
  }

  /**
   * UploadDao is served by UploadDao2_Impl, created lazily under the shared lock.
   */
  @Override
  public UploadDao getUploadDao() {
    if (uploadDao != null) {
      return uploadDao;
    } else {
      synchronized(this) {
        if(uploadDao == null) {
          uploadDao = new UploadDao2_Impl(this);
        }
        return uploadDao;
      }
    }
  }

  /**
   * Last getter; it returns the cached KeyValueDaoImpl, creating it on the first call, like the
   * fourteen getters before it.
   */
  @Override
  public KeyValueDao getKeyValueDao() {
    if (keyValueDao != null) {
      return keyValueDao;
    } else {
      synchronized(this) {
        if(keyValueDao == null) {
          keyValueDao = new KeyValueDaoImpl(this);
        }
        return keyValueDao;
      }
    }
  }
}
