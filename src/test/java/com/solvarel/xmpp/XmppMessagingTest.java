package com.solvarel.xmpp;

import static com.solvarel.launch.Waits.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.solvarel.di.AppComponent;
import com.solvarel.di.VeonDagger;
import com.solvarel.identity.model.Identity;
import com.solvarel.launch.LaunchActivity;
import com.solvarel.launch.NewProcess;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The XMPP connection, from the app's start: once the app's identity and token stores hold the
 * signed-in user test@localhost (config/prosody/setup.sh), the app connects to the local prosody
 * and logs in. The local server has no TLS: the xmpp.securityMode setting turns it off; the
 * xmpp.host setting points the connection at 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class XmppMessagingTest {
    static { org.robolectric.shadows.ShadowLog.stream = System.out; }


    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void signedInAppLogsInToTheServer() {
        System.setProperty(XmppConfig.SECURITY_MODE_PROPERTY, "disabled");
        System.setProperty(XmppConfig.HOST_PROPERTY, "127.0.0.1");
        AppComponent component = VeonDagger.Companion.getInstance(app).get(AppComponent.class);

        // Signed in: the token store holds the user's token, the identity store its jid.
        component.getTokenRepository().saveToken("test-token", 3600, "refresh-token");
        component.identityManager().storeIdentity(new Identity.IdentityBuilder()
                .setJid("test@localhost").setPhoneNumber("79001234567").setActive(true).build());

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
