package com.solvarel.logout;

import static com.solvarel.launch.Waits.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.jaldatro.veon.sdk.bridge.SdkBridge;
import com.solrevik.button.Button;
import com.solrevik.button.network.services.NetworkService;
import com.solvarel.di.VeonDagger;
import com.solvarel.identity.token.TokenRepository;
import com.solvarel.launch.NewProcess;
import com.solvarel.launch.TheApp;
import com.solvarel.onboarding.OnboardingActivity;
import com.solvarel.veon.russia.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A signed-in user at home is logged out as the app does it (SdkBridge's logout action starts LogoutActivity):
 * the logout goes to the backend with the user's token, the tokens are cleared, and done leads to onboarding.
 */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {
    static { org.robolectric.shadows.ShadowLog.stream = System.out; }

    private final TheApp the = new TheApp();

    @Test
    public void logoutIsSentTokensAreClearedAndOnboardingShows() throws Exception {
        JSONObject tokens = the.signIn("7998" + (1000000 + System.nanoTime() % 9000000L), "Leaving");
        the.launch();
        the.start(the.awaitStarted(Button.class));

        SdkBridge.getInstance().logoutAction().call(null);
        FragmentActivity logout = the.start(the.awaitStarted(LogoutActivity.class));
        // The legacy network service the app asks to log out (Robolectric runs no service by itself).
        Intent service;
        while (!"LOGOUT".equals((service = the.awaitService(NetworkService.class)).getAction())) { }
        Robolectric.buildService(NetworkService.class, service).create().startCommand(0, 1);

        View done = logout.findViewById(R.id.done);
        waitUntil("the logout to finish", () -> done.getVisibility() == View.VISIBLE);
        JSONArray sent = TheApp.call("GET", "_requests?path=/idm/v02/logout", null).getJSONArray("requests");
        JSONObject last = sent.getJSONObject(sent.length() - 1);
        assertEquals("POST", last.getString("method"));
        assertEquals("Bearer " + tokens.getString("access_token"), last.getJSONObject("headers").getString("Authorization"));
        TokenRepository stored = VeonDagger.getInstance(the.app).getAppComponent().getTokenRepository();
        assertNull(stored.getAccessToken());
        assertNull(stored.getRefreshToken());

        done.performClick();
        the.awaitStarted(OnboardingActivity.class);
    }

    @After
    public void tearDown() throws Exception {
        NewProcess.reset();
    }
}
