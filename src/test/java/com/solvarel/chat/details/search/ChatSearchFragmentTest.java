/*
 * Seeds conversation 7 ("Beach trip") with three messages from user 42 directly in the app's
 * greenDAO database. It then starts the home activity with extras naming that conversation, a
 * search flag and the text "beach". The test starts the ChatActivity that home launches, awaits
 * its ChatSearchFragment, and checks the match counter before and after the query is retyped.
 */
package com.solvarel.chat.details.search;

import static com.solvarel.launch.Waits.waitUntil;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.solrevik.button.Button;
import com.solrevik.button.db.DatabaseManager;
import com.solrevik.button.stories.conversation.activities.ChatActivity;
import com.solvarel.launch.NewProcess;
import com.solvarel.launch.TheApp;
import com.solvarel.veon.russia.R;

import org.greenrobot.greendao.database.Database;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Search in a chat. Nothing in the app asks for it but home's EXTRA_CONVERSATION_ID + EXTRA_OPEN_SEARCH extras (no
 * caller sends them), so the test hands home that intent; the chat opens with its search, which counts the matches.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatSearchFragmentTest {
    static { org.robolectric.shadows.ShadowLog.stream = System.out; }

    private final TheApp the = new TheApp();

    @Test
    public void searchInAChatCountsTheMessagesThatMatch() throws Exception {
        // For a non-negative nanoTime the suffix lies in 1000000..9999999, so each run signs in
        // with a fresh eleven-digit number starting 7994.
        the.signIn("7994" + (1000000 + System.nanoTime() % 9000000L), "Seeker");
        Database db = DatabaseManager.getInstance(the.app).getDaoSession().getDatabase();
        db.execSQL("INSERT INTO USER_ITEM (_id, FIRST_NAME, SEQ) VALUES (42, 'Fran', 'seq-42')");
        // Two of these contain "beach", so the counter should read "2/2"; only "bring towels"
        // matches the later query, giving "1/1".
        String[] texts = {"see you at the beach", "bring towels", "beach party at 8"};
        for (int i = 0; i < texts.length; i++) {
            // The rows get _id 1..3 and DATE 1000, 2000 and 3000, so message 3 is the newest,
            // which matches LAST_MESSAGE_ID 3 and LAST_MESSAGE_DATE 3000 below.
            db.execSQL("INSERT INTO MESSAGE_ITEM (_id, CONVERSATION_ID, TEXT, TYPE, STATUS, DATE, SENDER_ID, INCOMING) VALUES (?, 7, ?, 0, 2, ?, 42, 1)",
                    new Object[]{i + 1, texts[i], 1000L * (i + 1)});
        }
        db.execSQL("INSERT INTO CONVERSATION_ITEM (_id, NAME, P2P, VISIBLE, LAST_MESSAGE_ID, LAST_MESSAGE_DATE) VALUES (7, 'Beach trip', 0, 1, 3, 3000)");
        // Makes user 42 a member of conversation 7, next to the sender id the messages already
        // carry.
        db.execSQL("INSERT INTO CONVERSATION_USER_ITEM (CONVERSATION_ID, USER_ID) VALUES (7, 42)");

        the.homeWithMainUser();
        the.start(new Intent(the.app, Button.class).putExtra("EXTRA_CONVERSATION_ID", 7L)
                .putExtra("EXTRA_OPEN_SEARCH", true).putExtra("EXTRA_SEARCH_TEXT", "beach"));
        // Home only records the chat it launches, so the test takes that intent and starts the
        // activity itself.
        FragmentActivity chat = the.start(the.awaitStarted(ChatActivity.class));
        View search = TheApp.awaitFragment(chat, ChatSearchFragment.class).getView();

        TextView counter = search.findViewById(R.id.chat_search_counter);
        // Visibility is checked together with the text, so a counter that reads "2/2" while hidden
        // does not pass.
        waitUntil("the matches counted", () -> counter.getVisibility() == View.VISIBLE && "2/2".equals(counter.getText().toString()));
        ((EditText) search.findViewById(R.id.chat_search_input)).setText("towels");
        // Retyping the query in the same fragment must recount the matches without the chat being
        // opened again.
        waitUntil("the new match counted", () -> "1/1".equals(counter.getText().toString()));
    }

    /**
     * JUnit runs this after each test, whether it passed or failed.
     */
    @After
    public void tearDown() throws Exception {
        NewProcess.reset();
        TheApp.resetLegacyState();
    }
}
