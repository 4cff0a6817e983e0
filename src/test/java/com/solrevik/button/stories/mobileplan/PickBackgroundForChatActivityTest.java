/*
 * A Robolectric test that follows settings to the chat style screen and takes the for-result
 * intent the gallery row starts. It runs the picker from that intent, picks the first wallpaper,
 * and hands the picker's result back to the chat settings activity with receiveResult. The
 * preferences are read only after that hand-back.
 */
package com.solrevik.button.stories.mobileplan;

import static com.solvarel.launch.Waits.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.solrevik.button.stories.settings.ChatSettingsActivity;
import com.solrevik.button.stories.settings.fragments.ChatStyleFragment;
import com.solvarel.launch.NewProcess;
import com.solvarel.launch.TheApp;
import com.solvarel.veon.BaseApplication;
import com.solvarel.veon.russia.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Settings → Chat → Chat style → backgrounds: the wallpaper the user picks is the one the app keeps for its chats. */
@RunWith(RobolectricTestRunner.class)
public class PickBackgroundForChatActivityTest {
    static { org.robolectric.shadows.ShadowLog.stream = System.out; }

    private final TheApp the = new TheApp();

    @Test
    public void pickedWallpaperIsStoredForTheChats() throws Exception {
        the.signIn("7993" + (1000000 + System.nanoTime() % 9000000L), "Styler");
        FragmentActivity settings = the.openSettings();
        settings.findViewById(R.id.settings_chat).performClick();
        FragmentActivity chatSettings = the.start(the.awaitStarted(ChatSettingsActivity.class));
        chatSettings.findViewById(R.id.chat_style_layout).performClick();
        // The gallery row exists only once chat style is shown inside ChatSettingsActivity, so the
        // wait polls findViewById.
        waitUntil("the chat style screen", () -> chatSettings.findViewById(R.id.background_gallery_layout) != null);
        chatSettings.findViewById(R.id.background_gallery_layout).performClick();
        // The shadow records the for-result start rather than running it. The record holds the
        // intent that is replayed next.
        ShadowActivity.IntentForResult pick = shadowOf(chatSettings).getNextStartedActivityForResult();

        PickBackgroundForChatActivity picker = (PickBackgroundForChatActivity) the.start(pick.intent);
        RecyclerView colors = picker.findViewById(R.id.colors_recycler_view);
        waitUntil("the wallpapers", () -> TheApp.layout(colors).getChildCount() > 0);
        colors.getChildAt(0).performClick(); // the app has one wallpaper (values/arrays.xml background_ids)
        picker.findViewById(R.id.done_button).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // receiveResult matches pick.intent to its request and calls the settings activity's
        // onActivityResult with the picker's code and intent.
        shadowOf(chatSettings).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());

        // Both keys default to -1, so a missing key fails. After the first wallpaper is picked,
        // both are expected to be written as 0.
        assertEquals(0, BaseApplication.getPrefs().getInt("CHAT_BACKGROUND_RESOURCE", -1));
        assertEquals(0, BaseApplication.getPrefs().getInt("BACKGROUND_TYPE", -1));
    }

    @After
    public void tearDown() throws Exception {
        NewProcess.reset();
    }
}
