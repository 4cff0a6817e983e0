package com.solvarel.chat.details.support;

import static com.solvarel.launch.Waits.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;

import com.solvarel.launch.NewProcess;
import com.solvarel.launch.TheApp;
import com.solvarel.veon.russia.R;
import com.solvarel.xmpp.XmppConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The chat a pushed message's notification opens (ChatActivity with the peer's ChatInfo) is the support chat screen:
 * it shows the pushed message, and a typed message is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatWithSupportTest {
    static { org.robolectric.shadows.ShadowLog.stream = System.out; }

    private final TheApp the = new TheApp();

    @Test
    public void openedFromNotificationShowsChatAndSendsTypedMessage() throws Exception {
        the.signInAsXmppTestUser();
        the.pushStanza("<message xmlns='jabber:client' from='anna@localhost/phone' to='test@localhost' type='chat' id='m1'>"
                + "<body>Hi from Anna</body></message>");
        NotificationManager notifications = (NotificationManager) the.app.getSystemService(Context.NOTIFICATION_SERVICE);
        waitUntil("the chat notification", () -> !shadowOf(notifications).getAllNotifications().isEmpty());
        Intent[] opens = shadowOf(shadowOf(notifications).getAllNotifications().get(0).contentIntent).getSavedIntents();

        FragmentActivity chat = the.start(opens[opens.length - 1]);
        ChatWithSupportFragment screen = TheApp.awaitFragment(chat, ChatWithSupportFragment.class);
        View root = screen.getView();
        waitUntil("the pushed message shown", () -> shows(root, "Hi from Anna"));

        ((EditText) root.findViewById(R.id.inputText)).setText("Thanks, Anna");
        View send = root.findViewById(R.id.send);
        waitUntil("send enabled", () -> send.getVisibility() == View.VISIBLE);
        send.performClick();

        waitUntil("the sent message shown", () -> shows(root, "Thanks, Anna"));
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
        System.clearProperty(XmppConfig.SECURITY_MODE_PROPERTY);
        System.clearProperty(XmppConfig.HOST_PROPERTY);
        NewProcess.reset();
    }
}
