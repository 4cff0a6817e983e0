package com.solvarel.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.solvarel.di.AppComponent;
import com.solvarel.di.VeonDagger;
import com.solvarel.launch.NewProcess;
import com.solvarel.launch.TheApp;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

/**
 * Onboarding of a new install, as a user goes through it from the launcher: value proposition,
 * phone number, confirmation, then SMS verification with a code sent to that number (read from
 * the replacement backend's outbox). Needs stubs/server/backend.py on 127.0.0.1:8080.
 */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {
    static { org.robolectric.shadows.ShadowLog.stream = System.out; }


    private final Application app = RuntimeEnvironment.getApplication();
    private final TheApp the = new TheApp();

    @Test
    public void newInstallProvesTheSmsCodeCreatesTheAccountAndReachesHome() throws Exception {
        // A number of its own per run: the backend keeps its accounts for its lifetime.
        String national = "9" + String.format("%09d", System.currentTimeMillis() % 1000000000L);
        String msisdn = "7" + national; // as the app sends it, without the plus

        // Discovery points the onboarding service at the backend under another host name.
        TheApp.call("PUT", "_services", new JSONObject().put("onboarding", "http://localhost:8080/"));
        int proves = proveRequests();
        // Through the screens from the launcher: the number typed, the code typed one digit per PIN field, the names.
        the.signIn(msisdn, "Ada Lovelace");

        // The code went to the number the user typed, with the market's prefix, and the full code was sent as the proof.
        assertEquals(6, TheApp.outbox(msisdn).length());
        assertEquals(proves + 1, proveRequests());
        // The dynamic URL interceptor sent it to the discovered onboarding endpoint, without its marker header.
        JSONObject proof = TheApp.call("GET", "_requests?path=/api/v1/verify/sms/otp/prove", null)
                .getJSONArray("requests").getJSONObject(proves).getJSONObject("headers");
        assertEquals("localhost:8080", proof.getString("Host"));
        assertFalse(proof.has("veon_dynamic_url"));

        // The proved number went on to account creation, and the app started home.
        AppComponent component = VeonDagger.getInstance(app).getAppComponent();
        assertNotNull("the tokens the backend issued are kept", component.getTokenRepository().getRefreshToken());
        assertEquals("Ada", component.getIdentityComponent().getIdentity().getFirstName());
    }

    @After
    public void tearDown() throws Exception {
        TheApp.call("PUT", "_services", new JSONObject().put("onboarding", JSONObject.NULL));
        NewProcess.reset();
        System.clearProperty(com.solvarel.xmpp.XmppConfig.SECURITY_MODE_PROPERTY);
        System.clearProperty(com.solvarel.xmpp.XmppConfig.HOST_PROPERTY);
    }

    /** How many SMS proofs the backend was sent so far. */
    private static int proveRequests() {
        try {
            return TheApp.call("GET", "_requests?path=/api/v1/verify/sms/otp/prove", null).getJSONArray("requests").length();
        } catch (IOException | org.json.JSONException e) {
            throw new AssertionError(e);
        }
    }
}
