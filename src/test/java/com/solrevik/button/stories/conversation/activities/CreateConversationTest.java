package com.solrevik.button.stories.conversation.activities;

import static com.solvarel.launch.Waits.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.solrevik.button.db.DatabaseManager;
import com.solrevik.button.db.model.callhistory.UserStore;
import com.solrevik.button.network.services.NetworkService;
import com.solrevik.button.stories.conversation.fragments.ConversationGroupInfoFragment;
import com.solrevik.button.stories.conversation.fragments.CreateGroupInfoFragment;
import com.solrevik.button.stories.friends.activities.AddUsersActivity;
import com.solrevik.button.stories.friends.fragments.AddUsersFragment;
import com.solrevik.button.network.ActiveWebsocketHolder;
import com.solvarel.components.toolbars.VeonAvatarToolbar;
import com.solvarel.launch.NewProcess;
import com.solvarel.launch.TheApp;
import com.solvarel.veon.russia.R;

import org.greenrobot.greendao.database.Database;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.List;

/**
 * Home's new-chat button → "new group": the typed name titles the member picker, and the two contacts picked become the group's
 * members, also on the server; the group's chat opens, and its toolbar opens the group's info listing them. From that info screen the user renames
 * the group, mutes it, adds and removes members, clears its history and leaves it: each goes to the server over the app's legacy socket and is stored.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CreateConversationTest.HandlerResultReceiver.class)
public class CreateConversationTest {
    static { org.robolectric.shadows.ShadowLog.stream = System.out; }

    private final TheApp the = new TheApp();
    private Database db;
    private FragmentActivity chat;
    private FragmentActivity home;
    private ServiceController<NetworkService> network;
    private int commands;
    private String group;

    @Test
    public void newGroupFromHomeStoresMembersShownInItsInfo() throws Exception {
        ConversationGroupInfoFragment groupInfo = newGroupInfo(false);
        assertEquals("Friday club", ((TextView) groupInfo.getView().findViewById(R.id.conversation_name)).getText().toString());
        assertEquals("Friday club", query("SELECT NAME FROM CONVERSATION_ITEM WHERE _id = ?", group));
        waitUntil("the members listed", () -> memberNames(groupInfo).contains("Fran") && memberNames(groupInfo).contains("Gus"));
        // Create made the group on the server with both members, then named it.
        String members = serverChat().getJSONArray("members").toString();
        assertTrue(members, members.contains("uid-42") && members.contains("uid-43"));
        assertEquals("Friday club", serverChat().getString("chat_name"));
        // Back on home, the chats tab lists the new group.
        chat.finish(); // back on home, which starts again
        android.app.Instrumentation instrumentation = new android.app.Instrumentation();
        instrumentation.callActivityOnStop(home);
        instrumentation.callActivityOnStart(home);
        waitUntil("the group listed on home", () -> TheApp.find(home.getWindow().getDecorView(), "Friday club") != null);
    }

    @Test
    public void renamingAndLeavingInGroupInfoGoToServerAndAreStored() throws Exception {
        ConversationGroupInfoFragment groupInfo = newGroupInfo(false);
        groupInfo.getView().findViewById(R.id.header_layout).performClick();
        AlertDialog dialog = (AlertDialog) shownDialog("EDIT_NAME").getDialog();
        EditText name = findEditText(dialog.getWindow().getDecorView());
        assertEquals("Friday club", name.getText().toString());
        name.setText("Saturday club");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        serve("REQUEST_UPDATE_CHAT_ACTION");
        TextView shown = groupInfo.getView().findViewById(R.id.conversation_name);
        waitUntil("the new name shown", () -> "Saturday club".contentEquals(shown.getText()));
        assertEquals("Saturday club", query("SELECT NAME FROM CONVERSATION_ITEM WHERE _id = ?", group));
        assertEquals("Saturday club", serverChat().getString("chat_name"));

        // Leaving the group (now known to the server).
        groupInfo.getView().findViewById(R.id.leave_conversation).performClick();
        serve("REQUEST_LEAVE_CHAT_ACTION");
        waitUntil("the group left", () -> "3".equals(query("SELECT GROUP_STATE FROM CONVERSATION_ITEM WHERE _id = ?", group)));
        assertEquals(UserStore.getCurrentUser().getSeq(), serverChat().getJSONArray("left").getString(0));
        // The system line "you left" (type 8) becomes the group's last message (stored after the group's state).
        waitUntil("\"you left\" the group's last message",
                () -> "8".equals(query("SELECT TYPE FROM MESSAGE_ITEM WHERE _id = (SELECT LAST_MESSAGE_ID FROM CONVERSATION_ITEM WHERE _id = ?)", group)));
    }

    /** Group info's "Mute notifications": "Until I unmute", picked from its sheet, mutes the group on the server's answer, and stays. */
    @Test
    public void groupMutedInGroupInfoStaysMuted() throws Exception {
        ConversationGroupInfoFragment groupInfo = newGroupInfo(false);
        groupInfo.getView().findViewById(R.id.mute_layout).performClick();
        View[] untilUnmuted = new View[1];
        waitUntil("the mute durations", () -> (untilUnmuted[0] = TheApp.find(org.robolectric.shadows.ShadowDialog.getLatestDialog()
                .getWindow().getDecorView(), "Until I unmute")) != null);
        untilUnmuted[0].performClick();
        serve("MUTE_CONVERSATION");
        android.support.v7.widget.SwitchCompat muted = groupInfo.getView().findViewById(R.id.mute_switcher);
        waitUntil("shown muted", muted::isChecked);
        assertTrue(Long.parseLong(query("SELECT MUTED_UNTIL FROM CONVERSATION_ITEM WHERE _id = ?", group)) > System.currentTimeMillis());
    }

    /**
     * A text the user sent in the group, then group info's "Clear chat history?" and "Clear": the server is told to delete that text, by the id
     * the app stored for it, and its messages are marked cleared (11), also when the dismissed dialog is gone before its work runs.
     */
    @Test
    public void clearingHistoryInGroupInfoDeletesTheSentTextOnTheServer() throws Exception {
        newGroupInfo(false);
        chat.onBackPressed(); // back to the group's chat
        TheApp.send(chat, "Lanterns lit at 7, bring matches");
        serve("SEND_MESSAGES_ACTION");
        String sent = "SELECT %s FROM MESSAGE_ITEM WHERE TEXT = 'Lanterns lit at 7, bring matches'";
        waitUntil("the text sent", () -> "4".equals(query(String.format(sent, "STATUS"))));

        ((VeonAvatarToolbar) chat.findViewById(R.id.chat_veon_toolbar)).getAvatar().performClick();
        TheApp.awaitFragment(chat, ConversationGroupInfoFragment.class);
        TheApp.tapText(chat, "Clear chat history?");
        View[] clear = new View[1];
        waitUntil("the Clear button", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null && (clear[0] = TheApp.find(
                org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Clear")) != null);
        // The dialog's computation work is held until the dismissed dialog is gone, as on a busy phone.
        io.reactivex.schedulers.TestScheduler held = new io.reactivex.schedulers.TestScheduler();
        Thread main = Thread.currentThread();
        io.reactivex.plugins.RxJavaPlugins.setComputationSchedulerHandler(s -> Thread.currentThread() == main ? held : s);
        try {
            clear[0].performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle(); // the click, then the dismissal
        } finally {
            io.reactivex.plugins.RxJavaPlugins.setComputationSchedulerHandler(null);
        }
        held.triggerActions();
        serve("DELETE_MESSAGES");
        waitUntil("the deletion sent to the server", () -> !"[]".equals(serverDeleted()));
        assertEquals("[\"" + query(String.format(sent, "EXTERNAL_ID")) + "\"]", serverDeleted());
        assertEquals("11", query(String.format(sent, "STATUS")));
    }

    @Test
    public void adminAddsAndRemovesMembersInGroupInfo() throws Exception {
        ConversationGroupInfoFragment groupInfo = newGroupInfo(true);
        // The add button does nothing until the group's members are loaded, which the screen shows after its name.
        waitUntil("the members listed", () -> memberNames(groupInfo).contains("Fran"));
        groupInfo.getView().findViewById(R.id.add_people_to_conversation).performClick();
        Intent addIntent = the.awaitStarted(AddUsersActivity.class);
        FragmentActivity add = the.start(addIntent);
        AddUsersFragment picker = TheApp.awaitFragment(add, AddUsersFragment.class);
        RecyclerView users = picker.getView().findViewById(R.id.fragment_select_users_users_list);
        waitUntil("Hal and Ida offered", () -> TheApp.find(TheApp.layout(users), "Ida") != null && TheApp.find(users, "Hal") != null);
        // The picker's search: part of a name lists only the contacts whose name holds it.
        findEditText(picker.getView()).setText("ha");
        waitUntil("only Hal listed", () -> TheApp.find(TheApp.layout(users), "Ida") == null && TheApp.find(users, "Hal") != null);
        tapRow(users, "Hal");
        ((Toolbar) picker.getView().findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.doneButton, 0);
        waitUntil("the picker closed", add::isFinishing);
        shadowOf(chat).receiveResult(addIntent, Activity.RESULT_OK, shadowOf(add).getResultIntent());

        serve("REQUEST_ADD_USERS_TO_CHAT_ACTION");
        waitUntil("Hal listed", () -> memberNames(groupInfo).contains("Hal"));
        assertEquals("1", query("SELECT COUNT(*) FROM CONVERSATION_USER_ITEM WHERE USER_ID = 44"));
        assertTrue(serverChat().getJSONArray("members").toString().contains("uid-44"));

        // Fran's row opens the member's options; the admin removes her.
        TheApp.tapText(chat, "Fran");
        shownDialog("USER_MENU").getView().findViewById(R.id.remove).performClick();
        serve("KICK_USER");
        waitUntil("Fran no longer listed", () -> !memberNames(groupInfo).contains("Fran") && memberNames(groupInfo).contains("Gus"));
        assertEquals("0", query("SELECT COUNT(*) FROM CONVERSATION_USER_ITEM WHERE USER_ID = 42"));
        assertEquals("uid-42", serverChat().getJSONArray("left").getString(0));
        assertFalse(serverChat().getJSONArray("members").toString().contains("uid-42"));
    }

    /**
     * The group's avatar: on the group's info, its avatar's gallery button gives the group a picture (cropped, sent to the
     * server); the avatar then opens the group image screen, where a new picture from the gallery replaces it.
     */
    @Test
    public void groupAvatarPickedFromTheGalleryIsSentAndStored() throws Exception {
        ConversationGroupInfoFragment groupInfo = newGroupInfo(false);
        groupInfo.getView().findViewById(R.id.avatar).performClick();
        waitUntil("the picture buttons", () -> groupInfo.getView().findViewById(R.id.media_buttons).isShown());
        String first = pickFromGallery(chat, groupInfo.getView().findViewById(R.id.take_from_gallery));
        waitUntil("the group's avatar stored", () -> first.equals(query("SELECT AVATAR_ID FROM CONVERSATION_ITEM WHERE _id = ?", group)));
        assertEquals(first, serverChat().getString("avatar_id"));

        groupInfo.getView().findViewById(R.id.avatar).performClick();
        FragmentActivity image = the.start(the.awaitStarted(SetConversationAvatarActivity.class));
        Toolbar toolbar = image.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(toolbar.getMenu().getItem(0).getItemId(), 0); // EDIT
        waitUntil("the picture buttons", () -> image.findViewById(R.id.media_buttons).isShown());
        String second = pickFromGallery(image, image.findViewById(R.id.take_from_gallery));
        waitUntil("the new avatar stored", () -> second.equals(query("SELECT AVATAR_ID FROM CONVERSATION_ITEM WHERE _id = ?", group)));
        assertEquals(second, serverChat().getString("avatar_id"));
    }

    /** The new-chat picker's search, typed before the screen is made again (a rotation), is still shown in its field. */
    @Test
    public void newChatPickerKeepsItsSearchShownWhenRecreated() throws Exception {
        the.signIn("7996" + (1000000 + System.nanoTime() % 9000000L), "Creator");
        db = DatabaseManager.getInstance(the.app).getDaoSession().getDatabase();
        db.execSQL("INSERT INTO USER_ITEM (_id, IDENTIFIER, FIRST_NAME, SEQ) VALUES (44, 'uid-44', 'Hal', 'uid-44')");
        db.execSQL("INSERT INTO COMBINED_CONTACT (USER_ITEM_ID, USER_ID, CONTACT_ID, DISPLAY_NAME, FIRST_NAME, SEARCH_NAME, TYPE)"
                + " VALUES (44, 44, 544, 'Hal', 'Hal', 'hal', 1)"); // a contact, so new chat opens the picker
        home = the.homeWithMainUser();
        waitUntil("home's new-chat button", () -> home.findViewById(R.id.component_toolbar_right_nav_button) != null);
        home.findViewById(R.id.component_toolbar_right_nav_button).performClick();
        org.robolectric.android.controller.ActivityController<ChatActivity> newChat =
                Robolectric.buildActivity(ChatActivity.class, the.awaitStarted(ChatActivity.class)).setup();
        waitUntil("the contact picker", () -> newChat.get().findViewById(R.id.fragment_select_users_flow) != null);
        findEditText(newChat.get().findViewById(R.id.fragment_select_users_flow)).setText("ha");
        newChat.recreate();
        waitUntil("the contact picker again", () -> newChat.get().findViewById(R.id.fragment_select_users_flow) != null);
        assertEquals("ha", findEditText(newChat.get().findViewById(R.id.fragment_select_users_flow)).getText().toString());
        RecyclerView users = newChat.get().findViewById(R.id.fragment_select_users_users_list);
        waitUntil("Hal listed for the query", () -> TheApp.find(TheApp.layout(users), "Hal") != null);
    }

    /**
     * Taps [button] on [screen]; the gallery gives a picture, it is cropped and converted for an avatar; the avatar's update goes
     * to the server. Returns the file the picture was stored as.
     */
    private String pickFromGallery(FragmentActivity screen, View button) throws Exception {
        java.io.File picked = new java.io.File(the.app.getCacheDir(), "picked-" + System.nanoTime() + ".png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picked)) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        button.performClick();
        shadowOf(screen).receiveResult(the.awaitStarted(com.solvarel.chat.keyboards.MediaPickerActivity.class), Activity.RESULT_OK,
                new Intent().putExtra("EXTRA_MEDIA_URI", android.net.Uri.fromFile(picked)));
        Activity crop = Robolectric.buildActivity(com.yalantis.ucrop.UCropActivity.class,
                the.awaitStarted(com.yalantis.ucrop.UCropActivity.class)).setup().get();
        shadowOf(screen).receiveResult(crop.getIntent(), shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        Robolectric.buildService(com.solrevik.button.media.services.MediaFilesConverterService.class,
                the.awaitService(com.solrevik.button.media.services.MediaFilesConverterService.class)).create().startCommand(0, 1);
        serve("REQUEST_UPDATE_CHAT_ACTION");
        return query("SELECT FILE_NAME FROM MEDIA_CONTENT_ITEM ORDER BY _id DESC LIMIT 1");
    }

    /**
     * A signed-in user with four contacts (Fran, Gus, Hal, Ida) opens home (connected to the server's legacy socket), creates the group
     * "Friday club" with Fran and Gus, and opens its info from the group chat's toolbar. [admin]: the server holds the user,
     * who made the group, as its admin; the user leaves the app and comes back, and the app's sync on connecting again tells it.
     */
    private ConversationGroupInfoFragment newGroupInfo(boolean admin) throws Exception {
        the.signIn("7996" + (1000000 + System.nanoTime() % 9000000L), "Creator");
        db = DatabaseManager.getInstance(the.app).getDaoSession().getDatabase();
        shadowOf(the.app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        for (int id = 42; id <= 45; id++) {
            String name = new String[]{"Fran", "Gus", "Hal", "Ida"}[id - 42];
            // A user the server made known: its id there (IDENTIFIER, also its SEQ) is what the group's members are added by.
            db.execSQL("INSERT INTO USER_ITEM (_id, IDENTIFIER, FIRST_NAME, SEQ) VALUES (?, ?, ?, ?)", new Object[]{id, "uid-" + id, name, "uid-" + id});
            // A listed contact is keyed by the phone book contact it combines (CONTACT_ID), as the picker selects it.
            db.execSQL("INSERT INTO COMBINED_CONTACT (USER_ITEM_ID, USER_ID, CONTACT_ID, DISPLAY_NAME, FIRST_NAME, SEARCH_NAME, TYPE) VALUES (?, ?, ?, ?, ?, ?, 1)",
                    new Object[]{id, id, 500 + id, name, name, name.toLowerCase()});
        }

        home = the.homeWithMainUser();
        serve("CONNECT_ACTION");
        waitUntil("the socket", () -> ActiveWebsocketHolder.getInstance().getCurrentManager() != null
                && ActiveWebsocketHolder.getInstance().getCurrentManager().isConnected());
        waitUntil("home's new-chat button", () -> home.findViewById(R.id.component_toolbar_right_nav_button) != null);
        home.findViewById(R.id.component_toolbar_right_nav_button).performClick();
        Intent newChatIntent = the.awaitStarted(ChatActivity.class);
        FragmentActivity newChat = the.start(newChatIntent);
        waitUntil("the contact picker", () -> newChat.findViewById(R.id.fragment_select_users_create_group) != null);
        newChat.findViewById(R.id.fragment_select_users_create_group).performClick();

        FragmentActivity create = the.start(the.awaitStarted(CreateConversationActivity.class));
        CreateGroupInfoFragment info = TheApp.awaitFragment(create, CreateGroupInfoFragment.class);
        ((EditText) info.getView().findViewById(R.id.conversation_name)).setText("Friday club");
        info.getView().findViewById(R.id.component_toolbar_right_nav_button).performClick();

        AddUsersFragment add = TheApp.awaitFragment(create, AddUsersFragment.class);
        Toolbar toolbar = add.getView().findViewById(R.id.toolbar);
        assertEquals("Friday club", toolbar.getTitle().toString());
        RecyclerView list = add.getView().findViewById(R.id.fragment_select_users_users_list);
        tapRow(list, "Fran");
        tapRow(list, "Gus");
        toolbar.getMenu().performIdentifierAction(R.id.doneButton, 0);

        waitUntil("the group created", create::isFinishing);
        group = query("SELECT CONVERSATION_ID FROM CONVERSATION_USER_ITEM WHERE USER_ID = 42"); // the group's row (not the only one)
        assertEquals("both picked contacts are the new group's members", "2",
                query("SELECT COUNT(*) FROM CONVERSATION_USER_ITEM WHERE USER_ID IN (42, 43) AND CONVERSATION_ID = ?", group));
        serve("INIT_GROUP");
        waitUntil("the group made on the server", () -> "1".equals(query("SELECT GROUP_STATE FROM CONVERSATION_ITEM WHERE _id = ?", group)));
        if (admin) {
            // The user leaves the app (the system no longer has it in the foreground) and comes back: its next connection syncs.
            android.app.ActivityManager.RunningAppProcessInfo process = new android.app.ActivityManager.RunningAppProcessInfo(
                    the.app.getPackageName(), android.os.Process.myPid(), new String[]{the.app.getPackageName()});
            process.importance = android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
            shadowOf((android.app.ActivityManager) the.app.getSystemService(android.content.Context.ACTIVITY_SERVICE))
                    .setProcesses(java.util.Collections.singletonList(process));
            android.app.Instrumentation instrumentation = new android.app.Instrumentation();
            for (Activity shown : new Activity[]{create, newChat, home}) instrumentation.callActivityOnStop(shown);
            serve("DISCONNECT_ACTION");
            waitUntil("the socket closed", () -> ActiveWebsocketHolder.getInstance().getCurrentManager() == null);
            instrumentation.callActivityOnStart(home);
            serve("CONNECT_ACTION");
            waitUntil("the sync made the user the group's admin", () -> "1".equals(query("SELECT ADMIN_SELF FROM CONVERSATION_ITEM WHERE _id = ?", group)));
        }

        // The new group's chat opens; its toolbar opens the group's info.
        chat = the.start(the.awaitNextStarted(newChatIntent));
        waitUntil("the group chat's toolbar", () -> chat.findViewById(R.id.chat_veon_toolbar) != null);
        ((VeonAvatarToolbar) chat.findViewById(R.id.chat_veon_toolbar)).getAvatar().performClick();
        ConversationGroupInfoFragment groupInfo = TheApp.awaitFragment(chat, ConversationGroupInfoFragment.class);
        waitUntil("the group's info shown", () -> "Friday club".contentEquals(
                ((TextView) groupInfo.getView().findViewById(R.id.conversation_name)).getText()));
        return groupInfo;
    }

    /** Runs the app's NetworkService (as the system would) on the next request it was started with for [action]. */
    private void serve(String action) {
        Intent intent;
        while (!action.equals((intent = the.awaitService(NetworkService.class)).getAction())) { }
        network = network == null ? Robolectric.buildService(NetworkService.class, intent).create()
                : network.withIntent(intent);
        network.startCommand(0, ++commands);
    }

    private DialogFragment shownDialog(String tag) {
        DialogFragment[] shown = new DialogFragment[1];
        waitUntil(tag + " shown", () -> (shown[0] = (DialogFragment) chat.getSupportFragmentManager().findFragmentByTag(tag)) != null
                && shown[0].getDialog() != null && shown[0].getDialog().isShowing());
        return shown[0];
    }

    /** What the server holds of the group, by the chat id the app gave it. */
    private JSONObject serverChat() throws Exception {
        return TheApp.call("GET", "_ws/chats?chat_id=" + query("SELECT CHAT_ID FROM CONVERSATION_ITEM WHERE _id = ?", group), null);
    }

    /** The ids of the messages the user deleted, as the server got them ("[]" while none). */
    private static String serverDeleted() {
        try {
            return TheApp.call("GET", "_ws/deleted?seq=" + UserStore.getCurrentUser().getSeq(), null).getJSONArray("msg_ids").toString();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private String query(String sql, String... args) {
        try (Cursor c = db.rawQuery(sql, args)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    private static List<String> memberNames(ConversationGroupInfoFragment groupInfo) {
        ViewGroup members = groupInfo.getView().findViewById(R.id.users_list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < members.getChildCount(); i++) {
            View name = members.getChildAt(i).findViewById(R.id.name);
            if (name instanceof TextView) names.add(((TextView) name).getText().toString());
        }
        return names;
    }

    private static EditText findEditText(View view) {
        if (view instanceof EditText) return (EditText) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = findEditText(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** Lays the list out as the screen does and taps the row showing [name]. */
    private static void tapRow(RecyclerView list, String name) {
        waitUntil(name + " listed", () -> {
            list.measure(1080, 1920);
            list.layout(0, 0, 1080, 1920);
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                if (list.getChildAdapterPosition(row) >= 0 && row.findViewById(R.id.name) instanceof TextView
                        && name.contentEquals(((TextView) row.findViewById(R.id.name)).getText())) {
                    return row.performClick();
                }
            }
            return false;
        });
    }

    /**
     * A ResultReceiver made with a handler gets its results on that handler's thread, as on Android (Robolectric's own shadow
     * calls it on the sender's thread: here the socket's, where the screens' views may not be touched).
     */
    @Implements(android.os.ResultReceiver.class)
    public static class HandlerResultReceiver {
        @RealObject private android.os.ResultReceiver real;

        @Implementation
        protected void send(int resultCode, android.os.Bundle resultData) {
            android.os.Handler handler = ReflectionHelpers.getField(real, "mHandler");
            Runnable receive = () -> ReflectionHelpers.callInstanceMethod(real, "onReceiveResult",
                    ClassParameter.from(int.class, resultCode), ClassParameter.from(android.os.Bundle.class, resultData));
            if (handler == null) receive.run(); else handler.post(receive);
        }
    }

    @After
    public void tearDown() throws Exception {
        NewProcess.reset();
        TheApp.resetLegacyState();
        System.clearProperty(com.solvarel.xmpp.XmppConfig.SECURITY_MODE_PROPERTY);
        System.clearProperty(com.solvarel.xmpp.XmppConfig.HOST_PROPERTY);
    }
}
