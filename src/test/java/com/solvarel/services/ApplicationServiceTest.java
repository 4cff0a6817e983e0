/*
 * Checks that a friend-request event on the default EventBus makes the launched app start
 * NetworkService with an accept-invite intent for the same user sequence. The app is signed in,
 * launched, and its Button activity started before the post, so its subscribers are in place.
 * Robolectric's record of started services is then drained until the accept request shows up.
 */
package com.solvarel.services;

import static com.solvarel.launch.Waits.waitUntil;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.solrevik.button.Button;
import com.solrevik.button.eventbus.users.BEInviteReceived;
import com.solrevik.button.network.services.NetworkService;
import com.solvarel.launch.NewProcess;
import com.solvarel.launch.TheApp;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's event service, started with the app: a friend request the legacy connection reports is accepted through the network service. */
@RunWith(RobolectricTestRunner.class)
public class ApplicationServiceTest {
    static { org.robolectric.shadows.ShadowLog.stream = System.out; }

    private final TheApp the = new TheApp();

    @Test
    public void friendRequestIsAccepted() throws Exception {
        the.signIn("7992" + (1000000 + System.nanoTime() % 9000000L), "Events");
        the.launch();
        the.start(the.awaitStarted(Button.class));

        // The post comes only after home has started, because a plain EventBus post is not kept
        // for subscribers that register later.
        EventBus.getDefault().post(new BEInviteReceived("seq-79001112233"));
        Intent[] accept = new Intent[1];
        waitUntil("the invite accepted", () -> {
            // Each poll drains every service start recorded so far and keeps the accept request.
            // Unrelated starts queued ahead of it are skipped rather than ending the wait.
            for (Intent next; (next = shadowOf(the.app).getNextStartedService()) != null; ) {
                if ("REQUEST_ACCEPT_INVITE_USER_ACTION".equals(next.getAction())) accept[0] = next;
            }
            return accept[0] != null;
        });
        // Target class, user sequence and the accept flag are checked in one assertion, so a
        // request to the wrong service or for another user fails it.
        assertTrue(accept[0].getComponent().getClassName().equals(NetworkService.class.getName())
                && "seq-79001112233".equals(accept[0].getStringExtra("USER_SEQ")) && accept[0].getBooleanExtra("ACCEPT_INVITE", false));
    }

    @After
    public void tearDown() throws Exception {
        NewProcess.reset();
    }
}
