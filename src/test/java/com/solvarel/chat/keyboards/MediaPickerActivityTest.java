/*
 * Builds a signed-in user's chat "Friday club" (conversation 7) in the app database and registers
 * a fake media store under authority "media" that holds one file. It then opens that chat from
 * home, taps attach, and drives the MediaPickerActivity the chat starts for its result. Results
 * are passed back by hand through Robolectric shadows, from editor to picker and from picker to
 * chat. Services the app asks for are not run on their own: the test awaits each intent and runs
 * the service itself. pickerFromChat sets the shared fields db, chat and pick, which the tests
 * read afterwards.
 */
package com.solvarel.chat.keyboards;

import static com.solvarel.launch.Waits.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solrevik.button.db.DatabaseManager;
import com.solrevik.button.media.services.MediaFilesConverterService;
import com.solrevik.button.network.ActiveWebsocketHolder;
import com.solrevik.button.network.services.MediaSenderService;
import com.solrevik.button.network.services.NetworkService;
import com.solrevik.button.stories.conversation.activities.ChatActivity;
import com.solvarel.chat.details.chat.ChatFragment;
import com.solvarel.launch.NewProcess;
import com.solvarel.launch.TheApp;
import com.solvarel.media.MediaEditorActivity;
import com.solvarel.veon.BaseApplication;
import com.solvarel.veon.russia.R;
import com.solvarel.xmpp.XmppConfig;

import org.greenrobot.greendao.database.Database;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** In a chat the user attaches a gallery photo, looks at it in the media editor, and it goes out as the chat's image message. */
@RunWith(RobolectricTestRunner.class)
public class MediaPickerActivityTest {
    static { org.robolectric.shadows.ShadowLog.stream = System.out; }

    private final TheApp the = new TheApp();
    /**
     * Set in pickerFromChat. The tests read it to check the rows the conversion and upload write.
     */
    private Database db;
    /**
     * The ChatActivity behind the picker. The picker's result is delivered back to it.
     */
    private FragmentActivity chat;
    /**
     * The request the chat made for the picker. Its intent builds the picker, and it is handed
     * back with the picker's result so the chat can match the answer to its request.
     */
    private ShadowActivity.IntentForResult pick;
    /**
     * Read when pickerFromChat builds the Gallery, so it must be set before that call.
     */
    private boolean galleryVideo;

    @Test
    public void galleryPhotoIsEditedAndSentInTheChat() throws Exception {
        MediaPickerActivity picker = pickerFromChat().get();
        Intent connect; // home starts the legacy connection, which the upload signs its URL over
        // Each pass takes the next NetworkService intent; intents with any other action are
        // dropped until CONNECT_ACTION arrives.
        while (!"CONNECT_ACTION".equals((connect = the.awaitService(NetworkService.class)).getAction())) { }
        // Runs the service by hand with the awaited intent, passing flags 0 and start id 1.
        Robolectric.buildService(NetworkService.class, connect).create().startCommand(0, 1);
        // Checks the manager for null before asking isConnected, since it does not exist until the
        // service has built it.
        waitUntil("the socket", () -> ActiveWebsocketHolder.getInstance().getCurrentManager() != null && ActiveWebsocketHolder.getInstance().getCurrentManager().isConnected());
        ViewGroup toolbar = pickTheGalleryItem(picker);
        // The toolbar's children are reached by index: 1 opens the editor here, and 2 sends in the
        // video test. A change in the toolbar's child order breaks both.
        toolbar.getChildAt(1).performClick(); // edit
        ShadowActivity.IntentForResult edit = awaitForResult(picker);

        MediaEditorActivity editor = (MediaEditorActivity) the.start(edit.intent);
        // With one picked item, the editor's position reads "1 / 1".
        assertEquals("1 / 1", ((TextView) editor.findViewById(R.id.media_editor_position)).getText().toString());
        editor.findViewById(R.id.media_editor_done).performClick();
        // Delivers the editor's result code and intent to the picker as the answer to edit.intent,
        // which the picker needs before it can finish.
        shadowOf(picker).receiveResult(edit.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // Passes the picker's result into the chat as the answer to its attach request; this is
        // what starts the conversion below.
        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());

        Intent convert = the.awaitService(MediaFilesConverterService.class);
        assertEquals(7L, convert.getLongExtra("CONVERSATION_ID", -1));
        // Run by hand, in the same way as the network service above.
        Robolectric.buildService(MediaFilesConverterService.class, convert).create().startCommand(0, 1);
        waitUntil("the image message stored in the chat", () -> {
            // The seeded message 3 has no MEDIA_CONTENT_ID; NULL > 0 is not true in SQL, so only
            // the new image message is counted. The count must be exactly 1.
            try (Cursor c = db.rawQuery("SELECT COUNT(*) FROM MESSAGE_ITEM WHERE CONVERSATION_ID = 7 AND MEDIA_CONTENT_ID > 0", null)) {
                return c.moveToFirst() && c.getInt(0) == 1;
            }
        });
        Intent send; // its upload, then its message
        // Skips MediaSenderService intents whose CONTAINER_ITEM_ID is absent (read as -1) or
        // negative, until the one naming a container arrives.
        while ((send = the.awaitService(MediaSenderService.class)).getLongExtra("CONTAINER_ITEM_ID", -1) < 0) { }
        Robolectric.buildService(MediaSenderService.class, send).create().startCommand(0, 1);
        String key;
        try (Cursor c = db.rawQuery("SELECT FILE_NAME FROM MEDIA_CONTENT_ITEM", null)) {
            // The first media row's file name is the storage key. It is null when the table is
            // empty.
            key = c.moveToFirst() ? c.getString(0) : null;
        }
        // Polls the storage endpoint for bucket "media", the name put in prefs during setup, until
        // the key's object reports a size.
        waitUntil("the photo stored by the media storage", () -> stored("media", key));
        Intent message; // the uploaded photo's message handed on to be sent
        // Drops other NetworkService intents until the send request for the uploaded photo's
        // message appears.
        while (!"SEND_MESSAGES_ACTION".equals((message = the.awaitService(NetworkService.class)).getAction())) { }
        try (Cursor c = db.rawQuery("SELECT _id FROM MESSAGE_ITEM WHERE MEDIA_CONTENT_ID > 0", null)) {
            // Falls back to -2 when no media message exists. This differs from getLongExtra's
            // default of -1, so a missing row and a missing extra cannot compare equal.
            assertEquals(c.moveToFirst() ? c.getLong(0) : -2, message.getLongExtra("MESSAGE_ID", -1));
        }
    }

    /** The gallery's albums are listed again when the picker is made again (as on a rotation), and its album opens. */
    @Test
    public void galleryAlbumsListedAgainWhenThePickerIsRecreated() throws Exception {
        // The controller is kept, rather than the activity, so the picker can be recreated.
        ActivityController<MediaPickerActivity> picker = pickerFromChat();
        waitUntil("the gallery's album", () -> TheApp.layout(picker.get().findViewById(R.id.albums_view)).getChildCount() > 0);
        // Destroys the picker and builds it again. After this, picker.get() returns the new
        // instance, which is why each later lookup goes through it.
        picker.recreate();
        waitUntil("the gallery's album again", () -> TheApp.layout(picker.get().findViewById(R.id.albums_view)).getChildCount() > 0);
        ((RecyclerView) picker.get().findViewById(R.id.albums_view)).getChildAt(0).performClick();
        // all_media is null until the album has opened, so it is checked before its children are
        // counted.
        waitUntil("the album's photo", () -> picker.get().findViewById(R.id.all_media) != null
                && TheApp.layout(picker.get().findViewById(R.id.all_media)).getChildCount() > 0);
        awaitChatDraftSaved();
    }

    /** A gallery video picked and sent in the chat goes out as the chat's video message, converted as a video. */
    @Test
    public void galleryVideoIsSentAsAVideo() throws Exception {
        // Must come before pickerFromChat, which builds the Gallery with this flag.
        galleryVideo = true;
        MediaPickerActivity picker = pickerFromChat().get();
        ViewGroup toolbar = pickTheGalleryItem(picker);
        toolbar.getChildAt(2).performClick(); // send
        // No editor step here: the send button alone makes the picker finish with RESULT_OK.
        waitUntil("the picker's result", () -> shadowOf(picker).getResultCode() == Activity.RESULT_OK);
        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());

        Intent convert = the.awaitService(MediaFilesConverterService.class);
        assertEquals(7L, convert.getLongExtra("CONVERSATION_ID", -1));
        // This action is what marks the file as converted as a video rather than as an image.
        assertEquals("REQUEST_VIDEO_CONVERT_FROM_EXTERNAL_FILE", convert.getAction());
        awaitChatDraftSaved();
    }

    /** The chat behind the picker saves its draft half a second after its text changed: that work is done before the test ends. */
    private static void awaitChatDraftSaved() {
        // Two seconds comfortably covers the half-second draft delay. The deadline is fixed once,
        // and the lambda only compares the clock with it.
        long settled = System.currentTimeMillis() + 2000;
        // Waits until the clock passes that deadline, so the draft save finishes before the test
        // ends.
        waitUntil("the chat's draft saved", () -> System.currentTimeMillis() > settled);
    }

    /** Opens the gallery's album and taps its one item, which the picker puts on its toolbar: that toolbar. */
    private static ViewGroup pickTheGalleryItem(MediaPickerActivity picker) {
        RecyclerView albums = picker.findViewById(R.id.albums_view);
        waitUntil("the gallery's album", () -> TheApp.layout(albums).getChildCount() > 0);
        TheApp.printTexts("albums", albums);
        albums.getChildAt(0).performClick();
        // A one-element holder lets the wait's lambda store the grid it finds, since a lambda
        // cannot assign a local variable.
        RecyclerView[] grid = new RecyclerView[1];
        waitUntil("the album's item", () -> (grid[0] = picker.findViewById(R.id.all_media)) != null && TheApp.layout(grid[0]).getChildCount() > 0);
        tap(grid[0], grid[0].getChildAt(0));
        ViewGroup toolbar = picker.findViewById(R.id.bottom_bar);
        // The toolbar becoming visible is the sign that the tap picked the item.
        waitUntil("the picked item on the toolbar", () -> toolbar.getVisibility() == View.VISIBLE);
        return toolbar;
    }

    /**
     * A signed-in user whose gallery holds one photo (a video if galleryVideo; album Camera) opens the chat "Friday club" from home and taps its attach
     * button: the picker the chat starts for its result.
     */
    private ActivityController<MediaPickerActivity> pickerFromChat() throws Exception {
        the.signIn("7996" + (1000000 + System.nanoTime() % 9000000L), "Picker");
        db = DatabaseManager.getInstance(the.app).getDaoSession().getDatabase();
        BaseApplication.getPrefs().putString("MEDIA_BUCKET", "media"); // the bucket the legacy session names
        // User 42 is the only other member and the sender of the seeded message.
        db.execSQL("INSERT INTO USER_ITEM (_id, FIRST_NAME, SEQ) VALUES (?, ?, ?)", new Object[]{42, "Fran", "seq-42"});
        db.execSQL("INSERT INTO MESSAGE_ITEM (_id, CONVERSATION_ID, TEXT, DATE, SENDER_ID) VALUES (?, ?, ?, ?, ?)", new Object[]{3, 7, "hi all", 1000L, 42});
        // LAST_MESSAGE_ID 3 and LAST_MESSAGE_DATE 1000 match the message inserted above, so home
        // lists the chat with that message.
        db.execSQL("INSERT INTO CONVERSATION_ITEM (_id, NAME, P2P, VISIBLE, TIMESTAMP, LAST_MESSAGE_ID, LAST_MESSAGE_DATE) VALUES (?, ?, ?, ?, ?, ?, ?)",
                new Object[]{7, "Friday club", 0, 1, 1000L, 3, 1000L});
        db.execSQL("INSERT INTO CONVERSATION_USER_ITEM (CONVERSATION_ID, USER_ID) VALUES (?, ?)", new Object[]{7, 42});
        // Marks external storage as mounted for the code that reads the gallery.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        File photo = new File(the.app.getCacheDir(), "beach.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 40×30 PNG is enough for a real, decodable image. PNG is lossless, so the quality
            // value of 100 has no effect.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Gallery gallery = new Gallery(photo, galleryVideo);
        android.content.pm.ProviderInfo info = new android.content.pm.ProviderInfo();
        info.authority = "media";
        gallery.attachInfo(the.app, info);
        ShadowContentResolver.registerProviderInternal("media", gallery);
        // The photo's bytes (a descriptor the store would hand out can't be closed under this JVM).
        shadowOf(the.app.getContentResolver()).registerInputStreamSupplier(Uri.parse("content://media/external/file/5"), () -> {
            // The supplier cannot throw a checked exception, so FileNotFoundException is wrapped.
            // File id 5 in the URI matches the row's _id 5.
            try { return new java.io.FileInputStream(photo); } catch (java.io.FileNotFoundException e) { throw new IllegalStateException(e); }
        });

        FragmentActivity home = the.homeWithMainUser();
        TheApp.tapText(home, "Friday club");
        // As in other chat tests, the launched ChatActivity is only recorded, so the test starts
        // it itself.
        chat = the.start(the.awaitStarted(ChatActivity.class));
        TheApp.awaitFragment(chat, ChatFragment.class);
        chat.findViewById(R.id.chat_attach_button).performClick();
        pick = awaitForResult(chat);

        // setup() takes the picker through create, start and resume with the chat's request
        // intent.
        ActivityController<MediaPickerActivity> picker = Robolectric.buildActivity(MediaPickerActivity.class, pick.intent).setup();
        // Runs the tasks posted to the main looper so the picker's first loads are done before it
        // is returned.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return picker;
    }

    private static boolean stored(String bucket, String key) {
        try {
            // A positive size means the object is stored.
            return TheApp.call("GET", "_s3?bucket=" + bucket + "&key=" + key, null).getInt("size") > 0;
        } catch (IOException | org.json.JSONException notYet) {
            // I/O and JSON failures mean "not there yet", so waitUntil keeps polling instead of
            // failing.
            return false;
        }
    }

    private static ShadowActivity.IntentForResult awaitForResult(Activity activity) {
        ShadowActivity.IntentForResult[] found = new ShadowActivity.IntentForResult[1];
        waitUntil("an activity started for result", () -> (found[0] = shadowOf(activity).getNextStartedActivityForResult()) != null);
        return found[0];
    }

    /** A finger's tap on [child] of [list] (the grid takes taps through its touch listener). */
    private static void tap(RecyclerView list, View child) {
        // Finds the child's centre in the list's coordinates; a child at left 0 and width 100
        // gives x = 50.
        float x = child.getLeft() + child.getWidth() / 2f, y = child.getTop() + child.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 50 ms after the down event at the same point, which the touch
        // listener reads as a tap.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The system's media store (content://media/external/file) holding one photo (or video) of the album Camera. */
    private static final class Gallery extends ContentProvider {
        /**
         * An in-memory SQLite database, since create(null) takes no file, that holds the one
         * gallery row.
         */
        private final SQLiteDatabase files = SQLiteDatabase.create(null);
        private final File photo;
        private final String mimeType;

        Gallery(File photo, boolean video) {
            this.photo = photo;
            mimeType = video ? "video/mp4" : "image/png";
            files.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, bucket_id TEXT, bucket_display_name TEXT, datetaken INTEGER,"
                    + " _data TEXT, media_type INTEGER, mime_type TEXT, duration INTEGER)");
            // The single row has _id 5 in bucket b1, named Camera. media_type is 3 for a video and
            // 1 for an image, and its mime type matches getType.
            files.execSQL("INSERT INTO files VALUES (5, 'b1', 'Camera', 1000, ?, ?, ?, 0)", new Object[]{photo.getPath(), video ? 3 : 1, mimeType});
        }

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Ignores the URI and passes projection, selection, arguments and order straight to
            // the files table, with no grouping.
            return files.query("files", projection, selection, args, null, null, order);
        }
        /**
         * Gives the same type for any URI, so the picked file reads as image/png, or as video/mp4
         * in the video test.
         */
        @Override public String getType(Uri uri) { return mimeType; }
        /**
         * Writes are not supported; insert, delete and update do nothing.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /**
     * Clears the XMPP host and security-mode properties so they do not carry over into the next
     * test.
     */
    @After
    public void tearDown() throws Exception {
        NewProcess.reset();
        TheApp.resetLegacyState();
        System.clearProperty(XmppConfig.SECURITY_MODE_PROPERTY);
        System.clearProperty(XmppConfig.HOST_PROPERTY);
    }
}
