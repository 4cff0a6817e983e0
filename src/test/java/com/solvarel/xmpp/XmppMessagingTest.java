package com.solvarel.xmpp;

import static com.solvarel.launch.Waits.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.solvarel.di.AppComponent;
import com.solvarel.di.VeonDagger;
import com.solvarel.identity.model.Identity;
import com.solvarel.launch.LaunchActivity;
import com.solvarel.launch.NewProcess;
import com.solvarel.launch.TheApp;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.jxmpp.jid.impl.JidCreate;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Headlines over the XMPP connection, from the app's start. They come from the account named headlines@ of the user's
 * own domain: the test puts a prosody account (config/prosody/setup.sh) into the app's identity and token stores, and
 * the app connects to the local prosody and logs in. (A new user's login to prosody, signed up on the screens, is
 * ChatMessagesTest's.) The local server has no TLS: the xmpp.securityMode setting turns it off; the xmpp.host
 * setting points the connection at 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class XmppMessagingTest {
    static { org.robolectric.shadows.ShadowLog.stream = System.out; }


    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * A headline shows as an alert with its text. ListenForHeadlineMessageUseCase takes only those from
     * "headlines@..." of the user's own domain: here the app is signed in as headlines@localhost
     * (config/prosody/setup.sh) and another session of that account sends it.
     */
    @Test
    public void headlineIsShownAsAnAlert() throws Exception {
        openSignedIn("headlines@localhost", "headlines-token");
        headlineIsShownTo("headlines@localhost", "Service restored at 10:00");
    }

    /** A headline from headlines@localhost to an ordinary user (test@localhost) shows as an alert too. */
    @Test
    public void headlineToAUserIsShownAsAnAlert() throws Exception {
        openSignedIn("test@localhost", "test-token");
        headlineIsShownTo("test@localhost", "Maintenance tonight");
    }

    /** headlines@localhost sends [text] as a headline to the app's session of [jid]; the app shows it as an alert. */
    private void headlineIsShownTo(String jid, String text) throws Exception {
        XMPPTCPConnection sender = ChatMessagesTest.connect("headlines", "headlines-token");
        // To the app's session: prosody drops a headline an account sends to its own bare address.
        Message headline = new Message(JidCreate.from(jid + "/android-device"), text);
        headline.setType(Message.Type.headline);
        sender.sendStanza(headline);

        TheApp the = new TheApp();
        the.start(the.awaitStarted(HeadlineAlertActivity.class));
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(text, message.getText().toString());
        sender.disconnect();
    }

    private void openSignedIn(String jid, String token) {
        System.setProperty(XmppConfig.SECURITY_MODE_PROPERTY, "disabled");
        System.setProperty(XmppConfig.HOST_PROPERTY, "127.0.0.1");
        AppComponent component = VeonDagger.Companion.getInstance(app).get(AppComponent.class);

        // Signed in: the token store holds the user's token, the identity store its jid.
        component.getTokenRepository().saveToken(token, 3600, "refresh-token");
        component.identityManager().storeIdentity(new Identity.IdentityBuilder()
                .setJid(jid).setPhoneNumber("79001234567").setActive(true).build());

        // The app comes to the foreground from the launcher, as the user opens it.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(LaunchActivity.class, launcher).setup();

        AtomicReference<ConnectionState> state = new AtomicReference<>();
        component.xmppConnectionManager().getConnection()
                .flatMapObservable(XmppConnection::connectionState)
                .subscribe(state::set, e -> { throw new AssertionError(e); });
        waitUntil("the app to log in to prosody", () -> state.get() == ConnectionState.Authenticated);
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty(XmppConfig.SECURITY_MODE_PROPERTY);
        System.clearProperty(XmppConfig.HOST_PROPERTY);
        NewProcess.reset();
    }

}
