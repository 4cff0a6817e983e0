/*
 * Checks the headline alert activity on a bare Application, so none of the app's own startup runs.
 * show() builds the intent through headlineIntent and runs the activity's setup, which shows the
 * AlertDialog that dialog() takes as the latest one. Each test clicks the positive button and then
 * idles the main looper so the posted click handling runs. It then checks which activity was
 * started and that the alert's activity is finishing.
 */
package com.solvarel.xmpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HeadlineAlertActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private HeadlineAlertActivity show(String subject, String body, String label, String url) {
        Intent intent = HeadlineAlertActivity.Companion.headlineIntent(context, subject, body, label, url);
        // setup runs create, start and resume, which shows the dialog before the test reads it.
        return Robolectric.buildActivity(HeadlineAlertActivity.class, intent).setup().get();
    }

    private static AlertDialog dialog() {
        // The cast holds only while the latest dialog is the support AlertDialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** The alert shows the headline's body and label; its action opens the headline's link. */
    @Test
    public void actionOpensTheHeadlinesLink() {
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "Browser";
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/news"));
        // Registering a handler lets the view intent for the link resolve. The other test
        // registers none, which is what makes its action unresolvable.
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(view, browser);

        // The subject is null and the label "Read" becomes the positive button's text.
        HeadlineAlertActivity activity = show(null, "Service restored", "Read", "https://example.org/news");
        AlertDialog dialog = dialog();
        assertEquals("Service restored", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals("Read", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Without idling, the work the click posts has not yet run, so no started activity would
        // be recorded.
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Uri.parse("https://example.org/news"), started.getData());
        assertTrue(activity.isFinishing());
    }

    /** When no app handles the store link or its web page, the action only dismisses the alert. */
    @Test
    public void unresolvableActionOnlyDismisses() {
        // Neither a label nor a link is given, and no handler is registered.
        HeadlineAlertActivity activity = show("Update", "A new version is out", null, null);
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Nothing was started, yet the activity is still finishing, so the action only dismissed
        // the alert.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }
}
