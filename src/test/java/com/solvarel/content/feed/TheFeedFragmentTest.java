/*
 * Puts two preview items into the local server's RU user feed, one with a price and one without,
 * then signs in and selects the second bottom tab. It then reads the first laid-out row of each
 * kind. The list is measured and laid out by hand so its rows exist before findViewById looks up
 * the title and price views.
 */
package com.solvarel.content.feed;

import static com.solvarel.content.content.ContentActivityTest.element;
import static org.junit.Assert.assertEquals;

import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

/** Home's feed tab lists the feed items the content service holds for the user's country. */
@RunWith(RobolectricTestRunner.class)
public class TheFeedFragmentTest {
    static { org.robolectric.shadows.ShadowLog.stream = System.out; }

    private final TheApp the = new TheApp();

    @Test
    public void feedTabListsTheServersFeed() throws Exception {
        JSONArray elements = new JSONArray().put(element("title", "plainText", "plainText", "River cruise"))
                .put(element("offerPrice", "plainText", "plainText", "450 RUB"))
                .put(element("oaTitle", "plainText", "plainText", "Travel Co")).put(element("oaIcon", "gallery", null, null));
        // The offerWithPricePreview item is the one read back below through the
        // content_feed_offer_w_price_item ids.
        JSONObject item = new JSONObject().put("type", "content").put("entityId", "feed-offer-1")
                .put("payload", new JSONObject().put("multimediaMessageId", "mm-feed-1")
                        .put("templateId", "offerWithPricePreview").put("elements", elements))
                .put("attributes", new JSONObject().put("officialAccountId", "oa-travel")
                        .put("validityPeriod", "2020-01-01T00:00:00Z/2099-01-01T00:00:00Z"));
        // and an offer without a price, which has a layout of its own
        JSONArray plainElements = new JSONArray().put(element("title", "plainText", "plainText", "Harbour tour"))
                .put(element("oaTitle", "plainText", "plainText", "Travel Co")).put(element("oaIcon", "gallery", null, null));
        // The second item reuses the first item's attributes object, so both carry the same
        // account and validity period.
        JSONObject plain = new JSONObject().put("type", "content").put("entityId", "feed-offer-2")
                .put("payload", new JSONObject().put("multimediaMessageId", "mm-feed-2")
                        .put("templateId", "offerPreview").put("elements", plainElements))
                .put("attributes", item.getJSONObject("attributes"));
        // The items go in as a two-entry array in this order under the RU country key.
        TheApp.call("PUT", "cms/feeds-service/publisher-feeds/v01/user-feeds?country=RU",
                new JSONObject().put("items", new JSONArray().put(item).put(plain)));
        the.signIn("7999" + (1000000 + System.nanoTime() % 9000000L), "Feed");
        the.launch();
        FragmentActivity home = the.start(the.awaitStarted(Button.class));

        TabLayout tabs = home.findViewById(R.id.bottom_bar);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();

        // Clicking the strip's second child selects position 1; the wait holds the test until the
        // selection is applied.
        Waits.waitUntil("the feed tab shown", () -> tabs.getSelectedTabPosition() == 1);
        RecyclerView list = home.findViewById(R.id.content_the_feed_recycler);
        // Waits until the adapter has more than one item, which the two seeded entries satisfy.
        Waits.waitUntil("the feed items listed", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        // 1080 by 1920 gives the list a fixed size to lay rows into; without this layout no row
        // views exist and the lookups below return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // findViewById returns the first match in the tree, so these checks read the first row of
        // each layout.
        assertEquals("River cruise", list.<TextView>findViewById(R.id.content_feed_offer_w_price_item_title).getText().toString());
        assertEquals("450 RUB", list.<TextView>findViewById(R.id.content_feed_offer_w_price_item_offer_price).getText().toString());
        assertEquals("Harbour tour", list.<TextView>findViewById(R.id.content_feed_offer_item_title).getText().toString());
    }

    @After
    public void tearDown() throws Exception {
        NewProcess.reset();
    }
}
