/*
 * Saves and loads the user identity row in the `identity` table of a Room database. insert upserts
 * one Identity inside a transaction, turning four booleans into 1 or 0. getIdentity returns a
 * Maybe that runs `LIMIT 1` lazily on each subscription and maps the first row back, reading those
 * four columns as nonzero-is-true. The query object is created once per getIdentity call and
 * shared by all subscriptions of that Maybe.
 */
package com.solvarel.encrypted.identity;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import io.reactivex.Maybe;

import java.util.concurrent.Callable;

public class IdentityDaoImpl implements IdentityDao {
  private final RoomDatabase __db;

  /**
   * Upsert adapter used only by insert; it writes all fifteen columns.
   */
  private final EntityInsertionAdapter __insertionAdapterOfIdentity;

  public IdentityDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfIdentity = new EntityInsertionAdapter<Identity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores a token id of 0 as NULL rather than 0, so an Identity built with
        // tokenId 0 never writes the literal 0 into token_id; any other value is stored as given.
        return "INSERT OR REPLACE INTO `identity`(`token_id`,`veon_id`,`jid`,`msisdn`,`first_name`,`last_name`,`email`,`emailVerified`,`country_prefix`,`country_code_iso`,`content_region`,`is_new`,`discovery_enabled`,`location_enabled`,`avatar`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Identity value) {
        // Placeholder order must match the column list above, e.g. getAccountId goes to the second
        // column at index 2.
        stmt.bindLong(1, value.getTokenId());
        if (value.getAccountId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAccountId());
        }
        if (value.getJid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getJid());
        }
        if (value.getMsisdn() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMsisdn());
        }
        if (value.getFirstName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFirstName());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLastName());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getEmail());
        }
        final int _tmp;
        // Booleans are stored as 1 or 0, e.g. an unverified email writes 0 into emailVerified.
        _tmp = value.isEmailVerified() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        if (value.getCountryPrefix() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCountryPrefix());
        }
        if (value.getCountryCodeIso() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCountryCodeIso());
        }
        if (value.getContentRegion() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getContentRegion());
        }
        final int _tmp_1;
        _tmp_1 = value.isNew() ? 1 : 0;
        stmt.bindLong(12, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isDiscoveryEnabled() ? 1 : 0;
        stmt.bindLong(13, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isLocationEnabled() ? 1 : 0;
        stmt.bindLong(14, _tmp_3);
        if (value.getAvatar() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getAvatar());
        }
      }
    };
  }

  @Override
  public void insert(Identity identity) {
    // Even a single insert runs in a transaction, so a replace that fails partway is rolled back
    // and the earlier row stays.
    __db.beginTransaction();
    try {
      __insertionAdapterOfIdentity.insert(identity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Maybe<Identity> getIdentity() {
    // The query is acquired when getIdentity is called, before any subscription, and has no
    // arguments to bind.
    final String _sql = "SELECT * FROM identity LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // fromCallable defers the query to subscription time and runs it again on each subscription,
    // so each subscriber sees the row as stored at that moment.
    return Maybe.fromCallable(new Callable<Identity>() {
      @Override
      public Identity call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfTokenId = _cursor.getColumnIndexOrThrow("token_id");
          final int _cursorIndexOfAccountId = _cursor.getColumnIndexOrThrow("veon_id");
          final int _cursorIndexOfJid = _cursor.getColumnIndexOrThrow("jid");
          final int _cursorIndexOfMsisdn = _cursor.getColumnIndexOrThrow("msisdn");
          final int _cursorIndexOfFirstName = _cursor.getColumnIndexOrThrow("first_name");
          final int _cursorIndexOfLastName = _cursor.getColumnIndexOrThrow("last_name");
          final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
          final int _cursorIndexOfEmailVerified = _cursor.getColumnIndexOrThrow("emailVerified");
          final int _cursorIndexOfCountryPrefix = _cursor.getColumnIndexOrThrow("country_prefix");
          final int _cursorIndexOfCountryCodeIso = _cursor.getColumnIndexOrThrow("country_code_iso");
          final int _cursorIndexOfContentRegion = _cursor.getColumnIndexOrThrow("content_region");
          final int _cursorIndexOfIsNew = _cursor.getColumnIndexOrThrow("is_new");
          final int _cursorIndexOfDiscoveryEnabled = _cursor.getColumnIndexOrThrow("discovery_enabled");
          final int _cursorIndexOfLocationEnabled = _cursor.getColumnIndexOrThrow("location_enabled");
          final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
          final Identity _result;
          // LIMIT 1 plus moveToFirst yields at most one Identity; with no row the result is null
          // and the Maybe completes without a value.
          if(_cursor.moveToFirst()) {
            final int _tmpTokenId;
            _tmpTokenId = _cursor.getInt(_cursorIndexOfTokenId);
            final String _tmpAccountId;
            _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
            final String _tmpJid;
            _tmpJid = _cursor.getString(_cursorIndexOfJid);
            final String _tmpMsisdn;
            _tmpMsisdn = _cursor.getString(_cursorIndexOfMsisdn);
            final String _tmpFirstName;
            _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            final String _tmpLastName;
            _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            final boolean _tmpEmailVerified;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfEmailVerified);
            // Any nonzero stored value reads as true, so 1 and 2 both give emailVerified true.
            _tmpEmailVerified = _tmp != 0;
            final String _tmpCountryPrefix;
            _tmpCountryPrefix = _cursor.getString(_cursorIndexOfCountryPrefix);
            final String _tmpCountryCodeIso;
            _tmpCountryCodeIso = _cursor.getString(_cursorIndexOfCountryCodeIso);
            final String _tmpContentRegion;
            _tmpContentRegion = _cursor.getString(_cursorIndexOfContentRegion);
            final boolean _tmpIsNew;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsNew);
            _tmpIsNew = _tmp_1 != 0;
            final boolean _tmpDiscoveryEnabled;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfDiscoveryEnabled);
            _tmpDiscoveryEnabled = _tmp_2 != 0;
            final boolean _tmpLocationEnabled;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfLocationEnabled);
            _tmpLocationEnabled = _tmp_3 != 0;
            final String _tmpAvatar;
            _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
            // Arguments follow the insert's column order; the reads here, this call and the insert
            // binding must change together.
            _result = new Identity(_tmpTokenId,_tmpAccountId,_tmpJid,_tmpMsisdn,_tmpFirstName,_tmpLastName,_tmpEmail,_tmpEmailVerified,_tmpCountryPrefix,_tmpCountryCodeIso,_tmpContentRegion,_tmpIsNew,_tmpDiscoveryEnabled,_tmpLocationEnabled,_tmpAvatar);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed per run; the query stays acquired for the next subscription.
          _cursor.close();
        }
      }

      // The query is reused on every subscription, so it is only released once the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
