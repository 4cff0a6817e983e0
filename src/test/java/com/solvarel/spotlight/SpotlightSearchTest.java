/*
 * Tests system-search support. The app's spotlight content provider answers suggestion queries,
 * and SearchActivity turns a picked suggestion or an index link into a home start that carries the
 * contact's id. An update-index broadcast enqueues AppIndexingUpdateService, whose work hands the
 * contacts to FirebaseAppIndex. signInWithAnn seeds one contact as both a user row and a Contact
 * row, so the single hit each test expects comes from it.
 */
package com.solvarel.spotlight;

import static com.solvarel.launch.Waits.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.google.firebase.appindexing.FirebaseAppIndex;
import com.google.firebase.appindexing.Indexable;

import com.solrevik.button.Button;
import com.solrevik.button.db.model.Contact;
import com.solrevik.button.db.model.User;
import com.solrevik.button.db.model.callhistory.ChatDao;
import com.solrevik.button.db.model.callhistory.UserStore;
import com.solvarel.launch.NewProcess;
import com.solvarel.launch.TheApp;
import com.solvarel.userprofile.ui.UserProfileFragment;
import com.solvarel.veon.russia.R;
import com.solvarel.xmpp.XmppConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * System search: the app's suggestions match a stored contact by name, picking the hit opens home with that user's profile;
 * the on-device index the indexing service asks for holds the contacts, and an index hit's link opens the contact.
 */
@RunWith(RobolectricTestRunner.class)
public class SpotlightSearchTest {
    static { org.robolectric.shadows.ShadowLog.stream = System.out; }

    private final TheApp the = new TheApp();

    /** Picking the hit opens home with the contact's profile (the main user home made is there: it needs it). */
    @Test
    public void suggestionOpensTheContactsProfile() throws Exception {
        User ann = signInWithAnn();
        // Home's first start is captured, so the start that SearchActivity causes can be told
        // apart as the next one after it.
        Intent first = the.awaitStarted(Button.class);

        // The last path segment is the query. "nn" lies inside the contact's name rather than at
        // its start, so a single hit shows that matching is not only by prefix.
        Uri query = Uri.parse("content://com.solvarel.veon.russia.spotlight/search_suggest_query/nn");
        Cursor hits = the.app.getContentResolver().query(query, null, null, null, null);
        assertEquals(1, hits.getCount());
        assertTrue(hits.moveToFirst());
        assertEquals("Ann Lee", hits.getString(hits.getColumnIndex("suggest_text_1")));
        // suggest_intent_data_id holds the user id, which the pick intent below appends to the
        // provider's base URI.
        long id = hits.getLong(hits.getColumnIndex("suggest_intent_data_id"));
        assertEquals((long) ann.getId(), id);

        Intent pick = new Intent(Intent.ACTION_VIEW, Uri.parse("content://com.solvarel.veon.russia.spotlight/" + id))
                .setClass(the.app, SearchActivity.class);
        the.start(pick);
        Intent home = the.awaitNextStarted(first);
        assertEquals((long) ann.getId(), home.getLongExtra("EXTRA_COMBINED_USER_ID", -1));
        // Starting the recorded home intent brings up the profile fragment. The name is polled
        // because it may still be empty when the fragment is found.
        UserProfileFragment profile = TheApp.awaitFragment(the.start(home), UserProfileFragment.class);
        TextView name = profile.getView().findViewById(R.id.user_profile_name_text);
        waitUntil("Ann's profile", () -> name.getText().toString().startsWith("Ann"));
    }

    /** The indexing service asks for the index (install, update, lost index): the contacts are handed to it. */
    @Test
    public void updateIndexRequestIndexesTheContacts() throws Exception {
        User ann = signInWithAnn();

        // setPackage limits the broadcast to this app. Idling the main looper delivers it before
        // the pending jobs are read.
        the.app.sendBroadcast(new Intent(FirebaseAppIndex.ACTION_UPDATE_INDEX).setPackage(the.app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        JobInfo job = null;
        // Every pending job is scanned, and the one whose service is AppIndexingUpdateService is
        // kept; other scheduled jobs are ignored.
        for (JobInfo pending : the.app.getSystemService(JobScheduler.class).getAllPendingJobs()) {
            if (pending.getService().getClassName().equals(AppIndexingUpdateService.class.getName())) job = pending;
        }
        assertNotNull("the index update job enqueued", job);
        // The scheduler is not run here; a created service is driven directly with an empty
        // intent.
        AppIndexingUpdateService service = Robolectric.buildService(AppIndexingUpdateService.class).create().get();
        Thread worker = new Thread(() -> service.onHandleWork(new Intent())); // a job runs off the main thread
        worker.start();
        worker.join();

        // Exactly one entry is expected: the single seeded contact, under its full name.
        List<Indexable> indexed = FirebaseAppIndex.indexed();
        assertEquals(1, indexed.size());
        assertEquals("Ann Lee", indexed.get(0).getName());
        // the index hit's link opens the contact
        Intent hit = new Intent(Intent.ACTION_VIEW, Uri.parse(indexed.get(0).getUrl()));
        // Resolving the hit's URL through the package manager is what a system tap would do, so
        // the class found proves that the link's filter leads to SearchActivity.
        hit.setClassName(the.app, the.app.getPackageManager().resolveActivity(hit, 0).activityInfo.name);
        assertEquals(SearchActivity.class.getName(), hit.getComponent().getClassName());
        the.start(hit);
        // The home start after the index link must carry the contact's id, just as after a picked
        // suggestion.
        assertEquals((long) ann.getId(), the.awaitNextStarted(the.awaitStarted(Button.class)).getLongExtra("EXTRA_COMBINED_USER_ID", -1));
    }

    /**
     * Signs in and lets home make the main user. It then stores a user marked as a contact, plus a
     * Contact row tied to it by item id and user id, with link id 0.
     */
    private User signInWithAnn() throws Exception {
        the.signIn("7997" + (1000000 + System.nanoTime() % 9000000L), "Spot");
        the.homeWithMainUser();
        User ann = new User();
        ann.setFirstName("Ann");
        ann.setLastName("Lee");
        ann.setContact(true);
        // ann.getId() is read only after insertUser, and that id is what the Contact row and each
        // test's assertions use.
        UserStore.insertUser(the.app, ann);
        Contact contact = new Contact();
        contact.setFirstName("Ann");
        contact.setUserItemId(ann.getId());
        contact.setUserId(ann.getId());
        contact.setLinkId(0L);
        ChatDao.insert(the.app, contact);
        return ann;
    }

    @After
    public void tearDown() throws Exception {
        // Resetting the process and legacy state clears the seeded contact's in-memory traces
        // before the next test.
        NewProcess.reset();
        TheApp.resetLegacyState();
        System.clearProperty(XmppConfig.SECURITY_MODE_PROPERTY);
        System.clearProperty(XmppConfig.HOST_PROPERTY);
    }
}
