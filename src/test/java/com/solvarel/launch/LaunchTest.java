package com.solvarel.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.solrevik.button.Button;
import com.solvarel.consents.settings.SettingsConsentsActivity;
import com.solvarel.launch.forceupdate.ForceUpdateFragment;
import com.solvarel.onboarding.OnboardingActivity;
import com.solvarel.onboarding.valueprop.ValuePropositionFragment;
import com.solvarel.veon.BaseApplication;
import com.solvarel.veon.russia.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The launch jobs, through the app itself: Robolectric starts BaseApplication from the manifest,
 * the test starts the launcher activity from the launcher intent the package manager gives, and
 * follows the app's own navigation (splash, configuration, force update, onboarding or home).
 * Needs the replacement backend (stubs/server/backend.py) on 127.0.0.1:8080, as .ci/run starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    static { org.robolectric.shadows.ShadowLog.stream = System.out; }

    private final TheApp the = new TheApp();

    @Test
    public void newInstallReachesOnboarding() throws Exception {
        the.launch();

        Intent onboarding = the.awaitStarted(OnboardingActivity.class);
        FragmentActivity screen = the.start(onboarding);
        TheApp.awaitFragment(screen, ValuePropositionFragment.class);
        // the install's configuration ran: this version is kept, so the next start is a normal one
        assertEquals(1244, BaseApplication.getPrefs().getInt("APPLICATION_VERSION_CODE", -1));
    }

    /**
     * A signed-in user's first start after an upgrade from an older version: the upgrade's configuration asks the
     * server for the user's consents and, the registration consent having been withdrawn there, the launch asks for it.
     */
    @Test
    public void upgradeAsksForAWithdrawnRegistrationConsent() throws Exception {
        String token = the.signIn("7999" + (1000000 + System.nanoTime() % 9000000L), "Upgrade").getString("access_token");
        java.net.HttpURLConnection withdraw = (java.net.HttpURLConnection) new java.net.URL(
                "http://127.0.0.1:8080/consents/v01/app/decisions").openConnection();
        withdraw.setRequestMethod("POST");
        withdraw.setRequestProperty("Authorization", "Bearer " + token);
        withdraw.setRequestProperty("Content-Type", "application/json");
        withdraw.setDoOutput(true);
        withdraw.getOutputStream().write("{\"decisions\": [{\"id\": \"registration\", \"allowed\": false}]}".getBytes("UTF-8"));
        assertEquals(204, withdraw.getResponseCode());
        BaseApplication.getPrefs().putInt("APPLICATION_VERSION_CODE", 1200);

        the.launch();

        Intent consents = the.awaitStarted(SettingsConsentsActivity.class);
        assertTrue(consents.getBooleanExtra(SettingsConsentsActivity.EXTRA_CONSENTS_UPDATE_REQUIRED, false));
        assertEquals(1244, BaseApplication.getPrefs().getInt("APPLICATION_VERSION_CODE", -1));
    }

    /** A user signed in on the server: the normal launch checks the token and opens home. */
    @Test
    public void signedInUserReachesHome() throws Exception {
        the.signIn("7999" + (1000000 + System.nanoTime() % 9000000L), "Launch");

        the.launch();

        Intent home = the.awaitStarted(Button.class);
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        FragmentActivity screen = the.start(home);
        assertFalse(screen.isFinishing());
    }

    /** A user whose access token has expired by the next start (the server issued it short-lived): the launch refreshes it and opens home. */
    @Test
    public void expiredTokenIsRefreshedAndHomeReached() throws Exception {
        TheApp.call("PUT", "_tokens", new JSONObject().put("expires_in", 0));
        String expired = the.signIn("7999" + (1000000 + System.nanoTime() % 9000000L), "Expired").getString("access_token");

        the.launch();

        the.start(the.awaitStarted(Button.class));
        assertNotEquals(expired, com.solvarel.di.VeonDagger.getInstance(the.app).getAppComponent().getTokenRepository().getAccessToken());
    }

    /** A soft forced update set in remote config shows the update screen; its skip goes on. */
    @Test
    public void forcedUpdateShowsUpdateScreenWhoseSkipGoesOn() throws Exception {
        TheApp.call("PUT", "remoteconfig", new JSONObject().put("force_update_status", "soft"));

        FragmentActivity launch = the.launch();

        Fragment update = TheApp.awaitFragment(launch, ForceUpdateFragment.class);
        View skip = update.getView().findViewById(R.id.launch_force_update_launch);
        assertEquals(View.VISIBLE, skip.getVisibility());
        skip.performClick();

        // A new install has not been through onboarding, so skipping goes on to it.
        the.awaitStarted(OnboardingActivity.class);
    }

    @After
    public void tearDown() throws Exception {
        try {
            TheApp.call("PUT", "remoteconfig", new JSONObject().put("force_update_status", JSONObject.NULL));
        } finally {
            NewProcess.reset();
        }
    }
}
