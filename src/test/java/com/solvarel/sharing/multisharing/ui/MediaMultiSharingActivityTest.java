/*
 * Exercises MediaMultiSharingActivity as the target of another app's ACTION_SEND. The intent is
 * resolved through the package manager and the activity started; then a seeded chat is found by
 * search, picked and sent to. legacyGroupWithFran seeds home's main user plus conversation 7 with
 * user 42, and the offer-sharing test in this package uses it too. One case checks that shared
 * text becomes the chat's stored last message. Another checks the storage request on a first
 * share, and a third that an image shared after the process state is reset ends as a stored media
 * message.
 */
package com.solvarel.sharing.multisharing.ui;

import static com.solvarel.launch.Waits.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.solrevik.button.db.DatabaseManager;
import com.solrevik.button.media.services.MediaFilesConverterService;
import com.solvarel.launch.NewProcess;
import com.solvarel.launch.TheApp;
import com.solvarel.results.permissions.PermissionsManager;
import com.solvarel.veon.russia.R;
import com.solvarel.xmpp.XmppConfig;

import org.greenrobot.greendao.database.Database;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

/** Shared from another app: the user finds a chat of the app's db, picks it and sends. */
@RunWith(RobolectricTestRunner.class)
public class MediaMultiSharingActivityTest {
    static { org.robolectric.shadows.ShadowLog.stream = System.out; }

    private final TheApp the = new TheApp();

    @Test
    public void sharedTextIsSentToThePickedChat() throws Exception {
        the.signIn("7998" + (1000000 + System.nanoTime() % 9000000L), "Sharer");
        Database db = legacyGroupWithFran(the);
        shareToFridayClub(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "see you at 8"));
        // Waits for a message in conversation 7 whose text is the shared one.
        the.awaitMessageSent(db, "CONVERSATION_ID = 7 AND TEXT = ?", "see you at 8");
        // Storing the message is not enough: conversation 7 must also point at it. Both
        // LAST_MESSAGE_DATE and LAST_MESSAGE_ID must equal those of the message row with the
        // shared text, so the count is 1 only when both match.
        waitUntil("the chat dated by the shared text, its last message", () -> {
            try (Cursor c = db.rawQuery("SELECT COUNT(*) FROM CONVERSATION_ITEM WHERE _id = 7 AND LAST_MESSAGE_DATE = "
                    + "(SELECT DATE FROM MESSAGE_ITEM WHERE CONVERSATION_ID = 7 AND TEXT = ?) AND LAST_MESSAGE_ID = "
                    + "(SELECT _id FROM MESSAGE_ITEM WHERE CONVERSATION_ID = 7 AND TEXT = ?)", new String[]{"see you at 8", "see you at 8"})) {
                // COUNT(*) yields exactly one row; moveToFirst only guards the cursor, and the
                // check is on the count itself.
                return c.moveToFirst() && c.getInt(0) == 1;
            }
        });
    }

    /** The first share, storage never asked for yet: the app asks for it, not points the user to the settings. */
    @Test
    public void firstShareAsksForStorage() throws Exception {
        the.signIn("7998" + (1000000 + System.nanoTime() % 9000000L), "Sharer");
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "see you at 8");
        MediaMultiSharingActivity screen = startShare(send);
        // Activities started for a result are drained in order until one carries the permissions
        // request code, skipping any others; a null means none had it.
        ShadowActivity.IntentForResult asked;
        do {
            asked = shadowOf(screen).getNextStartedActivityForResult();
        } while (asked != null && asked.requestCode != MediaMultiSharingActivity.REQUEST_PERMISSIONS_CODE);
        assertNotNull("storage asked for", asked);
        assertEquals(PermissionsManager.class.getName(), asked.intent.getComponent().getClassName());
        // The request code is also a fragment tag; the null lookup asserts that no fragment was
        // added under it alongside the permission request.
        assertNull(screen.getSupportFragmentManager().findFragmentByTag(String.valueOf(MediaMultiSharingActivity.REQUEST_PERMISSIONS_CODE)));
    }

    /** The app's process was killed after the sign-in; another app's picture share starts it, and the picture message is stored. */
    @Test
    public void pictureSharedIntoANewProcessIsStored() throws Exception {
        the.signIn("7998" + (1000000 + System.nanoTime() % 9000000L), "Sharer");
        legacyGroupWithFran(the);
        // Dropping the in-memory state and running onCreate again rebuilds the Application as a
        // fresh process would. The seeded chat stays in the database, and the test later finds it
        // as conversation 7.
        NewProcess.reset();
        TheApp.resetLegacyState();
        the.app.onCreate();
        File png = new File(the.app.getCacheDir(), "beach.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // A real 40x30 PNG is written to the cache, so the content URI below serves actual
            // image bytes.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Uri picture = Uri.parse("content://com.example.gallery/pictures/1");
        // Robolectric's content resolver answers the gallery URI from this supplier, and each read
        // opens a new stream on the file. A missing file is rethrown unchecked, since a supplier
        // can't throw a checked exception.
        shadowOf(the.app.getContentResolver()).registerInputStreamSupplier(picture, () -> {
            try { return new FileInputStream(png); } catch (FileNotFoundException e) { throw new IllegalStateException(e); }
        });
        shareToFridayClub(new Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, picture)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));

        // The converter is not run by Robolectric on its own. The intent the app used to start it
        // is handed to a built service, and startCommand passes flags 0 and start id 1.
        Robolectric.buildService(MediaFilesConverterService.class, the.awaitService(MediaFilesConverterService.class)).create().startCommand(0, 1);
        Database db = DatabaseManager.getInstance(the.app).getDaoSession().getDatabase();
        waitUntil("the picture message stored in the chat", () -> {
            // A MEDIA_CONTENT_ID above zero marks a message tied to stored media; exactly one such
            // message must reach chat 7.
            try (Cursor c = db.rawQuery("SELECT COUNT(*) FROM MESSAGE_ITEM WHERE CONVERSATION_ID = 7 AND MEDIA_CONTENT_ID > 0", null)) {
                return c.moveToFirst() && c.getInt(0) == 1;
            }
        });
    }

    /** Another app shares [send]: the system resolves it to this app's activity, which starts. */
    private MediaMultiSharingActivity startShare(Intent send) throws Exception {
        // The package manager picks the activity whose filter matches the intent's action and MIME
        // type, and naming that class makes the start explicit, as a system delivery would be.
        ResolveInfo target = the.app.getPackageManager().resolveActivity(send, 0);
        send.setClassName(target.activityInfo.packageName, target.activityInfo.name);
        return (MediaMultiSharingActivity) the.start(send);
    }

    /** Another app shares [send]: the system resolves it to this app's activity, where the user picks "Friday club" and sends. */
    private void shareToFridayClub(Intent send) throws Exception {
        MediaMultiSharingActivity screen = startShare(send);
        ((EditText) screen.findViewById(R.id.search_layout_edit_text)).setText("Friday");
        RecyclerView list = screen.findViewById(R.id.activity_search_share_list);
        // Rows are counted on the list TheApp.layout returns. The first row must also show the
        // chat's name, so a row from any other chat does not end the wait.
        waitUntil("the chat found", () -> TheApp.layout(list).getChildCount() > 0
                && "Friday club".contentEquals(((TextView) list.getChildAt(0).findViewById(R.id.search_item_name)).getText()));
        list.getChildAt(0).performClick();
        ViewGroup toolbar = screen.findViewById(R.id.activity_multi_share_media_toolbar);
        // The send button is taken as the toolbar's last child rather than by id, so reordering
        // the toolbar's children breaks this lookup.
        TextView sendButton = (TextView) toolbar.getChildAt(toolbar.getChildCount() - 1);
        // The label counts picked chats: one pick reads "Send (1)".
        waitUntil("the chat counted as picked", () -> "Send (1)".contentEquals(sendButton.getText()));
        screen.findViewById(R.id.search_layout_back_button).performClick();
        // The search hands its pick to the screen as it is left, before it shows its cleared list.
        waitUntil("the search left", () -> screen.findViewById(R.id.activity_search_share_empty).getVisibility() == View.VISIBLE);
        sendButton.performClick();
    }

    /** Home with the main user the app makes, and a group chat 7 "Friday club" with Fran (user 42); returns the store. */
    static Database legacyGroupWithFran(TheApp the) throws Exception {
        // Home runs first, so the rows are added after the main user exists. Conversation 7 is a
        // group (P2P 0) with user 42 as its only member and no messages yet.
        the.homeWithMainUser();
        Database db = DatabaseManager.getInstance(the.app).getDaoSession().getDatabase();
        db.execSQL("INSERT INTO USER_ITEM (_id, FIRST_NAME, SEQ) VALUES (?, ?, ?)", new Object[]{42, "Fran", "seq-42"});
        db.execSQL("INSERT INTO COMBINED_CONTACT (USER_ID, DISPLAY_NAME) VALUES (?, ?)", new Object[]{42, "Fran"});
        db.execSQL("INSERT INTO CONVERSATION_ITEM (_id, NAME, P2P) VALUES (?, ?, ?)", new Object[]{7, "Friday club", 0});
        db.execSQL("INSERT INTO CONVERSATION_USER_ITEM (CONVERSATION_ID, USER_ID) VALUES (?, ?)", new Object[]{7, 42});
        return db;
    }

    @After
    public void tearDown() throws Exception {
        // Clearing the XMPP properties after the resets keeps the host and security mode of this
        // test out of the next one.
        NewProcess.reset();
        TheApp.resetLegacyState();
        System.clearProperty(XmppConfig.SECURITY_MODE_PROPERTY);
        System.clearProperty(XmppConfig.HOST_PROPERTY);
    }
}
