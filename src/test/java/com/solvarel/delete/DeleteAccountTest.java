/*
 * Signs in a fresh number, walks from settings to the deletion-prevention screen through
 * openDeletion and answers its confirmation through dialogButton. The deletion is checked in two
 * places: the local server's request log for the userinfo path, and the token repository, whose
 * refresh token must be gone. The first test also runs NetworkService's LOGOUT command by hand and
 * follows the done button; the second cancels once before confirming.
 */
package com.solvarel.delete;

import static com.solvarel.launch.Waits.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.solrevik.button.network.services.NetworkService;
import com.solrevik.button.stories.settings.GeneralSettingsActivity;
import com.solvarel.di.VeonDagger;
import com.solvarel.launch.NewProcess;
import com.solvarel.launch.TheApp;
import com.solvarel.onboarding.OnboardingActivity;
import com.solvarel.settings.account.deletion.AccountDeletionPreventionActivity;
import com.solvarel.veon.russia.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A signed-in user deletes the account as the app leads there: home, My profile tab, settings, general,
 * delete account, confirm. The user is deleted on the backend with the user's token, the tokens are cleared,
 * and done leads to onboarding.
 */
@RunWith(RobolectricTestRunner.class)
public class DeleteAccountTest {
    static { org.robolectric.shadows.ShadowLog.stream = System.out; }

    private final TheApp the = new TheApp();

    @Test
    public void deletingTheAccountDeletesTheUserOnTheBackendAndShowsOnboarding() throws Exception {
        // The returned tokens supply the access token the DELETE request must carry.
        JSONObject tokens = the.signIn("7997" + (1000000 + System.nanoTime() % 9000000L), "Gone");
        FragmentActivity prevention = openDeletion();
        dialogButton(prevention, R.id.positive_button).performClick();

        FragmentActivity delete = the.start(the.awaitStarted(DeleteActivity.class));
        // The legacy network service the app asks to log out (Robolectric runs no service by itself).
        Intent service;
        // Service starts are read one at a time until the LOGOUT one appears; any others are
        // skipped.
        while (!"LOGOUT".equals((service = the.awaitService(NetworkService.class)).getAction())) { }
        // The service is created and given that Intent with flags 0 and start id 1.
        Robolectric.buildService(NetworkService.class, service).create().startCommand(0, 1);
        View done = delete.findViewById(R.id.done);
        waitUntil("the deletion to finish", () -> done.getVisibility() == View.VISIBLE);

        // The newest entry in the server's log for this path is expected to be the deletion.
        JSONArray sent = TheApp.call("GET", "_requests?path=/idm/v02/userinfo", null).getJSONArray("requests");
        JSONObject last = sent.getJSONObject(sent.length() - 1);
        assertEquals("DELETE", last.getString("method"));
        assertEquals("Bearer " + tokens.getString("access_token"), last.getJSONObject("headers").getString("Authorization"));
        // A null refresh token shows the app cleared its stored tokens.
        assertNull(VeonDagger.getInstance(the.app).getAppComponent().getTokenRepository().getRefreshToken());

        done.performClick();
        the.awaitStarted(OnboardingActivity.class);
    }

    /** Cancel in the confirmation, then Delete again: the confirmation shown again deletes the account. */
    @Test
    public void deletingAfterACancelDeletesTheAccount() throws Exception {
        the.signIn("7997" + (1000000 + System.nanoTime() % 9000000L), "Undecided");
        FragmentActivity prevention = openDeletion();
        dialogButton(prevention, R.id.negative_button).performClick();
        // Running the main looper's pending tasks lets the cancel take effect before Delete is
        // clicked again.
        shadowOf(Looper.getMainLooper()).idle();
        prevention.findViewById(R.id.settings_account_deletion_delete_button).performClick();
        dialogButton(prevention, R.id.positive_button).performClick();

        the.start(the.awaitStarted(DeleteActivity.class));
        // No LOGOUT service is run here, so the test waits for the cleared refresh token instead
        // of the done button.
        waitUntil("the deletion's answer", () -> VeonDagger.getInstance(the.app).getAppComponent().getTokenRepository().getRefreshToken() == null);
        JSONArray sent = TheApp.call("GET", "_requests?path=/idm/v02/userinfo", null).getJSONArray("requests");
        assertEquals("DELETE", sent.getJSONObject(sent.length() - 1).getString("method"));
    }

    /** From the app's start: settings, general, delete account and its Delete; returns the deletion screen. */
    private FragmentActivity openDeletion() throws Exception {
        FragmentActivity settings = the.openSettings();
        settings.findViewById(R.id.settings_general).performClick();
        FragmentActivity general = the.start(the.awaitStarted(GeneralSettingsActivity.class));
        general.findViewById(R.id.delete).performClick();
        FragmentActivity prevention = the.start(the.awaitStarted(AccountDeletionPreventionActivity.class));
        // Clicking Delete opens the confirmation that dialogButton then searches for.
        prevention.findViewById(R.id.settings_account_deletion_delete_button).performClick();
        return prevention;
    }

    /** Waits for the confirmation dialog's [id] button. */
    private static View dialogButton(FragmentActivity activity, int id) {
        // A one-slot array carries the found view out of the lambda.
        View[] found = new View[1];
        waitUntil("the confirmation", () -> {
            for (Fragment shown : activity.getSupportFragmentManager().getFragments()) {
                // Fragments without a view are passed over; the first fragment holding a view with
                // that id wins.
                found[0] = shown.getView() == null ? null : shown.getView().findViewById(id);
                if (found[0] != null) {
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    @After
    public void tearDown() throws Exception {
        NewProcess.reset();
    }
}
