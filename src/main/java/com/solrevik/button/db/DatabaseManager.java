package com.solrevik.button.db;

import android.content.Context;

import com.solrevik.button.db.model.dao.DaoMaster;
import com.solrevik.button.db.model.dao.DaoSession;

import org.greenrobot.greendao.database.Database;

/**
 * Holds the one open legacy database and its DAO session for the whole process.
 */
public final class DatabaseManager {

    private static volatile DatabaseManager instance;

    private final DatabaseHelper helper;
    private final Context context;
    private DaoSession daoSession;

    private DatabaseManager(final Context context) {
        helper = new DatabaseHelper(context);
        this.context = context;
    }

    /** The application context the database was opened with; null while it is not open yet. */
    public static Context getOpenedContext() {
        final DatabaseManager manager = instance;
        return manager == null ? null : manager.context;
    }

    /**
     * The first call opens the database with the application context of the given context.
     */
    public static DatabaseManager getInstance(final Context context) {
        DatabaseManager manager = instance;
        if (manager == null) {
            synchronized (DatabaseManager.class) {
                manager = instance;
                if (manager == null) {
                    manager = new DatabaseManager(context.getApplicationContext() != null
                            ? context.getApplicationContext() : context);
                    instance = manager;
                }
            }
        }
        return manager;
    }

    /**
     * Opens the database (creating or upgrading it) on first use.
     */
    public synchronized DaoSession getDaoSession() {
        if (daoSession == null) {
            final Database db = helper.getWritableDb();
            daoSession = new DaoMaster(db).newSession();
        }
        return daoSession;
    }

    public DaoSession getSession() {
        return getDaoSession();
    }

    /**
     * Drops the cached entities of every DAO; the next reads go to the database.
     */
    public synchronized void clearCache() {
        if (daoSession != null) {
            daoSession.clear();
        }
    }
}
