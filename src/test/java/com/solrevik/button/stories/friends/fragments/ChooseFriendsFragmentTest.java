package com.solrevik.button.stories.friends.fragments;

import static com.solvarel.launch.Waits.waitUntil;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.jaldatro.veon.sdk.VeonActivity;
import com.solrevik.button.db.DatabaseManager;
import com.solvarel.launch.NewProcess;
import com.solvarel.launch.TheApp;
import com.solvarel.veon.russia.R;

import org.greenrobot.greendao.database.Database;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The SMS invite: a contact picked in the SDK's contact search (VeonActivity, for a result) is selected, and done previews its invitation SMS, which is sent to the server; the contact is then marked invited and the preview closes. */
@RunWith(RobolectricTestRunner.class)
public class ChooseFriendsFragmentTest {
    static { org.robolectric.shadows.ShadowLog.stream = System.out; }

    private final TheApp the = new TheApp();

    @Test
    public void contactPickedInTheSdkSearchGetsAnSmsInvitation() throws Exception {
        String msisdn = "7997" + (1000000 + System.nanoTime() % 9000000L);
        the.signIn(msisdn, "Inviter");
        Database db = DatabaseManager.getInstance(the.app).getDaoSession().getDatabase();
        db.execSQL("INSERT INTO INTERNAL_CONTACT (_id, FIRST_NAME) VALUES (?, ?)", new Object[]{5, "Olga"});
        // Her number's row, as the phone book scan stores it: RAW_ID is the phone row's own id (ScanContactsService).
        db.execSQL("INSERT INTO INTERNAL_CONTACT_RAW (CONTACT_ID, RAW_ID, NUMBER, MSISDN) VALUES (?, ?, ?, ?)", new Object[]{5, 31, "+79990001122", "79990001122"});
        db.execSQL("INSERT INTO COMBINED_CONTACT (_id, CONTACT2_ID, DISPLAY_NAME, SEARCH_NAME, PHONE_COUNT) VALUES (?, ?, ?, ?, ?)", new Object[]{8, 5, "Olga", "olga", 1});
        shadowOf(the.app).grantPermissions("android.permission.READ_CONTACTS");
        FragmentActivity home = the.searchFromHome("Olga", R.id.search_contact_invite);
        ChooseFriendsFragment invite = TheApp.awaitFragment(home, ChooseFriendsFragment.class);

        invite.getView().findViewById(R.id.search_text_container).performClick();
        Intent pick = the.awaitStarted(VeonActivity.class);
        FragmentActivity picker = the.start(pick);
        RecyclerView contacts = picker.findViewById(R.id.mgm_search_list);
        waitUntil("the contacts listed", () -> contacts.getChildCount() > 0);
        contacts.getChildAt(0).performClick();
        assertTrue(picker.isFinishing());
        shadowOf(home).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        RecyclerView selected = invite.getView().findViewById(R.id.selected_users_list);
        waitUntil("Olga selected", () -> selected.getAdapter().getItemCount() == 1);

        // Done: the invitation is made on the server and its SMS text previewed (PreviewSendInviteFragment, from the PhoneObject event).
        invite.getView().findViewById(R.id.component_toolbar_right_nav_button).performClick();
        PreviewSendInviteFragment preview = TheApp.awaitFragment(home, PreviewSendInviteFragment.class);
        String code = TheApp.call("GET", "_invitations/made?msisdn=" + msisdn, null).getJSONArray("invitations").getString(0);
        String sms = ((android.widget.TextView) preview.getView().findViewById(R.id.msg)).getText().toString();
        assertTrue(sms, sms.contains("invitationId%3D" + code));

        // Send: the server gets the SMS invitation for Olga's number.
        preview.getView().findViewById(R.id.button).performClick();
        waitUntil("the SMS invitation sent", () -> {
            try {
                return TheApp.call("GET", "_invitations/sms?invitationId=" + code, null).toString().contains("79990001122");
            } catch (java.io.IOException e) {
                return false;
            }
        });
        // Olga is marked invited, and the preview closes.
        waitUntil("Olga marked invited", () -> {
            try (android.database.Cursor c = db.rawQuery("SELECT INVITE_STATUS FROM INTERNAL_CONTACT WHERE _id = 5", null)) {
                return c.moveToFirst() && c.getInt(0) == 1;
            }
        });
        TheApp.awaitFragment(home, ChooseFriendsFragment.class);
    }

    @After
    public void tearDown() throws Exception {
        NewProcess.reset();
    }
}
