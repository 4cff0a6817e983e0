/*
 * Opens the app's SQLite database through greenDAO and migrates older schemas forward. onUpgrade
 * holds one guarded block per schema step, in ascending order, and every block numbered above the
 * stored version runs, so a database several versions behind replays each later step in turn. The
 * steps add columns, create, drop or rebuild tables, rewrite stored codes and remove
 * fetch-timestamp keys from the preferences. The private helpers do row-level data fixes through
 * the raw SQLiteDatabase, each inside a transaction that commits only if every update succeeds.
 */
package com.solrevik.button.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.solrevik.button.db.model.dao.CallHistoryItemDao;
import com.solrevik.button.db.model.dao.ContentOfferItemDao;
import com.solrevik.button.db.model.dao.ConversationItemDao;
import com.solrevik.button.db.model.dao.DaoMaster;
import com.solrevik.button.db.model.dao.InternalContactRawDao;
import com.solrevik.button.db.model.dao.MessageItemDao;
import com.solrevik.button.db.model.dao.OfferChannelItemDao;
import com.solrevik.button.db.model.dao.OfferInsertionAudioItemDao;
import com.solrevik.button.db.model.dao.UserItemDao;
import com.jaldatro.common.logging.Logger;
import com.solvarel.common.prefs.Prefs;

import org.greenrobot.greendao.database.Database;

/**
 * Open helper that migrates the database schema on upgrade.
 */
public class DatabaseHelper extends DaoMaster.OpenHelper {

  /**
   * Initialize this helper.
   * @param context application's context
   */
  public DatabaseHelper(final Context context) {
    // The file name decides which database is opened, so changing it opens a different, empty one;
    // null selects the default cursor factory.
    super(context, "steppechangebutton.db", null);
  }

  /**
   * The blocks are separate ifs, not else-ifs: upgrading from version 9 runs the steps for 10, 11,
   * 12, 15, 17, 18 and 19, and step 15 skips its copy. newVersion is only logged.
   */
  @Override
  public void onUpgrade(final Database db, final int oldVersion, final int newVersion) {
    final Prefs prefs = PrefsHolder.getPrefs();
    Logger.info("Upgrading schema from version %d to %d", oldVersion, newVersion);
    if(oldVersion < 2) {
      db.execSQL("ALTER TABLE INTERNAL_CONTACT_RAW ADD COLUMN MSISDN TEXT");
    }
    // Runs after step 2 so that the column added there exists when the helper writes normalized
    // numbers into it.
    if(oldVersion < 3) {
      normalizeInternalContactNumbers(db);
    }
    if(oldVersion < 4) {
      db.execSQL("ALTER TABLE NEWS_ITEM ADD COLUMN DISPLAY_NAME TEXT");
    }
    if(oldVersion < 5) {
      // The column is added first because fillCallIncomingFlags writes it; calls with no joined
      // message keep NULL.
      db.execSQL("ALTER TABLE CALL_HISTORY_ITEM ADD COLUMN INCOMING INTEGER");
      fillCallIncomingFlags(db);
    }
    if(oldVersion < 7) {
      ConversationItemDao.createTable(db, true);
      db.execSQL("ALTER TABLE CONVERSATION_ITEM ADD COLUMN OFFER_CHANNEL_ID INTEGER");
      ContentOfferItemDao.createTable(db, true);
      OfferChannelItemDao.createTable(db, true);
    }
    if(oldVersion < 8) {
      prefs.remove("OFFERS_FETCH_TS");
      prefs.remove("OFFERS_CONT_FETCH_TS");
    }
    if(oldVersion < 9) {
      // The new codes 10 and 20 differ from both old codes, so the second update cannot re-match
      // rows changed by the first.
      db.execSQL("UPDATE OFFER_CHANNEL_ITEM SET STATE = 10 WHERE STATE = 1");
      db.execSQL("UPDATE OFFER_CHANNEL_ITEM SET STATE = 20 WHERE STATE = 2");
    }
    if(oldVersion < 10) {
      db.execSQL("ALTER TABLE CALL_HISTORY_ITEM ADD COLUMN MSISDN TEXT");
    }
	  if(oldVersion < 11) {
      db.execSQL("ALTER TABLE INTERNAL_CONTACT_RAW ADD COLUMN STATE INTEGER");
    }
    // Creates the audio table if missing, then drops and recreates CONTENT_OFFER_ITEM, discarding
    // all its rows, and clears the matching fetch keys.
    if(oldVersion < 12) {
      OfferInsertionAudioItemDao.createTable(db, true);
      ContentOfferItemDao.dropTable(db, false);
      ContentOfferItemDao.createTable(db, false);
      prefs.remove("OFFERS_CONT_FETCH_TS");
      prefs.remove("OFFERS_MGM_FETCH_TS");
    }
    // Runs for every stored version below 15; the table copy inside applies only to versions 12,
    // 13 and 14.
    if(oldVersion < 15) {
      prefs.remove("OFFERS_FETCH_TS");
      prefs.remove("OFFERS_CONT_FETCH_TS");
      prefs.remove("OFFERS_MGM_FETCH_TS");
      // Step 12 already created the table with the current schema, so only older layouts are copied.
      if(oldVersion >= 12) {
        upgradeContentOfferTable(db);
      }
    }
    if(oldVersion < 17) {
      db.execSQL("ALTER TABLE INTERNAL_CONTACT_RAW ADD COLUMN RULES_VERSION TEXT");
      resetInternalContactRules(db);
    }
	  // The query reads at most one row just to learn the column names; getColumnIndex returns -1
	  // when EXTRA4 is absent, so the ALTER runs only then.
	  if(oldVersion < 18) {
      // try to find CONTENT_OFFER_ITEM column called EXTRA4, if not found - add
		  final Cursor offerItemCursor = db.rawQuery("SELECT * FROM CONTENT_OFFER_ITEM LIMIT 0,1", null);
		  final int EXTRA4 = offerItemCursor.getColumnIndex("EXTRA4");
		  offerItemCursor.close();
		  if(EXTRA4 == -1)
			  db.execSQL("ALTER TABLE CONTENT_OFFER_ITEM ADD COLUMN " + "EXTRA4" + " TEXT");
	  }
    if(oldVersion < 19) {
      // move users from state 2 to state 1
      final String SHOWN = UserItemDao.Properties.State.columnName + " = 1";
      // Built from the State column name, the statement reads UPDATE USER_ITEM SET <State> = 1
      // WHERE <State> = 2.
      final String SEEN = UserItemDao.Properties.State.columnName + " = 2";
      db.execSQL("UPDATE USER_ITEM SET " + SHOWN + " WHERE " + SEEN);
    }
    // add new migrations here
  }

  /**
   * Rebuilds CONTENT_OFFER_ITEM under the current schema while keeping its rows. Columns copy by
   * position, so the old EXTRA1, EXTRA2, EXTRA3 and EXT_ID values land in QR_CODE, SUBTYPE,
   * CHANNEL_ORDER and DAILY_ORDER.
   */
  private static void upgradeContentOfferTable(final Database db) {
    // Rename old table, create new with right schema,
    // copy data and drop the old table

    // Rename old table
    db.execSQL("ALTER TABLE CONTENT_OFFER_ITEM RENAME TO CONTENT_OFFER_ITEM_TMP");
    // Drop old index
    db.execSQL("DROP INDEX IDX_CONTENT_OFFER_ITEM__id");
    // Create new table
    ContentOfferItemDao.createTable(db, false);

    // Copy data
    final String insertSql = "INSERT INTO CONTENT_OFFER_ITEM(_id,STATE,HASHSUM,LARGE_IMAGE_URL,MEDIUM_IMAGE_URL,VIDEO_URL,OFFER_DESCRIPTION,OFFER_ID,SMALL_IMAGE_URL,SUBTITLE,TERMS,TITLE,REDEEM_URL,REDEEM_CODE,REDEEM_TITLE,BUTTON_TEXT,TEXT,TYPE,ADDED_DATE,VALID_DATE,QR_CODE,SUBTYPE,CHANNEL_ORDER,DAILY_ORDER,OFFER_CHANNEL_ID,PARTNER_ID,PARTNER_OFFER_TYPE) SELECT _id,STATE,HASHSUM,LARGE_IMAGE_URL,MEDIUM_IMAGE_URL,VIDEO_URL,OFFER_DESCRIPTION,OFFER_ID,SMALL_IMAGE_URL,SUBTITLE,TERMS,TITLE,REDEEM_URL,REDEEM_CODE,REDEEM_TITLE,BUTTON_TEXT,TEXT,TYPE,ADDED_DATE,VALID_DATE,EXTRA1,EXTRA2,EXTRA3,EXT_ID,OFFER_CHANNEL_ID,PARTNER_ID,PARTNER_OFFER_TYPE FROM CONTENT_OFFER_ITEM_TMP";
    db.execSQL(insertSql);

    // Drop old table
    db.execSQL("DROP TABLE CONTENT_OFFER_ITEM_TMP");
  }

  /**
   * Sets the rules version to 0 on every contact row, because the null where clause matches all
   * rows. The update uses the raw SQLiteDatabase while the transaction is opened on the wrapper
   * around that same database, so both share one transaction.
   */
  private static void resetInternalContactRules(final Database db) {
    final SQLiteDatabase sqlite = (SQLiteDatabase)db.getRawDatabase();

    try {
      db.beginTransaction();

      final ContentValues values = new ContentValues(1);
      values.put(InternalContactRawDao.Properties.RulesVersion.columnName, 0);

      sqlite.update("INTERNAL_CONTACT_RAW", values, null, null);

      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  /**
   * Writes each contact's Number value, normalized, into its Msisdn column when the two differ.
   * Rows are matched by their Number value, so rows sharing a number all get the same result. A
   * null cursor returns before any transaction starts; otherwise the finally block closes the
   * cursor and ends the transaction, rolling back if an update threw.
   */
  private static void normalizeInternalContactNumbers(final Database db) {
    final String idProp = InternalContactRawDao.Properties.Number.columnName;
    final String numberProp = InternalContactRawDao.Properties.Msisdn.columnName;
    final SQLiteDatabase sqlite = (SQLiteDatabase)db.getRawDatabase();
    final Cursor cursor = sqlite.query("INTERNAL_CONTACT_RAW", new String[]{idProp, numberProp}, null, null, null, null, null);
    if(cursor == null) return;

    try {
      db.beginTransaction();

      final ContentValues values = new ContentValues(1);
      final String where = idProp + " = ?";
      final String[] args = new String[1];

      while(cursor.moveToNext()) {
        final String id = cursor.getString(0);
        final String number = cursor.getString(1);
        final String other = normalizePhoneNumber(id);

        // For example, Number "0039 333 123 4567" gives "393331234567"; a row whose Msisdn already
        // holds that value is left untouched.
        if(other != null && !other.equals(number)) {
          values.put(numberProp, other);
          args[0] = id;
          sqlite.update("INTERNAL_CONTACT_RAW", values, where, args);
        }
      }

      db.setTransactionSuccessful();
    } finally {
      cursor.close();
      db.endTransaction();
    }
  }

  /**
   * The inner join keeps only calls whose MessageId matches a message Id, and a call counts as
   * incoming when its UserId equals that message's SenderId. The call id is qualified with "c."
   * because both tables have an Id column.
   */
  private static void fillCallIncomingFlags(final Database db) {
    final String incomingProp = CallHistoryItemDao.Properties.Incoming.columnName;
    final String idProp = CallHistoryItemDao.Properties.Id.columnName;
    final String callProp = CallHistoryItemDao.Properties.UserId.columnName;
    final String msgProp = MessageItemDao.Properties.SenderId.columnName;
    final String refProp = CallHistoryItemDao.Properties.MessageId.columnName;
    final SQLiteDatabase sqlite = (SQLiteDatabase)db.getRawDatabase();

    final String query = "CALL_HISTORY_ITEM c JOIN MESSAGE_ITEM m ON c." + refProp + " = m." + MessageItemDao.Properties.Id.columnName;
    final String[] targets = {"c." + idProp, callProp, msgProp};
    final Cursor cursor = sqlite.query(query, targets, null, null, null, null, null);
    if(cursor == null) {
      Logger.debug("fillCallsIncoming: skipped");
      return;
    }

    try {
      db.beginTransaction();

      final ContentValues values = new ContentValues(1);
      final String where = idProp + " = ?";
      final String[] args = new String[1];

      while(cursor.moveToNext()) {
        final long id = cursor.getLong(0);
        final long call = cursor.getLong(1);
        final long msg = cursor.getLong(2);

        // The Boolean is stored as 1 or 0; UserId 42 with SenderId 42 gives 1, and with SenderId 7
        // it gives 0.
        values.put(incomingProp, call == msg);
        args[0] = String.valueOf(id);
        sqlite.update("CALL_HISTORY_ITEM", values, where, args);
      }

      db.setTransactionSuccessful();
    } finally {
      cursor.close();
      db.endTransaction();
    }
  }

  /**
   * Keeps only the digits, and for 13 or more digits starting with 0039 drops the leading 00:
   * "0039 333 123 4567" becomes "393331234567", while "0039 12" stays "003912". Null gives an
   * empty string, never null.
   */
  private static String normalizePhoneNumber(final String input) {
    if(input == null) return "";

    final int length = input.length();
    final StringBuilder builder = new StringBuilder();
    for(int i = 0; i < length; i++) {
      if(Character.isDigit(input.charAt(i))) builder.append(input.charAt(i));
    }

    final String phone = builder.toString();
    final int phoneLen = phone.length();
    if(phoneLen >= 13 && phone.startsWith("0039")) {
      return phone.substring(2);
    } else {
      return phone;
    }
  }

}
