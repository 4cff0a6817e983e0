/*
 * Signs in, launches, waits for home's MainButtonFragment, then taps each bottom tab in turn. For
 * each tab it checks the pager index, that the fragment visible at that page is resumed with a
 * view, and the tab bar's selection. A tab's position, its pager page and its index into screens
 * are the same number.
 */
package com.solrevik.button.main;

import static com.solvarel.launch.Waits.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.solrevik.button.Button;
import com.solrevik.button.main.fragments.MainButtonFragment;
import com.solrevik.button.stories.conversation.fragments.ConversationsListFragment;
import com.solvarel.content.feed.FeedFragment;
import com.solvarel.home.map.MapScreen;
import com.solvarel.launch.NewProcess;
import com.solvarel.launch.TheApp;
import com.solvarel.myprofile.MyProfileFragment;
import com.solvarel.veon.russia.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Home (Button) from the app's start: each bottom tab the user taps shows its screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {
    static { org.robolectric.shadows.ShadowLog.stream = System.out; }

    private final TheApp the = new TheApp();

    @Test
    public void eachTabShowsItsScreen() throws Exception {
        the.signIn("7998" + (1000000 + System.nanoTime() % 9000000L), "Tabs");
        the.launch();
        FragmentActivity home = the.start(the.awaitStarted(Button.class));
        MainButtonFragment main = TheApp.awaitFragment(home, MainButtonFragment.class);

        TabLayout bar = main.getView().findViewById(R.id.bottom_bar);
        ViewPager pager = main.getView().findViewById(R.id.viewpager);
        // Indexed by tab position: 0 conversations, 1 feed, 2 map, 3 my profile.
        Class<?>[] screens = {ConversationsListFragment.class, FeedFragment.class, MapScreen.class, MyProfileFragment.class};
        // The order ends on tab 0, so the first tab is also checked after the pager has left it.
        for (int tab : new int[] {1, 2, 3, 0}) {
            ((ViewGroup) bar.getChildAt(0)).getChildAt(tab).performClick();
            waitUntil("tab " + tab + " shown", () -> pager.getCurrentItem() == tab);
            Fragment shown = null;
            // The pager may keep several pages alive, so only the one with the user-visible hint
            // counts as shown.
            for (Fragment page : main.getChildFragmentManager().getFragments()) {
                if (screens[tab].isInstance(page) && page.getUserVisibleHint()) shown = page;
            }
            assertTrue(screens[tab].getSimpleName() + " shown", shown != null && shown.getView() != null && shown.isResumed());
            // The tab bar must follow the tap and show the same position as the pager.
            assertEquals(tab, bar.getSelectedTabPosition());
        }
    }

    @After
    public void tearDown() throws Exception {
        NewProcess.reset();
    }
}
