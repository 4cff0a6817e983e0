package com.solvarel.about;

import static com.solvarel.launch.Waits.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;
import android.widget.TextView;

import com.solrevik.button.Button;
import com.solrevik.button.main.presenters.main.MainFragmentPresenter;
import com.solvarel.launch.NewProcess;
import com.solvarel.launch.TheApp;
import com.solvarel.myprofile.MyProfileFragment;
import com.solvarel.settings.SettingsActivity;
import com.solvarel.veon.russia.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** About, opened from settings: the app's version and the signed-in number, and the licences it links to. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {
    static { org.robolectric.shadows.ShadowLog.stream = System.out; }

    private final TheApp the = new TheApp();

    @Test
    public void showsTheVersionAndTheLicences() throws Exception {
        String msisdn = "7994" + (System.nanoTime() % 10000000L);
        the.signIn(msisdn, "About");
        the.launch();
        FragmentActivity home = the.start(the.awaitStarted(Button.class));
        TabLayout tabs = home.findViewById(R.id.bottom_bar);
        tabs.getTabAt(MainFragmentPresenter.Story.MY_PROFILE.ordinal()).select();
        Fragment[] profile = new Fragment[1];
        waitUntil("the My profile tab", () -> (profile[0] = TheApp.findFragment(home.getSupportFragmentManager(), MyProfileFragment.class)) != null
                && profile[0].getView() != null);
        profile[0].getView().findViewById(R.id.component_toolbar_right_nav_button).performClick();
        FragmentActivity settings = the.start(the.awaitStarted(SettingsActivity.class));
        settings.findViewById(R.id.settings_about).performClick();

        FragmentActivity about = the.start(the.awaitStarted(AboutActivity.class));
        String version = the.app.getPackageManager().getPackageInfo(the.app.getPackageName(), 0).versionName;
        assertEquals("Version " + version, ((TextView) about.findViewById(R.id.about_version)).getText().toString());
        assertEquals("Phone number: " + msisdn, ((TextView) about.findViewById(R.id.about_phone)).getText().toString());
        about.findViewById(R.id.about_licenses).performClick();
        Dialog licences = ShadowDialog.getLatestDialog();
        WebView page = licences.findViewById(R.id.third_party_license_webview);
        assertEquals("file:///android_asset/ThirdPartyLibraries-Android.html", shadowOf(page).getLastLoadedUrl());
    }

    @After
    public void tearDown() throws Exception {
        NewProcess.reset();
    }
}
