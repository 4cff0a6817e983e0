/*
 * Room database for the encrypted store at schema version 6, holding five tables: consents,
 * endpoints, identity, tokens and turn_credentials. createOpenHelper wires a RoomOpenHelper
 * delegate that creates, drops, validates and opens those tables, then hands it to the configured
 * SQLite open helper factory. clearAllTables empties all five tables in one transaction and
 * compacts the file. createInvalidationTracker lists the same tables for change tracking, and each
 * DAO accessor lazily builds one DAO bound to this database. Table names must stay identical
 * across the DDL, the drop list, the delete list, the tracker and the validation block.
 */
package com.solvarel.encrypted;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.solvarel.encrypted.consent.ConsentDao;
import com.solvarel.encrypted.consent.ConsentDaoImpl;
import com.solvarel.encrypted.endpoint.EndpointDao;
import com.solvarel.encrypted.endpoint.EndpointDaoImpl;
import com.solvarel.encrypted.identity.IdentityDao;
import com.solvarel.encrypted.identity.IdentityDaoImpl;
import com.solvarel.encrypted.dao.JingleCredentialsDao;
import com.solvarel.encrypted.dao.TurnCredentialsDao;
import com.solvarel.encrypted.token.TokenDao;

import java.util.HashMap;
import java.util.HashSet;

public class VeonEncryptedDatabase_Impl extends VeonEncryptedDatabase {
  /**
   * Each DAO is created at most once per database instance. volatile makes a DAO written under the
   * lock visible to threads that read it on the unlocked fast path.
   */
  private volatile ConsentDao consentDao;

  private volatile EndpointDao endpointDao;

  private volatile IdentityDao identityDao;

  private volatile TokenDao tokenDao;

  private volatile JingleCredentialsDao jingleCredentialsDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 6 is compared with the version stored in the file to decide whether migrations run.
    // The two strings after the delegate are identity hashes that RoomOpenHelper checks against
    // room_master_table on open; a stored hash matching neither fails the open with an
    // IllegalStateException.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(6) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Runs only when the file has no schema yet, and IF NOT EXISTS keeps a rerun from failing.
        // Columns declared without NOT NULL here, such as update_note, update_text and etag, are
        // the ones validateMigration expects to be nullable.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `consents` (`text_id` TEXT NOT NULL, `key` INTEGER NOT NULL, `label` TEXT NOT NULL, `text` TEXT NOT NULL, `settings_text` TEXT NOT NULL, `update_note` TEXT, `update_text` TEXT, `decision` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `ttl` INTEGER NOT NULL, `etag` TEXT, PRIMARY KEY(`text_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `endpoints` (`key` TEXT NOT NULL, `url` TEXT NOT NULL, PRIMARY KEY(`key`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `identity` (`token_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `veon_id` TEXT NOT NULL, `jid` TEXT NOT NULL, `msisdn` TEXT NOT NULL, `first_name` TEXT NOT NULL, `last_name` TEXT NOT NULL, `email` TEXT NOT NULL, `emailVerified` INTEGER NOT NULL, `country_prefix` TEXT NOT NULL, `country_code_iso` TEXT NOT NULL, `content_region` TEXT NOT NULL, `is_new` INTEGER NOT NULL, `discovery_enabled` INTEGER NOT NULL, `location_enabled` INTEGER NOT NULL, `avatar` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tokens` (`token_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `access_token` TEXT NOT NULL, `refresh_token` TEXT NOT NULL, `token_expiry` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `turn_credentials` (`type` TEXT NOT NULL, `username` TEXT NOT NULL, `password` TEXT NOT NULL, `expireTimeMs` INTEGER NOT NULL, `uri` TEXT NOT NULL, `alternatives` TEXT, PRIMARY KEY(`type`))");
        // The master table keeps the schema's identity hash in a single row with the fixed id 42.
        // INSERT OR REPLACE overwrites that row rather than adding a second one.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"cf17cee68f12ab36217006f2f08867c5\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the five entity tables. room_master_table stays in place, and the INSERT OR
        // REPLACE above rewrites its row when the tables are created again.
        _db.execSQL("DROP TABLE IF EXISTS `consents`");
        _db.execSQL("DROP TABLE IF EXISTS `endpoints`");
        _db.execSQL("DROP TABLE IF EXISTS `identity`");
        _db.execSQL("DROP TABLE IF EXISTS `tokens`");
        _db.execSQL("DROP TABLE IF EXISTS `turn_credentials`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when no callbacks were registered. Otherwise the loop calls each
        // callback in list order.
        if (mCallbacks != null) {
          int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the opened connection on the database object, then sets up change tracking on it
        // before any user onOpen callback runs.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Each table's expected schema is built in memory and compared with what TableInfo.read
        // finds in the file. Any difference in a column's name, type, nullability or primary key
        // position throws, and the message names the entity and gives both descriptions.
        final HashMap<String, TableInfo.Column> _columnsConsents = new HashMap<String, TableInfo.Column>(11);
        // Column arguments are the name, the type affinity, the not-null flag and the position in
        // the primary key, where 0 means not part of it. text_id is the only key column, so it
        // gets 1.
        _columnsConsents.put("text_id", new TableInfo.Column("text_id", "TEXT", true, 1));
        _columnsConsents.put("key", new TableInfo.Column("key", "INTEGER", true, 0));
        _columnsConsents.put("label", new TableInfo.Column("label", "TEXT", true, 0));
        _columnsConsents.put("text", new TableInfo.Column("text", "TEXT", true, 0));
        _columnsConsents.put("settings_text", new TableInfo.Column("settings_text", "TEXT", true, 0));
        // false here matches the column declared without NOT NULL in createAllTables; changing one
        // without the other makes validation fail after a migration.
        _columnsConsents.put("update_note", new TableInfo.Column("update_note", "TEXT", false, 0));
        _columnsConsents.put("update_text", new TableInfo.Column("update_text", "TEXT", false, 0));
        _columnsConsents.put("decision", new TableInfo.Column("decision", "TEXT", true, 0));
        _columnsConsents.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0));
        _columnsConsents.put("ttl", new TableInfo.Column("ttl", "INTEGER", true, 0));
        _columnsConsents.put("etag", new TableInfo.Column("etag", "TEXT", false, 0));
        // No foreign keys or indices are expected on this table, so both sets start empty.
        final HashSet<TableInfo.ForeignKey> _foreignKeysConsents = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesConsents = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoConsents = new TableInfo("consents", _columnsConsents, _foreignKeysConsents, _indicesConsents);
        final TableInfo _existingConsents = TableInfo.read(_db, "consents");
        // A mismatch stops the open with an IllegalStateException rather than letting the DAOs run
        // against a different layout.
        if (! _infoConsents.equals(_existingConsents)) {
          throw new IllegalStateException("Migration didn't properly handle consents(com.solvarel.encrypted.consents.ConsentEntity).\n"
                  + " Expected:\n" + _infoConsents + "\n"
                  + " Found:\n" + _existingConsents);
        }
        final HashMap<String, TableInfo.Column> _columnsEndpoints = new HashMap<String, TableInfo.Column>(2);
        _columnsEndpoints.put("key", new TableInfo.Column("key", "TEXT", true, 1));
        _columnsEndpoints.put("url", new TableInfo.Column("url", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEndpoints = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEndpoints = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEndpoints = new TableInfo("endpoints", _columnsEndpoints, _foreignKeysEndpoints, _indicesEndpoints);
        final TableInfo _existingEndpoints = TableInfo.read(_db, "endpoints");
        if (! _infoEndpoints.equals(_existingEndpoints)) {
          throw new IllegalStateException("Migration didn't properly handle endpoints(com.solvarel.encrypted.endpoint.EndpointEntity).\n"
                  + " Expected:\n" + _infoEndpoints + "\n"
                  + " Found:\n" + _existingEndpoints);
        }
        final HashMap<String, TableInfo.Column> _columnsIdentity = new HashMap<String, TableInfo.Column>(15);
        // AUTOINCREMENT from the DDL is not part of the column description: only the INTEGER type,
        // the not-null flag and key position 1 are checked.
        _columnsIdentity.put("token_id", new TableInfo.Column("token_id", "INTEGER", true, 1));
        _columnsIdentity.put("veon_id", new TableInfo.Column("veon_id", "TEXT", true, 0));
        _columnsIdentity.put("jid", new TableInfo.Column("jid", "TEXT", true, 0));
        _columnsIdentity.put("msisdn", new TableInfo.Column("msisdn", "TEXT", true, 0));
        _columnsIdentity.put("first_name", new TableInfo.Column("first_name", "TEXT", true, 0));
        _columnsIdentity.put("last_name", new TableInfo.Column("last_name", "TEXT", true, 0));
        _columnsIdentity.put("email", new TableInfo.Column("email", "TEXT", true, 0));
        _columnsIdentity.put("emailVerified", new TableInfo.Column("emailVerified", "INTEGER", true, 0));
        _columnsIdentity.put("country_prefix", new TableInfo.Column("country_prefix", "TEXT", true, 0));
        _columnsIdentity.put("country_code_iso", new TableInfo.Column("country_code_iso", "TEXT", true, 0));
        _columnsIdentity.put("content_region", new TableInfo.Column("content_region", "TEXT", true, 0));
        _columnsIdentity.put("is_new", new TableInfo.Column("is_new", "INTEGER", true, 0));
        _columnsIdentity.put("discovery_enabled", new TableInfo.Column("discovery_enabled", "INTEGER", true, 0));
        _columnsIdentity.put("location_enabled", new TableInfo.Column("location_enabled", "INTEGER", true, 0));
        _columnsIdentity.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIdentity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIdentity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoIdentity = new TableInfo("identity", _columnsIdentity, _foreignKeysIdentity, _indicesIdentity);
        final TableInfo _existingIdentity = TableInfo.read(_db, "identity");
        if (! _infoIdentity.equals(_existingIdentity)) {
          throw new IllegalStateException("Migration didn't properly handle identity(com.solvarel.encrypted.identity.IdentityEntity).\n"
                  + " Expected:\n" + _infoIdentity + "\n"
                  + " Found:\n" + _existingIdentity);
        }
        final HashMap<String, TableInfo.Column> _columnsTokens = new HashMap<String, TableInfo.Column>(4);
        _columnsTokens.put("token_id", new TableInfo.Column("token_id", "INTEGER", true, 1));
        _columnsTokens.put("access_token", new TableInfo.Column("access_token", "TEXT", true, 0));
        _columnsTokens.put("refresh_token", new TableInfo.Column("refresh_token", "TEXT", true, 0));
        _columnsTokens.put("token_expiry", new TableInfo.Column("token_expiry", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTokens = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTokens = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTokens = new TableInfo("tokens", _columnsTokens, _foreignKeysTokens, _indicesTokens);
        final TableInfo _existingTokens = TableInfo.read(_db, "tokens");
        if (! _infoTokens.equals(_existingTokens)) {
          throw new IllegalStateException("Migration didn't properly handle tokens(com.solvarel.encrypted.token.TokenEntity).\n"
                  + " Expected:\n" + _infoTokens + "\n"
                  + " Found:\n" + _existingTokens);
        }
        final HashMap<String, TableInfo.Column> _columnsTurnCredentials = new HashMap<String, TableInfo.Column>(6);
        // type is the primary key, so turn_credentials holds at most one row per type value.
        _columnsTurnCredentials.put("type", new TableInfo.Column("type", "TEXT", true, 1));
        _columnsTurnCredentials.put("username", new TableInfo.Column("username", "TEXT", true, 0));
        _columnsTurnCredentials.put("password", new TableInfo.Column("password", "TEXT", true, 0));
        _columnsTurnCredentials.put("expireTimeMs", new TableInfo.Column("expireTimeMs", "INTEGER", true, 0));
        _columnsTurnCredentials.put("uri", new TableInfo.Column("uri", "TEXT", true, 0));
        _columnsTurnCredentials.put("alternatives", new TableInfo.Column("alternatives", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTurnCredentials = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTurnCredentials = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTurnCredentials = new TableInfo("turn_credentials", _columnsTurnCredentials, _foreignKeysTurnCredentials, _indicesTurnCredentials);
        final TableInfo _existingTurnCredentials = TableInfo.read(_db, "turn_credentials");
        if (! _infoTurnCredentials.equals(_existingTurnCredentials)) {
          throw new IllegalStateException("Migration didn't properly handle turn_credentials(com.solvarel.encrypted.jinglecredentials.JingleCredentialsEntity).\n"
                  + " Expected:\n" + _infoTurnCredentials + "\n"
                  + " Found:\n" + _existingTurnCredentials);
        }
      }
    }, "cf17cee68f12ab36217006f2f08867c5", "3a196feeccfca5613a65cfaf91327fae");
    // The open helper is built from the configuration's context and file name. The RoomOpenHelper
    // above is its callback, so the create, upgrade and open hooks reach the delegate.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
            .name(configuration.name)
            .callback(_openHelper)
            .build();
    // The concrete SQLite helper comes from the factory in the configuration, so the storage
    // implementation is chosen there, not here.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the database allows main-thread queries, since the deletes
    // and VACUUM below block on disk I/O.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All five deletes run in one transaction. Either every table is emptied, or, if a statement
      // throws before setTransactionSuccessful, none are.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `consents`");
      _db.execSQL("DELETE FROM `endpoints`");
      _db.execSQL("DELETE FROM `identity`");
      _db.execSQL("DELETE FROM `tokens`");
      _db.execSQL("DELETE FROM `turn_credentials`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs in finally so the transaction is closed on every path, committing only
      // when it was marked successful.
      super.endTransaction();
      // The FULL checkpoint moves write-ahead log pages into the main file. The cursor is closed
      // at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped while an outer transaction is
      // still open. Otherwise it rebuilds the file without the freed pages.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // These names decide which table changes reach invalidation observers, and they must match the
    // tables in createAllTables.
    return new InvalidationTracker(this, "consents","endpoints","identity","tokens","turn_credentials");
  }

  @Override
  public ConsentDao consentDao() {
    // Double-checked lazy creation: the unlocked read returns an existing DAO without locking, and
    // the second null check inside synchronized(this) builds only one ConsentDaoImpl. For example,
    // if two threads both see null, the first to take the lock creates the DAO, and the second
    // finds it set and returns the same one.
    if (consentDao != null) {
      return consentDao;
    } else {
      synchronized(this) {
        if(consentDao == null) {
          consentDao = new ConsentDaoImpl(this);
        }
        return consentDao;
      }
    }
  }

  @Override
  public EndpointDao endpointDao() {
    // Same lazy pattern as consentDao, sharing the lock on this with the other accessors.
    if (endpointDao != null) {
      return endpointDao;
    } else {
      synchronized(this) {
        if(endpointDao == null) {
          endpointDao = new EndpointDaoImpl(this);
        }
        return endpointDao;
      }
    }
  }

  @Override
  public IdentityDao identityDao() {
    if (identityDao != null) {
      return identityDao;
    } else {
      synchronized(this) {
        if(identityDao == null) {
          identityDao = new IdentityDaoImpl(this);
        }
        return identityDao;
      }
    }
  }

  @Override
  public TokenDao tokenDao() {
    if (tokenDao != null) {
      return tokenDao;
    } else {
      synchronized(this) {
        if(tokenDao == null) {
          // Unlike most accessors, this one stores a TokenDao itself, built with this database.
          tokenDao = new TokenDao(this);
        }
        return tokenDao;
      }
    }
  }

  @Override
  public JingleCredentialsDao jingleCredentialsDao() {
    if (jingleCredentialsDao != null) {
      return jingleCredentialsDao;
    } else {
      synchronized(this) {
        if(jingleCredentialsDao == null) {
          // The JingleCredentialsDao returned here is a TurnCredentialsDao built with this
          // database.
          jingleCredentialsDao = new TurnCredentialsDao(this);
        }
        return jingleCredentialsDao;
      }
    }
  }
}
