/*
 * Drives the app under Robolectric from settings into SettingsConsentsActivity, ticks the
 * marketing row and saves, then polls a local HTTP backend until it reports the decision. TheApp
 * signs in and starts screens, and waitUntil covers every asynchronous step. The access token from
 * sign-in is the state the steps share: it lets decision query the same user's record. row finds
 * the list row on screen and decision reads the backend's answer, and waitUntil calls each one
 * repeatedly until its condition holds.
 */
package com.solvarel.consents.settings;

import static com.solvarel.launch.Waits.waitUntil;
import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.solvarel.launch.NewProcess;
import com.solvarel.launch.TheApp;
import com.solvarel.veon.russia.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * A signed-in user opens the legal consents from settings (home, My profile, settings): the consents the
 * backend holds are shown, and the marketing consent the user ticks and saves is the decision the backend keeps.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsConsentsTest {
    static { org.robolectric.shadows.ShadowLog.stream = System.out; }

    private final TheApp the = new TheApp();

    @Test
    public void consentsFromTheBackendAreShownAndADecisionIsSaved() throws Exception {
        // The number is unique to the run: for a nanoTime of 12345678901 the remainder mod 9000000
        // is 6678901, which gives 7995 followed by 7678901. The access token returned here is kept
        // for the backend query at the end.
        String access = the.signIn("7995" + (1000000 + System.nanoTime() % 9000000L), "Consent").getString("access_token");
        FragmentActivity settings = the.openSettings();
        settings.findViewById(R.id.settings_legal_consents).performClick();

        // The click only records the start; awaitStarted waits for that Intent, and start brings
        // the activity up.
        FragmentActivity consents = the.start(the.awaitStarted(SettingsConsentsActivity.class));
        RecyclerView list = consents.findViewById(R.id.consents_settings_recycler_view);
        ViewGroup[] marketing = new ViewGroup[1];
        // A lambda can't assign a local, so a one-slot array carries the found row out of it; row
        // returns null until the list lays the row out, so the wait retries.
        waitUntil("the marketing consent shown", () -> (marketing[0] = row(list, "Marketing")) != null);
        CheckBox box = (CheckBox) marketing[0].getChildAt(0);
        assertEquals(false, box.isChecked());
        box.performClick();
        waitUntil("the tick in the screen's state", () -> ((SettingsConsentsAdapter) list.getAdapter()).getItems().stream()
                .anyMatch(item -> item instanceof SettingsConsentsItemViewModel && ((SettingsConsentsItemViewModel) item).getChecked()
                        && !((SettingsConsentsItemViewModel) item).isRegistration()));
        // Save is clicked only after the adapter holds the tick, so the request carries the new
        // choice.
        consents.findViewById(R.id.consents_settings_save_button).performClick();

        waitUntil("the decision kept by the backend", () -> "allowed".equals(decision(access, "marketing")));
    }

    /** The consent row whose title is [title], once the list shows it. */
    private static ViewGroup row(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (child instanceof ViewGroup && ((ViewGroup) child).getChildCount() == 2
                    && ((ViewGroup) child).getChildAt(1) instanceof TextView
                    && title.equals(((TextView) ((ViewGroup) child).getChildAt(1)).getText().toString())) {
                return (ViewGroup) child;
            }
        }
        return null;
    }

    /** The state of the user's decision on [label] as the backend holds it. */
    private static String decision(String access, String label) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(
                    "http://127.0.0.1:8080/consents/v01/app/decisions?labels=" + label).openConnection();
            connection.setRequestProperty("Authorization", "Bearer " + access);
            try (InputStream in = connection.getInputStream()) {
                JSONArray held = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("decisions");
                // Only the first entry is read, as the query names a single label.
                return held.getJSONObject(0).getString("state");
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            // Checked exceptions from the request and the JSON parsing become an AssertionError,
            // which can leave waitUntil's lambda unchecked.
            throw new AssertionError(e);
        }
    }

    @After
    public void tearDown() throws Exception {
        NewProcess.reset();
    }
}
