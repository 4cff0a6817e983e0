/*
 * Stores one collection holding one priced offer on the local server, signs in, switches home to
 * its second tab and opens discover from the toolbar's right button. The discover Intent is kept
 * and reused to await the details screen. Each list is laid out with TheApp.layout before its text
 * is searched.
 */
package com.solvarel.content.collections;

import static com.solvarel.content.content.ContentActivityTest.element;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.solrevik.button.Button;
import com.solvarel.launch.NewProcess;
import com.solvarel.launch.TheApp;
import com.solvarel.launch.Waits;
import com.solvarel.veon.russia.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The feed tab's discover button lists the content service's collections; a collection's details list its items. */
@RunWith(RobolectricTestRunner.class)
public class ContentCollectionsTest {
    static { org.robolectric.shadows.ShadowLog.stream = System.out; }

    private final TheApp the = new TheApp();

    @Test
    public void discoverListsTheCollectionsAndDetailsShowItsItems() throws Exception {
        String id = "col-" + System.nanoTime();
        JSONArray offer = new JSONArray().put(element("title", "plainText", "plainText", "Glacier walk"))
                .put(element("offerPrice", "plainText", "plainText", "1200 RUB"))
                .put(element("oaTitle", "plainText", "plainText", "Travel Co")).put(element("oaIcon", "gallery", null, null));
        // The validity period is an ISO 8601 start/end interval wide enough to contain the test's
        // run, and officialAccountId links the item to an account.
        JSONObject item = new JSONObject().put("type", "content").put("entityId", "col-offer-1")
                .put("payload", new JSONObject().put("multimediaMessageId", "mm-col-1")
                        .put("templateId", "offerWithPricePreview").put("elements", offer))
                .put("attributes", new JSONObject().put("officialAccountId", "oa-travel")
                        .put("validityPeriod", "2020-01-01T00:00:00Z/2099-01-01T00:00:00Z"));
        // The collection's own payload carries only a title element; its one item is the offer
        // above.
        TheApp.call("PUT", "cms/collection-manager/oam/v01/collections/" + id, new JSONObject()
                .put("payload", new JSONObject().put("multimediaMessageId", "mm-" + id).put("templateId", "collectionPreview")
                        .put("elements", new JSONArray().put(element("title", "plainText", "plainText", "Mountain trips"))))
                .put("items", new JSONArray().put(item)));
        the.signIn("7999" + (1000000 + System.nanoTime() % 9000000L), "Explorer");
        the.launch();
        FragmentActivity home = the.start(the.awaitStarted(Button.class));
        // The tab strip is the TabLayout's first child; clicking its second child selects position
        // 1, the feed tab, which the wait below checks.
        TabLayout tabs = home.findViewById(R.id.bottom_bar);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();
        Waits.waitUntil("the feed tab shown", () -> tabs.getSelectedTabPosition() == 1);
        // In the feed tab, the toolbar's right button leads to discover.
        home.findViewById(R.id.veon_toolbar).findViewById(R.id.component_toolbar_right_nav_button).performClick();

        // The Intent is kept because the details screen is awaited with awaitNextStarted from it,
        // not by class.
        Intent discoverIntent = the.awaitStarted(ContentCollectionsActivity.class);
        FragmentActivity discover = the.start(discoverIntent);
        RecyclerView collections = discover.findViewById(R.id.discover_content_collections_recycler);
        Waits.waitUntil("the collection listed", () -> TheApp.find(TheApp.layout(collections), "Mountain trips") != null);
        // The list also carries an All collections entry besides the collection itself.
        assertNotNull(TheApp.find(collections, "All collections"));
        TheApp.tapText(discover, "Mountain trips");

        FragmentActivity details = the.start(the.awaitNextStarted(discoverIntent));
        RecyclerView items = details.findViewById(R.id.content_collection_details_content_items);
        Waits.waitUntil("the collection's item listed", () -> TheApp.find(TheApp.layout(items), "Glacier walk") != null);
        // find runs on the list the earlier wait laid out, so the price row already exists.
        assertNotNull(TheApp.find(items, "1200 RUB"));
    }

    @After
    public void tearDown() throws Exception {
        NewProcess.reset();
    }
}
