/*
 * Drives home's search under Robolectric. A signed-in user reaches home, and chat rows are written
 * straight into the app's greenDAO database. The toolbar's left button then opens SearchFragment,
 * and typing part of a chat name must put that chat first in the result adapter. TheApp carries
 * sign-in, the wait for home and the fragment lookup. tearDown resets process-wide state and the
 * XMPP system properties, so the next test starts from nothing this one left.
 */
package com.solvarel.search;

import static com.solvarel.launch.Waits.waitUntil;
import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.solrevik.button.Button;
import com.solrevik.button.db.DatabaseManager;
import com.solvarel.launch.NewProcess;
import com.solvarel.search.adapter.SearchContactAdapter;
import com.solvarel.search.models.ConversationViewModel;
import com.solvarel.launch.TheApp;
import com.solvarel.veon.russia.R;
import com.solvarel.xmpp.XmppConfig;

import org.greenrobot.greendao.database.Database;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Home's search icon opens the search, which finds a chat of the app's db by its name. */
@RunWith(RobolectricTestRunner.class)
public class SearchFragmentTest {
    static { org.robolectric.shadows.ShadowLog.stream = System.out; }

    /**
     * JUnit builds a new instance for each test method, so this helper and any sign-in state it
     * holds never carry from one test to the next.
     */
    private final TheApp the = new TheApp();

    @Test
    public void searchFromHomeFindsAChatByName() throws Exception {
        // The account number is the prefix plus a seven-digit suffix. For a non-negative nanoTime,
        // the value modulo 9000000 lies in 0..8999999, and adding 1000000 gives 1000000..9999999,
        // so runs rarely reuse an account.
        the.signIn("7997" + (1000000 + System.nanoTime() % 9000000L), "Searcher");
        FragmentActivity home = the.homeWithMainUser();
        Database db = DatabaseManager.getInstance(the.app).getDaoSession().getDatabase();
        // The rows link by id: user 42 is the member and sender, message 3 is the chat's last
        // message, and conversation 7 is the group the search must return.
        db.execSQL("INSERT INTO USER_ITEM (_id, FIRST_NAME, SEQ) VALUES (?, ?, ?)", new Object[]{42, "Fran", "seq-42"});
        db.execSQL("INSERT INTO COMBINED_CONTACT (USER_ID, DISPLAY_NAME) VALUES (?, ?)", new Object[]{42, "Fran"});
        db.execSQL("INSERT INTO MESSAGE_ITEM (_id, CONVERSATION_ID, TEXT, DATE, SENDER_ID) VALUES (?, ?, ?, ?, ?)", new Object[]{3, 7, "hi all", 1000L, 42});
        db.execSQL("INSERT INTO CONVERSATION_ITEM (_id, NAME, P2P, TIMESTAMP, LAST_MESSAGE_ID) VALUES (?, ?, ?, ?, ?)", new Object[]{7, "Friday club", 0, 1000L, 3});
        db.execSQL("INSERT INTO CONVERSATION_USER_ITEM (CONVERSATION_ID, USER_ID) VALUES (?, ?)", new Object[]{7, 42});

        // The click waits for the button to exist, so it never lands on a null view when the
        // toolbar is not yet in home's hierarchy.
        waitUntil("home's search icon", () -> home.findViewById(R.id.component_toolbar_left_nav_button) != null);
        home.findViewById(R.id.component_toolbar_left_nav_button).performClick();
        SearchFragment search = TheApp.awaitFragment(home, SearchFragment.class);

        ((EditText) search.getView().findViewById(R.id.search_layout_edit_text)).setText("Friday");
        RecyclerView list = search.getView().findViewById(R.id.search_list);
        // The list fills only after the typed text is searched, so the adapter is polled until it
        // holds an item; item 0 must then be conversation 7 with its stored name.
        waitUntil("the chat found", () -> list.getAdapter().getItemCount() > 0);
        ConversationViewModel found = (ConversationViewModel) ((SearchContactAdapter) list.getAdapter()).getItems().get(0);
        assertEquals(7L, found.getId());
        assertEquals("Friday club", found.getName());
        assertEquals(View.VISIBLE, list.getVisibility());
    }

    @After
    public void tearDown() throws Exception {
        // The legacy singletons are reset after the process state, then the XMPP security-mode and
        // host properties are cleared, so none of them reach the next test.
        NewProcess.reset();
        TheApp.resetLegacyState();
        System.clearProperty(XmppConfig.SECURITY_MODE_PROPERTY);
        System.clearProperty(XmppConfig.HOST_PROPERTY);
    }
}
