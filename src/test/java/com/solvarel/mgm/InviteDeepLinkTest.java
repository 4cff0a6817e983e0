package com.solvarel.mgm;

import static com.solvarel.launch.Waits.waitUntil;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.solrevik.button.Button;
import com.solvarel.launch.NewProcess;
import com.solvarel.launch.TheApp;
import com.solvarel.mgm.invite.deeplink.SocialDeepLinkActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** An invite link opened from outside the app: the app keeps its invitation id, opens, and on home completes that invitation for the signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class InviteDeepLinkTest {
    static { org.robolectric.shadows.ShadowLog.stream = System.out; }

    private final TheApp the = new TheApp();

    @Test
    public void inviteLinkIsCompletedForTheUserOnHome() throws Exception {
        String msisdn = "7996" + (1000000 + System.nanoTime() % 9000000L);
        String invitationId = "inv-" + System.nanoTime();
        the.signIn(msisdn, "Me");
        // The link as the invite preview builds it (the link domain, the destination with the invitation id), opened as the
        // system opens a link: the app's intent filter picks the activity.
        Uri link = Uri.parse("https://veon/").buildUpon()
                .appendQueryParameter("link", "http://127.0.0.1:8080/?invitationId=" + invitationId).build();
        Intent view = new Intent(Intent.ACTION_VIEW, link).addCategory(Intent.CATEGORY_BROWSABLE);
        ActivityInfo handler = the.app.getPackageManager().resolveActivity(view, PackageManager.MATCH_DEFAULT_ONLY).activityInfo;
        assertEquals(SocialDeepLinkActivity.class.getName(), handler.name);
        Robolectric.buildActivity(SocialDeepLinkActivity.class, view.setClassName(handler.packageName, handler.name)).setup();
        waitUntil("Play services' dialog", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().cancel();

        the.start(the.awaitStarted(com.solvarel.launch.LaunchActivity.class));
        the.start(the.awaitStarted(Button.class));
        waitUntil("the invitation completed on the server", () -> completedBy(invitationId).contains(msisdn));
    }

    private static String completedBy(String invitationId) {
        try {
            return TheApp.call("GET", "/_invitations?invitationId=" + invitationId, null).getJSONArray("completed").toString();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @After
    public void tearDown() throws Exception {
        NewProcess.reset();
    }
}
