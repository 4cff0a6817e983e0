/*
 * Drives the invite screen end to end: each test signs in a fresh number, seeds a contact and a
 * share target, reaches ChooseFriendsFragment through home's search, and clicks the invite banner.
 * Share intents are read from Robolectric's started-activity queue by waitForShare, while the
 * backend's test endpoints report which invitations it made. The first test checks the shared text
 * and, after reopening, the remaining-count label; the second makes ten invitations and checks
 * that the eleventh is refused without a share.
 */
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

import java.util.ArrayList;
import java.util.List;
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
        // A number of its own per run; e.g. nanoTime 123456789 gives 123456789 % 9000000 =
        // 6456789, plus 1000000 = 7456789, so "79977456789".
        String msisdn = "7997" + (1000000 + System.nanoTime() % 9000000L);
        the.signIn(msisdn, "Inviter");
        // Must run before the invite screen opens, so search can find Olga and the share has a
        // target.
        withOlgaAndAMessenger();

        ChooseFriendsFragment invite = openInvite("Olga");
        // Kept so this first home can be finished before the screen is opened again.
        FragmentActivity home = invite.getActivity();
        assertEquals("no invitation made yet: no limit shown", View.GONE, invite.getView().findViewById(R.id.invitationLimitView).getVisibility());

        invite.getView().findViewById(R.id.invite_banner).performClick();
        Intent share = waitForShare();
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        System.out.println("shared: " + text);
        assertTrue(text, text.startsWith("Join me on the app: "));
        // the shared text carries the invitation the server made for this user
        JSONObject made = TheApp.call("GET", "_invitations/made?msisdn=" + msisdn, null);
        // The first entry is taken, which for a fresh number is the single invitation this click
        // made.
        String code = made.getJSONArray("invitations").getString(0);
        assertTrue(text, text.contains(code));

        // The app opened again, the same invite: the limit now counts the invitation made.
        home.finish();
        // Reached again through search from home, so a new ChooseFriendsFragment is read, not the
        // old one.
        ChooseFriendsFragment reopened = openInvite("Olga");
        View limit = reopened.getView().findViewById(R.id.invitationLimitView);
        TextView left = limit.findViewById(R.id.mgm_invitations_limit_top_text);
        // The label is polled rather than read at once, since it may show only after the screen
        // loads the count.
        waitUntil("the limit shown", () -> limit.getVisibility() == View.VISIBLE);
        TheApp.printTexts("limit", limit);
        // Nine left after the one invitation made, matching the ten-a-day refusal tested below.
        assertEquals("You can still invite 9 people today", left.getText().toString());
    }

    /** Ten invitations made today: the server refuses the eleventh, the banner reports it and shares nothing. */
    @Test
    public void oneInvitationOverTheDailyLimitIsRefused() throws Exception {
        String msisdn = "7995" + (1000000 + System.nanoTime() % 9000000L);
        the.signIn(msisdn, "Inviter");
        withOlgaAndAMessenger();
        ChooseFriendsFragment invite = openInvite("Olga");
        // Each click waits for its share, so every one of the ten invitations completes before the
        // next click.
        for (int i = 0; i < 10; i++) {
            invite.getView().findViewById(R.id.invite_banner).performClick();
            waitForShare();
        }

        invite.getView().findViewById(R.id.invite_banner).performClick();
        // The refusal is shown as the app's network error text, looked up from the app's
        // resources.
        String error = the.app.getString(R.string.network_error);
        List<String> texts = new ArrayList<>();
        // The list is refilled on each poll from the whole window, since which view carries the
        // message is not known.
        waitUntil("the refusal shown", () -> {
            texts.clear();
            collect(invite.getActivity().getWindow().getDecorView(), texts);
            return texts.contains(error);
        });
        // The backend still lists ten, so the eleventh click made no invitation.
        assertEquals(10, TheApp.call("GET", "_invitations/made?msisdn=" + msisdn, null).getJSONArray("invitations").length());
        // waitForShare consumed started activities up to the tenth share, so null here means
        // nothing at all was started after it.
        assertEquals("no share for a refused invitation", null, shadowOf(the.app).getNextStartedActivity());
    }

    /**
     * Depth-first walk adding the text of every TextView under view, including subclasses such as
     * EditText and Button.
     */
    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) collect(((android.view.ViewGroup) view).getChildAt(i), texts);
        }
    }

    /** Olga, an address-book contact not on the app, and another app that takes shared text. */
    private void withOlgaAndAMessenger() {
        Database db = DatabaseManager.getInstance(the.app).getDaoSession().getDatabase();
        // INSERT OR REPLACE keeps the fixed ids 5 and 9 from clashing with rows already there; the
        // combined row points at the internal one through CONTACT2_ID 5.
        db.execSQL("INSERT OR REPLACE INTO INTERNAL_CONTACT (_id, FIRST_NAME) VALUES (?, ?)", new Object[]{5, "Olga"});
        db.execSQL("INSERT OR REPLACE INTO COMBINED_CONTACT (_id, CONTACT2_ID, DISPLAY_NAME) VALUES (?, ?, ?)", new Object[]{9, 5, "Olga"});
        ResolveInfo messenger = new ResolveInfo();
        messenger.activityInfo = new android.content.pm.ActivityInfo();
        messenger.activityInfo.packageName = "other.messenger";
        messenger.activityInfo.name = "Share";
        // Registers a resolvable activity for plain-text ACTION_SEND, so the share the banner
        // starts has somewhere to go under Robolectric.
        shadowOf(the.app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), messenger);
    }

    /** From the app's start: home's search finds [name], a contact not on the app, whose invite opens the invite screen. */
    private ChooseFriendsFragment openInvite(String name) throws Exception {
        return TheApp.awaitFragment(the.searchFromHome(name, R.id.search_contact_invite), ChooseFriendsFragment.class);
    }

    private Intent waitForShare() {
        // One-element array so the lambda can hand the found intent out.
        Intent[] found = new Intent[1];
        waitUntil("the share intent", () -> {
            // Drains the queue until an ACTION_SEND start or an empty queue; skipped starts are
            // lost to later reads.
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
