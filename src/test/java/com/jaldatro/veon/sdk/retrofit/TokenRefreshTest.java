/*
 * Runs the app's token handling against a local test backend. The first test signs a new user in
 * over the backend's API, stores a refused access token beside a valid refresh token, makes one
 * user update and reads the backend's request log to check the refused call, its retry with a
 * renewed token, the interceptors' headers and a single refresh. The second test ends a session on
 * the server and expects the failed refresh to lead to the logout screen.
 */
package com.jaldatro.veon.sdk.retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.jaldatro.common.rx.loaders.stateful.states.ErrorState;
import com.jaldatro.common.rx.loaders.stateful.states.State;
import com.jaldatro.common.rx.loaders.stateful.states.SuccessState;
import com.solrevik.button.Button;
import com.solvarel.di.AppComponent;
import com.solvarel.di.VeonDagger;
import com.solvarel.identity.model.Identity;
import com.solvarel.identity.token.TokenRepository;
import com.solvarel.launch.NewProcess;

import com.solvarel.launch.TheApp;
import com.solvarel.logout.LogoutActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The token refresh authenticator and the interceptors on real requests: the started app's own
 * user update call (its Retrofit API over its OkHttp client, from its component) carries a stored
 * access token the backend no longer accepts, gets 401, the authenticator refreshes through the
 * backend's token refresh endpoint and the retried request succeeds. Needs stubs/server/backend.py
 * on 127.0.0.1:8080.
 */
@RunWith(RobolectricTestRunner.class)
public class TokenRefreshTest {
    /**
     * The user info path whose requests the backend logs and the test counts.
     */
    private static final String USERINFO = "/idm/v02/userinfo";

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void rejectedTokenIsRefreshedAndTheRequestRetried() throws Exception {
        // A user signs in on the backend: the code it "sent" is read from its outbox.
        String msisdn = "+7900" + (1000000 + (System.nanoTime() % 9000000));
        // A fresh number per run: a nanoTime remainder of 123456 gives the suffix 1123456, so each
        // run most likely signs in a new user.
        JSONObject session = TheApp.call("POST", "api/v1/verify/sms/otp/send", new JSONObject().put("msisdn", msisdn));
        String code = TheApp.call("GET", "_outbox?to=" + java.net.URLEncoder.encode(msisdn, "UTF-8"), null).getString("code");
        // The code proves the number and yields evidence, which the account call then trades for a
        // token set with a refresh token and expires_in.
        String evidence = TheApp.call("POST", "api/v1/verify/sms/otp/prove",
                new JSONObject().put("sessionId", session.getString("sessionId")).put("otp", code)).getString("evidence");
        JSONObject tokens = TheApp.call("POST", "api/v1/account",
                new JSONObject().put("evidence", evidence).put("givenName", "Ada"));

        // The app holds that user's refresh token and an access token the backend does not accept.
        AppComponent component = VeonDagger.getInstance(app).getComponent(AppComponent.class);
        TokenRepository tokenStore = component.getTokenRepository();
        // Only the access token value is wrong: the refresh token and the lifetime are the
        // backend's real ones.
        tokenStore.saveToken("stale-access-token", tokens.getLong("expires_in"), tokens.getString("refresh_token"));
        long staleExpiry = tokenStore.getTokenObservable().blockingFirst().toNullable().getTokenExpiry();
        // Totals before the update, so later checks count only the requests it caused.
        int before = requests(USERINFO).length();
        int refreshes = requests("/idm/v02/token/refresh").length();

        Identity identity = component.getIdentityHolder().getIdentity().toBuilder().setFirstName("Grace").build();
        // Runs on the io scheduler and blocks for the first state the use case emits.
        State state = component.getUpdateUserUseCase().execute(identity)
                .subscribeOn(rx.schedulers.Schedulers.io()).toBlocking().first();

        assertTrue("the update succeeds: " + state, state instanceof SuccessState);
        assertEquals("Grace", component.getIdentityHolder().getIdentity().getFirstName());
        String renewed = tokenStore.getAccessToken();
        assertNotEquals("stale-access-token", renewed);
        // The refresh must have replaced the refresh token as well as the access token.
        assertNotEquals("the refresh answer's refresh token is kept", tokens.getString("refresh_token"), tokenStore.getRefreshToken());
        long expiry = tokenStore.getTokenObservable().blockingFirst().toNullable().getTokenExpiry();
        // The renewed expiry may not be earlier than the stale one and must lie less than 60000
        // after it, in the unit getTokenExpiry uses.
        assertTrue("the renewed token, like the one saved just before, expires expires_in seconds from now: " + expiry,
                expiry >= staleExpiry && expiry - staleExpiry < 60000L);

        JSONArray sent = requests(USERINFO);
        // Exactly two new user info requests: at index before the refused one, at before + 1 its
        // retry.
        assertEquals("one refused call and its retry", before + 2, sent.length());
        JSONObject refused = sent.getJSONObject(before).getJSONObject("headers");
        JSONObject retried = sent.getJSONObject(before + 1).getJSONObject("headers");
        assertEquals("Bearer stale-access-token", header(refused, "Authorization"));
        assertEquals("Bearer " + renewed, header(retried, "Authorization"));
        // The retried request also carries the headers the interceptors add: the device language,
        // a user agent, an installation id, and no dynamic URL header.
        assertEquals(app.getResources().getConfiguration().locale.getLanguage(), header(retried, "Accept-Language"));
        assertTrue(header(retried, "User-Agent").startsWith("Android_"));
        String installation = header(retried, "x-veon-app-installationid");
        assertTrue(installation != null && !installation.isEmpty());
        assertEquals(null, header(retried, "veon_dynamic_url"));
        assertEquals(1, requests("/idm/v02/token/refresh").length() - refreshes);
    }

    /**
     * A signed-in user at home whose session the server has ended (logged out elsewhere): the app's next call is
     * refused, and so is its refresh (400); home, come back to, leads to the logout.
     */
    @Test
    public void refusedRefreshLeadsToLogout() throws Exception {
        TheApp the = new TheApp();
        // Another fresh number; the access token of the new session is kept so the server can be
        // told to end it.
        String token = the.signIn("7996" + (1000000 + System.nanoTime() % 9000000L), "Ended").getString("access_token");
        the.launch();
        // setup takes the home activity through create, start and resume.
        ActivityController<Button> home = Robolectric.buildActivity(Button.class, the.awaitStarted(Button.class)).setup();
        // Ends the session directly on the backend with the user's own token, outside the app; 204
        // confirms it.
        HttpURLConnection logout = (HttpURLConnection) new URL("http://127.0.0.1:8080/idm/v02/logout").openConnection();
        logout.setRequestMethod("POST");
        logout.setRequestProperty("Authorization", "Bearer " + token);
        assertEquals(204, logout.getResponseCode());

        AppComponent component = VeonDagger.getInstance(app).getComponent(AppComponent.class);
        // The update only needs to reach the server; its refusal and the failed refresh are
        // expected to end in an ErrorState.
        State state = component.getUpdateUserUseCase().execute(component.getIdentityHolder().getIdentity())
                .subscribeOn(rx.schedulers.Schedulers.io()).toBlocking().first();

        assertTrue("the update fails: " + state, state instanceof ErrorState);
        // Pausing and resuming home is expected to open the logout screen, which the next line
        // waits for.
        home.pause().resume();
        the.awaitStarted(LogoutActivity.class);
    }

    @After
    public void tearDown() throws Exception {
        NewProcess.reset();
    }

    /**
     * Header names are matched ignoring case; null when the header is absent, which the dynamic
     * URL header check relies on.
     */
    private static String header(JSONObject headers, String name) {
        for (java.util.Iterator<String> keys = headers.keys(); keys.hasNext(); ) {
            String key = keys.next();
            if (key.equalsIgnoreCase(name)) {
                return headers.optString(key);
            }
        }
        return null;
    }

    /**
     * Reads the backend's log of requests to the given path; a malformed answer is rethrown as
     * IOException.
     */
    private static JSONArray requests(String path) throws IOException {
        try {
            return TheApp.call("GET", "_requests?path=" + path, null).getJSONArray("requests");
        } catch (org.json.JSONException e) {
            throw new IOException(e);
        }
    }
}
