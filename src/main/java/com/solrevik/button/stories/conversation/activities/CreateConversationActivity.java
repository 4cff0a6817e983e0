/*
 * Runs the two-step creation of a group chat. `createConversation` relies on the conversation that
 * `showAddUsers` loaded, so the steps must run in this order. First the group-info fragment yields
 * a conversation id, and `showAddUsers` loads that conversation and stacks the member picker,
 * configured through intent extras. Then `createConversation` adds the chosen members, writes
 * local system messages and initialises the group on the DB scheduler. Finally it opens the chat
 * and finishes. Backing out from the first step calls the info fragment's `deleteGroup`.
 */
package com.solrevik.button.stories.conversation.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.solrevik.button.ConnectionManager;
import com.solrevik.button.MainActivity;
import com.solrevik.button.db.DbScheduler;
import com.solrevik.button.db.ServerClock;
import com.solrevik.button.db.model.Conversation;
import com.solrevik.button.db.model.MessageItem;
import com.solrevik.button.db.model.User;
import com.solrevik.button.db.model.callhistory.ConversationQueries;
import com.solrevik.button.db.model.callhistory.MessageItemHelper;
import com.solrevik.button.db.model.callhistory.UserStore;
import com.solrevik.button.stories.common.LoggingObserver;
import com.solrevik.button.stories.conversation.fragments.CreateGroupInfoFragment;
import com.solrevik.button.stories.friends.fragments.AddUsersFragment;
import com.solrevik.button.utils.ChatHelper;
import com.solrevik.button.utils.MiscUtils;
import com.solrevik.button.utils.UiUtils;
import com.solvarel.common.analytics.AnalyticsContract;
import com.solvarel.common.analytics.AnalyticsScreen;
import com.solvarel.veon.russia.R;

import java.util.Date;
import java.util.List;
import java.util.UUID;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Hosts CreateGroupInfoFragment first, then AddUsersFragment to add members to the new group.
 */
public class CreateConversationActivity extends MainActivity implements AnalyticsScreen {

    public static Intent createIntent(final Context context, final long[] userIds) {
        final Intent intent = new Intent(context, CreateConversationActivity.class);

        // An empty array adds no extra, so `userIds` stays null in `onCreate`.
        if (userIds.length > 0) {
            intent.putExtra("EXTRA_USERS_LIST", userIds);
        }

        return intent;
    }

    /**
     * Preselected members; they come from the intent or from `setUserIds` and are forwarded to the
     * picker.
     */
    private long[] userIds;
    /**
     * Set by `showAddUsers`; `createConversation` and `postMemberMessages` use it.
     */
    private Conversation conversation = null;

    @Override
    public AnalyticsEventData getAnalyticsData() {
        return new AnalyticsEventData(AnalyticsContract.ID.SCREEN_16, AnalyticsContract.Category.GROUP_CHAT,
                AnalyticsContract.ContentType.GROUP_NEW);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_create_conversation);

        if (getIntent().hasExtra("EXTRA_USERS_LIST")) {
            userIds = getIntent().getLongArrayExtra("EXTRA_USERS_LIST");
        }

        // On re-creation the restored fragment is kept rather than replaced.
        if (savedInstanceState==null) {
            getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.content, new CreateGroupInfoFragment(), "GROUP_INFO_FRAGMENT")
                .commit();
        }
    }

    @Override
    public void onBackPressed() {
        View view = getCurrentFocus();
        if (view != null) {
            UiUtils.toggleKeyboard(view, false);
        }

        // An empty back stack means the member picker was never pushed, so the info fragment is
        // still showing.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            final CreateGroupInfoFragment fragment = (CreateGroupInfoFragment) getSupportFragmentManager()
                    .findFragmentByTag("GROUP_INFO_FRAGMENT");
            if (fragment != null) {
                fragment.deleteGroup();
            }
        }

        if (MiscUtils.canGoBack(this, R.id.content)) {
            super.onBackPressed();
        }
    }

    public void showAddUsers(final long conversationId) {
        conversation = ConversationQueries.getConversationById(this, conversationId);

        Intent intent = getIntent();
        if(intent == null){
            intent = new Intent();
        }

        // Extras are written into the activity's own intent, which is then handed to
        // AddUsersFragment. The title starts as new_group_chat, and the picker requires at least 2
        // users.
        intent.putExtra(Intent.EXTRA_TITLE, getString(R.string.new_group_chat))
                .putExtra("EXTRA_DONE_BUTTON_TITLE_MANY", getString(R.string.common_create))
                .putExtra("EXTRA_RESULT_IN_ACTIVITY", true)
                .putExtra("EXTRA_MIN_USER_COUNT", 2);

        final String conversationName = conversation.getName();
        // A non-empty group name replaces the default title.
        if (!TextUtils.isEmpty(conversationName)) {
            intent.putExtra(Intent.EXTRA_TITLE, conversationName);
        }

        if (userIds != null && userIds.length > 0) {
            intent.putExtra("EXTRA_USERS_LIST", userIds);
        }

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content, AddUsersFragment.newInstance(intent))
                .addToBackStack(null)
                .commit();
    }

    public void createConversation(final List<String> identifiers) {
        // All work runs on `DbScheduler.scheduler`, and the chat opens only after members,
        // messages and group setup are done.
        Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                ChatHelper.addMembers(getApplicationContext(), conversation.getId(), identifiers);

                postMemberMessages(identifiers);
                ConnectionManager.initGroup(getApplicationContext(), conversation.getId());

                // The null emission just signals completion to `onNext`.
                subscriber.onNext(null);
                subscriber.onCompleted();
            }
        })
                .subscribeOn(DbScheduler.scheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoggingObserver<Object>() {
                    @Override
                    public void onNext(Object object) {
                        getPresenter().openConversation(conversation.getId().longValue(), true);
                        finish();
                    }
                });
    }

    private void postMemberMessages(List<String> identifiers) {
        Context context = getApplicationContext();
        User currentUser = UserStore.getCurrentUser();
        // Without a current user, no messages are written, although the members were still added.
        if (currentUser == null) {
            return;
        }

        final long currentMillis = ServerClock.getServerTime();

        // first message, its text holds the number of added members
        final MessageItem message = new MessageItem();
        message.setConversationId(conversation.getId());
        message.setDate(new Date(currentMillis));
        message.setUuid(UUID.randomUUID().toString());
        message.setStatus(Integer.valueOf(7));
        message.setType(Integer.valueOf(6));
        message.setSenderId(currentUser.getId());
        // The count is taken over all identifiers, including any skipped below. For example, 3
        // identifiers, one of which is the current user, give the text "3" but only 2 member
        // messages.
        message.setText("" + identifiers.size());
        MessageItemHelper.insertIfValid(context, message);

        // Member messages get times one millisecond apart after the summary: T+1, T+2 and so on.
        // This keeps them after it in a stable order, and skipped identifiers use no timestamp.
        long messageTime = currentMillis + 1;
        for (String identifier : identifiers) {
            User contact = UserStore.findByIdentifier(context, identifier);
            // Skips unknown users, missing ids and the current user.
            if (contact == null || contact.getId() == null || currentUser.getId() == null
                    || contact.getId().longValue() == currentUser.getId().longValue()) {
                continue;
            }

            final MessageItem itemMember = new MessageItem();
            itemMember.setConversationId(conversation.getId());
            itemMember.setDate(new Date(messageTime));
            itemMember.setUuid(UUID.randomUUID().toString());
            itemMember.setStatus(Integer.valueOf(7));
            itemMember.setType(Integer.valueOf(7));
            itemMember.setTargetUserId(contact.getId());
            itemMember.setSenderId(currentUser.getId());
            MessageItemHelper.insertIfValid(context, itemMember);

            messageTime++;
        }

        // Run after all inserts, so the conversation's last message reflects the new entries.
        ConversationQueries.refreshLastMessage(context, conversation);
    }

    public void setUserIds(long[] userIds) {
        this.userIds = userIds;
    }
}
