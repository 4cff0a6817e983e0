package com.solrevik.button.stories.conversation.activities;

import static com.solvarel.launch.Waits.waitUntil;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.database.Cursor;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.solrevik.button.Button;
import com.solrevik.button.db.DatabaseManager;
import com.solrevik.button.stories.conversation.fragments.ConversationGroupInfoFragment;
import com.solrevik.button.stories.conversation.fragments.CreateGroupInfoFragment;
import com.solrevik.button.stories.friends.fragments.AddUsersFragment;
import com.solvarel.components.toolbars.VeonAvatarToolbar;
import com.solvarel.launch.NewProcess;
import com.solvarel.launch.TheApp;
import com.solvarel.veon.BaseApplication;
import com.solvarel.veon.russia.R;

import org.greenrobot.greendao.database.Database;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Home's new-chat button → "new group": the typed name titles the member picker, and the two contacts picked become the group's
 * members; the group's chat opens, and its toolbar opens the group's info listing them.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateConversationTest {
    static { org.robolectric.shadows.ShadowLog.stream = System.out; }

    private final TheApp the = new TheApp();

    @Test
    public void newGroupFromHomeStoresMembersShownInItsInfo() throws Exception {
        the.signIn("7996" + (System.nanoTime() % 10000000L), "Creator");
        Database db = DatabaseManager.getInstance(the.app).getDaoSession().getDatabase();
        db.execSQL("INSERT INTO USER_ITEM (_id, FIRST_NAME, SEQ, MAIN_USER) VALUES (?, ?, ?, 1)", new Object[]{1, "Creator", "seq-1"});
        BaseApplication.getPrefs().putLong("com.solrevik.button.pref.MAIN_USER_ID", 1L);
        for (int id = 42; id <= 43; id++) {
            String name = id == 42 ? "Fran" : "Gus";
            // A user the server made known: its id there (IDENTIFIER) is what the group's members are added by.
            db.execSQL("INSERT INTO USER_ITEM (_id, IDENTIFIER, FIRST_NAME, SEQ) VALUES (?, ?, ?, ?)", new Object[]{id, "uid-" + id, name, "seq-" + id});
            // A listed contact is keyed by the phone book contact it combines (CONTACT_ID), as the picker selects it.
            db.execSQL("INSERT INTO COMBINED_CONTACT (USER_ITEM_ID, USER_ID, CONTACT_ID, DISPLAY_NAME, SEARCH_NAME, TYPE) VALUES (?, ?, ?, ?, ?, 1)",
                    new Object[]{id, id, 500 + id, name, name.toLowerCase()});
        }

        the.launch();
        FragmentActivity home = the.start(the.awaitStarted(Button.class));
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
        waitUntil("the contacts listed", () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        tapRow(list, "Fran");
        tapRow(list, "Gus");
        toolbar.getMenu().performIdentifierAction(R.id.doneButton, 0);

        waitUntil("the group created", () -> create.isFinishing());
        try (Cursor c = db.rawQuery("SELECT COUNT(*) FROM CONVERSATION_USER_ITEM WHERE USER_ID IN (42, 43) AND CONVERSATION_ID = "
                + "(SELECT _id FROM CONVERSATION_ITEM ORDER BY _id DESC LIMIT 1)", null)) {
            c.moveToFirst();
            assertEquals("both picked contacts are the new group's members", 2, c.getInt(0));
        }

        // The new group's chat opens; its toolbar opens the group's info, which shows its name and lists its members.
        // (One test: a second group creation in the JVM meets the first one's cached presenters.)
        FragmentActivity chat = the.start(the.awaitNextStarted(newChatIntent));
        waitUntil("the group chat's toolbar", () -> chat.findViewById(R.id.chat_veon_toolbar) != null);
        ((VeonAvatarToolbar) chat.findViewById(R.id.chat_veon_toolbar)).getAvatar().performClick();
        ConversationGroupInfoFragment groupInfo = TheApp.awaitFragment(chat, ConversationGroupInfoFragment.class);
        assertEquals("Friday club", ((TextView) groupInfo.getView().findViewById(R.id.conversation_name)).getText().toString());
        ViewGroup members = groupInfo.getView().findViewById(R.id.users_list);
        List<String> names = new ArrayList<>();
        waitUntil("the members listed", () -> {
            names.clear();
            for (int i = 0; i < members.getChildCount(); i++) {
                View name = members.getChildAt(i).findViewById(R.id.name);
                if (name instanceof TextView) names.add(((TextView) name).getText().toString());
            }
            return names.contains("Fran") && names.contains("Gus");
        });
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

    @After
    public void tearDown() throws Exception {
        NewProcess.reset();
    }
}
