/*
 * Builds a version 18 database file by hand with two USER_ITEM rows, then opens it through
 * DatabaseManager. It reads the rows back through the DAO to check that the upgrade to 19 changed
 * only the row in state 2.
 */
package com.solrevik.button.db;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.solrevik.button.db.model.dao.DaoMaster;
import com.solrevik.button.db.model.dao.UserItemDao;
import com.solvarel.PrefsModule;

import org.greenrobot.greendao.database.StandardDatabase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Runs under a plain Application, so none of the app's own startup runs, and the prefs holder is
 * initialised by hand.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DatabaseHelperTest {

    /** A version 18 database opened through DatabaseManager reaches 19: seen users (state 2) become shown (1). */
    @Test
    public void version18DatabaseMovesSeenUsersToShown() {
        Context context = RuntimeEnvironment.getApplication();
        PrefsHolder.init(PrefsModule.providePrefs(context, "test_prefs"));
        // The file name is the one the test expects DatabaseManager to open; with another name, no
        // upgrade would be seen.
        SQLiteDatabase old = context.openOrCreateDatabase("steppechangebutton.db", Context.MODE_PRIVATE, null);
        DaoMaster.createAllTables(new StandardDatabase(old), false);
        old.execSQL("INSERT INTO USER_ITEM (_id, STATE) VALUES (?, ?)", new Object[]{1, 2});
        // The state 3 row is the control: the upgrade must leave it unchanged.
        old.execSQL("INSERT INTO USER_ITEM (_id, STATE) VALUES (?, ?)", new Object[]{2, 3});
        // Version 18 is stamped and the handle closed, so the next open finds an older version and
        // upgrades it.
        old.setVersion(18);
        old.close();

        UserItemDao users = DatabaseManager.getInstance(context).getDaoSession().getUserItemDao();

        assertEquals(Integer.valueOf(1), users.load(1L).getState());
        assertEquals(Integer.valueOf(3), users.load(2L).getState());
    }
}
