/*
 * Starts home (Button) with one entry extra per test and checks where that extra lands: a
 * preselected pager page, a forwarded chat or call activity, or a user profile fragment. Every
 * test first signs in a fresh user through signIn(), builds its intent from home(), and ends with
 * NewProcess.reset().
 */
package com.solrevik.button;

import static com.solvarel.launch.Waits.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.solrevik.button.main.fragments.MainButtonFragment;
import com.solrevik.button.stories.conversation.activities.ChatActivity;
import com.solvarel.launch.NewProcess;
import com.solvarel.launch.TheApp;
import com.solvarel.myprofile.MyProfileFragment;
import com.solvarel.userprofile.ui.UserProfileFragment;
import com.solvarel.veon.russia.R;
import com.solvarel.voip.preparation.VoipPreparationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The extras home (Button) handles when something outside the app (a notification) starts it for a signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class ButtonEntriesTest {
    static { org.robolectric.shadows.ShadowLog.stream = System.out; }

    private final TheApp the = new TheApp();

    @Before
    public void signIn() throws Exception {
        // The number is "7997" followed by 1000000 plus a remainder below 9000000. A remainder of
        // 234567 gives 79971234567, and the number changes from run to run.
        the.signIn("7997" + (1000000 + System.nanoTime() % 9000000L), "Entries");
    }

    private Intent home() {
        // An explicit intent for Button; each test adds only the extras under test.
        return new Intent(the.app, Button.class);
    }

    @Test
    public void navigateToTabPreselectsThatTab() throws Exception {
        // R.id.tab_map is the tab's view id, but the pager is checked for page index 2, because
        // the two use different numberings.
        FragmentActivity home = the.start(home().putExtra("navigateToTab", R.id.tab_map));
        MainButtonFragment main = TheApp.awaitFragment(home, MainButtonFragment.class);
        ViewPager pager = main.getView().findViewById(R.id.viewpager);
        waitUntil("the map tab", () -> pager.getCurrentItem() == 2);
    }

    @Test
    public void navigateToMyProfilePreselectsThatTab() throws Exception {
        FragmentActivity home = the.start(home().putExtra("navigateToTab", R.id.tab_my_profile));
        MainButtonFragment main = TheApp.awaitFragment(home, MainButtonFragment.class);
        ViewPager pager = main.getView().findViewById(R.id.viewpager);
        waitUntil("the my profile tab", () -> pager.getCurrentItem() == 3);
        // The pager index alone doesn't show that the page is live, so this wait also needs the
        // visible MyProfileFragment to have a view and be resumed.
        waitUntil("my profile shown", () -> {
            for (Fragment page : main.getChildFragmentManager().getFragments()) {
                if (page instanceof MyProfileFragment && page.getUserVisibleHint()) return page.getView() != null && page.isResumed();
            }
            return false;
        });
    }

    @Test
    public void conversationWithSearchOpensTheChatSearching() throws Exception {
        the.start(home().putExtra("EXTRA_CONVERSATION_ID", 42L).putExtra("EXTRA_OPEN_SEARCH", true)
                .putExtra("EXTRA_SEARCH_TEXT", "hello"));
        // The three conversation extras must reach ChatActivity under the same keys. The defaults
        // -1 and false make a missing extra fail the asserts.
        Intent chat = the.awaitStarted(ChatActivity.class);
        assertEquals(42L, chat.getLongExtra("EXTRA_CONVERSATION_ID", -1));
        assertTrue(chat.getBooleanExtra("EXTRA_OPEN_SEARCH", false));
        assertEquals("hello", chat.getStringExtra("EXTRA_SEARCH_TEXT"));
    }

    @Test
    public void combinedUserIdOpensThatUsersProfile() throws Exception {
        FragmentActivity home = the.start(home().putExtra("EXTRA_COMBINED_USER_ID", 7L));
        UserProfileFragment profile = TheApp.awaitFragment(home, UserProfileFragment.class);
        // The user id 7 given to home must come out as the profile fragment's KEY_USER_ID
        // argument.
        assertEquals(7L, profile.getArguments().getLong("KEY_USER_ID"));
    }

    @Test
    public void startCallWithMicrophoneGoesToCallPreparation() throws Exception {
        // RECORD_AUDIO is granted before home starts, because the case tested is the one where the
        // microphone is allowed. The user value seq-9 must come out as
        // VoipPreparationActivity.EXTRA_SEQ.
        shadowOf(the.app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        the.start(home().putExtra("EXTRA_START_CALL", true).putExtra("EXTRA_BUTTON_USER", "seq-9"));
        Intent call = the.awaitStarted(VoipPreparationActivity.class);
        assertEquals("seq-9", call.getStringExtra("VoipPreparationActivity.EXTRA_SEQ"));
    }

    @After
    public void tearDown() throws Exception {
        NewProcess.reset();
    }
}
