package com.solvarel.content.channel;

import static com.solvarel.content.content.ContentActivityTest.offer;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.solrevik.button.Button;
import com.solrevik.button.main.presenters.main.MainFragmentPresenter;
import com.solvarel.content.accounts.OfficialAccountActivity;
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

/** My profile's Following lists the content service's channels (stored with their conversation rows); a channel opened lists the post the content service publishes in it. */
@RunWith(RobolectricTestRunner.class)
public class ChannelFragmentTest {
    static { org.robolectric.shadows.ShadowLog.stream = System.out; }

    private final TheApp the = new TheApp();

    @Test
    public void followingListsTheChannelsAndAChannelItsContent() throws Exception {
        String channel = "ch-" + System.nanoTime();
        TheApp.call("PUT", "offers/channels?country=RU", new JSONObject().put("channels", new JSONArray().put(new JSONObject()
                .put("sys", new JSONObject().put("type", "Entry").put("id", channel))
                .put("fields", new JSONObject().put("title", "Island news").put("description", "Ferries and tides").put("isDailyDose", false)))));
        JSONObject post = offer(channel + "-post", "Ferry timetable", "0");
        post.getJSONObject("content").put("templateId", "offer").getJSONArray("elements").getJSONObject(5).put("code", channel);
        TheApp.call("PUT", "cms/cms-publisher-hot-engine/cms/v01/posts/" + channel + "-post", post);
        the.signIn("7999" + (System.nanoTime() % 10000000L), "Islander");
        the.launch();
        FragmentActivity home = the.start(the.awaitStarted(Button.class));
        TabLayout tabs = home.findViewById(R.id.bottom_bar);
        tabs.getTabAt(MainFragmentPresenter.Story.MY_PROFILE.ordinal()).select();
        TheApp.tapText(home, "Following");

        Intent followingIntent = the.awaitStarted(OfficialAccountActivity.class);
        FragmentActivity following = the.start(followingIntent);
        RecyclerView channels = following.findViewById(R.id.my_profile_following_channels_list_layout).findViewById(R.id.list);
        Waits.waitUntil("the channel listed", () -> TheApp.find(TheApp.layout(channels), "Island news") != null);
        TheApp.tapText(following, "Island news");

        FragmentActivity opened = the.start(the.awaitNextStarted(followingIntent));
        RecyclerView items = opened.findViewById(R.id.channels_channel_items);
        // The post the content service holds for the channel is listed as an offer row (the row shows no title).
        Waits.waitUntil("the channel's content listed", () -> TheApp.layout(items).findViewById(R.id.content_channel_item_offer_root) != null);
    }

    @After
    public void tearDown() throws Exception {
        NewProcess.reset();
    }
}
