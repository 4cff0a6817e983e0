package com.solvarel.xmpp;

import static com.solvarel.launch.Waits.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solrevik.button.stories.conversation.activities.ChatActivity;
import com.solvarel.di.AppComponent;
import com.solvarel.di.VeonDagger;
import com.solvarel.launch.NewProcess;
import com.solvarel.launch.TheApp;
import com.solvarel.veon.russia.R;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.StandardExtensionElement;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.jxmpp.jid.impl.JidCreate;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Chat messages between the app's user (a new user, whose account on the local prosody the server made) and a friend (friend@localhost,
 * config/prosody/setup.sh), whom the test plays with its own XMPP connection.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatMessagesTest {
    static { org.robolectric.shadows.ShadowLog.stream = System.out; }

    private static final String MARKERS = "urn:xmpp:xcm:0";
    private final TheApp the = new TheApp();
    private final List<Message> friendGot = new CopyOnWriteArrayList<>();
    private XMPPTCPConnection friend;
    private String me;

    /**
     * From the launcher a new user signs up on the screens, and the friend writes: the app tells the friend it got the message,
     * the chats tab lists the conversation, its row opens the chat showing the text, and the reply the user types and sends
     * there reaches the friend, shown in the chat and stored as the user's own message to the friend.
     */
    @Test
    public void friendsMessageOnTheChatsTabIsAnsweredInTheChat() throws Exception {
        Activity home = signedInHome();
        List<Message> receipts = new CopyOnWriteArrayList<>();
        friend.addAsyncStanzaListener(stanza -> receipts.add((Message) stanza),
                stanza -> stanza instanceof Message && ((Message) stanza).getExtension("delivered", MARKERS) != null);
        String text = "Hello " + System.nanoTime();
        Message hello = new Message(JidCreate.from(me), text);
        hello.setType(Message.Type.chat);
        hello.addExtension(StandardExtensionElement.builder("markable", MARKERS).build());
        friend.sendStanza(hello);
        waitUntil("the delivery receipt", () -> !receipts.isEmpty());
        assertEquals(hello.getStanzaId(), ((com.solvarel.xmpp.smack.chat.DeliveredExtension) receipts.get(0).getExtension("delivered", MARKERS)).getId());

        // The row shows the chat's name beside the text: with no vCard of the friend, its jid's name part.
        waitUntil("the chat's name listed", () -> TheApp.find(home.getWindow().getDecorView(), "friend") != null);
        Activity chat = openChat(home, text);
        awaitText(chat, text);

        String reply = "Yes " + System.nanoTime();
        TheApp.typeAndSend(chat.findViewById(R.id.inputText), chat.findViewById(R.id.send), reply);

        waitUntil("the friend to get the reply", () -> friendGot.stream().anyMatch(m -> reply.equals(m.getBody())));
        assertEquals(me, friendGot.get(friendGot.size() - 1).getFrom().asBareJid().toString());
        awaitText(chat, reply);
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(the.app.getDatabasePath("veon-db").getPath(), null, 0);
             Cursor c = db.rawQuery("SELECT conversation_jid, to_jid, is_my_message FROM messages WHERE body = ?", new String[] {reply})) {
            assertTrue("the reply is stored", c.moveToFirst());
            assertEquals("friend@localhost", c.getString(0));
            assertEquals("friend@localhost", c.getString(1));
            assertEquals(1, c.getInt(2)); // the user's own
        }
    }

    /** Messages the user exchanged on another device before signing in on the app come from the archive into the chat. */
    @Test
    public void archivedHistoryIsShownWhenTheChatOpens() throws Exception {
        String msisdn = "7998" + (1000000 + System.nanoTime() % 9000000L);
        XMPPTCPConnection otherDevice = connect(msisdn, TheApp.accountElsewhere(msisdn, "Chatter").getString("access_token"));
        Message[] answer = new Message[1];
        otherDevice.addAsyncStanzaListener(stanza -> answer[0] = (Message) stanza,
                stanza -> stanza instanceof Message && ((Message) stanza).getBody() != null);
        send(otherDevice, "friend@localhost", "Lunch tomorrow?");
        waitUntil("the friend to get the question", () -> !friendGot.isEmpty());
        Thread.sleep(1100); // the archive keeps whole seconds
        send(friend, otherDevice.getUser().asBareJid().toString(), "Sure, at noon");
        waitUntil("the other device to get the answer", () -> answer[0] != null);
        otherDevice.disconnect();

        signIn(msisdn);
        Activity chat = openChat(launchHome(), "Sure, at noon");
        awaitText(chat, "Lunch tomorrow?");
        awaitText(chat, "Sure, at noon");
    }

    private static void send(XMPPTCPConnection from, String to, String text) throws Exception {
        Message message = new Message(JidCreate.from(to), text);
        message.setType(Message.Type.chat);
        from.sendStanza(message);
    }

    /** Taps the chats tab's row that shows [text]; returns the chat it opens. */
    private Activity openChat(Activity home, String text) throws Exception {
        View row = awaitText(home, text);
        while (!row.hasOnClickListeners()) { // the row the user taps
            row = (View) row.getParent();
        }
        row.performClick();
        return the.start(the.awaitStarted(ChatActivity.class));
    }

    private Activity signedInHome() throws Exception {
        signIn("7998" + (1000000 + System.nanoTime() % 9000000L));
        return launchHome();
    }

    /** Signs [msisdn] in on the screens; its XMPP account (the access token its password) the server made, its jid the app's identity holds. */
    private void signIn(String msisdn) throws Exception {
        the.signIn(msisdn, "Chatter");
        me = VeonDagger.getInstance(the.app).getAppComponent().getIdentityComponent().getIdentity().getJid();
    }

    @Before
    public void friendOnline() throws Exception {
        friend = connect("friend", "friend-token");
        friend.addAsyncStanzaListener(stanza -> friendGot.add((Message) stanza),
                stanza -> stanza instanceof Message && ((Message) stanza).getBody() != null);
    }

    private Activity launchHome() throws Exception {
        AppComponent component = VeonDagger.getInstance(the.app).getAppComponent();
        Activity home = the.homeWithMainUser(); // the chats tab shows the user's own profile with the chats
        Object[] state = new Object[1];
        component.xmppConnectionManager().getConnection().flatMapObservable(XmppConnection::connectionState)
                .subscribe(s -> state[0] = s, e -> { });
        waitUntil("the app to log in to prosody", () -> state[0] == ConnectionState.Authenticated);
        return home;
    }

    public static XMPPTCPConnection connect(String name, String password) throws Exception {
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
                () -> (found[0] = TheApp.find(activity.getWindow().getDecorView(), text)) != null);
        return found[0];
    }

    @After
    public void tearDown() throws Exception {
        if (friend != null) {
            friend.disconnect();
        }
        System.clearProperty(XmppConfig.SECURITY_MODE_PROPERTY);
        System.clearProperty(XmppConfig.HOST_PROPERTY);
        NewProcess.reset();
        TheApp.resetLegacyState();
    }
}

