package com.solrevik.button.network.services.contacts;

import static com.solvarel.launch.Waits.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;

import com.solrevik.button.Button;
import com.solrevik.button.db.model.callhistory.UserStore;
import com.solrevik.button.stories.onboarding.services.OnboardingService;
import com.solrevik.button.stories.onboarding.services.OnboardingUserDataService;
import com.solvarel.launch.NewProcess;
import com.solvarel.launch.TheApp;
import com.solvarel.veon.BaseApplication;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

/**
 * The system account the contacts sync adapter works on: a signed-in user opening home joins the legacy server
 * (onbSdk, then the main user got over a session of its own), which stores the main user and adds the account.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsAccountTest {
    static { org.robolectric.shadows.ShadowLog.stream = System.out; }

    private final TheApp the = new TheApp();

    @Test
    public void signedInUserGetsSystemAccount() throws Exception {
        String msisdn = "7998" + (1000000 + System.nanoTime() % 9000000L);
        the.signIn(msisdn, "Sync");
        the.launch();
        the.start(the.awaitStarted(Button.class));

        // The onboarding service connects on its own (its connect comes back to it) and sends onbSdk.
        ServiceController<OnboardingService> onboarding =
                Robolectric.buildService(OnboardingService.class, the.awaitService(OnboardingService.class)).create().startCommand(0, 1);
        onboarding.withIntent(the.awaitService(OnboardingService.class)).startCommand(0, 2);
        NewProcess.SOCKET_HOLDERS.add(onboarding.get());
        Intent userGet = the.awaitService(OnboardingUserDataService.class);
        assertEquals("SIGN_IN_USER_GET", userGet.getAction());
        Robolectric.buildService(OnboardingUserDataService.class, userGet).create().startCommand(0, 1);

        waitUntil("the system account", () -> AccountManager.get(the.app).getAccountsByType(the.app.getPackageName()).length > 0);
        Account[] accounts = AccountManager.get(the.app).getAccountsByType(the.app.getPackageName());
        assertEquals(msisdn, accounts[0].name);
        assertEquals(legacyUser(msisdn).getString("seq"), UserStore.getCurrentUser().getSeq());

        // The finisher then sends the new user's initial data.
        Intent userSet = the.awaitService(OnboardingUserDataService.class);
        assertEquals("SIGN_IN_USER_SET", userSet.getAction());
        Robolectric.buildService(OnboardingUserDataService.class, userSet).create().startCommand(0, 1);
        waitUntil("the user set", () -> BaseApplication.getPrefs().getBoolean("FIRST_SET_USER", false));
        assertTrue(legacyUser(msisdn).getBoolean("just_registered"));
    }

    /** The legacy server's user of [msisdn] (earlier tests' users stand beside it). */
    private static JSONObject legacyUser(String msisdn) throws Exception {
        org.json.JSONArray users = TheApp.call("GET", "_legacy_users", null).getJSONArray("users");
        for (int i = 0; i < users.length(); i++) {
            if (msisdn.equals(users.getJSONObject(i).getString("msisdn"))) return users.getJSONObject(i);
        }
        throw new AssertionError("no legacy user " + msisdn);
    }

    @After
    public void tearDown() throws Exception {
        NewProcess.reset();
        TheApp.resetLegacyState();
    }
}
