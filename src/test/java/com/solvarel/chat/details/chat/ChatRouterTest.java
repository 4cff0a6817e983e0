/*
 * Robolectric tests for where the chat screen navigates. openChat signs in and writes Fran, the
 * group 7, the direct chat 9, their messages and members, and an optional offer message. It then
 * opens home on the chats tab, scrolls until the named row is laid out, and clicks that row's
 * clickable ancestor to start ChatActivity. Each test acts inside the chat and checks the started
 * intent: forwarding message 3, opening Fran's profile by seq, or opening an offer first put to
 * the content service.
 */
package com.solvarel.chat.details.chat;

import static com.solvarel.launch.Waits.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.solrevik.button.db.DatabaseManager;
import com.solrevik.button.stories.conversation.activities.ChatActivity;
import com.solrevik.button.stories.friends.activities.UserPageActivity;
import com.solvarel.chat.details.adapter.layouts.offers.IncomingOfferLayout;
import com.solvarel.content.content.ContentActivity;
import com.solvarel.content.content.ContentActivityTest;
import com.solvarel.launch.NewProcess;
import com.solvarel.launch.TheApp;
import com.solvarel.sharing.multisharing.ui.VeonContentMultiSharingActivity;
import com.solvarel.veon.russia.R;

import org.greenrobot.greendao.database.Database;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** What the chat screen opens through ChatRouterImpl: the forward screen for a held message, the friend's profile from the toolbar. */
@RunWith(RobolectricTestRunner.class)
public class ChatRouterTest {
    static { org.robolectric.shadows.ShadowLog.stream = System.out; }

    private final TheApp the = new TheApp();
    /**
     * Set by openChat, so it is null until a test has opened a chat.
     */
    private Database db;

    /** A held message's forward action opens the sharing screen for that message (its id, to be forwarded). */
    @Test
    public void heldMessageOpensTheForwardScreen() throws Exception {
        // Beach trip is conversation 7, whose only message is 3, so the first laid-out child is
        // that message.
        FragmentActivity chat = openChat("Beach trip");
        RecyclerView messages = TheApp.awaitFragment(chat, ChatFragment.class).getView().findViewById(R.id.chat_messages_list);
        waitUntil("the message", () -> TheApp.layout(messages).getChildCount() > 0);
        // The row itself may not be long-clickable, so longClickable searches inside it. A null
        // result fails here.
        longClickable(messages.getChildAt(0)).performLongClick();
        View[] forward = new View[1];
        // The action is looked up through the window's decor view rather than the fragment's view.
        waitUntil("the forward action", () -> (forward[0] = chat.getWindow().getDecorView().findViewById(R.id.chat_action_forward)) != null);
        forward[0].performClick();

        Intent share = the.awaitStarted(VeonContentMultiSharingActivity.class);
        assertEquals("SHARE_MESSAGES", share.getAction());
        // The array must hold exactly message 3, the one that was held.
        assertArrayEquals(new long[]{3}, share.getLongArrayExtra("message_ids_array"));
    }

    /** In a chat with one friend, the toolbar's title opens that friend's profile. */
    @Test
    public void toolbarTitleOpensTheFriendsProfile() throws Exception {
        // Fran names the direct chat 9.
        FragmentActivity chat = openChat("Fran");
        TheApp.awaitFragment(chat, ChatFragment.class).getView().findViewById(R.id.component_toolbar_title).performClick();
        Intent page = the.awaitStarted(UserPageActivity.class);
        // The extra carries her seq, not the row id 42.
        assertEquals("seq-42", page.getStringExtra("EXTRA_BUTTON_USER"));
        // The page shows Fran's profile (the app keeps a user under its seq as identifier, as UserProcessor looks it up).
        View profile = TheApp.awaitFragment(the.start(page), com.solvarel.userprofile.ui.UserProfileFragment.class).getView();
        // contentEquals compares the CharSequence from getText with "Fran" without converting it
        // to a String.
        waitUntil("Fran's name", () -> "Fran".contentEquals(((android.widget.TextView) profile.findViewById(R.id.user_profile_name_text)).getText()));
    }

    /** Fran's offer message in their chat (an offer the content service holds) opens that offer, showing its title. */
    @Test
    public void offerMessageOpensTheOffer() throws Exception {
        // nanoTime makes the id differ between runs, so a post left on the content service from an
        // earlier run does not match.
        String id = "offer-" + System.nanoTime();
        // The offer is put before openChat, so it already exists when the chat's message refers to
        // it by CONTENT_ID.
        TheApp.call("PUT", "cms/cms-publisher-hot-engine/cms/v01/posts/" + id, ContentActivityTest.offer(id, "Sea trip", "990 RUB"));
        RecyclerView messages = TheApp.awaitFragment(openChat("Fran", id), ChatFragment.class).getView().findViewById(R.id.chat_messages_list);
        View[] offer = new View[1];
        // Waits until child 1 is an IncomingOfferLayout. Conversation 9 holds message 4 at date
        // 900 and the offer at 950.
        waitUntil("the offer message", () -> (offer[0] = TheApp.layout(messages).getChildAt(1)) instanceof IncomingOfferLayout);
        // The click goes to the message_item view inside the offer layout.
        offer[0].findViewById(R.id.message_item).performClick();

        FragmentActivity content = the.start(the.awaitStarted(ContentActivity.class));
        waitUntil("the offer's title", () -> TheApp.find(content.getWindow().getDecorView(), "Sea trip") != null);
    }

    /** The group Beach trip (7, a message from Fran) and Fran's direct chat (9, with Fran's offer [offerIds] if given); opens the chat that [row] names. */
    private FragmentActivity openChat(String row, String... offerIds) throws Exception {
        // Same number scheme as the other tests: "7993" plus a seven-digit suffix taken from
        // nanoTime.
        the.signIn("7993" + (1000000 + System.nanoTime() % 9000000L), "Router");
        db = DatabaseManager.getInstance(the.app).getDaoSession().getDatabase();
        // INSERT OR REPLACE overwrites any row with the same explicit _id, so these fixed rows
        // come out the same however often openChat runs.
        db.execSQL("INSERT OR REPLACE INTO USER_ITEM (_id, IDENTIFIER, FIRST_NAME, SEQ) VALUES (42, 'seq-42', 'Fran', 'seq-42')");
        db.execSQL("INSERT OR REPLACE INTO COMBINED_CONTACT (USER_ID, DISPLAY_NAME) VALUES (42, 'Fran')");
        db.execSQL("INSERT OR REPLACE INTO MESSAGE_ITEM (_id, CONVERSATION_ID, TYPE, TEXT, STATUS, DATE, SENDER_ID, INCOMING) VALUES (3, 7, 1, 'see you at the beach', 2, 1000, 42, 1)");
        db.execSQL("INSERT OR REPLACE INTO MESSAGE_ITEM (_id, CONVERSATION_ID, TYPE, TEXT, STATUS, DATE, SENDER_ID, INCOMING) VALUES (4, 9, 1, 'hi', 2, 900, 42, 1)");
        db.execSQL("INSERT OR REPLACE INTO CONVERSATION_ITEM (_id, NAME, P2P, VISIBLE, TIMESTAMP, LAST_MESSAGE_ID, LAST_MESSAGE_DATE) VALUES (7, 'Beach trip', 0, 1, 1000, 3, 1000)");
        // Chat 9 is P2P, named Fran, with last message 4 at 900. Chat 7 is a group with last
        // message 3 at 1000.
        db.execSQL("INSERT OR REPLACE INTO CONVERSATION_ITEM (_id, NAME, P2P, VISIBLE, TIMESTAMP, LAST_MESSAGE_ID, LAST_MESSAGE_DATE) VALUES (9, 'Fran', 1, 1, 900, 4, 900)");
        for (String offer : offerIds) {
            // Every offer id is written into the same message _id 5 at date 950, so if several ids
            // are given only the last one remains.
            db.execSQL("INSERT OR REPLACE INTO MESSAGE_ITEM (_id, CONVERSATION_ID, TYPE, CONTENT_ID, STATUS, DATE, SENDER_ID, INCOMING) VALUES (5, 9, 16, ?, 2, 950, 42, 1)", new Object[]{offer});
        }
        for (int conversation : new int[]{7, 9}) {
            // Fran (42) is made a member of both conversations.
            db.execSQL("INSERT OR REPLACE INTO CONVERSATION_USER_ITEM (CONVERSATION_ID, USER_ID) VALUES (?, 42)", new Object[]{conversation});
        }
        FragmentActivity home = the.homeWithMainUser();
        // on the chats tab, scrolled to the chat (the chat stream's newer posts of earlier tests' channels come first)
        ((android.support.design.widget.TabLayout) home.findViewById(R.id.bottom_bar)).getTabAt(0).select();
        // The chats list is the ConversationsListFragment's list, found in home's fragment
        // manager.
        RecyclerView chats = TheApp.findFragment(home.getSupportFragmentManager(),
                com.solrevik.button.stories.conversation.fragments.ConversationsListFragment.class).getView().findViewById(R.id.list);
        View[] found = new View[1];
        waitUntil("'" + row + "' in the chats", () -> {
            // Each poll first scrolls to the last item, so rows lower down are laid out before the
            // search.
            chats.scrollToPosition(chats.getAdapter().getItemCount() - 1);
            return (found[0] = TheApp.find(TheApp.layout(chats), row)) != null;
        });
        while (!found[0].hasOnClickListeners()) found[0] = (View) found[0].getParent();
        found[0].performClick();
        return the.start(the.awaitStarted(ChatActivity.class));
    }

    /**
     * A depth-first, pre-order search. It returns the view itself if it is long-clickable,
     * otherwise the first long-clickable view among its children in order, or null.
     */
    private static View longClickable(View view) {
        if (view.isLongClickable()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View inner = longClickable(((ViewGroup) view).getChildAt(i));
                if (inner != null) return inner;
            }
        }
        return null;
    }

    @After
    public void tearDown() throws Exception {
        NewProcess.reset();
        TheApp.resetLegacyState();
    }
}
