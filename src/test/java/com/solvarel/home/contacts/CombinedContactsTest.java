/*
 * Turns the contact chat actions on through remote config, signs in, and writes Ann to the local
 * database as a user, a phone-book entry and a contact linking the two. It then opens the people
 * list from the profile tab and finds Ann's row by name. Clicking her chat action should create a
 * one-to-one conversation, which the test waits for. tearDown puts JSON null for both config keys,
 * so the flags do not reach later tests.
 */
package com.solvarel.home.contacts;

import static com.solvarel.launch.Waits.waitUntil;

import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solrevik.button.db.model.Contact;
import com.solrevik.button.db.model.User;
import com.solrevik.button.db.model.callhistory.ChatDao;
import com.solrevik.button.db.model.callhistory.UserStore;
import com.solrevik.button.db.model.callhistory.ConversationQueries;
import com.solvarel.launch.NewProcess;
import com.solvarel.launch.TheApp;
import com.solvarel.myprofile.people.PeopleActivity;
import com.solvarel.veon.russia.R;
import com.solvarel.xmpp.XmppConfig;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Contacts list (My profile → people): a friend on the service is listed, its chat button makes its chat with the user. */
@RunWith(RobolectricTestRunner.class)
public class CombinedContactsTest {
    static { org.robolectric.shadows.ShadowLog.stream = System.out; }

    private final TheApp the = new TheApp();

    @Test
    public void friendIsListedAndItsChatButtonMakesItsChat() throws Exception {
        // Both flags must be the string "true" for the chat action to be expected on the row.
        TheApp.call("PUT", "remoteconfig", new JSONObject().put("ab_contact_call_chat_actions_test_active", "true")
                .put("ab_contact_call_chat_actions_visible", "true"));
        the.signIn("7995" + (1000000 + System.nanoTime() % 9000000L), "Me");
        FragmentActivity home = the.homeWithMainUser();
        User ann = new User();
        ann.setFirstName("Ann");
        ann.setIdentifier("79005550101");
        ann.setStatus(1);
        // `ann.getId()` is read only after this insert; the contact below and the final
        // conversation check both use it.
        UserStore.insertUser(the.app, ann);
        com.solrevik.button.db.model.Contact2 book = new com.solrevik.button.db.model.Contact2();
        book.setName("Ann");
        Contact contact = new Contact();
        contact.setFirstName("Ann");
        // The phone-book entry is inserted first, and the id that insert returns links the contact
        // to it.
        contact.setContact2Id(com.solrevik.button.db.model.callhistory.InternalContactHelper.insert(the.app, book));
        contact.setUserItemId(ann.getId());
        contact.setUserId(ann.getId());
        contact.setLinkId(0L);
        ChatDao.insert(the.app, contact);

        TabLayout bar = home.findViewById(R.id.bottom_bar);
        ((ViewGroup) bar.getChildAt(0)).getChildAt(3).performClick();
        waitUntil("my profile shown", () -> home.findViewById(R.id.my_profile_people_text) != null);
        home.findViewById(R.id.my_profile_people_text).performClick();
        // `awaitStarted` yields the intent the app fired, and `start` builds the activity from it.
        FragmentActivity people = the.start(the.awaitStarted(PeopleActivity.class));

        RecyclerView list = people.findViewById(R.id.hove_chat_recycler);
        View[] row = new View[1];
        // The one-element array lets the lambda hand the found row out of the wait.
        waitUntil("Ann listed", () -> (row[0] = rowNamed(list, "Ann")) != null);
        row[0].findViewById(R.id.contact_item_chat_action).performClick();
        waitUntil("a chat with Ann made", () -> ConversationQueries.getP2PConversationForUser(the.app, ann.getId()) != null);
    }

    /**
     * Measures and lays the list out at 1080×1920 on every call, because the list makes row views
     * only on layout. Only rows that fit in that height are searched. It returns null when no row
     * matches, so the wait retries.
     */
    private static View rowNamed(RecyclerView list, String name) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.name);
            // `contentEquals` compares with any CharSequence, so a styled text matches as well as
            // a String.
            if (text != null && name.contentEquals(text.getText())) return list.getChildAt(i);
        }
        return null;
    }

    @After
    public void tearDown() throws Exception {
        TheApp.call("PUT", "remoteconfig", new JSONObject().put("ab_contact_call_chat_actions_test_active", JSONObject.NULL)
                .put("ab_contact_call_chat_actions_visible", JSONObject.NULL));
        NewProcess.reset();
        TheApp.resetLegacyState();
        System.clearProperty(XmppConfig.SECURITY_MODE_PROPERTY);
        System.clearProperty(XmppConfig.HOST_PROPERTY);
    }
}
