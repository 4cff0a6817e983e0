package com.solvarel.launch;

import static com.solvarel.launch.Waits.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.solvarel.di.VeonDagger;
import com.solvarel.veon.russia.R;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The app as a test drives it: started from its launcher intent, its screens followed through the intents
 * it starts, and the replacement backend (stubs/server/backend.py on 127.0.0.1:8080) it talks to.
 */
public final class TheApp {

    private static final String BACKEND = "http://127.0.0.1:8080/";

    public final Application app = RuntimeEnvironment.getApplication();
    private final List<Intent> started = new ArrayList<>();

    /** Starts the activity the launcher intent names, as the home screen does. */
    public FragmentActivity launch() throws Exception {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("the manifest names a launcher activity", launcher);
        assertEquals(LaunchActivity.class.getName(), launcher.getComponent().getClassName());
        return start(launcher);
    }

    public FragmentActivity start(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        FragmentActivity activity = (FragmentActivity) Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        printTexts(type.getSimpleName(), activity.getWindow().getDecorView());
        return activity;
    }

    /** Prints what a screen shows: the texts of its visible views, in layout order. */
    public static void printTexts(String screen, android.view.View root) {
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("[screen] " + screen + ": " + texts);
    }

    private static void collectTexts(android.view.View view, List<String> texts) {
        if (view.getVisibility() != android.view.View.VISIBLE) return;
        if (view instanceof android.widget.TextView) {
            CharSequence text = ((android.widget.TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) texts.add(text.toString().trim());
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectTexts(group.getChildAt(i), texts);
        }
    }

    /** Waits (main looper idled, background work given time) until the app starts [type]. */
    public Intent awaitStarted(Class<? extends Activity> type) {
        ComponentName wanted = new ComponentName(app, type);
        Intent[] found = new Intent[1];
        waitUntil("the app to start " + type.getSimpleName(), () -> {
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                started.add(next);
            }
            for (Intent intent : started) {
                if (wanted.equals(intent.getComponent())) {
                    found[0] = intent;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Waits until [activity] shows a [type] in its content frame. */
    public static <T extends Fragment> T awaitFragment(FragmentActivity activity, Class<T> type) {
        Object[] found = new Object[1];
        waitUntil(type.getSimpleName() + " in " + activity.getClass().getSimpleName(), () -> {
            Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.content);
            found[0] = shown;
            return type.isInstance(shown) && shown.getView() != null;
        });
        printTexts(type.getSimpleName(), ((Fragment) found[0]).getView());
        return type.cast(found[0]);
    }

    /**
     * Signs a new user up on the app's own screens, from the launcher: the value proposition, [msisdn]'s national number
     * (less its leading 7), its confirmation, the SMS code from the server's outbox and the names ("Given Family"; family name Test when
     * [givenName] has one word); the app keeps the
     * tokens and builds the identity itself. Ends when the app starts home; returns the tokens it keeps (access_token,
     * refresh_token). The XMPP connection goes to the local prosody, without TLS (the test's @After clears the two
     * XmppConfig properties).
     */
    public JSONObject signIn(String msisdn, String givenName) throws Exception {
        System.setProperty(com.solvarel.xmpp.XmppConfig.SECURITY_MODE_PROPERTY, "disabled");
        System.setProperty(com.solvarel.xmpp.XmppConfig.HOST_PROPERTY, "127.0.0.1");
        String digits = msisdn.replace("+", "");
        launch();
        FragmentActivity onboarding = start(awaitStarted(com.solvarel.onboarding.OnboardingActivity.class));
        awaitFragment(onboarding, com.solvarel.onboarding.valueprop.ValuePropositionFragment.class).getView()
                .findViewById(R.id.onboarding_value_proposition_button).performClick();
        android.widget.EditText number = awaitFragment(onboarding, com.solvarel.onboarding.discovery.DiscoveryFragment.class)
                .getView().findViewById(R.id.onboarding_discovery_msisdn);
        number.setText(digits.substring(1));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        number.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        String old = outbox(digits); // a code sent to the number before (accountElsewhere's) is not the app's
        awaitFragment(onboarding, com.solvarel.onboarding.confirmnumber.ConfirmNumberFragment.class).getView()
                .findViewById(R.id.onboarding_confirm_number_confirm).performClick();
        Fragment verification = awaitFragment(onboarding, com.solvarel.onboarding.verification.SmsVerificationFragment.class);
        String[] code = new String[1];
        waitUntil("an SMS code for " + digits, () -> (code[0] = outbox(digits)) != null && !code[0].equals(old));
        int[] pins = {R.id.pin_editext1, R.id.pin_editext2, R.id.pin_editext3, R.id.pin_editext4, R.id.pin_editext5, R.id.pin_editext6};
        for (int i = 0; i < pins.length; i++) {
            ((android.widget.EditText) verification.getView().findViewById(pins[i])).setText(code[0].substring(i, i + 1));
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        android.view.View names = awaitFragment(onboarding, com.solvarel.onboarding.createaccount.CreateAccountFragment.class).getView();
        String[] name = (givenName + " Test").split(" ", 3);
        ((android.widget.EditText) names.findViewById(R.id.onboarding_account_create_given_name_input)).setText(name[0]);
        android.widget.EditText familyName = names.findViewById(R.id.onboarding_account_create_family_name_input);
        familyName.setText(name[1]);
        android.view.View create = names.findViewById(R.id.component_toolbar_right_nav_button);
        // Done is taken once the screen has checked the names: their errors gone, its create button enabled.
        waitUntil("the names checked", () -> create.isEnabled() && find(names, app.getString(R.string.name_contains_incorrect_symbols)) == null);
        familyName.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        awaitStarted(com.solrevik.button.Button.class);
        started.clear();
        com.solvarel.identity.token.TokenRepository tokens = VeonDagger.getInstance(app).getAppComponent().getTokenRepository();
        return new JSONObject().put("access_token", tokens.getAccessToken()).put("refresh_token", tokens.getRefreshToken());
    }

    /**
     * Makes an account on the replacement server alone, as another device of that number would (its own XMPP account
     * on the local prosody included): the app knows nothing of it. Returns the server's tokens.
     */
    public static JSONObject accountElsewhere(String msisdn, String givenName) throws Exception {
        JSONObject sent = call("POST", "api/v1/verify/sms/otp/send", new JSONObject().put("msisdn", msisdn));
        String code = call("GET", "_outbox?to=" + URLEncoder.encode(msisdn, "UTF-8"), null).getString("code");
        JSONObject proof = call("POST", "api/v1/verify/sms/otp/prove",
                new JSONObject().put("sessionId", sent.getString("sessionId")).put("otp", code));
        return call("POST", "api/v1/account",
                new JSONObject().put("evidence", proof.getString("evidence")).put("givenName", givenName));
    }

    /**
     * From the app's start, home, until the app has joined the legacy server and stored its main user (the
     * signed-in user of the legacy screens); returns home.
     */
    public FragmentActivity homeWithMainUser() throws Exception {
        launch();
        FragmentActivity home = start(awaitStarted(com.solrevik.button.Button.class));
        // Home's legacy onboarding, its services run as the system would: the onboarding service connects (its connect
        // comes back to it) and joins (onbSdk); the user data service gets the user, then sets its initial data.
        org.robolectric.android.controller.ServiceController<com.solrevik.button.stories.onboarding.services.OnboardingService> onboarding =
                Robolectric.buildService(com.solrevik.button.stories.onboarding.services.OnboardingService.class,
                        awaitService(com.solrevik.button.stories.onboarding.services.OnboardingService.class)).create().startCommand(0, 1);
        onboarding.withIntent(awaitService(com.solrevik.button.stories.onboarding.services.OnboardingService.class)).startCommand(0, 2);
        NewProcess.SOCKET_HOLDERS.add(onboarding.get());
        for (int i = 0; i < 2; i++) {
            Robolectric.buildService(com.solrevik.button.stories.onboarding.services.OnboardingUserDataService.class,
                    awaitService(com.solrevik.button.stories.onboarding.services.OnboardingUserDataService.class)).create().startCommand(0, 1);
        }
        waitUntil("the main user stored", () -> com.solrevik.button.stories.onboarding.OnboardingState.getInstance(app).getState() == 11
                && com.solrevik.button.db.model.callhistory.UserStore.getCurrentUser() != null);
        return home;
    }

    /** One call to the replacement backend; an HTTP error is an IOException. */
    public static JSONObject call(String method, String path, JSONObject body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(BACKEND + path).openConnection();
        connection.setRequestMethod(method);
        connection.setRequestProperty("x-veon-app-installationid", "launch-test");
        try {
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream stream = in) {
                    stream.transferTo(text);
                }
            }
            String answer = text.toString(StandardCharsets.UTF_8.name());
            if (code >= 400) {
                throw new IOException(method + " " + path + ": HTTP " + code + " " + answer);
            }
            return answer.isEmpty() ? new JSONObject() : new JSONObject(answer);
        } catch (org.json.JSONException e) {
            throw new IOException(e);
        } finally {
            connection.disconnect();
        }
    }

    private final List<Intent> services = new ArrayList<>();

    /** Waits until the app starts the service [type] (Robolectric runs none itself); returns the intent it used. */
    public Intent awaitService(Class<? extends android.app.Service> type) {
        ComponentName wanted = new ComponentName(app, type);
        Intent[] found = new Intent[1];
        waitUntil("the app to start " + type.getSimpleName(), () -> {
            for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) {
                services.add(next);
            }
            for (Intent intent : services) {
                if (wanted.equals(intent.getComponent())) {
                    found[0] = intent;
                    return services.remove(intent);
                }
            }
            return false;
        });
        return found[0];
    }

    /** A raw XMPP stanza pushed over FCM (ns jabber:client) as the app's push service gets it; fires its hand-over alarm. */
    public void pushStanza(String stanza) {
        java.util.Map<String, String> data = new java.util.HashMap<>();
        data.put("ns", "jabber:client");
        data.put("stanza", stanza);
        Robolectric.buildService(com.solrevik.button.fcm.VeonFirebaseMessagingService.class).create().get()
                .onMessageReceived(new com.google.firebase.messaging.RemoteMessage("push-test", data, null));
        org.robolectric.shadows.ShadowAlarmManager alarms =
                shadowOf((android.app.AlarmManager) app.getSystemService(android.content.Context.ALARM_SERVICE));
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
    }

    /** The first [type] among [manager]'s fragments and, depth first, their child fragments; null while none. */
    public static <T extends Fragment> T findFragment(android.support.v4.app.FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
            T inner = fragment == null ? null : findFragment(fragment.getChildFragmentManager(), type);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /**
     * Puts the legacy core's own singletons back as a new process has them (its database, main user id and onboarding
     * state): for a test's @After, beside NewProcess.reset, once the test stored a legacy user.
     */
    public static void resetLegacyState() throws Exception {
        java.lang.reflect.Field database = com.solrevik.button.db.DatabaseManager.class.getDeclaredField("instance");
        database.setAccessible(true);
        database.set(null, null);
        com.solrevik.button.db.model.callhistory.UserStore.resetMainUserId();
        java.lang.reflect.Field userStore = com.solrevik.button.db.model.callhistory.UserStore.class.getDeclaredField("appContext");
        userStore.setAccessible(true);
        userStore.set(null, null);
        java.lang.reflect.Field onboarding = com.solrevik.button.stories.onboarding.OnboardingState.class.getDeclaredField("appContext");
        onboarding.setAccessible(true);
        onboarding.set(com.solrevik.button.stories.onboarding.OnboardingState.getInstance(RuntimeEnvironment.getApplication()), null);
        java.lang.reflect.Field location = com.solrevik.button.location.LocationTracker.class.getDeclaredField("initialized");
        location.setAccessible(true);
        location.set(com.solrevik.button.location.LocationTracker.getInstance(RuntimeEnvironment.getApplication()), false);
    }

    /** Like awaitStarted, but the next start of [previous]'s screen after [previous] (e.g. the same activity opened again). */
    public Intent awaitNextStarted(Intent previous) {
        Intent[] found = new Intent[1];
        waitUntil("the app to start " + previous.getComponent().getShortClassName() + " again", () -> {
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                started.add(next);
            }
            for (int i = started.indexOf(previous) + 1; i < started.size() && i > 0; i++) {
                if (previous.getComponent().equals(started.get(i).getComponent())) {
                    found[0] = started.get(i);
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** From the app's start: home's search icon, [query] typed, and [rowViewId] of the first result clicked; returns home. */
    public FragmentActivity searchFromHome(String query, int rowViewId) throws Exception {
        launch();
        FragmentActivity home = start(awaitStarted(com.solrevik.button.Button.class));
        waitUntil("home's search icon", () -> home.findViewById(R.id.component_toolbar_left_nav_button) != null);
        home.findViewById(R.id.component_toolbar_left_nav_button).performClick();
        com.solvarel.search.SearchFragment search = awaitFragment(home, com.solvarel.search.SearchFragment.class);
        ((android.widget.EditText) search.getView().findViewById(R.id.search_layout_edit_text)).setText(query);
        android.support.v7.widget.RecyclerView list = search.getView().findViewById(R.id.search_list);
        waitUntil("a result for " + query, () -> list.getChildCount() > 0);
        list.getChildAt(0).findViewById(rowViewId).performClick();
        return home;
    }

    /** From the app's start: home, the My profile tab and its settings button; returns the settings screen. */
    public FragmentActivity openSettings() throws Exception {
        launch();
        FragmentActivity home = start(awaitStarted(com.solrevik.button.Button.class));
        android.support.design.widget.TabLayout tabs = home.findViewById(R.id.bottom_bar);
        tabs.getTabAt(com.solrevik.button.main.presenters.main.MainFragmentPresenter.Story.MY_PROFILE.ordinal()).select();
        Fragment[] profile = new Fragment[1];
        waitUntil("the My profile tab", () -> (profile[0] = findFragment(home.getSupportFragmentManager(),
                com.solvarel.myprofile.MyProfileFragment.class)) != null && profile[0].getView() != null);
        profile[0].getView().findViewById(R.id.component_toolbar_right_nav_button).performClick();
        return start(awaitStarted(com.solvarel.settings.SettingsActivity.class));
    }

    /** Opens the chat whose row reads [row] on [home]'s chats tab, types [text] in it and taps its Send button. */
    public void sendInChat(Activity home, String row, String text) throws Exception {
        tapText(home, row);
        send(start(awaitStarted(com.solrevik.button.stories.conversation.activities.ChatActivity.class)), text);
    }

    /** Types [text] in [chat]'s chat screen and taps its Send button. */
    public static void send(FragmentActivity chat, String text) {
        android.view.View root = awaitFragment(chat, com.solvarel.chat.details.chat.ChatFragment.class).getView();
        typeAndSend(root.findViewById(R.id.chat_message_input), root.findViewById(R.id.chat_send_button), text);
    }

    /** Types [text] in a chat's [input] and taps [send] once it is enabled and shown. */
    public static void typeAndSend(android.widget.EditText input, android.view.View send, String text) {
        // The chat puts its stored draft in the box as it (re)loads: the text is typed again until the box shows it.
        waitUntil("'" + text + "' typed, send enabled", () -> {
            if (!text.contentEquals(input.getText())) input.setText(text);
            return send.isEnabled() && send.getVisibility() == android.view.View.VISIBLE;
        });
        send.performClick();
    }

    /** Waits for [text] to show on [activity]'s screen and clicks the nearest view that takes clicks around it. */
    public static void tapText(Activity activity, String text) {
        android.view.View[] found = new android.view.View[1];
        waitUntil("'" + text + "' shown", () -> (found[0] = find(activity.getWindow().getDecorView(), text)) != null);
        android.view.View row = found[0];
        while (!row.hasOnClickListeners()) row = (android.view.View) row.getParent();
        row.performClick();
    }

    /** The shown text view under [view] that reads [text], or null. */
    public static android.view.View find(android.view.View view, String text) {
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText()) && view.isShown()) return view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.view.View inner = find(((android.view.ViewGroup) view).getChildAt(i), text);
                if (inner != null) return inner;
            }
        }
        return null;
    }

    /** Lays [list] out on a 480x800 screen, so it binds its rows. */
    public static android.support.v7.widget.RecyclerView layout(android.support.v7.widget.RecyclerView list) {
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(800, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    /** Waits until the MESSAGE_ITEM row that [where] (with one ? for [arg]) picks is stored and handed to the network service to send. */
    public void awaitMessageSent(org.greenrobot.greendao.database.Database db, String where, String arg) {
        long[] sent = new long[1];
        waitUntil("the message stored and handed to the network service", () -> {
            try (android.database.Cursor c = db.rawQuery("SELECT _id FROM MESSAGE_ITEM WHERE " + where, new String[]{arg})) {
                if (!c.moveToFirst()) return false;
                sent[0] = c.getLong(0);
            }
            Intent service = shadowOf(app).getNextStartedService();
            return service != null && "SEND_MESSAGES_ACTION".equals(service.getAction())
                    && service.getLongExtra("MESSAGE_ID", -1) == sent[0];
        });
    }

    /** The last code the backend "sent" to [to] (an msisdn or an e-mail address), or null while none. */
    public static String outbox(String to) {
        try {
            return call("GET", "_outbox?to=" + URLEncoder.encode(to, "UTF-8"), null).getString("code");
        } catch (Exception notYet) {
            return null;
        }
    }
}
