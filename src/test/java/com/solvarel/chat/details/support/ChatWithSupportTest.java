package com.solvarel.chat.details.support;

import static com.solvarel.launch.Waits.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.solvarel.di.VeonDagger;
import com.solvarel.launch.NewProcess;
import com.solvarel.launch.TheApp;
import com.solvarel.veon.russia.R;
import com.solvarel.xmpp.ChatMessagesTest;
import com.solvarel.xmpp.XmppConfig;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The chat a pushed message's notification opens (ChatActivity with the peer's ChatInfo) is the support chat screen:
 * it shows the pushed message, and a typed message is sent: the other side (friend@localhost, played by the test) gets it once.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatWithSupportTest {
    static { org.robolectric.shadows.ShadowLog.stream = System.out; }

    private final TheApp the = new TheApp();
    private XMPPTCPConnection supportSide;
    private String me;

    @Test
    public void openedFromNotificationShowsChatAndSendsTypedMessage() throws Exception {
        supportSide = ChatMessagesTest.connect("friend", "friend-token");
        List<String> got = new CopyOnWriteArrayList<>();
        supportSide.addAsyncStanzaListener(stanza -> got.add(((Message) stanza).getBody()),
                stanza -> stanza instanceof Message && ((Message) stanza).getBody() != null);
        View root = openPushedChat("Helped");

        ((EditText) root.findViewById(R.id.inputText)).setText("Thanks, Anna");
        View send = root.findViewById(R.id.send);
        waitUntil("send enabled", () -> send.getVisibility() == View.VISIBLE);
        send.performClick();

        waitUntil("the sent message shown", () -> shows(root, "Thanks, Anna"));
        waitUntil("the other side to get it", () -> got.contains("Thanks, Anna"));
        // The other side answers: the chat changes, and the typed message is not sent again.
        the.pushStanza("<message xmlns='jabber:client' from='friend@localhost/phone' to='" + me + "' type='chat' id='m2'>"
                + "<body>You are welcome</body></message>");
        waitUntil("the answer shown", () -> shows(root, "You are welcome"));
        long until = System.currentTimeMillis() + 2000;
        waitUntil("a while", () -> System.currentTimeMillis() > until);
        assertEquals(1, got.stream().filter("Thanks, Anna"::equals).count());
    }

    /** The opened chat marks the pushed message read: the other side gets a displayed marker, not the message again. */
    @Test
    public void openedChatSendsReadMarkerNotTheMessage() throws Exception {
        supportSide = ChatMessagesTest.connect("friend", "friend-token");
        List<Message> got = new CopyOnWriteArrayList<>();
        supportSide.addAsyncStanzaListener(stanza -> got.add((Message) stanza), stanza -> stanza instanceof Message);
        View root = openPushedChat("Reader");
        waitUntil("the read marker", () -> got.stream().anyMatch(m -> m.getExtension("displayed", "urn:xmpp:xcm:0") != null));
        assertEquals(0, got.stream().filter(m -> "Hi from Anna".equals(m.getBody())).count());
    }

    /** An emoji typed in the chat's box keeps one size as more is typed: the sizes of the last pass are taken off. */
    @Test
    public void typedEmojiKeepsOneSize() throws Exception {
        View root = openPushedChat("Typist");
        EditText input = root.findViewById(R.id.inputText);
        input.setText("\uD83D\uDE00");
        input.getText().append("!");
        assertEquals(1, input.getText().getSpans(0, input.length(), android.text.style.AbsoluteSizeSpan.class).length);
    }

    /** Signs in as [givenName]; friend@localhost's pushed "Hi from Anna" is shown in the chat its notification opens. */
    private View openPushedChat(String givenName) throws Exception {
        the.signIn("7991" + (1000000 + System.nanoTime() % 9000000L), givenName);
        me = VeonDagger.getInstance(the.app).getAppComponent().getIdentityComponent().getIdentity().getJid();
        the.pushStanza("<message xmlns='jabber:client' from='friend@localhost/phone' to='" + me + "' type='chat' id='m1'>"
                + "<body>Hi from Anna</body></message>");
        NotificationManager notifications = (NotificationManager) the.app.getSystemService(Context.NOTIFICATION_SERVICE);
        waitUntil("the chat notification", () -> !shadowOf(notifications).getAllNotifications().isEmpty());
        Intent[] opens = shadowOf(shadowOf(notifications).getAllNotifications().get(0).contentIntent).getSavedIntents();

        View root = TheApp.awaitFragment(the.start(opens[opens.length - 1]), ChatWithSupportFragment.class).getView();
        waitUntil("the pushed message shown", () -> shows(root, "Hi from Anna"));
        return root;
    }

    private static boolean shows(View view, String text) {
        if (view instanceof android.widget.TextView && !(view instanceof EditText)) {
            return text.contentEquals(((android.widget.TextView) view).getText());
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @After
    public void tearDown() throws Exception {
        if (supportSide != null) {
            supportSide.disconnect();
        }
        System.clearProperty(XmppConfig.SECURITY_MODE_PROPERTY);
        System.clearProperty(XmppConfig.HOST_PROPERTY);
        NewProcess.reset();
    }
}
