/*
 * Two Robolectric tests, each of which signs in and opens home, settings and then one settings row
 * through openFromSettings. The privacy test reads NetworkService intents until it finds one with
 * USER_LAST_SEEN false. The chat test seeds a prefs value and a deleted contact before opening,
 * then checks the read-receipt pref, the background reset and the deleted-contacts list.
 */
package com.solrevik.button.stories.settings;

import static com.solvarel.launch.Waits.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.CompoundButton;

import com.solrevik.button.db.DatabaseManager;
import com.solrevik.button.db.model.callhistory.UserStore;
import com.solrevik.button.network.services.NetworkService;
import com.solrevik.button.stories.settings.fragments.ChatStyleFragment;
import com.solrevik.button.stories.settings.fragments.DeletedContactsFragment;
import com.solvarel.launch.NewProcess;
import com.solvarel.launch.TheApp;
import com.solvarel.veon.BaseApplication;
import com.solvarel.veon.russia.R;
import com.solvarel.xmpp.XmppConfig;

import org.greenrobot.greendao.database.Database;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The legacy privacy and chat settings, opened from settings (home, My profile, settings) as a user does. */
@RunWith(RobolectricTestRunner.class)
public class SettingsEntriesTest {
    static { org.robolectric.shadows.ShadowLog.stream = System.out; }

    private final TheApp the = new TheApp();

    /** Hiding "last seen" is handed to the service that sends the user's data. */
    @Test
    public void privacyLastSeenIsSent() throws Exception {
        FragmentActivity privacy = openFromSettings(R.id.settings_privacy, PrivacySettingsActivity.class);
        CompoundButton lastSeen = privacy.findViewById(R.id.last_seen);
        // Waits for the switch to be checked, so the click turns last seen off rather than on.
        waitUntil("the user's last seen shown", lastSeen::isChecked);
        lastSeen.performClick();

        Intent update;
        // Each awaitService call takes the next NetworkService intent. Intents whose
        // USER_LAST_SEEN is true, or missing (read as true), are skipped, so the loop stops at the
        // first one carrying false.
        do { // past the home's own requests to the legacy server
            update = the.awaitService(NetworkService.class);
        } while (update.getBooleanExtra("USER_LAST_SEEN", true));
        assertEquals("UPDATE_USER_INFO_ACTION", update.getAction());
        assertEquals(UserStore.getCurrentUser().getSeq(), update.getStringExtra("USER_SEQ"));
    }

    /** Read receipts and the chat background are kept in the prefs; deleted contacts are listed. */
    @Test
    public void chatSettingsAreKept() throws Exception {
        // A custom background is stored first so that choosing the default can be seen to remove
        // it.
        BaseApplication.getPrefs().putString("CHAT_BACKGROUND_URI", "file:///old.jpg");
        // a phone contact the user deleted, as the contact sync keeps it
        Database db = DatabaseManager.getInstance(the.app).getDaoSession().getDatabase();
        db.execSQL("INSERT INTO INTERNAL_CONTACT (NAME, STATUS) VALUES ('Bob', 3)");
        // last_insert_rowid() links the combined contact to the INTERNAL_CONTACT row just
        // inserted, so these two statements must run in this order on the same connection.
        db.execSQL("INSERT INTO COMBINED_CONTACT (DISPLAY_NAME, STATUS, CONTACT2_ID) VALUES ('Bob', 3, last_insert_rowid())");
        FragmentActivity chat = openFromSettings(R.id.settings_chat, ChatSettingsActivity.class);
        chat.findViewById(R.id.read_receipt).performClick();
        // The read defaults to true, so false shows that the click wrote the key.
        assertFalse(BaseApplication.getPrefs().getBoolean("READ_RECEIPT", true));

        chat.findViewById(R.id.chat_style_layout).performClick();
        Fragment style = TheApp.awaitFragment(chat, ChatStyleFragment.class);
        style.getView().findViewById(R.id.default_background).performClick();
        // After the default background is chosen, the key must be absent or null.
        assertEquals(null, BaseApplication.getPrefs().getString("CHAT_BACKGROUND_URI", null));

        // Back leaves the style fragment for the chat settings, where the deleted-contacts count
        // is awaited.
        chat.onBackPressed();
        waitUntil("the deleted contact counted", () -> chat.findViewById(R.id.deleted_contacts_count).isShown());
        chat.findViewById(R.id.deleted_contacts_text).performClick();
        Fragment deleted = TheApp.awaitFragment(chat, DeletedContactsFragment.class);
        RecyclerView list = deleted.getView().findViewById(R.id.contacts_list);
        waitUntil("the deleted contact listed", () -> list.getAdapter().getItemCount() == 1);
    }

    /**
     * Signs in with a new "7996" number and opens home before settings. The row is clicked in
     * settings, and it must start the given screen class, which is then brought up.
     */
    private FragmentActivity openFromSettings(int row, Class<? extends android.app.Activity> screen) throws Exception {
        the.signIn("7996" + (1000000 + System.nanoTime() % 9000000L), "Set");
        the.homeWithMainUser();
        FragmentActivity settings = the.openSettings();
        settings.findViewById(row).performClick();
        return the.start(the.awaitStarted(screen));
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty(XmppConfig.SECURITY_MODE_PROPERTY);
        System.clearProperty(XmppConfig.HOST_PROPERTY);
        NewProcess.reset();
        TheApp.resetLegacyState();
    }
}
