/*
 * Drives the capture screen under Robolectric: it starts the screen from its intent, clicks the
 * first image button in the window, lets the main looper run, and checks that the screen finishes
 * with RESULT_OK and a result URI pointing to an existing file.
 */
package com.afollestad.materialcamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.solvarel.launch.NewProcess;
import com.solvarel.launch.TheApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** The capture screen the app's VeonCamera intent opens: its shutter takes a photo and returns the photo's file. */
@RunWith(RobolectricTestRunner.class)
public class VeonCaptureActivityTest {
    static { org.robolectric.shadows.ShadowLog.stream = System.out; }

    /**
     * JUnit builds a new instance for each test, so each test gets its own harness.
     */
    private final TheApp the = new TheApp();

    @Test
    public void shutterReturnsTheCapturedPhoto() throws Exception {
        Activity capture = the.start(VeonCamera.intent(the.app));
        shutter(capture.getWindow().getDecorView()).performClick();
        // Runs the work the click posted to the main looper before the result is read.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();

        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
        String photo = shadowOf(capture).getResultIntent().getData().getPath();
        assertTrue(photo, new File(photo).isFile());
        assertTrue(capture.isFinishing());
    }

    /** The first image button (the shutter; the camera switch follows it). */
    private static View shutter(View view) {
        // Depth-first, in child order; null when no image button is found.
        if (view instanceof ImageButton) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View inner = shutter(((ViewGroup) view).getChildAt(i));
                if (inner != null) return inner;
            }
        }
        return null;
    }

    @After
    public void tearDown() throws Exception {
        // Runs after each test, whether it passes or fails.
        NewProcess.reset();
    }
}
