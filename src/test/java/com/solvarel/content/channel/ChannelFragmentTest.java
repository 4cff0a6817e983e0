package com.solvarel.content.channel;

import static com.solvarel.content.content.ContentActivityTest.offer;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.solrevik.button.Button;
import com.solrevik.button.main.presenters.main.MainFragmentPresenter;
import com.solvarel.content.accounts.OfficialAccountActivity;
import com.solvarel.content.content.ContentActivity;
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

/** My profile's Following lists the content service's channels (stored with their conversation rows); a channel opened lists the post the content service publishes in it, and the post opens; a channel's follow button subscribes to it. */
@RunWith(RobolectricTestRunner.class)
public class ChannelFragmentTest {
    static { org.robolectric.shadows.ShadowLog.stream = System.out; }

    private final TheApp the = new TheApp();

    private Intent followingIntent;
    private FragmentActivity following;

    @Test
    public void followingListsTheChannelsAndAChannelItsContent() throws Exception {
        String channel = "ch-" + System.nanoTime();
        JSONObject post = offer(channel + "-post", "Ferry timetable", "0");
        post.getJSONObject("content").put("templateId", "offerDetails").getJSONArray("elements").getJSONObject(5).put("code", channel);
        TheApp.call("PUT", "cms/cms-publisher-hot-engine/cms/v01/posts/" + channel + "-post", post);
        openFollowing(channel, "Island news", "7999" + (1000000 + System.nanoTime() % 9000000L));
        TheApp.tapText(following, "Island news");

        FragmentActivity opened = the.start(the.awaitNextStarted(followingIntent));
        RecyclerView items = opened.findViewById(R.id.channels_channel_items);
        // The post the content service holds for the channel is listed as an offer row (the row shows no title).
        Waits.waitUntil("the channel's content listed", () -> TheApp.layout(items).findViewById(R.id.content_channel_item_offer_root) != null);
        items.findViewById(R.id.content_channel_item_offer_root).performClick();
        FragmentActivity content = the.start(the.awaitStarted(ContentActivity.class));
        Waits.waitUntil("the post shown", () -> TheApp.find(content.getWindow().getDecorView(), "Ferry timetable") != null);
    }

    /** A channel's follow button in Following subscribes the user to it on the content service, and unsubscribes. */
    @Test
    public void followingsFollowButtonSubscribesAndUnsubscribesOnTheServer() throws Exception {
        String channel = "ch-" + System.nanoTime(), msisdn = "7999" + (1000000 + System.nanoTime() % 9000000L);
        // The list follows the channel's official account first, so the CMS holds one under the same id.
        TheApp.call("PUT", "cms/official-accounts/oam/v01/official-accounts/" + channel, new JSONObject().put("content", new JSONObject()));
        RecyclerView channels = openFollowing(channel, "Harbour news", msisdn);

        TheApp.find(channels, "Follow").performClick();
        Waits.waitUntil("the subscription on the server", () -> subscribed(msisdn).length() == 1);
        assertEquals(channel, subscribed(msisdn).getString(0));
        Waits.waitUntil("the channel shown followed", () -> TheApp.find(TheApp.layout(channels), "Following") != null);
        TheApp.find(channels, "Following").performClick();
        Waits.waitUntil("the unsubscription on the server", () -> subscribed(msisdn).length() == 0);
    }

    /** The content service holds channel [id] for RU; a new user opens My profile's Following until it lists the channel. */
    private RecyclerView openFollowing(String id, String title, String msisdn) throws Exception {
        TheApp.call("PUT", "offers/channels?country=RU", new JSONObject().put("channels", new JSONArray().put(new JSONObject()
                .put("sys", new JSONObject().put("type", "Entry").put("id", id))
                .put("fields", new JSONObject().put("title", title).put("description", "Ferries and tides").put("isDailyDose", false)))));
        the.signIn(msisdn, "Islander");
        the.launch();
        FragmentActivity home = the.start(the.awaitStarted(Button.class));
        TabLayout tabs = home.findViewById(R.id.bottom_bar);
        tabs.getTabAt(MainFragmentPresenter.Story.MY_PROFILE.ordinal()).select();
        TheApp.tapText(home, "Following");

        followingIntent = the.awaitStarted(OfficialAccountActivity.class);
        following = the.start(followingIntent);
        RecyclerView channels = following.findViewById(R.id.my_profile_following_channels_list_layout).findViewById(R.id.list);
        Waits.waitUntil("the channel listed", () -> TheApp.find(TheApp.layout(channels), title) != null);
        return channels;
    }

    private static JSONArray subscribed(String msisdn) {
        try {
            return TheApp.call("GET", "_followed?msisdn=" + msisdn, null).getJSONArray("subscribed");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @After
    public void tearDown() throws Exception {
        NewProcess.reset();
    }
}
