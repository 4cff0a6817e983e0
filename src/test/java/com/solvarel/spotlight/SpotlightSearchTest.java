package com.solvarel.spotlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.solrevik.button.Button;
import com.solrevik.button.db.model.Contact;
import com.solrevik.button.db.model.User;
import com.solrevik.button.db.model.callhistory.ChatDao;
import com.solrevik.button.db.model.callhistory.UserStore;
import com.solvarel.launch.NewProcess;
import com.solvarel.launch.TheApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** System search: the app's suggestions match a stored contact by name, and picking the hit opens home with that user. */
@RunWith(RobolectricTestRunner.class)
public class SpotlightSearchTest {
    static { org.robolectric.shadows.ShadowLog.stream = System.out; }

    private final TheApp the = new TheApp();

    @Test
    public void suggestionOpensHomeWithTheContact() throws Exception {
        the.signIn("7997" + (System.nanoTime() % 10000000L), "Spot");
        User ann = new User();
        ann.setFirstName("Ann");
        ann.setLastName("Lee");
        UserStore.insertUser(the.app, ann);
        Contact contact = new Contact();
        contact.setFirstName("Ann");
        contact.setUserItemId(ann.getId());
        contact.setUserId(ann.getId());
        contact.setLinkId(0L);
        ChatDao.insert(the.app, contact);

        Uri query = Uri.parse("content://com.solvarel.veon.russia.spotlight/search_suggest_query/nn");
        Cursor hits = the.app.getContentResolver().query(query, null, null, null, null);
        assertEquals(1, hits.getCount());
        assertTrue(hits.moveToFirst());
        assertEquals("Ann Lee", hits.getString(hits.getColumnIndex("suggest_text_1")));
        long id = hits.getLong(hits.getColumnIndex("suggest_intent_data_id"));
        assertEquals((long) ann.getId(), id);

        Intent pick = new Intent(Intent.ACTION_VIEW, Uri.parse("content://com.solvarel.veon.russia.spotlight/" + id))
                .setClass(the.app, SearchActivity.class);
        the.start(pick);
        Intent home = the.awaitStarted(Button.class);
        assertEquals((long) ann.getId(), home.getLongExtra("EXTRA_COMBINED_USER_ID", -1));
    }

    @After
    public void tearDown() throws Exception {
        NewProcess.reset();
    }
}
