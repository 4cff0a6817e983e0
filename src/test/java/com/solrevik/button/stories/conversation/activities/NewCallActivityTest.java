package com.solrevik.button.stories.conversation.activities;

import static com.solvarel.launch.Waits.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.solrevik.button.Button;
import com.solrevik.button.db.DatabaseManager;
import com.solvarel.launch.NewProcess;
import com.solvarel.launch.TheApp;
import com.solvarel.veon.russia.R;
import com.solvarel.voip.preparation.VoipPreparationActivity;

import org.greenrobot.greendao.database.Database;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** New call (nothing in the app opens it; started by its own intent once the app runs): the user's contacts are listed, and picking one and its VoIP row starts the pre-call checks for that contact's seq. */
@RunWith(RobolectricTestRunner.class)
public class NewCallActivityTest {
    static { org.robolectric.shadows.ShadowLog.stream = System.out; }

    private final TheApp the = new TheApp();

    @Test
    public void contactsAreListedAndPickingOneCallsIt() throws Exception {
        the.signIn("7996" + (System.nanoTime() % 10000000L), "Me");
        Database db = DatabaseManager.getInstance(the.app).getDaoSession().getDatabase();
        for (Object[] friend : new Object[][]{{42, "Ann", "Ann Lee"}, {43, "Bob", "Bob Ray"}}) {
            db.execSQL("INSERT INTO USER_ITEM (_id, IDENTIFIER, FIRST_NAME, SEQ, PHONE_NUMBER, STATE, STATUS) VALUES (?, ?, ?, ?, ?, 1, 1)",
                    new Object[]{friend[0], friend[1] + "-key", friend[1], "seq-" + friend[0], "7999000" + friend[0]});
            // the phone book's entry for the friend, with its number, as the contacts sync keeps it
            db.execSQL("INSERT INTO INTERNAL_CONTACT (_id, NAME) VALUES (?, ?)", new Object[]{friend[0], friend[2]});
            db.execSQL("INSERT INTO INTERNAL_CONTACT_RAW (CONTACT_ID, NUMBER, TYPE) VALUES (?, ?, 2)", new Object[]{friend[0], "+7999000" + friend[0]});
            db.execSQL("INSERT INTO COMBINED_CONTACT (USER_ITEM_ID, CONTACT2_ID, DISPLAY_NAME, FIRST_NAME, SEARCH_NAME, PHONE_COUNT, STATUS) VALUES (?, ?, ?, ?, ?, 1, 1)",
                    new Object[]{friend[0], friend[0], friend[2], friend[1], friend[2].toString().toLowerCase()});
        }
        shadowOf(the.app).grantPermissions(Manifest.permission.RECORD_AUDIO);

        the.launch();
        the.start(the.awaitStarted(Button.class));
        FragmentActivity newCall = the.start(new Intent(the.app, NewCallActivity.class).putExtra(Intent.EXTRA_TITLE, "New call"));
        RecyclerView list = newCall.findViewById(R.id.users_list);
        waitUntil("both contacts listed", () -> TheApp.find(TheApp.layout(list), "Ann Lee") != null && TheApp.find(list, "Bob Ray") != null);

        android.view.View row = TheApp.find(TheApp.layout(list), "Ann Lee");
        while (row.getParent() != list) row = (android.view.View) row.getParent();
        row.performClick();
        waitUntil("Ann's number offered", () -> TheApp.find(newCall.findViewById(R.id.bottom_sheet_list), "+799900042") != null);
        ((android.view.ViewGroup) newCall.findViewById(R.id.bottom_sheet_list)).getChildAt(0).performClick();
        assertEquals("seq-42", the.awaitStarted(VoipPreparationActivity.class).getStringExtra("VoipPreparationActivity.EXTRA_SEQ"));
    }

    @After
    public void tearDown() throws Exception {
        NewProcess.reset();
        TheApp.resetLegacyState();
    }
}
