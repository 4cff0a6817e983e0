package com.solvarel.providers;

import static com.solvarel.launch.Waits.waitUntil;

import android.database.Cursor;
import android.support.v4.app.FragmentActivity;

import com.solrevik.button.Button;
import com.solrevik.button.db.DatabaseManager;
import com.solrevik.button.db.model.callhistory.UserStore;
import com.solrevik.button.stories.onboarding.services.OnboardingService;
import com.solrevik.button.stories.onboarding.services.OnboardingUserDataService;
import com.solvarel.launch.NewProcess;
import com.solvarel.launch.TheApp;

import org.greenrobot.greendao.database.Database;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

/**
 * The app's server time: the server's clock runs two hours behind the device's; the legacy session tells the app
 * the difference, and a message the user sends in a chat is dated by the server's clock.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerTimeTest {
    static { org.robolectric.shadows.ShadowLog.stream = System.out; }

    private static final long OFFSET = -2 * 3600_000L;
    private final TheApp the = new TheApp();

    @Test
    public void sentMessageIsDatedByTheServersClock() throws Exception {
        TheApp.call("PUT", "_clock", new JSONObject().put("offset_ms", OFFSET));
        TheApp.call("PUT", "remoteconfig", new JSONObject().put("server_host", "ws://127.0.0.1:8080/ws"));
        the.signIn("7993" + (1000000 + System.nanoTime() % 9000000L), "Clock");
        // a group chat the user is in
        Database db = DatabaseManager.getInstance(the.app).getDaoSession().getDatabase();
        db.execSQL("INSERT INTO USER_ITEM (_id, FIRST_NAME, SEQ) VALUES (?, ?, ?)", new Object[]{42, "Fran", "seq-42"});
        db.execSQL("INSERT INTO MESSAGE_ITEM (_id, CONVERSATION_ID, TEXT, DATE, SENDER_ID) VALUES (?, ?, ?, ?, ?)", new Object[]{3, 7, "hi all", 1000L, 42});
        db.execSQL("INSERT INTO CONVERSATION_ITEM (_id, NAME, P2P, VISIBLE, TIMESTAMP, LAST_MESSAGE_ID, LAST_MESSAGE_DATE) VALUES (?, ?, ?, ?, ?, ?, ?)",
                new Object[]{7, "Clock club", 0, 1, 1000L, 3, 1000L});
        db.execSQL("INSERT INTO CONVERSATION_USER_ITEM (CONVERSATION_ID, USER_ID) VALUES (?, ?)", new Object[]{7, 42});
        the.launch();
        FragmentActivity home = the.start(the.awaitStarted(Button.class));
        // The user joins the legacy server (its onboarding services, run as the system would); its session tells the server's time.
        ServiceController<OnboardingService> onboarding =
                Robolectric.buildService(OnboardingService.class, the.awaitService(OnboardingService.class)).create().startCommand(0, 1);
        onboarding.withIntent(the.awaitService(OnboardingService.class)).startCommand(0, 2);
        NewProcess.SOCKET_HOLDERS.add(onboarding.get());
        Robolectric.buildService(OnboardingUserDataService.class, the.awaitService(OnboardingUserDataService.class)).create().startCommand(0, 1);
        waitUntil("the main user", () -> UserStore.getCurrentUser() != null && UserStore.getCurrentUser().getSeq() != null);

        the.sendInChat(home, "Clock club", "What time is it?");

        // (the row is stored as a draft first; the send dates it)
        waitUntil("the sent message dated by the server's clock", () -> {
            try (Cursor c = db.rawQuery("SELECT DATE FROM MESSAGE_ITEM WHERE TEXT = ?", new String[]{"What time is it?"})) {
                return c.moveToFirst() && Math.abs(c.getLong(0) - (System.currentTimeMillis() + OFFSET)) < 60_000;
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        TheApp.call("PUT", "_clock", new JSONObject().put("offset_ms", 0));
        TheApp.call("PUT", "remoteconfig", new JSONObject().put("server_host", JSONObject.NULL));
        NewProcess.reset();
        TheApp.resetLegacyState();
    }
}
