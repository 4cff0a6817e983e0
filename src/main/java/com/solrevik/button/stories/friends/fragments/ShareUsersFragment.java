/*
 * A variant of the contact picker for adding members to an existing conversation. It uses its own
 * layout with a toolbar titled from the arguments and a back button, and a share adapter for both
 * sections. Multi-select is always off. A row click invites the contact into the conversation
 * whose ID is in the arguments rather than toggling it. The chat refresh done by the base class
 * after chip changes is turned off here.
 */
package com.solrevik.button.stories.friends.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.solrevik.button.db.model.Contact;
import com.solrevik.button.stories.friends.adapters.FriendsAdapter;
import com.solrevik.button.stories.friends.adapters.ShareContactsAdapter;
import com.solrevik.button.utils.UiUtils;
import com.solvarel.common.analytics.AnalyticsContract;
import com.solvarel.common.analytics.AnalyticsScreen;
import com.solvarel.veon.russia.R;

public class ShareUsersFragment extends SelectUsersFragment {

    /**
     * Bound by ShareUsersFragment_ViewBinding, so it must exist in fragment_add_users.
     */
    @BindView(R.id.toolbar) Toolbar toolbar;

    public static ShareUsersFragment newInstance(Intent intent) {
        ShareUsersFragment fragment = new ShareUsersFragment();
        fragment.applyArguments(intent);
        return fragment;
    }

    @Override
    public AnalyticsScreen.AnalyticsEventData getAnalyticsData() {
        return new AnalyticsScreen.AnalyticsEventData(AnalyticsContract.ID.SCREEN_15, AnalyticsContract.Category.GROUP_CHAT, AnalyticsContract.ContentType.GROUP_CHAT_ADD_MEMBER);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_add_users, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle arguments = getArguments();
        if (arguments != null) {
            String title = arguments.getString(Intent.EXTRA_TITLE);
            // A missing title shows as an empty string.
            toolbar.setTitle(title == null ? "" : title);
        }
        toolbar.setNavigationIcon(R.drawable.ic_action_arrow);
        UiUtils.bindBackButton(toolbar);
    }

    @Override
    protected FriendsAdapter createAdapter(final String title) {
        // Every section uses ShareContactsAdapter; the title passed in is returned as the section
        // header.
        return new ShareContactsAdapter(this, false){
            @Override
            public String getTitle() {
                return title;
            }
        };
    }

    @Override
    protected boolean isMultiSelectAllowed() {
        return false;
    }

    @Override
    protected void selectUser(Contact contact) {
        // Each click sends an invite for this one contact instead of changing the selection.
        selector.invite(contact, getConversationId());
    }

    private long getConversationId() {
        // A missing extra and a stored 0 both read as 0 here, so both throw; for example,
        // arguments without "EXTRA_CONVERSATION_ID" fail on the first click.
        if (getArguments() == null || getArguments().getLong("EXTRA_CONVERSATION_ID") == 0){
            throw new IllegalStateException("ShareUsersFragment shown without conversationId.");
        }

        return getArguments().getLong("EXTRA_CONVERSATION_ID");
    }

    @Override
    protected void refreshChat() {
        // exists in parent method, do nothing at this page
    }
}
