package com.solrevik.button.stories.conversation.widgets;

import static com.solvarel.launch.Waits.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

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

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** The chat's GIF keyboard: the user searches the GIF service, picks a GIF, and it goes out as the chat's GIF message. */
@RunWith(RobolectricTestRunner.class)
public class GifKeyboardTest {
    static { org.robolectric.shadows.ShadowLog.stream = System.out; }

    private final TheApp the = new TheApp();

    @Test
    public void searchedGifIsPickedStoredAndSent() throws Exception {
        // cat-dance is tagged cats and dance at 48x27, and dog-run only dogs at 30x30. So "dogs"
        // and "cats" should each match exactly one GIF.
        putGif("cat-dance", "cats,dance", 48, 27);
        putGif("dog-run", "dogs", 30, 30);
        // Same scheme as the other tests: "7992" plus a seven-digit suffix taken from nanoTime.
        the.signIn("7992" + (1000000 + System.nanoTime() % 9000000L), "Giffer");
        Database db = DatabaseManager.getInstance(the.app).getDaoSession().getDatabase();
        // Fran (user 42) sent message 3 in conversation 7, "Beach trip", which is a non-P2P
        // conversation whose last message is 3 and whose member is Fran. The home list finds it by
        // that name.
        db.execSQL("INSERT INTO USER_ITEM (_id, FIRST_NAME, SEQ) VALUES (42, 'Fran', 'seq-42')");
        db.execSQL("INSERT INTO MESSAGE_ITEM (_id, CONVERSATION_ID, TYPE, TEXT, STATUS, DATE, SENDER_ID, INCOMING) VALUES (3, 7, 1, 'hi all', 2, 1000, 42, 1)");
        db.execSQL("INSERT INTO CONVERSATION_ITEM (_id, NAME, P2P, VISIBLE, TIMESTAMP, LAST_MESSAGE_ID, LAST_MESSAGE_DATE) VALUES (7, 'Beach trip', 0, 1, 1000, 3, 1000)");
        db.execSQL("INSERT INTO CONVERSATION_USER_ITEM (CONVERSATION_ID, USER_ID) VALUES (7, 42)");
        // Makes Robolectric's Environment report external storage as mounted.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);

        FragmentActivity home = the.homeWithMainUser();
        TheApp.tapText(home, "Beach trip");
        FragmentActivity chat = the.start(the.awaitStarted(ChatActivity.class));
        View screen = TheApp.awaitFragment(chat, ChatFragment.class).getView();
        screen.findViewById(R.id.chat_gif_button).performClick();
        RecyclerView grid = screen.findViewById(R.id.gif_grid_view);
        // Two children means both uploaded GIFs show before any search text is entered.
        waitUntil("the trending GIFs", () -> TheApp.layout(grid).getChildCount() == 2);

        screen.findViewById(R.id.gif_search).performClick();
        ((EditText) screen.findViewById(R.id.gif_search_text)).setText("dogs");
        waitUntil("the dog GIF found", () -> TheApp.layout(grid).getChildCount() == 1);
        screen.findViewById(R.id.gif_search_close).performClick();
        // Closing the search must bring back both trending GIFs, not keep the single filtered one.
        waitUntil("the trending GIFs back after closing the search", () -> TheApp.layout(grid).getChildCount() == 2);

        screen.findViewById(R.id.gif_search).performClick();
        ((EditText) screen.findViewById(R.id.gif_search_text)).setText("cats");
        // A one-element array lets the lambda hand out the image view it found, because locals
        // captured by a lambda must be effectively final.
        ImageView[] gif = new ImageView[1];
        // Also waits for the image's drawable, so the click lands on a loaded GIF.
        waitUntil("the GIF found, shown", () -> TheApp.layout(grid).getChildCount() == 1
                && (gif[0] = grid.getChildAt(0).findViewById(R.id.gif_image)).getDrawable() != null);
        gif[0].performClick();

        long[] sent = new long[1];
        waitUntil("the GIF message stored and handed to the network service", () -> {
            // The join selects the GIF message for conversation 7 by TYPE 15 and media KEY
            // 'cat-dance'. Until that row exists, the lambda returns false and the wait goes on.
            try (Cursor c = db.rawQuery("SELECT m._id, g.URL, g.ASPECT_RATIO FROM MESSAGE_ITEM m JOIN MEDIA_CONTENT_ITEM g ON g._id = m.MEDIA_CONTENT_ID"
                    + " WHERE m.CONVERSATION_ID = 7 AND m.TYPE = 15 AND g.KEY = 'cat-dance'", null)) {
                if (!c.moveToFirst()) return false;
                sent[0] = c.getLong(0);
                assertEquals("http://127.0.0.1:8080/tenor/media/cat-dance.gif", c.getString(1));
                // The aspect ratio is width over height: 48/27 ≈ 1.78, compared with a 0.01
                // tolerance.
                assertEquals(48 / 27f, c.getFloat(2), 0.01);
            }
            // getNextStartedService removes the oldest started service intent, so each poll
            // consumes one. A missing MESSAGE_ID reads as -1.
            Intent service = shadowOf(the.app).getNextStartedService();
            return service != null && "SEND_MESSAGES_ACTION".equals(service.getAction()) && service.getLongExtra("MESSAGE_ID", -1) == sent[0];
        });
    }

    /** Adds a [width]x[height] GIF to the GIF service's library. */
    private static void putGif(String id, String tags, int width, int height) throws Exception {
        ByteArrayOutputStream gif = new ByteArrayOutputStream();
        // Writes a blank RGB image of the given size as GIF bytes. Its dimensions are what the
        // aspect-ratio check sees later.
        javax.imageio.ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "gif", gif);
        // id and tags are concatenated into the query string without encoding.
        HttpURLConnection put = (HttpURLConnection) new URL("http://127.0.0.1:8080/_gifs?id=" + id + "&tags=" + tags).openConnection();
        put.setRequestMethod("PUT");
        // setDoOutput must be true before getOutputStream can send a request body.
        put.setDoOutput(true);
        try (OutputStream out = put.getOutputStream()) {
            out.write(gif.toByteArray());
        }
        // getResponseCode completes the request and reads the status. Anything but 200 fails the
        // test.
        assertEquals(200, put.getResponseCode());
    }

    @After
    public void tearDown() throws Exception {
        NewProcess.reset();
        TheApp.resetLegacyState();
        // The XMPP security-mode and host properties are cleared so they do not carry into later
        // tests in the same JVM.
        System.clearProperty(XmppConfig.SECURITY_MODE_PROPERTY);
        System.clearProperty(XmppConfig.HOST_PROPERTY);
    }
}
