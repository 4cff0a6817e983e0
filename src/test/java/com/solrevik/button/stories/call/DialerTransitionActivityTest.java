package com.solrevik.button.stories.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.solvarel.launch.NewProcess;
import com.solvarel.launch.TheApp;
import com.solvarel.veon.russia.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The GSM call screen (nothing in the app starts it: it has no caller): it shows whom it calls and, with the phone
 * permission, hands the number to the system's call after its short pause.
 */
@RunWith(RobolectricTestRunner.class)
public class DialerTransitionActivityTest {
    static { org.robolectric.shadows.ShadowLog.stream = System.out; }

    private final TheApp the = new TheApp();

    @Test
    public void showsTheContactThenCallsTheNumber() throws Exception {
        the.signIn("7992" + (1000000 + System.nanoTime() % 9000000L), "Caller");
        shadowOf(the.app).grantPermissions(Manifest.permission.CALL_PHONE);
        DialerTransitionActivity dialer = (DialerTransitionActivity) the.start(new Intent(the.app, DialerTransitionActivity.class)
                .putExtra("CALL_NAME", "Fran").putExtra("EXTRA_MSISDN", "+79005550101"));
        assertEquals("Fran", ((TextView) dialer.findViewById(R.id.name)).getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent call = shadowOf(dialer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+79005550101", call.getDataString());
        assertTrue(dialer.isFinishing());
    }

    @After
    public void tearDown() throws Exception {
        NewProcess.reset();
    }
}
