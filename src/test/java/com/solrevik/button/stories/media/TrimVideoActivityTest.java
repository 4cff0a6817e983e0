/*
 * Robolectric tests for two video screens, each started with the file Uri that clip() returns.
 * clip() signs in, marks external storage mounted and writes 64 zero bytes to the cache directory.
 * The trim test registers a fake video track for that Uri with ShadowMediaExtractor, presses save,
 * and checks the result intent's file, type and size. The caption test types into
 * CropVideoActivity and checks the Uri and caption it returns.
 */
package com.solrevik.button.stories.media;

import static com.solvarel.launch.Waits.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaFormat;
import android.net.Uri;
import android.view.ViewGroup;

import com.solrevik.button.cache.CacheUtils;
import com.solrevik.button.stories.conversation.activities.CropVideoActivity;
import com.solvarel.launch.NewProcess;
import com.solvarel.launch.TheApp;
import com.solvarel.veon.russia.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

/** The video editors, started as their callers would (the picked video as the intent's data): what each returns. */
@RunWith(RobolectricTestRunner.class)
public class TrimVideoActivityTest {
    static { org.robolectric.shadows.ShadowLog.stream = System.out; }

    private final TheApp the = new TheApp();

    /** Save in the trimmer writes the video's samples to a new MP4 in the upload folder, returned with its size. */
    @Test
    public void trimmedVideoIsReturnedAsAnMp4InTheUploadFolder() throws Exception {
        Uri clip = clip();
        byte[] samples = "frame-1 frame-2 frame-3".getBytes("UTF-8");
        // The track is keyed to this Uri's data source, so clip() must run first. Reading the clip
        // through the extractor then yields these samples, which the output is compared against
        // byte for byte.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(the.app, clip), MediaFormat.createVideoFormat("video/avc", 320, 240), samples);
        Activity trim = the.start(new Intent(the.app, TrimVideoActivity.class).setData(clip).putExtra("EXTRA_DURATION", 15));
        // Save is found by position: child 1 of the timeline, then its child 1. Reordering those
        // views breaks the lookup.
        ViewGroup buttons = (ViewGroup) ((ViewGroup) trim.findViewById(R.id.timeline)).getChildAt(1);
        buttons.getChildAt(1).performClick(); // save

        // The result is read only after the activity is finishing.
        waitUntil("the trimmed video returned", trim::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(trim).getResultCode());
        Intent result = shadowOf(trim).getResultIntent();
        File trimmed = new File(result.getData().getPath());
        assertEquals("video/mp4", result.getType());
        // Canonical paths compare the folders regardless of symbolic links or relative segments.
        assertEquals(new File(CacheUtils.getMediaUploadDir(the.app)).getCanonicalPath(), trimmed.getParentFile().getCanonicalPath());
        assertArrayEquals(samples, Files.readAllBytes(trimmed.toPath()));
        // The expected size is the sample length, 23 bytes for "frame-1 frame-2 frame-3", not the
        // 64-byte source.
        assertEquals(samples.length, result.getLongExtra("EXTRA_SIZE", -1));
    }

    /** Done in the video's caption screen returns the video with the caption typed, trimmed. */
    @Test
    public void captionedVideoIsReturnedWithItsCaption() throws Exception {
        Uri clip = clip();
        Activity crop = the.start(new Intent(the.app, CropVideoActivity.class).setData(clip));
        ((android.widget.EditText) crop.findViewById(R.id.caption)).setText("  Sunset at the pier ");
        crop.findViewById(R.id.doneButton).performClick();

        // Checked right after the click with no wait, so done must finish the activity
        // synchronously.
        assertTrue(crop.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        // The returned Uri must equal the clip that was passed in.
        assertEquals(clip, shadowOf(crop).getResultIntent().getData());
        assertEquals("Sunset at the pier", shadowOf(crop).getResultIntent().getStringExtra("EXTRA_OUTPUT_CAPTION"));
    }

    /** A video file the user picked (signed in, so the app's screens open). */
    private Uri clip() throws Exception {
        the.signIn("7991" + (1000000 + System.nanoTime() % 9000000L), "Editor");
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        File video = new File(the.app.getCacheDir(), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            // 64 zero bytes, not real video. The trim test supplies its samples through the shadow
            // extractor instead.
            out.write(new byte[64]);
        }
        return Uri.fromFile(video);
    }

    @After
    public void tearDown() throws Exception {
        NewProcess.reset();
    }
}
