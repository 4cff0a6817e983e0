package com.solvarel.chat.push;

import static com.solvarel.launch.Waits.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.solrevik.button.stories.conversation.activities.ChatActivity;
import com.solvarel.chat.chatinfo.ChatInfo;
import com.solvarel.di.VeonDagger;
import com.solvarel.launch.NewProcess;
import com.solvarel.launch.TheApp;
import com.solvarel.xmpp.XmppConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/**
 * A chat message pushed as a raw XMPP stanza (ns jabber:client): the FCM service hands it to the stanza receiver
 * through an alarm, the chat processors store it, and the chat notification opens that chat.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatPushTest {
    static { org.robolectric.shadows.ShadowLog.stream = System.out; }

    private final TheApp the = new TheApp();

    @Test
    public void pushedStanzaShowsNotificationOpeningTheChat() throws Exception {
        the.signIn("7992" + (1000000 + System.nanoTime() % 9000000L), "Pushed");
        String me = VeonDagger.getInstance(the.app).getAppComponent().getIdentityComponent().getIdentity().getJid();

        the.pushStanza("<message xmlns='jabber:client' from='anna@localhost/phone' to='" + me + "' type='chat' id='m1'>"
                + "<body>Hi from Anna</body></message>");

        NotificationManager notifications = (NotificationManager) the.app.getSystemService(Context.NOTIFICATION_SERVICE);
        waitUntil("the chat notification", () -> !shadowOf(notifications).getAllNotifications().isEmpty());
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        // Anna is no contact and the server holds no vCard of hers: the title is her jid's name part.
        assertEquals("anna", shadowOf(shown).getContentTitle().toString());
        assertEquals("Hi from Anna", shadowOf(shown).getContentText().toString());
        Intent[] opens = shadowOf(shown.contentIntent).getSavedIntents();
        Intent chat = opens[opens.length - 1];
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(new ChatInfo.Unknown("anna@localhost", null), chat.getParcelableExtra("ChatActivity.EXTRA_CHAT_INFO"));
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty(XmppConfig.SECURITY_MODE_PROPERTY);
        System.clearProperty(XmppConfig.HOST_PROPERTY);
        NewProcess.reset();
    }
}
