/*
 * Signs in, writes a 40×30 PNG to the media upload directory and inserts linked database rows for
 * a user, a photo, an incoming photo message and the conversation holding it. It then drives the
 * screens from home to the chat to the viewer and checks the image shown there. The clickable
 * helper finds the view in a message row that takes the tap, and tearDown clears the shared app
 * state and XMPP properties so that later tests start fresh.
 */
package com.solrevik.button.stories.common.viewer;

import static com.solvarel.launch.Waits.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrevik.button.cache.CacheUtils;
import com.solrevik.button.db.DatabaseManager;
import com.solrevik.button.stories.conversation.activities.ChatActivity;
import com.solvarel.chat.details.chat.ChatFragment;
import com.solvarel.launch.NewProcess;
import com.solvarel.launch.TheApp;
import com.solvarel.veon.russia.R;
import com.solvarel.xmpp.XmppConfig;

import org.greenrobot.greendao.database.Database;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/** Tapping a photo message in a chat opens the viewer, which shows that photo full size. */
@RunWith(RobolectricTestRunner.class)
public class ViewerActivityTest {
    static { org.robolectric.shadows.ShadowLog.stream = System.out; }

    private final TheApp the = new TheApp();

    @Test
    public void photoTappedInAChatIsShownInTheViewer() throws Exception {
        // The number ends in a value taken from System.nanoTime, so each run signs in with a
        // different one.
        the.signIn("7995" + (1000000 + System.nanoTime() % 9000000L), "Viewer");
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        // The name "photo-9" is the FILE_NAME the media rows below point to, and the width of 40
        // is what the last assertion checks.
        try (FileOutputStream out = new FileOutputStream(new File(CacheUtils.getMediaUploadDir(the.app), "photo-9"))) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Database db = DatabaseManager.getInstance(the.app).getDaoSession().getDatabase();
        // The rows are tied by id: message 3 belongs to conversation 7, was sent by user 42 and
        // carries media content 9; conversation 7 lists message 3 as its last message and has user
        // 42 as a member.
        db.execSQL("INSERT INTO USER_ITEM (_id, FIRST_NAME, SEQ) VALUES (?, ?, ?)", new Object[]{42, "Fran", "seq-42"});
        db.execSQL("INSERT INTO MEDIA_CONTENT_ITEM (_id, STATUS, CONTENT_TYPE, BUCKET, FILE_NAME, ASPECT_RATIO) VALUES (9, 2, 1, 'media', 'photo-9', 1.33)");
        db.execSQL("INSERT INTO MEDIA_ITEM (OWNER_ID, TYPE, FILE_NAME, LOCAL) VALUES (9, 3, 'photo-9', 1)");
        db.execSQL("INSERT INTO MESSAGE_ITEM (_id, CONVERSATION_ID, TYPE, SUB_TYPE, STATUS, DATE, SENDER_ID, INCOMING, MEDIA_CONTENT_ID) VALUES (3, 7, 1, 1, 2, 1000, 42, 1, 9)");
        db.execSQL("INSERT INTO CONVERSATION_ITEM (_id, NAME, P2P, VISIBLE, TIMESTAMP, LAST_MESSAGE_ID, LAST_MESSAGE_DATE) VALUES (7, 'Beach trip', 0, 1, 1000, 3, 1000)");
        db.execSQL("INSERT INTO CONVERSATION_USER_ITEM (CONVERSATION_ID, USER_ID) VALUES (7, 42)");

        FragmentActivity home = the.homeWithMainUser();
        // "Beach trip" is the NAME given to conversation 7 above.
        TheApp.tapText(home, "Beach trip");
        FragmentActivity chat = the.start(the.awaitStarted(ChatActivity.class));
        ChatFragment screen = TheApp.awaitFragment(chat, ChatFragment.class);
        RecyclerView messages = screen.getView().findViewById(R.id.chat_messages_list);
        // Rows exist only once the list has been laid out, and the single inserted message is row
        // 0.
        waitUntil("the photo message", () -> TheApp.layout(messages).getChildCount() > 0);
        View row = messages.getChildAt(0);
        clickable(row).performClick();

        ViewerActivity viewer = (ViewerActivity) the.start(the.awaitStarted(ViewerActivity.class));
        ImageView[] photo = new ImageView[1];
        // The one-element array lets the lambda keep the view it finds, and the wait continues
        // until the image has a bitmap drawable.
        waitUntil("the photo shown", () -> (photo[0] = viewer.findViewById(R.id.image_preview)) != null
                && photo[0].getDrawable() instanceof BitmapDrawable);
        assertEquals(40, ((BitmapDrawable) photo[0].getDrawable()).getBitmap().getWidth());
    }

    /**
     * Searches depth-first and returns the view itself if it has click listeners, otherwise the
     * first descendant that does, or null if none does.
     */
    private static View clickable(View view) {
        if (view.hasOnClickListeners()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View inner = clickable(((ViewGroup) view).getChildAt(i));
                if (inner != null) return inner;
            }
        }
        return null;
    }

    @After
    public void tearDown() throws Exception {
        NewProcess.reset();
        TheApp.resetLegacyState();
        System.clearProperty(XmppConfig.SECURITY_MODE_PROPERTY);
        System.clearProperty(XmppConfig.HOST_PROPERTY);
    }
}
