/*
 * Covers sharing an offer from ContentActivity into a chat. The offer is published to the content
 * server under a per-run id, and a deep link through Button opens it. Its share button starts
 * VeonContentMultiSharingActivity, where the user searches, picks conversation 7 and submits.
 * Success is a message in that conversation whose CONTENT_ID is the offer's id. The chat comes
 * from MediaMultiSharingActivityTest.legacyGroupWithFran.
 */
package com.solvarel.sharing.multisharing.ui;

import static com.solvarel.launch.Waits.waitUntil;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.solrevik.button.Button;
import com.solvarel.content.content.ContentActivity;
import com.solvarel.content.content.ContentActivityTest;
import com.solvarel.launch.NewProcess;
import com.solvarel.launch.TheApp;
import com.solvarel.veon.russia.R;

import org.greenrobot.greendao.database.Database;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An offer's share button: the user picks a chat of the app's db and sends, and the offer goes into that chat as a message. */
@RunWith(RobolectricTestRunner.class)
public class VeonContentMultiSharingActivityTest {
    static { org.robolectric.shadows.ShadowLog.stream = System.out; }

    private final TheApp the = new TheApp();

    @Test
    public void offerSharedToThePickedChat() throws Exception {
        // A nanoTime-based id keeps each run's offer separate on the server, so the message check
        // can't match an offer from an earlier run.
        String id = "offer-" + System.nanoTime();
        // The offer is stored before sign-in, so it already exists when the deep link asks for it.
        TheApp.call("PUT", "cms/cms-publisher-hot-engine/cms/v01/posts/" + id, ContentActivityTest.offer(id, "Sea trip", "990 RUB"));
        the.signIn("7996" + (1000000 + System.nanoTime() % 9000000L), "Sharer");
        Database db = MediaMultiSharingActivityTest.legacyGroupWithFran(the);

        // The view intent goes explicitly to Button. The ContentActivity start it records is
        // awaited and then launched.
        the.start(new Intent(Intent.ACTION_VIEW, Uri.parse("veonapp://offer?id=" + id)).setClass(the.app, Button.class));
        FragmentActivity content = the.start(the.awaitStarted(ContentActivity.class));
        waitUntil("the offer's share button", () -> content.findViewById(R.id.content_offer_with_price_share_button) != null);
        content.findViewById(R.id.content_offer_with_price_share_button).performClick();
        FragmentActivity share = the.start(the.awaitStarted(VeonContentMultiSharingActivity.class));

        ((EditText) share.findViewById(R.id.search_layout_edit_text)).setText("Friday");
        RecyclerView list = share.findViewById(R.id.activity_search_share_list);
        // Chat rows exist only once the filtered list is laid out, so children are counted on the
        // list TheApp.layout returns.
        waitUntil("the chat found", () -> TheApp.layout(list).getChildCount() > 0);
        list.getChildAt(0).performClick();
        share.findViewById(R.id.search_layout_back_button).performClick();
        // The counter shows the number of picked chats; one pick makes it read 1.
        waitUntil("one chat counted", () -> "1".contentEquals(share.<android.widget.TextView>findViewById(R.id.sharing_submit_counter).getText()));
        // The search hands its pick to the screen as it is left, before it shows its cleared list.
        waitUntil("the search left", () -> share.findViewById(R.id.activity_search_share_empty).getVisibility() == android.view.View.VISIBLE);
        // Submitting only after the search has handed over its pick ensures that conversation 7 is
        // among the targets.
        share.findViewById(R.id.sharing_submit_button_container).performClick();

        the.awaitMessageSent(db, "CONVERSATION_ID = 7 AND CONTENT_ID = ?", id);
    }

    @After
    public void tearDown() throws Exception {
        // The legacy singletons are reset and the XMPP properties cleared, so the next test signs
        // in from scratch.
        NewProcess.reset();
        TheApp.resetLegacyState();
        System.clearProperty(com.solvarel.xmpp.XmppConfig.SECURITY_MODE_PROPERTY);
        System.clearProperty(com.solvarel.xmpp.XmppConfig.HOST_PROPERTY);
    }
}
