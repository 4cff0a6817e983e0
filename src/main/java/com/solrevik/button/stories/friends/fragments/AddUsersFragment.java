/*
 * Lets the user pick contacts and confirm with a toolbar done button whose label and enabled state
 * follow the selection count reported by the superclass. Arguments decide the toolbar title, the
 * done labels, and where the result goes. Done either hands the selected ids to
 * CreateConversationActivity directly, or returns them as a string list result and finishes the
 * activity. isLocked pushes the current selection to CreateConversationActivity and never blocks.
 */
package com.solrevik.button.stories.friends.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.solrevik.button.stories.conversation.activities.CreateConversationActivity;
import com.solrevik.button.utils.GuardedFragment;
import com.solrevik.button.utils.ListUtils;
import com.solrevik.button.utils.UiUtils;
import com.solvarel.common.analytics.AnalyticsContract;
import com.solvarel.common.analytics.AnalyticsScreen;
import com.solvarel.common.analytics.AnalyticsTracker;
import com.solvarel.veon.russia.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen add user to friend as a group.
 */
public class AddUsersFragment extends SelectUsersFragment implements GuardedFragment,
        AnalyticsScreen
{
    @BindView(R.id.toolbar) Toolbar toolbar;

    /**
     * Label for zero or one selected user. It stays null when the fragment has no arguments.
     */
    private String doneTitle;
    /**
     * Label for more than one selected user. It falls back to doneTitle when no plural label is
     * given.
     */
    private String doneTitleMany;
    private MenuItem doneMenuItem;
    /**
     * When true, done calls CreateConversationActivity instead of setting an activity result.
     */
    private boolean resultInActivity;

    /******** SCREEN ANALYTICS ********/

    @Override
    public AnalyticsScreen.AnalyticsEventData getAnalyticsData() {
        return new AnalyticsScreen.AnalyticsEventData(AnalyticsContract.ID.SCREEN_15,
                AnalyticsContract.Category.GROUP_CHAT,
                AnalyticsContract.ContentType.GROUP_CHAT_ADD_MEMBER);
    }

    /**
     * The intent's extras become fragment arguments, read later in onViewCreated.
     */
    public static AddUsersFragment newInstance(Intent extras) {
        AddUsersFragment fragment = new AddUsersFragment();
        fragment.applyArguments(extras);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_add_users, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The menu must exist before doneMenuItem is looked up below.
        toolbar.inflateMenu(R.menu.menu_done_action);

        Bundle extras = getArguments();
        if (extras != null) {
            doneTitle = extras.getString("EXTRA_DONE_BUTTON_TITLE", "");
            doneTitleMany = extras.getString("EXTRA_DONE_BUTTON_TITLE_MANY", "");
            // An empty or missing plural label reuses the singular one, so updateDoneTitle always
            // has a label when arguments exist.
            if (TextUtils.isEmpty(doneTitleMany)) {
                doneTitleMany = doneTitle;
            }

            resultInActivity = extras.getBoolean("EXTRA_RESULT_IN_ACTIVITY");

            String title = extras.getString(Intent.EXTRA_TITLE);
            toolbar.setTitle(title == null ? "" : title);
        }
        else {
            // Without arguments only the title is set. The done labels stay null and the result
            // goes back through setResult.
            toolbar.setTitle(R.string.new_conversation);
        }

        Menu menu = toolbar.getMenu();
        if (menu != null) {
            doneMenuItem = menu.findItem(R.id.doneButton);
            doneMenuItem.setTitle(doneTitle);
            // Disabled until onCountChanged reports a visible selection.
            doneMenuItem.setEnabled(false);
        }

        toolbar.setNavigationIcon(R.drawable.ic_action_arrow);
        UiUtils.bindBackButton(toolbar);

        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                return onDoneMenuItemClicked(item);
            }
        });
    }

    @Override
    protected void refreshChat() {
        // do nothing
    }

    private boolean onDoneMenuItemClicked(MenuItem menuItem) {
        // Other menu items return false so the toolbar can handle them. The selector comes from
        // the superclass and is required here.
        if (menuItem.getItemId() == R.id.doneButton && selector != null) {
            AnalyticsTracker.trackContent(AnalyticsContract.ID.CLICK_207,
                    AnalyticsContract.ContentType.NEW_GROUP_CHAT_CREATE);

            Activity activity = getActivity();
            if (activity != null) {
                List<String> userIds = selector.getSelectedIdList();
                if (resultInActivity) {
                    // In activity mode, any host other than CreateConversationActivity makes done
                    // do nothing except log analytics.
                    if (activity instanceof CreateConversationActivity) {
                        ((CreateConversationActivity)activity).createConversation(userIds);
                    }
                }
                else {
                    // The ids are copied into an ArrayList because Intent extras need that type
                    // for string lists.
                    ArrayList<String> ids = ListUtils.toArrayList(userIds);
                    activity.setResult(Activity.RESULT_OK, new Intent().
                            putStringArrayListExtra("EXTRA_USERS_LIST", ids));
                    activity.finish();
                }
            }

            return true;
        }
        return false;
    }

    private void updateDoneTitle(int count){
        // A count of 2 or more shows the plural label. Counts of 0 and 1 show the singular one.
        doneMenuItem.setTitle(count > 1 ? doneTitleMany : doneTitle);
    }

    @Override
    protected boolean isMultiSelectAllowed() {
        // Only one user can be selected on this screen.
        return false;
    }

    @Override
    public void onCountChanged(boolean visible, int count) {
        // Count changes before onViewCreated found the menu item are ignored.
        if (doneMenuItem != null) {
            doneMenuItem.setEnabled(visible);
            updateDoneTitle(count);
        }
    }

    @Override
    public boolean isLocked() {
        FragmentActivity activity = getActivity();
        // Ids are handed over only when at least one user is selected, so an empty selection
        // leaves the activity's ids unchanged.
        if (activity != null && activity instanceof CreateConversationActivity) {
            long[] userIds = selector.getSelectedIds();
            if (userIds.length > 0) {
                CreateConversationActivity createActivity =
                        ((CreateConversationActivity)activity);
                createActivity.setUserIds(userIds);
            }
        }
        // Always unlocked. The call exists only to sync the selection into the activity.
        return false;
    }

}
