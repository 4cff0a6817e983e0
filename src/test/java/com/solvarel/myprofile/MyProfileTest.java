/*
 * Signs in a fresh user, opens My profile from home's bottom bar, then edits the name on
 * EditProfileActivity and saves. The backend's request log, read by updatesSent, shows the PUT to
 * userinfo, and the identity repository taken from the app component shows the name kept
 * afterwards.
 */
package com.solvarel.myprofile;

import static com.solvarel.launch.Waits.waitUntil;
import static org.junit.Assert.assertEquals;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.solrevik.button.Button;
import com.solrevik.button.main.fragments.MainButtonFragment;
import com.solvarel.di.VeonDagger;
import com.solvarel.identity.IdentityRepository;
import com.solvarel.launch.NewProcess;
import com.solvarel.launch.TheApp;
import com.solvarel.profile.edit.EditProfileActivity;
import com.solvarel.veon.russia.R;
import com.solvarel.xmpp.XmppConfig;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My profile tab from home: the user's name, and editing it through the backend. */
@RunWith(RobolectricTestRunner.class)
public class MyProfileTest {
    static { org.robolectric.shadows.ShadowLog.stream = System.out; }

    private final TheApp the = new TheApp();

    @Test
    public void editedNameGoesToTheBackendAndShowsOnTheProfile() throws Exception {
        the.signIn("7996" + (1000000 + System.nanoTime() % 9000000L), "Mira Lind");
        // Taken once before launch; the same repository is read after saving to see the stored
        // name.
        IdentityRepository identities = VeonDagger.getInstance(the.app).getAppComponent().getIdentityComponent();
        the.launch();
        FragmentActivity home = the.start(the.awaitStarted(Button.class));
        MainButtonFragment main = TheApp.awaitFragment(home, MainButtonFragment.class);
        TabLayout bar = main.getView().findViewById(R.id.bottom_bar);
        ((ViewGroup) bar.getChildAt(0)).getChildAt(3).performClick();
        MyProfileFragment profile = null;
        // The profile page is looked up among the main fragment's child fragments after the tab
        // click; the last match wins.
        for (Fragment page : main.getChildFragmentManager().getFragments()) {
            if (page instanceof MyProfileFragment) profile = (MyProfileFragment) page;
        }
        TextView name = profile.getView().findViewById(R.id.my_profile_user_name_text);
        waitUntil("the name shown", () -> "Mira Lind".equals(name.getText().toString()));

        profile.getView().findViewById(R.id.my_profile_edit_profile).performClick();
        FragmentActivity edit = the.start(the.awaitStarted(EditProfileActivity.class));
        EditText nameField = edit.findViewById(R.id.edit_profile_name);
        // The field is filled after the screen opens, so the old name is awaited before it is
        // replaced.
        waitUntil("the name to edit", () -> "Mira Lind".equals(nameField.getText().toString()));
        nameField.setText("Mira Nova");
        android.view.View save = edit.findViewById(R.id.edit_profile_save);
        waitUntil("save enabled", save::isEnabled);
        // Counted before the click, so the one new PUT is told apart from any the backend logged
        // earlier in the run.
        int before = updatesSent();
        save.performClick();

        waitUntil("the update sent", () -> updatesSent() == before + 1);
        // First and last name joined with a space and trimmed, e.g. "Mira" and "Nova" give "Mira
        // Nova".
        waitUntil("the server's name kept", () -> "Mira Nova".equals(
                (identities.getIdentity().getFirstName() + " " + identities.getIdentity().getLastName()).trim()));
    }

    /**
     * Counts PUT entries among all requests the backend logged for the userinfo path; other
     * methods add nothing.
     */
    private static int updatesSent() {
        try {
            JSONArray sent = TheApp.call("GET", "_requests?path=/idm/v02/userinfo", null).getJSONArray("requests");
            int puts = 0;
            for (int i = 0; i < sent.length(); i++) puts += "PUT".equals(sent.getJSONObject(i).getString("method")) ? 1 : 0;
            return puts;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @After
    public void tearDown() throws Exception {
        // Clears the XMPP host and security-mode system properties so they do not carry into the
        // next test in the same JVM.
        System.clearProperty(XmppConfig.SECURITY_MODE_PROPERTY);
        System.clearProperty(XmppConfig.HOST_PROPERTY);
        NewProcess.reset();
    }
}
