package com.solvarel.xmpp;

import static com.solvarel.launch.Waits.waitUntil;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solrevik.button.Button;
import com.solrevik.button.db.model.User;
import com.solrevik.button.db.model.callhistory.UserStore;
import com.solrevik.button.stories.conversation.activities.ChatActivity;
import com.solvarel.di.AppComponent;
import com.solvarel.di.VeonDagger;
import com.solvarel.identity.model.Identity;
import com.solvarel.launch.NewProcess;
import com.solvarel.launch.TheApp;
import com.solvarel.veon.BaseApplication;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smackx.iqregister.AccountManager;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.jxmpp.jid.impl.JidCreate;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Chat messages between the app's user (test@localhost on the local prosody) and a friend (friend@localhost,
 * config/prosody/setup.sh), whom the test plays with its own XMPP connection.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatMessagesTest {
    static { org.robolectric.shadows.ShadowLog.stream = System.out; }

    private final TheApp the = new TheApp();
    private final List<Message> friendGot = new CopyOnWriteArrayList<>();
    private XMPPTCPConnection friend;
    private String token;

    /** The friend writes; the chats tab lists the conversation, and its row opens the chat showing the text. */
    @Test
    public void receivedMessageIsListedAndShownInTheChat() throws Exception {
        Activity home = signedInHome();
        String text = "Hello " + System.nanoTime();
        Message message = new Message(JidCreate.from("test@localhost"), text);
        message.setType(Message.Type.chat);
        friend.sendStanza(message);

        View row = awaitText(home, text);
        while (!row.hasOnClickListeners()) { // the row the user taps
            row = (View) row.getParent();
        }
        row.performClick();

        Activity chat = the.start(the.awaitStarted(ChatActivity.class));
        awaitText(chat, text);
    }

    private Activity signedInHome() throws Exception {
        System.setProperty(XmppConfig.SECURITY_MODE_PROPERTY, "disabled");
        System.setProperty(XmppConfig.HOST_PROPERTY, "127.0.0.1");
        token = the.signIn("7998" + (System.nanoTime() % 10000000L), "Chatter").getString("access_token");
        // The XMPP server takes the user's access token as the password.
        XMPPTCPConnection user = connect("test", "test-token");
        AccountManager.sensitiveOperationOverInsecureConnectionDefault(true);
        AccountManager.getInstance(user).changePassword(token);
        user.disconnect();
        AppComponent component = VeonDagger.getInstance(the.app).getAppComponent();
        component.identityManager().storeIdentity(new Identity.IdentityBuilder()
                .setJid("test@localhost").setPhoneNumber("79001234567").setActive(true).build());
        // The user's own profile, as the sign-in keeps it (the chats tab shows it with the chats).
        User me = new User();
        me.setFirstName("Chatter");
        BaseApplication.getPrefs().putLong("com.solrevik.button.pref.MAIN_USER_ID", UserStore.insertUser(the.app, me));

        friend = connect("friend", "friend-token");
        friend.addAsyncStanzaListener(stanza -> friendGot.add((Message) stanza),
                stanza -> stanza instanceof Message && ((Message) stanza).getBody() != null);

        the.launch();
        Activity home = the.start(the.awaitStarted(Button.class));
        Object[] state = new Object[1];
        component.xmppConnectionManager().getConnection().flatMapObservable(XmppConnection::connectionState)
                .subscribe(s -> state[0] = s, e -> { });
        waitUntil("the app to log in to prosody", () -> state[0] == ConnectionState.Authenticated);
        return home;
    }

    private static XMPPTCPConnection connect(String name, String password) throws Exception {
        XMPPTCPConnection connection = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder()
                .setXmppDomain("localhost").setHostAddressByNameOrIp("127.0.0.1")
                .setSecurityMode(ConnectionConfiguration.SecurityMode.disabled)
                .setUsernameAndPassword(name, password).setResource("test").build());
        connection.connect().login();
        return connection;
    }

    /** Waits until [activity] shows [text]; returns its view. */
    private static View awaitText(Activity activity, String text) {
        View[] found = new View[1];
        waitUntil("'" + text + "' on " + activity.getClass().getSimpleName(),
                () -> (found[0] = find(activity.getWindow().getDecorView(), text)) != null);
        return found[0];
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @After
    public void tearDown() throws Exception {
        if (friend != null) {
            friend.disconnect();
            XMPPTCPConnection user = connect("test", token); // the server's test user as other tests find it
            AccountManager.getInstance(user).changePassword("test-token");
            user.disconnect();
        }
        System.clearProperty(XmppConfig.SECURITY_MODE_PROPERTY);
        System.clearProperty(XmppConfig.HOST_PROPERTY);
        NewProcess.reset();
    }
}

