/*
 * Each test stores a post at the local server's CMS path, signs in, sends a deep link to Button
 * and waits for ContentActivity to show a fragment of the expected kind with the stored texts.
 * offer and element build the JSON, and other tests import them too. offer gives a priced post of
 * six elements; element gives one element of a given key, type and text.
 */
package com.solvarel.content.content;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.solrevik.button.Button;
import com.solvarel.content.content.offerwithpricescreen.OfferWithPriceFragment;
import com.solvarel.content.content.story.StoryFragment;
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

/** An offer or story deep link (veonapp://offer?id=, veonapp://story?id=) opens the content the CMS holds for that id. */
@RunWith(RobolectricTestRunner.class)
public class ContentActivityTest {
    static { org.robolectric.shadows.ShadowLog.stream = System.out; }

    private final TheApp the = new TheApp();

    @Test
    public void offerDeepLinkShowsTheOfferTheServerHolds() throws Exception {
        String id = "offer-" + System.nanoTime();
        TheApp.call("PUT", "cms/cms-publisher-hot-engine/cms/v01/posts/" + id, offer(id, "Sea trip", "990 RUB"));
        the.signIn("7999" + (1000000 + System.nanoTime() % 9000000L), "Offer");

        // The link is addressed to Button; ContentActivity is the screen expected to start next.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("veonapp://offer?id=" + id)).setClass(the.app, Button.class);
        the.start(link);

        FragmentActivity content = the.start(the.awaitStarted(ContentActivity.class));
        // The wait polls both the fragment's type and its title, so the price is read only after
        // the offer's texts are bound.
        Waits.waitUntil("the offer shown", () -> content.getSupportFragmentManager()
                .findFragmentById(R.id.activity_content_content_root) instanceof OfferWithPriceFragment
                && "Sea trip".contentEquals(content.<TextView>findViewById(R.id.content_offer_with_price_title).getText()));
        assertEquals("990 RUB", content.<TextView>findViewById(R.id.content_offer_with_price_price).getText().toString());
    }

    @Test
    public void storyDeepLinkShowsTheStoryTheServerHolds() throws Exception {
        String id = "story-" + System.nanoTime();
        // The story reuses offer's elements: put(1, ...) replaces the HTML description at index 1
        // with plain text, and the text element is appended at index 6.
        JSONObject story = offer(id, "Northern lights", "0");
        story.getJSONObject("content").put("templateId", "storyDetails").getJSONArray("elements")
                .put(1, element("description", "plainText", "plainText", "Seen from the shore"))
                .put(element("text", "htmlText", "htmlText", "Green light over the bay"));
        TheApp.call("PUT", "cms/cms-publisher-hot-engine/cms/v01/posts/" + id, story);
        the.signIn("7999" + (1000000 + System.nanoTime() % 9000000L), "Reader");

        the.start(new Intent(Intent.ACTION_VIEW, Uri.parse("veonapp://story?id=" + id)).setClass(the.app, Button.class));

        FragmentActivity content = the.start(the.awaitStarted(ContentActivity.class));
        Waits.waitUntil("the story shown", () -> content.getSupportFragmentManager()
                .findFragmentById(R.id.activity_content_content_root) instanceof StoryFragment
                && "Northern lights".contentEquals(content.<TextView>findViewById(R.id.content_story_title).getText()));
        assertEquals("Seen from the shore", content.<TextView>findViewById(R.id.content_story_description).getText().toString());
        assertEquals("Green light over the bay", content.<TextView>findViewById(R.id.content_story_text).getText().toString());
        // The header title comes from offer's oaTitle element.
        assertEquals("Travel Co", content.<TextView>findViewById(R.id.content_story_header_title).getText().toString());
    }

    /**
     * Elements land at index 0 title, 1 description, 2 offerPrice, 3 oaTitle, 4 oaIcon and 5
     * headerLogo. Callers edit them by index, as the story test does at 1 and ChannelFragmentTest
     * does at 5. The duration is a start/end interval wide enough to contain the run.
     */
    public static JSONObject offer(String id, String title, String price) throws Exception {
        JSONArray elements = new JSONArray()
                .put(element("title", "plainText", "plainText", title))
                .put(element("description", "htmlText", "htmlText", "<b>Boat</b> for two"))
                .put(element("offerPrice", "plainText", "plainText", price))
                .put(element("oaTitle", "plainText", "plainText", "Travel Co"))
                .put(element("oaIcon", "gallery", null, null))
                .put(element("headerLogo", "gallery", null, null).put("code", "oa-travel"));
        return new JSONObject().put("id", id).put("duration", "2020-01-01T00:00:00Z/2099-01-01T00:00:00Z")
                .put("content", new JSONObject().put("multimediaMessageId", "mm-" + id)
                        .put("templateId", "offerWithPriceDetails").put("elements", elements));
    }

    /**
     * A null field makes an image element whose payload holds one thumbnail URL; otherwise the
     * payload holds the text under field and the en locale. For example, element("title",
     * "plainText", "plainText", "Sea trip") gives elementId title-el, orderNumber 1 and payload
     * [{"plainText":{"en":"Sea trip"}}].
     */
    public static JSONObject element(String key, String type, String field, String text) throws Exception {
        JSONArray payload = new JSONArray().put(field == null
                ? new JSONObject().put("thumbnail", "http://127.0.0.1:8080/i.png")
                : new JSONObject().put(field, new JSONObject().put("en", text)));
        return new JSONObject().put("elementId", key + "-el").put("type", type).put("key", key)
                .put("orderNumber", 1).put("payload", payload);
    }

    @After
    public void tearDown() throws Exception {
        NewProcess.reset();
    }
}
