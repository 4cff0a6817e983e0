/*
 * Turns the feed intro on in remote config, signs in, and stores version code 1200 so the launch
 * treats this start as an upgrade. It then opens home and waits for the banner fragment in
 * MainButtonFragment's child manager. The banner is found by a tag equal to its class's simple
 * name; the test checks its title, clicks close and waits for the tag to go. tearDown resets the
 * flag inside try/finally, so `NewProcess.reset()` runs even if the config call throws.
 */
package com.solvarel.inappcommunication;

import static com.solvarel.launch.Waits.waitUntil;
import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.solrevik.button.Button;
import com.solrevik.button.main.fragments.MainButtonFragment;
import com.solvarel.di.VeonDagger;
import com.solvarel.launch.NewProcess;
import com.solvarel.launch.TheApp;
import com.solvarel.veon.russia.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The feed introduction banner: a user upgrading from an older version (stored version code below the current
 * one) gets it on home once the remote config turns it on; its close button removes it.
 */
@RunWith(RobolectricTestRunner.class)
public class InAppCommunicationTest {
    static { org.robolectric.shadows.ShadowLog.stream = System.out; }

    private final TheApp the = new TheApp();

    @Test
    public void upgradeShowsFeedIntroUntilClosed() throws Exception {
        TheApp.call("PUT", "remoteconfig", new JSONObject().put("show_feed_intro", "true"));
        the.signIn("7991" + (1000000 + System.nanoTime() % 9000000L), "Intro");
        // Must be written before `the.launch()`, since the launch compares this stored value with
        // the current version.
        VeonDagger.getInstance(the.app).getAppComponent().getPrefs().putInt("APPLICATION_VERSION_CODE", 1200);

        the.launch();
        FragmentActivity home = the.start(the.awaitStarted(Button.class));
        MainButtonFragment main = TheApp.awaitFragment(home, MainButtonFragment.class);

        InAppCommunicationFragment[] banner = new InAppCommunicationFragment[1];
        // Waiting also for a non-null view keeps the title lookup below from hitting a null view.
        waitUntil("the feed intro shown", () -> (banner[0] = (InAppCommunicationFragment) main.getChildFragmentManager()
                .findFragmentByTag(InAppCommunicationFragment.class.getSimpleName())) != null && banner[0].getView() != null);
        assertEquals(home.getString(R.string.in_app_communication_feed_title), banner[0].getView()
                .<TextView>findViewById(R.id.fragment_in_app_communication_title_text).getText().toString());

        banner[0].getView().findViewById(R.id.fragment_in_app_communication_close_button).performClick();
        // Closing counts as done only once no fragment with the banner's tag is left in the child
        // manager.
        waitUntil("the feed intro closed", () -> main.getChildFragmentManager()
                .findFragmentByTag(InAppCommunicationFragment.class.getSimpleName()) == null);
    }

    @After
    public void tearDown() throws Exception {
        // A failure resetting the remote config still lets the finally block reset the process
        // state.
        try {
            TheApp.call("PUT", "remoteconfig", new JSONObject().put("show_feed_intro", JSONObject.NULL));
        } finally {
            NewProcess.reset();
        }
    }
}
