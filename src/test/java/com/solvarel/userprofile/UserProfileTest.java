/*
 * Opens a contact's profile through home's EXTRA_COMBINED_USER_ID extra and checks it against rows
 * written straight into the database. The name comes from COMBINED_CONTACT and the number from
 * USER_ITEM. A tap on chat must create a peer-to-peer conversation, keyed by both users' keys, and
 * open ChatActivity on it. A tap on call must start VoipPreparationActivity with the contact's
 * sequence.
 */
package com.solvarel.userprofile;

import static com.solvarel.launch.Waits.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.solrevik.button.Button;
import com.solrevik.button.db.DatabaseManager;
import com.solrevik.button.db.model.callhistory.ConversationQueries;
import com.solrevik.button.db.model.callhistory.UserStore;
import com.solrevik.button.stories.conversation.activities.ChatActivity;
import com.solvarel.launch.NewProcess;
import com.solvarel.launch.TheApp;
import com.solvarel.userprofile.ui.UserProfileFragment;
import com.solvarel.veon.russia.R;
import com.solvarel.xmpp.XmppConfig;

import org.greenrobot.greendao.database.Database;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A contact's profile, opened after the app's start as a notification opens it (home with EXTRA_COMBINED_USER_ID): its name and number from the app's db, its chat (made on the first tap) and its call. */
@RunWith(RobolectricTestRunner.class)
public class UserProfileTest {
    static { org.robolectric.shadows.ShadowLog.stream = System.out; }

    private final TheApp the = new TheApp();

    @Test
    public void profileShowsTheContactAndOpensTheirChat() throws Exception {
        the.signIn("7997" + (1000000 + System.nanoTime() % 9000000L), "Me");
        the.homeWithMainUser();
        Database db = DatabaseManager.getInstance(the.app).getDaoSession().getDatabase();
        // IDENTIFIER feeds the chat key checked below. The COMBINED_CONTACT display name differs
        // from FIRST_NAME, so the name check shows that the profile reads the combined name.
        db.execSQL("INSERT INTO USER_ITEM (_id, IDENTIFIER, FIRST_NAME, SEQ, PHONE_NUMBER) VALUES (?, ?, ?, ?, ?)",
                new Object[]{42, "fran-key", "Fran", "seq-42", "79990001122"});
        db.execSQL("INSERT INTO COMBINED_CONTACT (USER_ID, DISPLAY_NAME) VALUES (?, ?)", new Object[]{42, "Fran Smith"});

        // The extra is a long, matching the id 42 the rows were written with.
        FragmentActivity home = the.start(new Intent(the.app, Button.class).putExtra("EXTRA_COMBINED_USER_ID", 42L));
        UserProfileFragment profile = TheApp.awaitFragment(home, UserProfileFragment.class);
        TextView name = profile.getView().findViewById(R.id.user_profile_name_text);
        waitUntil("the contact's name", () -> "Fran Smith".equals(name.getText().toString()));
        String number = ((TextView) profile.getView().findViewById(R.id.user_profile_msisdn_text)).getText().toString();
        // Non-digits are stripped before comparing, so spacing, dashes or a plus sign in the shown
        // number don't matter: "+7 999 000-11-22" gives 79990001122.
        assertEquals("79990001122", number.replaceAll("[^0-9]", ""));

        // No chat with Fran yet: the first tap makes it and opens it.
        profile.getView().findViewById(R.id.user_profile_chat_image).performClick();
        // A default of -1 makes a missing extra fail the id comparison below instead of matching a
        // real row.
        long opened = the.awaitStarted(ChatActivity.class).getLongExtra("EXTRA_CONVERSATION_ID", -1);
        // The expected row is found by the key built from the contact's identifier and the current
        // user's key, and its id must equal the one ChatActivity was given.
        try (android.database.Cursor made = db.rawQuery("SELECT _id FROM CONVERSATION_ITEM WHERE KEY = ?", new String[]{ConversationQueries.buildP2PConversationKey("fran-key", UserStore.getCurrentUser().getKey())})) {
            assertTrue(made.moveToFirst());
            assertEquals(made.getLong(0), opened);
        }

        // Its call button calls the contact by their sequence.
        profile.getView().findViewById(R.id.user_profile_call_image).performClick();
        assertEquals("seq-42", the.awaitStarted(com.solvarel.voip.preparation.VoipPreparationActivity.class)
                .getStringExtra("VoipPreparationActivity.EXTRA_SEQ"));
    }

    @After
    public void tearDown() throws Exception {
        NewProcess.reset();
        // The legacy state is reset so that the next test does not see the current user and
        // conversation made here.
        TheApp.resetLegacyState();
        System.clearProperty(XmppConfig.SECURITY_MODE_PROPERTY);
        System.clearProperty(XmppConfig.HOST_PROPERTY);
    }
}
