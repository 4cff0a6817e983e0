package com.solrevik.button.fcm;

import static com.solvarel.launch.Waits.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;
import com.solrevik.button.Button;
import com.solvarel.content.content.ContentActivity;
import com.solvarel.launch.TheApp;
import com.solvarel.launch.NewProcess;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The push job, through the app itself: Robolectric starts BaseApplication from the manifest, the
 * app's FCM service (declared in the manifest) receives a chat-message push, hands it to the chat
 * push receiver through an alarm, and the app shows the chat notification that opens the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    static { org.robolectric.shadows.ShadowLog.stream = System.out; }


    private final TheApp the = new TheApp();
    private final Application app = the.app;

    @Test
    public void chatPushShowsChatNotificationOpeningHome() throws Exception {
        signIn();

        Map<String, String> data = new HashMap<>();
        data.put("type", "message");
        data.put("chat_id", "chat-42");
        data.put("message", "Hello from push");
        VeonFirebaseMessagingService service = Robolectric.buildService(VeonFirebaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage("push-test", data, null));

        // The service hands the push to the chat push receiver through an alarm; fire it.
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertNotNull("the push schedules the hand-over alarm", alarm);
        alarms.fireAlarm(alarm);

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        waitUntil("the chat notification", () -> !shadowOf(notifications).getAllNotifications().isEmpty());
        List<Notification> shown = shadowOf(notifications).getAllNotifications();
        assertEquals(1, shown.size());
        Notification notification = shown.get(0);
        assertEquals("Hello from push", shadowOf(notification).getContentText().toString());
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(Button.class.getName(), opens.getComponent().getClassName());
    }

    /** An offer push: the offer notification opens home with the offer, and home opens the offer's content. */
    @Test
    public void offerPushShowsOfferNotificationOpeningTheOffer() throws Exception {
        signIn();

        Map<String, String> data = new HashMap<>();
        data.put("offerid", "offer:77");
        data.put("page", "chatstream");
        VeonFirebaseMessagingService service = Robolectric.buildService(VeonFirebaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage("push-test", data, new RemoteMessage.Notification("New offer", "50% off")));

        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("New offer", shadowOf(shown.get(0)).getContentTitle().toString());
        assertEquals("50% off", shadowOf(shown.get(0)).getContentText().toString());
        assertEquals("posted on the channel the helper ensured", "offer notification", shown.get(0).getChannelId());
        Intent opens = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(Button.class.getName(), opens.getComponent().getClassName());
        assertEquals("77", opens.getStringExtra("offerid"));

        the.start(opens);
        Intent content = the.awaitStarted(ContentActivity.class);
        assertEquals("77", content.getStringExtra("EXTRA_NAME_CONTENT_ID"));
    }

    @After
    public void tearDown() throws Exception {
        NewProcess.reset();
        TheApp.resetLegacyState();
        System.clearProperty(com.solvarel.xmpp.XmppConfig.SECURITY_MODE_PROPERTY);
        System.clearProperty(com.solvarel.xmpp.XmppConfig.HOST_PROPERTY);
    }

    /** A user signs up on the app's screens and opens home, which joins the legacy server (its main user). */
    private void signIn() throws Exception {
        the.signIn("7993" + (1000000 + System.nanoTime() % 9000000L), "Pusher");
        the.homeWithMainUser();
    }

}
