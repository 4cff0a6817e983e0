package com.solvarel.launch;

import static com.solvarel.launch.Waits.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.solrevik.button.Button;
import com.solvarel.di.VeonDagger;
import com.solvarel.launch.forceupdate.ForceUpdateFragment;
import com.solvarel.onboarding.OnboardingActivity;
import com.solvarel.onboarding.valueprop.ValuePropositionFragment;
import com.solvarel.veon.russia.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The launch jobs, through the app itself: Robolectric starts BaseApplication from the manifest,
 * the test starts the launcher activity from the launcher intent the package manager gives, and
 * follows the app's own navigation (splash, configuration, force update, onboarding or home).
 * Needs the replacement backend (stubs/server/backend.py) on 127.0.0.1:8080, as .ci/run starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    static { org.robolectric.shadows.ShadowLog.stream = System.out; }

    private static final String BACKEND = "http://127.0.0.1:8080/";

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Intent> started = new ArrayList<>();

    /** A new install: configuration runs, then the splash sends the unknown user to onboarding. */
    @Test
    public void newInstallReachesOnboarding() throws Exception {
        launch();

        Intent onboarding = awaitStarted(OnboardingActivity.class);
        FragmentActivity screen = start(onboarding);
        awaitFragment(screen, ValuePropositionFragment.class);
    }

    /** A user signed in on the server: the normal launch checks the token and opens home. */
    @Test
    public void signedInUserReachesHome() throws Exception {
        // Sign in on the replacement server (the sign-in stand-in's code comes from its outbox),
        // and keep the tokens where the app keeps them.
        String msisdn = "7999" + (System.nanoTime() % 10000000L);
        JSONObject sent = call("POST", "api/v1/verify/sms/otp/send", new JSONObject().put("msisdn", msisdn));
        String code = call("GET", "_outbox?to=" + msisdn, null).getString("code");
        JSONObject proof = call("POST", "api/v1/verify/sms/otp/prove",
                new JSONObject().put("sessionId", sent.getString("sessionId")).put("otp", code));
        JSONObject tokens = call("POST", "api/v1/account",
                new JSONObject().put("evidence", proof.getString("evidence")).put("givenName", "Launch"));
        VeonDagger.getInstance(app).getAppComponent().getTokenRepository().saveToken(
                tokens.getString("access_token"), tokens.getLong("expires_in"), tokens.getString("refresh_token"));

        launch();

        Intent home = awaitStarted(Button.class);
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        FragmentActivity screen = start(home);
        assertFalse(screen.isFinishing());
    }

    /** A soft forced update set in remote config shows the update screen; its skip goes on. */
    @Test
    public void forcedUpdateShowsUpdateScreenWhoseSkipGoesOn() throws Exception {
        call("PUT", "remoteconfig", new JSONObject().put("force_update_status", "soft"));

        FragmentActivity launch = launch();

        Fragment update = awaitFragment(launch, ForceUpdateFragment.class);
        View skip = update.getView().findViewById(R.id.launch_force_update_launch);
        assertEquals(View.VISIBLE, skip.getVisibility());
        skip.performClick();

        // A new install has not been through onboarding, so skipping goes on to it.
        awaitStarted(OnboardingActivity.class);
    }

    @After
    public void tearDown() throws Exception {
        try {
            call("PUT", "remoteconfig", new JSONObject().put("force_update_status", JSONObject.NULL));
        } finally {
            NewProcess.reset();
        }
    }

    // --- the app's own start and navigation ---

    /** Starts the activity the launcher intent names, as the home screen does. */
    private FragmentActivity launch() throws Exception {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("the manifest names a launcher activity", launcher);
        assertEquals(LaunchActivity.class.getName(), launcher.getComponent().getClassName());
        return start(launcher);
    }

    private FragmentActivity start(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        return (FragmentActivity) controller.get();
    }

    /** Waits (main looper idled, background work given time) until the app starts [type]. */
    private Intent awaitStarted(Class<? extends Activity> type) {
        ComponentName wanted = new ComponentName(app, type);
        Intent[] found = new Intent[1];
        waitUntil("the app to start " + type.getSimpleName(), () -> {
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                started.add(next);
            }
            for (Intent intent : started) {
                if (wanted.equals(intent.getComponent())) {
                    found[0] = intent;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    private static <T extends Fragment> T awaitFragment(FragmentActivity activity, Class<T> type) {
        Object[] found = new Object[1];
        waitUntil(type.getSimpleName() + " in " + activity.getClass().getSimpleName(), () -> {
            Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.content);
            found[0] = shown;
            return type.isInstance(shown) && shown.getView() != null;
        });
        return type.cast(found[0]);
    }

    // --- the replacement backend ---

    private static JSONObject call(String method, String path, JSONObject body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(BACKEND + path).openConnection();
        connection.setRequestMethod(method);
        connection.setRequestProperty("x-veon-app-installationid", "launch-test");
        try {
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream stream = in) {
                    stream.transferTo(text);
                }
            }
            String answer = text.toString(StandardCharsets.UTF_8.name());
            if (code >= 400) {
                throw new IOException(method + " " + path + ": HTTP " + code + " " + answer);
            }
            return answer.isEmpty() ? new JSONObject() : new JSONObject(answer);
        } catch (org.json.JSONException e) {
            throw new IOException(e);
        } finally {
            connection.disconnect();
        }
    }
}
