/*
 * Runs the avatar upload from my profile. After sign-in and launch, the profile tab is opened and
 * the avatar tapped, and the picker's result comes back with a file written to the cache. The
 * UploadService start that follows is driven by Robolectric. The outcome is read in two places:
 * the storage server, queried by the account's jid, and the upload table of the app's SQLite
 * database, polled until its last row reaches the expected state. A random 20000-byte image must
 * arrive byte for byte, while an empty one must leave a row marked error with no URL.
 */
package com.solvarel.uploader;

import static com.solvarel.launch.Waits.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.util.Base64;
import android.view.ViewGroup;

import com.solrevik.button.Button;
import com.solvarel.di.AppComponent;
import com.solvarel.di.VeonDagger;
import com.solvarel.launch.NewProcess;
import com.solvarel.launch.TheApp;
import com.solvarel.utils.imagepicker.ImagePickerActivity;
import com.solvarel.veon.russia.R;
import com.solvarel.xmpp.XmppConfig;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

/**
 * The avatar upload, from my profile: the picked image goes to UploadService, which gets avatar storage credentials
 * over XMPP (prosody's jingleturn stand-in), posts the image to the storage and keeps the upload's progress in the db.
 */
@RunWith(RobolectricTestRunner.class)
public class AvatarUploadTest {
    static { org.robolectric.shadows.ShadowLog.stream = System.out; }

    private final TheApp the = new TheApp();

    @Test
    public void avatarPickedOnMyProfileIsUploaded() throws Exception {
        byte[] image = new byte[20000];
        // Seed 7 makes the same bytes on every run, so a failure is repeatable.
        new java.util.Random(7).nextBytes(image);
        AppComponent component = pickAvatarOnMyProfile(image);

        String jid = component.getIdentityComponent().getIdentity().getJid();
        JSONObject[] stored = new JSONObject[1];
        // The one-element array lets the lambda hand the fetched JSON out. avatar returns null
        // until the storage has it, which keeps the wait going.
        waitUntil("the avatar on the storage", () -> (stored[0] = avatar(jid)) != null);
        // The storage keeps the image as base64 in "data"; decoding it must give back the exact
        // bytes that were picked.
        assertArrayEquals(image, Base64.decode(stored[0].getString("data"), Base64.DEFAULT));
        assertEquals("image/jpeg", stored[0].getString("contentType"));
        assertEquals(component.userAccountRepository().getResource(), stored[0].getString("name"));
        // The upload row must end finished, with progress 100 and a URL made of the storage's base
        // address and the stored name.
        String[] upload = awaitUploadRow("finished");
        assertEquals("100", upload[1]);
        assertEquals("http://127.0.0.1:8080/avatars/" + stored[0].getString("name"), upload[2]);
    }

    /** The storage refuses an empty image: the upload is kept as failed, without a url. */
    @Test
    public void refusedUploadIsKeptAsFailed() throws Exception {
        pickAvatarOnMyProfile(new byte[0]);

        String[] upload = awaitUploadRow("error");
        // Index 2 is upload_url, taken from the row whose state is error.
        assertNull(upload[2]);
    }

    private AppComponent pickAvatarOnMyProfile(byte[] image) throws Exception {
        the.signIn("7994" + (1000000 + System.nanoTime() % 9000000L), "Ava");
        // The Dagger component supplies the identity and account repository that the assertions
        // compare against.
        AppComponent component = VeonDagger.Companion.getInstance(the.app).get(AppComponent.class);
        File picked = new File(the.app.getCacheDir(), "picked.jpg");
        // The file holds exactly the given bytes, so an empty array gives an empty file.
        Files.write(picked.toPath(), image);

        the.launch();
        FragmentActivity home = the.start(the.awaitStarted(Button.class));
        ((ViewGroup) ((ViewGroup) home.findViewById(R.id.bottom_bar)).getChildAt(0)).getChildAt(3).performClick();
        // The image must be both present and shown before it is tapped, since a view that exists
        // but is hidden is not yet the open profile.
        waitUntil("my profile", () -> home.findViewById(R.id.my_profile_user_image) != null
                && home.findViewById(R.id.my_profile_user_image).isShown());
        home.findViewById(R.id.my_profile_user_image).performClick();
        Intent picker = the.awaitStarted(ImagePickerActivity.class);
        // The picker is not run: its result goes straight to home, with the file's URI as a string
        // extra.
        shadowOf(home).receiveResult(picker, Activity.RESULT_OK, new Intent()
                .putExtra(ImagePickerActivity.EXTRA_SELECTED_IMAGE_URI, Uri.fromFile(picked).toString()));

        // The intent home used to start UploadService is given to a built service, and its
        // startCommand runs the upload.
        Robolectric.buildService(UploadService.class, the.awaitService(UploadService.class)).create().startCommand(0, 1);
        return component;
    }

    /** The upload's db row (state, progress, url) once its state is [state]. */
    private String[] awaitUploadRow(String state) {
        String[] upload = new String[3];
        waitUntil("the upload " + state + " in the db", () -> {
            // Each poll opens the database read-only and closes it with try-with-resources.
            // moveToLast takes the last row the query returns, and an empty table gives false.
            try (SQLiteDatabase db = SQLiteDatabase.openDatabase(the.app.getDatabasePath("veon-db").getPath(), null,
                    SQLiteDatabase.OPEN_READONLY); Cursor row = db.rawQuery("SELECT state, progress, upload_url FROM upload", null)) {
                if (!row.moveToLast()) return false;
                upload[0] = row.getString(0);
                upload[1] = row.getString(1);
                upload[2] = row.getString(2);
                // All three values are stored before the state check, so the array holds the last
                // row seen even while the wait goes on.
                return state.equals(upload[0]);
            }
        });
        return upload;
    }

    private static JSONObject avatar(String jid) {
        try {
            // An IOException counts as no avatar yet, so the wait retries instead of failing.
            return TheApp.call("GET", "avatars?jid=" + jid, null);
        } catch (java.io.IOException e) {
            return null;
        }
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty(XmppConfig.SECURITY_MODE_PROPERTY);
        System.clearProperty(XmppConfig.HOST_PROPERTY);
        // The XMPP properties are cleared before the process reset, so no host or security mode
        // carries into the next test.
        NewProcess.reset();
    }
}
