/*
 * Waits for the app's start to create the database at version 17, rewrites the file by hand into
 * the version 16 schema with one extra key-value row, and starts the app again. version opens and
 * closes the file on each poll. The hand-made connection is closed before the restart, so the test
 * holds no open handle while the app migrates.
 */
package com.solvarel.db;

import static com.solvarel.launch.Waits.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.solvarel.launch.NewProcess;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The Room database, through the app's own start: BaseApplication's start opens "veon-db" (it clears the offer promos
 * of the last run). A file an older version left at 16 is migrated on the next start, its rows kept.
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseMigrationTest {
    static { org.robolectric.shadows.ShadowLog.stream = System.out; }

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void version16DatabaseIsMigratedOnTheNextStartWithRowsKept() throws Exception {
        String path = app.getDatabasePath("veon-db").getPath();
        waitUntil("the app's start to create the database", () -> version(path) == 17);

        // The file as version 16 left it: contacts kept in `contact` and `contact_jid`.
        SQLiteDatabase old = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE | SQLiteDatabase.ENABLE_WRITE_AHEAD_LOGGING);
        // This row must survive the migration; it is checked after the restart.
        old.execSQL("INSERT INTO `keys_and_values` (`kv_key`, `kv_value`) VALUES (?, ?)", new Object[]{"theme", "dark"});
        // These three statements replace the current contacts table with the two tables version 16
        // had.
        old.execSQL("DROP TABLE `contacts`");
        old.execSQL("CREATE TABLE `contact` (`lookup` TEXT NOT NULL PRIMARY KEY)");
        old.execSQL("CREATE TABLE `contact_jid` (`jid` TEXT NOT NULL PRIMARY KEY, `lookup` TEXT REFERENCES `contact`(`lookup`))");
        old.setVersion(16);
        old.close();

        NewProcess.reset();
        // Running onCreate again after the reset plays the part of the next start.
        app.onCreate();

        waitUntil("the next start to migrate the database", () -> version(path) == 17);
        SQLiteDatabase migrated = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY | SQLiteDatabase.ENABLE_WRITE_AHEAD_LOGGING);
        // The second query returns whichever of the three table names exist.
        try (Cursor kept = migrated.rawQuery("SELECT `kv_value` FROM `keys_and_values` WHERE `kv_key` = ?", new String[]{"theme"});
             Cursor contacts = migrated.rawQuery("SELECT name FROM sqlite_master WHERE name IN ('contacts', 'contact', 'contact_jid')", null)) {
            assertTrue(kept.moveToFirst());
            assertEquals("dark", kept.getString(0));
            // Exactly one row, and it is contacts: contact and contact_jid are gone and contacts
            // exists again.
            assertTrue(contacts.moveToFirst());
            assertEquals("contacts", contacts.getString(0));
            assertEquals(1, contacts.getCount());
        } finally {
            migrated.close();
        }
    }

    private static int version(String path) {
        // A missing file counts as version 0, so a wait that polls before the first start keeps
        // trying.
        if (!new java.io.File(path).exists()) return 0;
        SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY | SQLiteDatabase.ENABLE_WRITE_AHEAD_LOGGING);
        try {
            return db.getVersion();
        } finally {
            db.close();
        }
    }

    @After
    public void tearDown() throws Exception {
        NewProcess.reset();
    }
}
