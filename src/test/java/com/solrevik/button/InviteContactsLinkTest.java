package com.solrevik.button;

import static com.solvarel.launch.Waits.waitUntil;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;

import com.solvarel.content.content.ContentActivity;
import com.solvarel.content.content.ContentActivityTest;
import com.solvarel.content.model.business.legacy.OfferSummary;
import com.solvarel.di.VeonDagger;
import com.solvarel.launch.NewProcess;
import com.solvarel.launch.TheApp;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** veonapp://invitecontacts: the invite (member-get-member) offer the content sync brought is opened. */
@RunWith(RobolectricTestRunner.class)
public class InviteContactsLinkTest {
    static { org.robolectric.shadows.ShadowLog.stream = System.out; }

    private final TheApp the = new TheApp();

    @Test
    public void linkOpensTheInviteOffer() throws Exception {
        // A channel entry with id oa-friends, the same code that the headerLogo element of the
        // post names, so the post's offer is linked to this channel.
        TheApp.call("PUT", "offers/channels?country=RU", new JSONObject().put("channels", new JSONArray().put(new JSONObject()
                .put("sys", new JSONObject().put("type", "Entry").put("id", "oa-friends"))
                .put("fields", new JSONObject().put("title", "Friends club")))));
        JSONArray elements = new JSONArray().put(ContentActivityTest.element("title", "plainText", "plainText", "Bring a friend"))
                .put(ContentActivityTest.element("headerLogo", "gallery", null, null).put("code", "oa-friends"));
        // The duration is an ISO 8601 interval from 2020 to 2099, so the post is current whenever
        // the test runs.
        TheApp.call("PUT", "cms/cms-publisher-hot-engine/cms/v01/posts/mgm-offer", new JSONObject()
                .put("duration", "2020-01-01T00:00:00Z/2099-01-01T00:00:00Z").put("content", new JSONObject()
                        .put("multimediaMessageId", "mm-mgm").put("templateId", "mgm").put("elements", elements)));
        the.signIn("7993" + (1000000 + System.nanoTime() % 9000000L), "Inviter");
        the.launch();
        the.start(the.awaitStarted(Button.class));
        // A one-element array because the lambda below cannot assign a local variable. It carries
        // the offer found inside the wait out to the asserts.
        OfferSummary[] offer = new OfferSummary[1];
        // blockingFirst takes the repository's current value, and toNullable gives null until the
        // offer has synced, so the wait keeps polling until it is there.
        waitUntil("the invite offer synced", () -> (offer[0] = VeonDagger.getInstance(the.app).getAppComponent()
                .rewardOfferRepository().observeMgmOffer().blockingFirst().toNullable()) != null);
        assertEquals("Bring a friend", offer[0].getTitle());

        the.start(new Intent(Intent.ACTION_VIEW, Uri.parse("veonapp://invitecontacts")).setClass(the.app, Button.class));
        Intent content = the.awaitStarted(ContentActivity.class);
        // The content id is the synced offer's id as a string, so the link opens the offer that
        // came from the sync.
        assertEquals(String.valueOf(offer[0].getId()), content.getStringExtra("EXTRA_NAME_CONTENT_ID"));
    }

    @After
    public void tearDown() throws Exception {
        NewProcess.reset();
    }
}
