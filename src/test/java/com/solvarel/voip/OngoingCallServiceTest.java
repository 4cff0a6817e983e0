/*
 * Drives a call through VoipCallTest.startCall until the peer accepts it, then checks the floating
 * overlay service that starts whenever the call screen stops. Robolectric runs no services by
 * itself, so each requested service is built from the intent the app asked for and then created or
 * started by hand. The peer's Jingle stanzas come from jingle(), which copies the session id and
 * the address out of the session-initiate kept in initiate. So jingle may only be called once that
 * reference is set. tearDown disconnects the peer, clears the XMPP system properties and resets
 * the process state.
 */
package com.solvarel.voip;

import static com.solvarel.launch.Waits.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.ToneGenerator;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.solvarel.launch.NewProcess;
import com.solvarel.launch.TheApp;
import com.solvarel.veon.russia.R;
import com.solvarel.voip.rtc.VoipService;
import com.solvarel.xmpp.XmppConfig;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToneGenerator;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.concurrent.atomic.AtomicReference;

/** The floating overlay of a running call (OngoingCallService), started as the user leaves the call screen. */
@RunWith(RobolectricTestRunner.class)
public class OngoingCallServiceTest {
    static { org.robolectric.shadows.ShadowLog.stream = System.out; }

    private final TheApp the = new TheApp();
    /**
     * The startCall handler stores only the first Jingle set IQ, through compareAndSet, so later
     * IQs never replace the session-initiate that jingle reads.
     */
    private final AtomicReference<IQ> initiate = new AtomicReference<>();
    /**
     * A field rather than a local so tearDown can disconnect it; it stays null if startCall throws
     * before returning.
     */
    private XMPPTCPConnection peer;

    /**
     * The user leaves the call screen of a call the peer accepted: the floating overlay shows the peer's avatar
     * and the call's duration, a tap on it leads back to the call screen and removes it, and it goes when the call ends.
     */
    @Test
    public void leftCallShowsTheOverlayWhoseTapReturnsToTheCall() throws Exception {
        peer = VoipCallTest.startCall(the, initiate);
        Intent call = the.awaitStarted(VoipActivity.class);
        ActivityController<VoipActivity> screen = Robolectric.buildActivity(VoipActivity.class, call).setup();
        // VoipService is started from the intent the call screen requested; without the start
        // command no session-initiate would be sent.
        Robolectric.buildService(VoipService.class, the.awaitService(VoipService.class)).create().startCommand(0, 1);
        // This must come before the first jingle() call, which dereferences initiate.get().
        waitUntil("the peer to receive the session-initiate", () -> initiate.get() != null);
        TextView status = screen.get().findViewById(R.id.voip_call_status);
        // The peer's phone rings: the caller hears the ringback tone.
        peer.sendStanza(jingle("session-info", "<ringing xmlns='urn:xmpp:jingle:apps:rtp:info:1'/>"));
        // The status text turning to "ringing" shows the session-info was handled; only then are
        // the played tones checked.
        waitUntil("the peer's phone to ring", () -> the.app.getString(R.string.voip_call_status_ringing).contentEquals(status.getText()));
        assertTrue(ShadowToneGenerator.getPlayedTones().toString(), ShadowToneGenerator.getPlayedTones().stream()
                .anyMatch(tone -> tone.type() == ToneGenerator.TONE_SUP_RINGTONE));
        // With empty content, the jingle element carries only its action and sid.
        peer.sendStanza(jingle("session-accept", ""));
        waitUntil("the call accepted", () -> the.app.getString(R.string.voip_call_status_ongoing).contentEquals(status.getText()));

        // Not allowed to draw over other apps: the overlay stops at once, showing nothing.
        screen.pause().stop();
        // Only create is run, so the self-stop comes from creation itself while overlays are not
        // allowed.
        assertTrue(shadowOf(Robolectric.buildService(OngoingCallService.class,
                the.awaitService(OngoingCallService.class)).create().get()).isStoppedBySelf());
        screen.restart().resume();
        // The screen is brought back and overlays are allowed, so stopping it again requests a
        // fresh overlay start.
        ShadowSettings.setCanDrawOverlays(true);
        screen.pause().stop();
        OngoingCallService overlay = Robolectric.buildService(OngoingCallService.class,
                the.awaitService(OngoingCallService.class)).create().startCommand(0, 1).get();
        WindowManager windows = (WindowManager) overlay.getSystemService(Context.WINDOW_SERVICE);
        // The overlay is picked out of all the window manager's views by the duration view inside
        // it, not by its position in the list.
        View head = ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews().stream()
                .filter(view -> view.findViewById(R.id.component_chathead_call_duration) != null).findFirst().get();
        TextView duration = head.findViewById(R.id.component_chathead_call_duration);
        // The text must end in minutes and two-digit seconds, such as "0:05" or "12:34".
        waitUntil("the call's duration", () -> duration.getText().toString().matches(".*\\d+:\\d\\d"));
        TheApp.printTexts("OngoingCallService", head);
        assertNotNull(((AnimatedUserAvatar) head.findViewById(R.id.component_chathead_avatar)).getAvatarDrawable());

        // A down and an up at the same point make a tap; the down alone starts no activity.
        head.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        head.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        Intent back = shadowOf(the.app).getNextStartedActivity();
        assertEquals(VoipActivity.class.getName(), back.getComponent().getClassName());
        // The same peer JID extra means the tap returns to this call's screen.
        assertEquals(call.getStringExtra(VoipActivity.EXTRA_PEER_JID), back.getStringExtra(VoipActivity.EXTRA_PEER_JID));
        assertTrue(shadowOf(overlay).isStoppedBySelf());

        // Left again, and the peer hangs up: the overlay removes itself.
        Robolectric.buildActivity(VoipActivity.class, back).setup().pause().stop();
        OngoingCallService again = Robolectric.buildService(OngoingCallService.class,
                the.awaitService(OngoingCallService.class)).create().startCommand(0, 1).get();
        peer.sendStanza(jingle("session-terminate", "<reason><success/></reason>"));
        // Handling the terminate is asynchronous, so the self-stop is polled rather than asserted
        // at once.
        waitUntil("the overlay to stop at the call's end", () -> shadowOf(again).isStoppedBySelf());
    }

    /** A Jingle IQ of the peer, for the call's session. */
    private IQ jingle(String action, String content) {
        IQ iq = new IQ("jingle", "urn:xmpp:jingle:1") {
            @Override
            protected IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
                // The (?s) flag lets .* cross line breaks. The greedy leading .* picks the last
                // sid= in the XML, with either quote style: sid='s1' gives s1.
                xml.attribute("action", action).attribute("sid", initiate.get().getChildElementXML()
                        .toString().replaceAll("(?s).*sid=['\"]([^'\"]+).*", "$1"));
                // The start tag is closed before the content, so the content becomes a child of
                // the jingle element.
                xml.rightAngleBracket();
                xml.append(content);
                return xml;
            }
        };
        iq.setType(IQ.Type.set);
        // The reply goes to the full JID that sent the session-initiate, so it reaches the same
        // app session.
        iq.setTo(initiate.get().getFrom());
        return iq;
    }

    @After
    public void tearDown() throws Exception {
        if (peer != null) peer.disconnect();
        System.clearProperty(XmppConfig.SECURITY_MODE_PROPERTY);
        System.clearProperty(XmppConfig.HOST_PROPERTY);
        // Process state is reset so the next test starts from a new app process.
        NewProcess.reset();
    }
}
