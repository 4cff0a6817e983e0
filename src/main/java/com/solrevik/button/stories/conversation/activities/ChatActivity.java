/*
 * Single-activity host for chat screens, which picks what to show from its intent. A conversation
 * id opens that chat, with an optional search screen stacked over it. A chat-info extra opens the
 * support chat. With neither, it shows the user picker and wires the toolbar's back navigation.
 * `loadChat` takes the first contact selected in the cached friends presenter. It finds or creates
 * that contact's one-to-one conversation off the main thread, then shows it. `onNewIntent` routes
 * again, and group-info events push the group screen over the chat.
 */
package com.solrevik.button.stories.conversation.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solrevik.button.MainActivity;
import com.solrevik.button.PresenterCache;
import com.solrevik.button.db.model.Contact;
import com.solrevik.button.db.model.Conversation;
import com.solrevik.button.db.model.callhistory.ConversationQueries;
import com.solrevik.button.events.chat.OpenGroupChatInfoEvent;
import com.solrevik.button.stories.conversation.fragments.ConversationGroupInfoFragment;
import com.solrevik.button.stories.friends.fragments.SelectUsersFragment;
import com.solrevik.button.stories.onboarding.OnboardingGate;
import com.solrevik.button.utils.ChatHelper;
import com.solrevik.button.utils.MiscUtils;
import com.solrevik.button.utils.UiUtils;
import com.solvarel.chat.chatinfo.ChatInfo;
import com.solvarel.chat.details.chat.ChatFragment;
import com.solvarel.chat.details.search.ChatSearchFragment;
import com.solvarel.chat.details.support.ChatWithSupportFragment;
import com.solvarel.components.toolbars.VeonToolbar;
import com.solvarel.scheduler.Navigator;
import com.solvarel.veon.russia.R;
import com.jaldatro.common.logging.Logger;
import com.solvarel.common.rx.RxUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;

public class ChatActivity extends MainActivity {

    public static Intent createIntent(final Context context, final ChatInfo chatInfo) {
        Intent intent = new Intent(context, ChatActivity.class);

        intent.putExtra("ChatActivity.EXTRA_CHAT_INFO", chatInfo);

        return intent;
    }

    @BindView(R.id.veon_toolbar) VeonToolbar veonToolbar;

    /**
     * The pending `loadChat` work; it is kept so that a newer load or `onDestroy` can cancel it.
     */
    private Disposable disposable;
    private Subscription toolbarSubscription;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // Every screen here is placed in R.id.content, which is the container the navigator also
        // targets.
        setNavigator(new Navigator(R.id.content, this));

        super.onCreate(savedInstanceState);

        // When onboarding starts, layout and binding are skipped entirely.
        if (OnboardingGate.startOnboardingIfNeeded(this)) {
            return;
        }
        setContentView(R.layout.activity_chat);

        // Binding must follow `setContentView`, because ButterKnife looks up the inflated toolbar.
        butterKnifeUnbinder = ButterKnife.bind(this);

        routeIntent(savedInstanceState);
    }

    private void routeIntent(final Bundle savedInstanceState) {
        final Intent intent = getIntent();

        // The conversation id takes priority over chat info; both are checked before falling back
        // to the user picker.
        if (intent != null && intent.hasExtra("EXTRA_CONVERSATION_ID")) {
            showConversation(Long.valueOf(intent.getLongExtra("EXTRA_CONVERSATION_ID", -1)));
            // The search in this chat (Navigator.openConversation's flag and text) opens over it.
            if (intent.getBooleanExtra("EXTRA_OPEN_SEARCH", false)) {
                String searchText = intent.getStringExtra("EXTRA_SEARCH_TEXT");
                // Added to the back stack, so Back returns to the chat. A missing search text
                // becomes "".
                getSupportFragmentManager().beginTransaction().replace(R.id.content, ChatSearchFragment.Companion.newInstance(
                        intent.getLongExtra("EXTRA_CONVERSATION_ID", -1), searchText == null ? "" : searchText)).addToBackStack(null).commit();
            }
        } else if (intent != null && intent.hasExtra("ChatActivity.EXTRA_CHAT_INFO")) {
            showChatInfo((ChatInfo) intent.getParcelableExtra("ChatActivity.EXTRA_CHAT_INFO"));
        } else {
            bindToolbar();

            // Called from `onNewIntent` with null, so the user picker is also re-shown for a new
            // intent without extras.
            showUsersIfNeeded(savedInstanceState);
        }
    }

    private void bindToolbar() {
        // Drops the old toolbar subscription so repeated routing doesn't stack click handlers.
        RxUtils.unsubscribe(toolbarSubscription);
        toolbarSubscription = UiUtils.subscribeBackNavigation(veonToolbar);
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);

        // Must come before routing, because `routeIntent` and `showUsers` read `getIntent()`.
        setIntent(intent);

        routeIntent(null);
    }

    @Override
    protected void onDestroy() {
        // Disposing prevents a conversation lookup that finishes late from opening a chat in a
        // destroyed activity.
        if (disposable != null  && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }

        super.onDestroy();

        RxUtils.unsubscribe(toolbarSubscription);
    }

    @Override
    protected void onPause() {
        // The keyboard is hidden only when leaving for good. Failures are logged and never block
        // the pause.
        if (isFinishing()) {
            try {
                UiUtils.toggleKeyboard(getWindow().getDecorView(), false);
            } catch (Throwable throwable) {
                Logger.error(throwable);
            }
        }

        super.onPause();
    }

    private void showUsers() {
        Logger.debug("showUsers");

        // The fragment gets the current intent, including extras set by the caller.
        SelectUsersFragment fragment = SelectUsersFragment.newInstance(getIntent());

        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.users, fragment, "USERS")
                .commit();
    }

    public void loadChat() {
        // Cancels a previous lookup so only the latest selection opens a chat.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }

        final ChatActivity activity = this;
        // `Observable.just` evaluates the selected-contacts list immediately on the calling
        // thread. An empty list emits nothing and opens no chat, while the conversation lookup
        // runs on the computation scheduler.
        disposable = Observable.just(((com.solrevik.button.stories.friends.activities.selectfriends.SelectFriendsPresenterImpl) PresenterCache.getInstance().getFriendsActivitiesPresenter()).getSelectedContacts())
                .filter(list -> isNotEmpty(list))
                .map(list -> firstItem(list))
                .map(contact -> activity.resolveConversation(contact))
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        conversation -> activity.openConversation(conversation),
                        throwable -> Logger.error(throwable)
                );
    }

    private static boolean isNotEmpty(List list) {
        return !list.isEmpty();
    }

    private static Contact firstItem(List list) {
        return (Contact) list.get(0);
    }

    private Conversation resolveConversation(Contact contact) {
        long remoteId = contact.getRemoteId();
        // An existing one-to-one conversation is reused; a chat is created only when none exists.
        Conversation conversation = ConversationQueries.getP2PConversationForUser(getApplicationContext(), remoteId);
        if (conversation != null) {
            return conversation;
        }

        return ChatHelper.findOrCreateChat(getApplicationContext(), Collections.singletonList(contact.getUser().getIdentifier()), true);
    }

    private void openConversation(Conversation conversation) {
        showConversation(conversation.getId());
    }

    private void showUsersIfNeeded(final Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            // execute this code only if the activity is newly created.
            showUsers();
        }
    }

    public void showConversation(final long conversationId) {
        // clear the whole back stack before showing the chat
        getSupportFragmentManager().popBackStack(null, 1);

        // ChatFragment itself is not added to the back stack, so it becomes the new root screen.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content, ChatFragment.newInstance(conversationId))
                .commit();
    }

    private void showChatInfo(final ChatInfo chatInfo) {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.content, ChatWithSupportFragment.newInstance(chatInfo), "CWS_FRAGMENT_TAG")
                .commit();
    }

    /** The chat's toolbar (ChatRouterImpl.openGroupChatInfo) opens the group's info over the chat. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void on(OpenGroupChatInfoEvent event) {
        // Pushed onto the back stack so Back returns to the chat.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content, ConversationGroupInfoFragment.newInstance(event.getValue()))
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void onBackPressed() {
        // `super.onBackPressed()` runs only when `canGoBack` returns true for R.id.content.
        if (MiscUtils.canGoBack(this, R.id.content)) {
            super.onBackPressed();
        }
    }

}
