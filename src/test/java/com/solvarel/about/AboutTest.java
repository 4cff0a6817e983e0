/*
 * A Robolectric test that signs in with a new number and opens About from settings. It checks the
 * version and phone texts against the package info and that number. It then opens the licences
 * dialog and checks both the asset URL its WebView loaded and that the asset contains a list item.
 */
package com.solvarel.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;
import android.widget.TextView;

import com.solvarel.launch.NewProcess;
import com.solvarel.launch.TheApp;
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
        String msisdn = "7994" + (1000000 + System.nanoTime() % 9000000L);
        the.signIn(msisdn, "About");
        FragmentActivity settings = the.openSettings();
        settings.findViewById(R.id.settings_about).performClick();

        FragmentActivity about = the.start(the.awaitStarted(AboutActivity.class));
        // The expected version is read from the package manager, so the test holds for any
        // versionName.
        String version = the.app.getPackageManager().getPackageInfo(the.app.getPackageName(), 0).versionName;
        assertEquals("Version " + version, ((TextView) about.findViewById(R.id.about_version)).getText().toString());
        assertEquals("Phone number: " + msisdn, ((TextView) about.findViewById(R.id.about_phone)).getText().toString());
        about.findViewById(R.id.about_licenses).performClick();
        // getLatestDialog returns the last dialog shown, which should be the licences dialog the
        // click opened.
        Dialog licences = ShadowDialog.getLatestDialog();
        WebView page = licences.findViewById(R.id.third_party_license_webview);
        assertEquals("file:///android_asset/ThirdPartyLibraries-Android.html", shadowOf(page).getLastLoadedUrl());
        try (java.io.InputStream asset = the.app.getAssets().open("ThirdPartyLibraries-Android.html")) {
            // The \A delimiter makes Scanner return the whole stream as one token. The check only
            // looks for a <li> element.
            assertTrue(new java.util.Scanner(asset).useDelimiter("\\A").next().contains("<li>"));
        }
    }

    @After
    public void tearDown() throws Exception {
        NewProcess.reset();
    }
}
