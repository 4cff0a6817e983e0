package com.solvarel.content.accounts;

import static com.solvarel.content.content.ContentActivityTest.element;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.solrevik.button.Button;
import com.solvarel.launch.NewProcess;
import com.solvarel.launch.TheApp;
import com.solvarel.launch.Waits;
import com.solvarel.veon.russia.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A channel link opens the official account the CMS holds, once; its follow button follows, then unfollows, on the server. */
@RunWith(RobolectricTestRunner.class)
public class OfficialAccountActivityTest {
    static { org.robolectric.shadows.ShadowLog.stream = System.out; }

    private final TheApp the = new TheApp();

    @Test
    public void followThenUnfollowReachTheServer() throws Exception {
        String id = "oa-" + System.nanoTime(), msisdn = "7999" + (1000000 + System.nanoTime() % 9000000L);
        // The follow button is built by hand because element always sets orderNumber 1 and a
        // one-entry payload; this one needs orderNumber 2 and an empty payload.
        JSONArray elements = new JSONArray().put(element("title", "plainText", "plainText", "Travel Co"))
                .put(element("icon", "gallery", null, null))
                .put(new JSONObject().put("elementId", "follow-el").put("type", "followButton").put("key", "followButton")
                        .put("orderNumber", 2).put("payload", new JSONArray()));
        TheApp.call("PUT", "cms/official-accounts/oam/v01/official-accounts/" + id, new JSONObject().put("content",
                new JSONObject().put("multimediaMessageId", "mm-" + id).put("templateId", "officialAccount").put("elements", elements)));
        the.signIn(msisdn, "Follower");

        // The link is sent to Button; the asserts below check that it in turn starts
        // OfficialAccountActivity and nothing else.
        the.start(new Intent(Intent.ACTION_VIEW, Uri.parse("veonapp://channel?id=" + id)).setClass(the.app, Button.class));
        Intent opened = shadowOf(the.app).getNextStartedActivity();
        assertEquals(OfficialAccountActivity.class.getName(), opened.getComponent().getClassName());
        // Each call to getNextStartedActivity consumes one recorded start, so a null on the second
        // call shows the link started exactly one screen.
        assertNull("the link opens its screen once", shadowOf(the.app).getNextStartedActivity());
        FragmentActivity account = the.start(opened);

        Waits.waitUntil("the account's title", () -> shown(account, R.id.content_feed_oa_profile_header_title)
                .getText().toString().equals("Travel Co"));
        shown(account, R.id.content_feed_oa_profile_follow_button).performClick();
        Waits.waitUntil("the follow on the server", () -> followed(msisdn).length() == 1);
        assertEquals(id, followed(msisdn).getString(0));

        // The label has to switch to unfollow before the second click, or that click could be
        // taken as another follow.
        Waits.waitUntil("the unfollow button", () -> shown(account, R.id.content_feed_oa_profile_follow_button)
                .getText().toString().equals(account.getString(R.string.common_unfollow)));
        shown(account, R.id.content_feed_oa_profile_follow_button).performClick();
        Waits.waitUntil("the unfollow on the server", () -> followed(msisdn).length() == 0);
    }

    /**
     * Waits for more than one row, then measures the list and lays it out at 1080 by 1920 so the
     * RecyclerView creates its row views; findViewById finds nothing in rows that were never laid
     * out.
     */
    private static TextView shown(FragmentActivity account, int id) {
        RecyclerView list = account.findViewById(R.id.official_accounts_details_content_items);
        Waits.waitUntil("the account's rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewById(id);
    }

    private static JSONArray followed(String msisdn) {
        try {
            // Reads the local server's list of accounts this msisdn follows; failures become
            // AssertionError so the helper can run inside a waitUntil lambda.
            return TheApp.call("GET", "_followed?msisdn=" + msisdn, null).getJSONArray("followed");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @After
    public void tearDown() throws Exception {
        NewProcess.reset();
    }
}
