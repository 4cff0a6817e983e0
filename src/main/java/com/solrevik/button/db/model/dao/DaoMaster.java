/*
 * Sets up the database schema for the app's DAOs and ties those DAOs to one database.
 * createAllTables creates every table. The constructor registers each DAO class into daoConfigMap,
 * and every newSession call passes that same map to the DaoSession it builds. The list of tables
 * and the list of registrations name the same eighteen DAOs, so an entity added to one list has to
 * be added to the other as well.
 */
package com.solrevik.button.db.model.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 19): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to both the open helper and the superclass. Raising it makes the platform helper
     * treat existing database files as needing an upgrade, and OpenHelper leaves onUpgrade to its
     * subclasses.
     */
    public static final int SCHEMA_VERSION = 19;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        MediaContentItemDao.createTable(db, ifNotExists);
        UserItemDao.createTable(db, ifNotExists);
        ConversationItemDao.createTable(db, ifNotExists);
        ConversationUserItemDao.createTable(db, ifNotExists);
        MessageItemDao.createTable(db, ifNotExists);
        MediaItemDao.createTable(db, ifNotExists);
        FeedItemDao.createTable(db, ifNotExists);
        FeedAnswerItemDao.createTable(db, ifNotExists);
        EventItemDao.createTable(db, ifNotExists);
        InternalContactDao.createTable(db, ifNotExists);
        InternalContactRawDao.createTable(db, ifNotExists);
        NewsItemDao.createTable(db, ifNotExists);
        TopUpPaymentItemDao.createTable(db, ifNotExists);
        CombinedContactDao.createTable(db, ifNotExists);
        CallHistoryItemDao.createTable(db, ifNotExists);
        OfferChannelItemDao.createTable(db, ifNotExists);
        ContentOfferItemDao.createTable(db, ifNotExists);
        OfferInsertionAudioItemDao.createTable(db, ifNotExists);
    }

    /**
     * Open helper that creates all tables when the database is first created.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            // The helper compares SCHEMA_VERSION with the version stored in the database file to
            // decide whether to create, upgrade or simply open it.
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false is correct here because onCreate runs only for a fresh database, where no
            // table can exist yet.
            createAllTables(db, false);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the platform database in the library's Database interface, so both constructors go
        // through one setup path.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registration adds a DaoConfig for that class to daoConfigMap. A DAO left out here
        // is not available from any session built by newSession.
        registerDaoClass(MediaContentItemDao.class);
        registerDaoClass(UserItemDao.class);
        registerDaoClass(ConversationItemDao.class);
        registerDaoClass(ConversationUserItemDao.class);
        registerDaoClass(MessageItemDao.class);
        registerDaoClass(MediaItemDao.class);
        registerDaoClass(FeedItemDao.class);
        registerDaoClass(FeedAnswerItemDao.class);
        registerDaoClass(EventItemDao.class);
        registerDaoClass(InternalContactDao.class);
        registerDaoClass(InternalContactRawDao.class);
        registerDaoClass(NewsItemDao.class);
        registerDaoClass(TopUpPaymentItemDao.class);
        registerDaoClass(CombinedContactDao.class);
        registerDaoClass(CallHistoryItemDao.class);
        registerDaoClass(OfferChannelItemDao.class);
        registerDaoClass(ContentOfferItemDao.class);
        registerDaoClass(OfferInsertionAudioItemDao.class);
    }

    public DaoSession newSession() {
        // Uses session identity scope by default: within one session, loading the same key again
        // returns the same object instance.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

}
