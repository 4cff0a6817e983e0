/*
 * A Robolectric test that seeds the local database with three phone-book contacts, two of them
 * linked to service users, then opens the new-call screen and drives it with view clicks. The test
 * signs in before seeding, and it starts the main Button activity before it starts the new-call
 * screen. pick climbs from a row's text up to the list's direct child and clicks it. The
 * bottom-sheet choices that result are then checked for each contact.
 */
package com.solrevik.button.stories.conversation.activities;

import static com.solvarel.launch.Waits.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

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

/**
 * New call (nothing in the app opens it; started by its own intent once the app runs): the phone book's contacts are
 * listed; one not on the service offers only its number, one on the service also a VoIP call, which starts the
 * pre-call checks for that contact's seq.
 */
@RunWith(RobolectricTestRunner.class)
public class NewCallActivityTest {
    static { org.robolectric.shadows.ShadowLog.stream = System.out; }

    private final TheApp the = new TheApp();

    @Test
    public void contactsAreListedAndPickingOneCallsIt() throws Exception {
        // The suffix is 1000000 plus nanoTime modulo 9000000, so for a non-negative nanoTime it
        // lies in 1000000..9999999. For example, nanoTime 12345678 gives 3345678 + 1000000 =
        // 4345678, and the number "79964345678".
        the.signIn("7996" + (1000000 + System.nanoTime() % 9000000L), "Me");
        Database db = DatabaseManager.getInstance(the.app).getDaoSession().getDatabase();
        // Each row is {id, first name or null, display name}. The id serves as the contact id, the
        // user id and the number's suffix. A null first name means no USER_ITEM row is written.
        for (Object[] friend : new Object[][]{{42, "Ann", "Ann Lee"}, {43, "Bob", "Bob Ray"}, {44, null, "Cy Book"}}) {
            // the phone book's entry with its number, as the contacts sync keeps it; Cy is not on the service (no user)
            db.execSQL("INSERT INTO INTERNAL_CONTACT (_id, NAME) VALUES (?, ?)", new Object[]{friend[0], friend[2]});
            // The number is "+7999000" followed by the id, so Cy (44) gets "+799900044", the text
            // later awaited in the choices sheet.
            db.execSQL("INSERT INTO INTERNAL_CONTACT_RAW (CONTACT_ID, NUMBER, TYPE) VALUES (?, ?, 2)", new Object[]{friend[0], "+7999000" + friend[0]});
            // USER_ITEM_ID links the combined contact to its user only when a first name is given,
            // so Cy's stays null. SEARCH_NAME is the display name lower-cased, for example "ann
            // lee".
            db.execSQL("INSERT INTO COMBINED_CONTACT (USER_ITEM_ID, CONTACT2_ID, DISPLAY_NAME, SEARCH_NAME, PHONE_COUNT) VALUES (?, ?, ?, ?, 1)",
                    new Object[]{friend[1] == null ? null : friend[0], friend[0], friend[2], friend[2].toString().toLowerCase()});
            if (friend[1] != null) {
                // SEQ is "seq-" plus the id, so Ann's user carries "seq-42", the value the VoIP
                // start is later checked for.
                db.execSQL("INSERT INTO USER_ITEM (_id, IDENTIFIER, FIRST_NAME, SEQ, STATE, STATUS) VALUES (?, ?, ?, ?, 1, 1)",
                        new Object[]{friend[0], friend[1] + "-key", friend[1], "seq-" + friend[0]});
            }
        }
        // The permission is granted on the shadow application before anything launches, so the app
        // sees it as already held.
        shadowOf(the.app).grantPermissions(Manifest.permission.RECORD_AUDIO);

        the.launch();
        // Waits for the launch to start the Button activity, then brings that intent up before the
        // new-call screen is started.
        the.start(the.awaitStarted(Button.class));
        FragmentActivity newCall = the.start(new Intent(the.app, NewCallActivity.class).putExtra(Intent.EXTRA_TITLE, "New call"));
        RecyclerView list = newCall.findViewById(R.id.users_list);
        ViewGroup choices = newCall.findViewById(R.id.bottom_sheet_list);
        // Only the first lookup goes through TheApp.layout(list). The && chain runs left to right,
        // so on each poll the other two lookups run after it.
        waitUntil("the contacts listed", () -> TheApp.find(TheApp.layout(list), "Ann Lee") != null
                && TheApp.find(list, "Bob Ray") != null && TheApp.find(list, "Cy Book") != null);

        pick(list, "Cy Book");
        waitUntil("Cy's number offered", () -> TheApp.find(choices, "+799900044") != null);
        // Cy has no linked user, so the sheet must hold exactly one child: the number row, with no
        // entry for a VoIP call.
        assertEquals("only the number, no VoIP call", 1, choices.getChildCount());
        assertEquals("no call types on the row", View.GONE, choices.getChildAt(0).findViewById(R.id.call_types_layout).getVisibility());
        assertEquals("the row's icon shown", View.VISIBLE, choices.getChildAt(0).findViewById(R.id.icon).getVisibility());
        // Cancel dismisses Cy's sheet before Ann is picked. The same choices view is then reused
        // for her.
        newCall.findViewById(R.id.bottom_sheet_cancel).performClick();

        pick(list, "Ann Lee");
        waitUntil("Ann's number offered", () -> TheApp.find(choices, "+799900042") != null);
        // Ann has a linked user, so clicking her first choice row is expected to start the VoIP
        // preparation rather than only show a number.
        choices.getChildAt(0).performClick();
        assertEquals("seq-42", the.awaitStarted(VoipPreparationActivity.class).getStringExtra("VoipPreparationActivity.EXTRA_SEQ"));
    }

    /**
     * Finds the view showing the name, then walks up its parents until it reaches the
     * RecyclerView's direct child (the whole row) and clicks that. A name that is not laid out
     * gives a null row, and the loop throws a NullPointerException.
     */
    private static void pick(RecyclerView list, String name) {
        View row = TheApp.find(TheApp.layout(list), name);
        while (row.getParent() != list) row = (View) row.getParent();
        row.performClick();
    }

    @After
    public void tearDown() throws Exception {
        // @After runs these resets after every test, whether it passed or failed.
        NewProcess.reset();
        TheApp.resetLegacyState();
    }
}
