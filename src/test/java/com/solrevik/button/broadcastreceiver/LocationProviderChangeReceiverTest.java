/*
 * Grants fine location, signs in with location sharing switched on in prefs, and opens home. It
 * then flips the system location mode off and on through switchLocation(). After each flip it
 * checks the prefs and the intent of the OnboardingUserDataService start that the flip produces.
 */
package com.solrevik.button.broadcastreceiver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.solrevik.button.Button;
import com.solrevik.button.stories.onboarding.services.OnboardingUserDataService;
import com.solvarel.common.prefs.Prefs;
import com.solvarel.launch.NewProcess;
import com.solvarel.launch.TheApp;
import com.solvarel.veon.BaseApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The system's location switch (PROVIDERS_CHANGED) for a signed-in user who shares the location: switched off, the
 * app stops sharing and tells the server (location off, stored location cleared); switched on again, sharing is
 * restored and the server told.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationProviderChangeReceiverTest {
    static { org.robolectric.shadows.ShadowLog.stream = System.out; }

    private final TheApp the = new TheApp();

    @Test
    public void locationSwitchStopsAndRestoresSharing() throws Exception {
        shadowOf(the.app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        the.signIn("7997" + (1000000 + System.nanoTime() % 9000000L), "Where");
        Prefs prefs = BaseApplication.getPrefs();
        // SEQ and LOCATION_ENABLED are written before launch. The SEQ value is expected back as
        // the SEQ extra of the service intent when location goes off.
        prefs.putString("SEQ", "seq-where");
        prefs.putBoolean("LOCATION_ENABLED", true);
        the.launch();
        the.start(the.awaitStarted(Button.class));

        Intent off = switchLocation(Settings.Secure.LOCATION_MODE_OFF);
        assertFalse(prefs.getBoolean("LOCATION_ENABLED", true));
        // RESTORE_LOCATION_SETTING is set when the switch turns sharing off, and cleared again
        // once the switch turns it back on.
        assertTrue(prefs.getBoolean("RESTORE_LOCATION_SETTING", false));
        assertEquals("SIGN_IN_USER_SET", off.getAction());
        assertEquals("seq-where", off.getStringExtra("SEQ"));
        assertFalse(off.getBooleanExtra("USER_LOCATION_ON", true));
        // When location goes off, the cleared stored location is sent as an empty double array,
        // compared with a delta of 0.
        assertArrayEquals(new double[0], off.getDoubleArrayExtra("USER_LOCATION"), 0);

        Intent on = switchLocation(Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
        assertTrue(prefs.getBoolean("LOCATION_ENABLED", false));
        assertFalse(prefs.getBoolean("RESTORE_LOCATION_SETTING", true));
        assertTrue(on.getBooleanExtra("USER_LOCATION_ON", false));
        // When location comes back on, the intent has no USER_LOCATION extra at all, unlike the
        // empty array sent when it goes off.
        assertFalse(on.hasExtra("USER_LOCATION"));
    }

    /** The user flips the system's location mode; the system broadcasts the change. */
    private Intent switchLocation(int mode) {
        // The broadcast intent carries no mode, so the new mode has to be in the secure settings
        // before the broadcast goes out.
        Settings.Secure.putInt(the.app.getContentResolver(), Settings.Secure.LOCATION_MODE, mode);
        the.app.sendBroadcast(new Intent(LocationManager.PROVIDERS_CHANGED_ACTION));
        // Returns the intent of the service start that the broadcast caused, for the caller to
        // check.
        return the.awaitService(OnboardingUserDataService.class);
    }

    @After
    public void tearDown() throws Exception {
        NewProcess.reset();
        TheApp.resetLegacyState();
    }
}
