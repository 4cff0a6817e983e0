package com.solvarel.mgm;

import static com.solvarel.launch.Waits.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.solrevik.button.db.DatabaseManager;
import com.solrevik.button.stories.friends.fragments.ChooseFriendsFragment;
import com.solvarel.launch.NewProcess;
import com.solvarel.launch.TheApp;
import com.solvarel.veon.russia.R;

import org.greenrobot.greendao.database.Database;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Search → a contact not on the app → invite: the banner shares a new invitation's link, and the limit shows what is left today. */
@RunWith(RobolectricTestRunner.class)
public class InviteBannerTest {
    static { org.robolectric.shadows.ShadowLog.stream = System.out; }

    private final TheApp the = new TheApp();

    @Test
    public void bannerSharesANewInvitationLinkAndTheLimitCountsIt() throws Exception {
        String msisdn = "7997" + (System.nanoTime() % 10000000L);
        the.signIn(msisdn, "Inviter");
        Database db = DatabaseManager.getInstance(the.app).getDaoSession().getDatabase();
        db.execSQL("INSERT INTO INTERNAL_CONTACT (_id, FIRST_NAME) VALUES (?, ?)", new Object[]{5, "Olga"});
        db.execSQL("INSERT INTO COMBINED_CONTACT (CONTACT2_ID, DISPLAY_NAME) VALUES (?, ?)", new Object[]{5, "Olga"});
        ResolveInfo messenger = new ResolveInfo();
        messenger.activityInfo = new android.content.pm.ActivityInfo();
        messenger.activityInfo.packageName = "other.messenger";
        messenger.activityInfo.name = "Share";
        shadowOf(the.app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), messenger);

        ChooseFriendsFragment invite = openInvite("Olga");
        FragmentActivity home = invite.getActivity();
        assertEquals("no invitation made yet: no limit shown", View.GONE, invite.getView().findViewById(R.id.invitationLimitView).getVisibility());

        invite.getView().findViewById(R.id.invite_banner).performClick();
        Intent share = waitForShare();
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        System.out.println("shared: " + text);
        assertTrue(text, text.startsWith("Join me on the app: "));
        // the shared text carries the invitation the server made for this user
        JSONObject made = TheApp.call("GET", "_invitations/made?msisdn=" + msisdn, null);
        String code = made.getJSONArray("invitations").getString(0);
        assertTrue(text, text.contains(code));

        // The app opened again, the same invite: the limit now counts the invitation made.
        home.finish();
        ChooseFriendsFragment reopened = openInvite("Olga");
        View limit = reopened.getView().findViewById(R.id.invitationLimitView);
        TextView left = limit.findViewById(R.id.mgm_invitations_limit_top_text);
        waitUntil("the limit shown", () -> limit.getVisibility() == View.VISIBLE);
        TheApp.printTexts("limit", limit);
        assertEquals("You can still invite 9 people today", left.getText().toString());
    }

    /** From the app's start: home's search finds [name], a contact not on the app, whose invite opens the invite screen. */
    private ChooseFriendsFragment openInvite(String name) throws Exception {
        return TheApp.awaitFragment(the.searchFromHome(name, R.id.search_contact_invite), ChooseFriendsFragment.class);
    }

    private Intent waitForShare() {
        Intent[] found = new Intent[1];
        waitUntil("the share intent", () -> {
            Intent next = shadowOf(the.app).getNextStartedActivity();
            while (next != null && !Intent.ACTION_SEND.equals(next.getAction())) next = shadowOf(the.app).getNextStartedActivity();
            found[0] = next;
            return next != null;
        });
        return found[0];
    }

    @After
    public void tearDown() throws Exception {
        NewProcess.reset();
    }
}
