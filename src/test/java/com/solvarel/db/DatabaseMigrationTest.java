package com.solvarel.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.arch.persistence.db.SupportSQLiteDatabase;
import android.content.Context;
import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DatabaseMigrationTest {

    /** A database left at version 16 opens through DatabaseModule at 17, its rows kept. */
    @Test
    public void version16DatabaseIsMigratedWithRowsKept() {
        Context context = RuntimeEnvironment.getApplication();
        VeonDatabase database = new DatabaseModule().provideVeonDatabase(context);
        SupportSQLiteDatabase sql = database.getOpenHelper().getWritableDatabase();
        sql.execSQL("INSERT INTO `keys_and_values` (`kv_key`, `kv_value`) VALUES (?, ?)", new Object[]{"theme", "dark"});
        sql.execSQL("DROP TABLE `contacts`");
        sql.execSQL("CREATE TABLE `contact` (`lookup` TEXT NOT NULL PRIMARY KEY)");
        sql.execSQL("CREATE TABLE `contact_jid` (`jid` TEXT NOT NULL PRIMARY KEY, `lookup` TEXT REFERENCES `contact`(`lookup`))");
        sql.setVersion(16);
        database.close();

        VeonDatabase migrated = new DatabaseModule().provideVeonDatabase(context);
        SupportSQLiteDatabase reopened = migrated.getOpenHelper().getWritableDatabase();
        assertEquals(17, reopened.getVersion());
        Cursor kept = migrated.query("SELECT `kv_value` FROM `keys_and_values` WHERE `kv_key` = ?", new Object[]{"theme"});
        assertTrue(kept.moveToFirst());
        assertEquals("dark", kept.getString(0));
        kept.close();
        Cursor contacts = migrated.query("SELECT * FROM `contacts`", null);
        assertEquals(0, contacts.getCount());
        contacts.close();
        migrated.close();
    }
}
