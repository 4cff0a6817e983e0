/*
 * Publishes a story post whose elements include a description, an html text and a mediaList
 * holding one video source, and registers a 30 s stream for that url with ShadowMediaPlayer so the
 * player can prepare it. After sign-in the story opens through a veonapp deep link to Button,
 * which leads to ContentActivity; once the title shows, play is clicked. The started
 * VideoStreamActivity intent must carry the video url, and the screen must drop its progress bar
 * and go fullscreen.
 */
package com.solrevik.button.stories.common.viewer;

import static com.solvarel.launch.Waits.waitUntil;
import static com.solvarel.content.content.ContentActivityTest.element;
import static com.solvarel.content.content.ContentActivityTest.offer;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.WindowManager;

import com.solrevik.button.Button;
import com.solvarel.content.content.ContentActivity;
import com.solvarel.launch.NewProcess;
import com.solvarel.launch.TheApp;
import com.solvarel.veon.russia.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** A story's play button opens the video stream screen, which plays the story's video url. */
@RunWith(RobolectricTestRunner.class)
public class VideoStreamActivityTest {
    static { org.robolectric.shadows.ShadowLog.stream = System.out; }

    private final TheApp the = new TheApp();

    @Test
    public void storyVideoIsStreamedFromItsUrl() throws Exception {
        // The nanoTime suffix keeps this post and its video url apart from posts other runs put on
        // the server.
        String id = "story-" + System.nanoTime(), video = "http://127.0.0.1:8080/videos/" + id + ".mp4";
        JSONObject story = offer(id, "Northern lights", "0");
        // put(1, ...) replaces the offer's element at index 1 with the description, while the html
        // text and video elements are appended after the existing ones.
        story.getJSONObject("content").put("templateId", "storyDetails").getJSONArray("elements")
                .put(1, element("description", "plainText", "plainText", "Seen from the shore"))
                .put(element("text", "htmlText", "htmlText", "Green light over the bay"))
                .put(new JSONObject().put("elementId", "video-el").put("type", "mediaList").put("key", "video").put("orderNumber", 2)
                        .put("payload", new JSONArray().put(new JSONObject().put("mediaType", "video")
                                .put("source", new JSONObject().put("standard", video)))));
        TheApp.call("PUT", "cms/cms-publisher-hot-engine/cms/v01/posts/" + id, story);
        // The stream the player finds at that url: 30 s long.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video), new ShadowMediaPlayer.MediaInfo(30000, 0));
        the.signIn("7990" + (1000000 + System.nanoTime() % 9000000L), "Watcher");

        the.start(new Intent(Intent.ACTION_VIEW, Uri.parse("veonapp://story?id=" + id)).setClass(the.app, Button.class));
        FragmentActivity content = the.start(the.awaitStarted(ContentActivity.class));
        // The title view can be absent until the post has loaded, hence the null check before
        // reading its text.
        waitUntil("the story shown", () -> content.findViewById(R.id.content_story_title) != null
                && "Northern lights".contentEquals(content.<android.widget.TextView>findViewById(R.id.content_story_title).getText()));
        View play = content.findViewById(R.id.content_story_play);
        assertEquals(View.VISIBLE, play.getVisibility());
        play.performClick();

        Intent stream = the.awaitStarted(VideoStreamActivity.class);
        // The play click passes the story's video url as the intent's data.
        assertEquals(Uri.parse(video), stream.getData());
        VideoStreamActivity player = (VideoStreamActivity) the.start(stream);
        // A hidden progress bar together with the fullscreen flag shows the player got past
        // preparing the stream.
        waitUntil("the stream playing", () -> player.findViewById(R.id.progress_bar).getVisibility() == View.GONE
                && (player.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
    }

    @After
    public void tearDown() throws Exception {
        NewProcess.reset();
    }
}
