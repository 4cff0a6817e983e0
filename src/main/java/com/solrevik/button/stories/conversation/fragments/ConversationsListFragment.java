/*
 * Shows the chat summary list and turns each user gesture into a ChatSummaryAction pushed into
 * actionSubject. The injected presenter receives that stream, which starts with Initialize, and
 * emits ChatSummaryState objects that renderState draws on the main thread. Injection and both
 * subscriptions are set up in onStart and disposed in onStop, while the presenter itself is
 * destroyed only in onScopeFinished. After each adapter update completes, the daily-stories
 * carousel is scrolled back to the position saved on pause, kept in static fields shared by all
 * instances.
 */
package com.solrevik.button.stories.conversation.fragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindDrawable;
import butterknife.BindView;

import com.kennyc.bottomsheet.BottomSheet;
import com.kennyc.bottomsheet.BottomSheetListener;
import com.solrevik.button.BaseVisibilityFragment;
import com.solrevik.button.MainActivity;
import com.solrevik.button.db.model.Conversation;
import com.solrevik.button.db.model.callhistory.ConversationQueries;
import com.solrevik.button.stories.common.dialogs.DeleteConversationDialog;
import com.solrevik.button.stories.common.recyclerview.DividerItemDecoration;
import com.solrevik.button.stories.common.recyclerview.FooterData;
import com.solrevik.button.stories.common.recyclerview.FooterClickListener;
import com.solrevik.button.utils.ContactUtils;
import com.solrevik.button.utils.MuteTimeOptions;
import com.solrevik.button.utils.PermissionUtils;
import com.solrevik.button.utils.UiUtils;
import com.solvarel.common.Preconditions;
import com.solvarel.common.analytics.AnalyticsContract;
import com.solvarel.analytics.core.Analytics;
import com.solvarel.analytics.core.AnalyticsEvent;
import com.solvarel.di.VeonDagger;
import com.solvarel.home.chat.AdapterClickListener;
import com.solvarel.home.chat.ChatSummary;
import com.solvarel.home.chat.ChatSummaryAdapter;
import com.solvarel.home.chat.ChatSummaryViewModelImpl;
import com.solvarel.home.chat.ChatViewModel;
import com.solvarel.home.chat.OfferViewModel;
import com.solvarel.home.chat.di.HomeChatSubcomponent;
import com.solvarel.home.chat.bl.ChatSummaryAction;
import com.solvarel.home.chat.bl.ChatSummaryPresenter;
import com.solvarel.home.chat.bl.ChatSummaryState;
import com.solvarel.home.chat.bl.EmptyStateInfo;
import com.solvarel.home.chat.layout.DailyStoriesLayout;
import com.solvarel.navigation.AndroidNavigator;
import com.solvarel.navigation.NavigatorHolder;
import com.solvarel.veon.russia.R;
import com.jaldatro.common.logging.Logger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.Single;

import java.util.Arrays;

import javax.inject.Inject;

public class ConversationsListFragment extends BaseVisibilityFragment implements AdapterClickListener {

    /**
     * Static so the carousel position survives this fragment being recreated; NO_POSITION means
     * there is nothing to restore. It is written on pause and reset after one restore.
     */
    private static int savedDailyPosition = RecyclerView.NO_POSITION;
    /**
     * Pixel offset of the first carousel child from the carousel's left padding; only read
     * together with savedDailyPosition.
     */
    private static int savedDailyOffset = RecyclerView.NO_POSITION;

    /**
     * One channel for all UI actions, merged after Initialize in actionStream. A PublishSubject
     * keeps no values, so actions sent while nothing is subscribed are dropped.
     */
    private final PublishSubject<ChatSummaryAction> actionSubject = PublishSubject.create();
    /**
     * Hides the soft keyboard of the focused view, and only when hosted in MainActivity. It is
     * posted in onResume and removed in onPause, so it cannot run after a pause.
     */
    private final Runnable hideKeyboardTask = new Runnable() {
        @Override
        public void run() {
            final Activity activity = getActivity();
            if (activity instanceof MainActivity) {
                final View currentFocus = activity.getCurrentFocus();
                if (currentFocus != null) {
                    UiUtils.setKeyboardVisible(currentFocus, false);
                }
            }
        }
    };

    /**
     * One instance is handed to PermissionUtils as the callback for each request; it tells the
     * presenter the contacts permission was granted.
     */
    private final Runnable requestRefreshTask = () -> requestRefresh();

    /**
     * Filled by the HomeChatSubcomponent injection in onStart, so it is null before the first
     * start.
     */
    @Inject
    ChatSummaryPresenter presenter;
    /**
     * Holds an AndroidNavigator under the key ChatSummary from onStart until onStop.
     */
    @Inject
    NavigatorHolder analyticsTracker;

    /**
     * Collects the state subscription, the presenter binding, each adapter update and each
     * long-press lookup. onStop disposes it, and a disposed CompositeDisposable cannot be reused,
     * so onStart builds a new one.
     */
    private CompositeDisposable subscription;
    /**
     * Latest adapter setData completion, kept so the next render can cancel it before starting
     * another update.
     */
    private Disposable stateDisposable;
    /**
     * Application context taken in onCreate; used only to build the bottom sheet menu items.
     */
    private Context context;
    private ChatSummaryAdapter adapter;
    /**
     * Text of the last Snackbar shown, compared against each new state so the same message is not
     * shown twice in a row.
     */
    private String lastSnackbarMessage;

    @BindView(R.id.root)
    RelativeLayout content;

    @BindDrawable(R.drawable.divider)
    Drawable divider;

    @BindView(R.id.progress_bar)
    View progressBar;
    @BindView(R.id.list)
    RecyclerView recyclerView;

    /**
     * Factory that attaches an empty arguments Bundle; this class reads no arguments.
     */
    public static ConversationsListFragment refreshView() {
        final ConversationsListFragment fragment = new ConversationsListFragment();
        final Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reports a granted contacts permission to the presenter; this is the body of
     * requestRefreshTask.
     */
    private void requestRefresh() {
        actionSubject.onNext(ChatSummaryAction.ContactsPermissionGranted.INSTANCE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (recyclerView != null) {
            recyclerView.requestFocus();
        }
    }

    protected View getRefreshableView() {
        return content;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Injection runs on every start, before the presenter and navigator holder are used; the
        // subcomponent is removed only in onScopeFinished.
        VeonDagger.getInstance(getActivity())
                .get(HomeChatSubcomponent.class)
                .inject(this);

        analyticsTracker.setNavigator("ChatSummary", new AndroidNavigator(getActivity()));

        // State is observed on the main thread because renderState touches views. The state
        // subscription is made before bind receives the action stream that begins with Initialize.
        subscription = new CompositeDisposable(
                presenter.observeState()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::renderState),
                presenter.bind(actionStream())
        );
    }

    /**
     * Draws one state: the progress bar, at most one new Snackbar, the empty-state footer and the
     * list items.
     */
    private void renderState(ChatSummaryState state) {
        Preconditions.requireNonNull(state);
        progressBar.setVisibility(state.isLoading() ? View.VISIBLE : View.GONE);

        final String message = state.getMessage();
        // Example: messages A, B, B show two snackbars, for A then B. A null message leaves
        // lastSnackbarMessage unchanged, so A, null, A shows A only once.
        if (message != null && !message.equals(lastSnackbarMessage)) {
            lastSnackbarMessage = message;
            Snackbar.make(content, message, Snackbar.LENGTH_SHORT).show();
        }

        FooterData emptyStateItem = null;
        FooterClickListener listener = null;
        // Footer priority: a permission request, then hidden, then start chat if contacts exist,
        // otherwise invite friends. A null EmptyStateInfo falls through to the invite footer; in
        // the hidden case both footer and listener stay null.
        final EmptyStateInfo model = state.getEmptyStateInfo();
        if (model != null && model.isContactsPermissionRequired()) {
            emptyStateItem = new FooterData(R.drawable.empty_state_bg,
                    R.string.empty_state_connect_friends, R.drawable.contacts_2_c_2_c_2_c);
            listener = this::requestContactsPermission;
        } else if (model != null && model.isEmptyStateHidden()) {
            // no empty state item is shown
        } else if (model != null && model.hasContacts()) {
            emptyStateItem = new FooterData(R.drawable.empty_state_bg,
                    R.string.empty_state_start_chat, R.drawable.ic_chat_create);
            listener = this::onStartChatClicked;
        } else {
            emptyStateItem = new FooterData(R.drawable.empty_state_bg,
                    R.string.empty_state_invite_friends, R.drawable.contacts_2_c_2_c_2_c);
            listener = this::onInviteFriendsClicked;
        }

        // Cancels a setData completion still pending from an earlier state, so only the newest
        // update restores the carousel scroll.
        if (stateDisposable != null) {
            stateDisposable.dispose();
        }

        // restoreScrollPosition runs only when setData completes, so the carousel is positioned
        // after the new items are in place.
        stateDisposable = adapter.setData(
                state.getItems(),
                emptyStateItem,
                listener,
                state.getExtraItems()
        ).subscribe(this::restoreScrollPosition);

        // Added to subscription so onStop also cancels an update still in flight.
        subscription.add(stateDisposable);
    }

    private void requestContactsPermission() {
        // Request code 1 must match the check in onRequestPermissionsResult.
        PermissionUtils.requestContactsPermission(this, 1, requestRefreshTask);
    }

    private void onStartChatClicked() {
        actionSubject.onNext(ChatSummaryAction.StartChatClicked.INSTANCE);
    }

    private void onInviteFriendsClicked() {
        actionSubject.onNext(ChatSummaryAction.InviteFriendsClicked.INSTANCE);
    }

    /**
     * Initialize is emitted once at the start of each subscription, followed by every action
     * pushed into actionSubject.
     */
    private Observable<? extends ChatSummaryAction> actionStream() {
        return Observable.merge(Observable.just(ChatSummaryAction.Initialize.INSTANCE), actionSubject);
    }

    @Override
    public void onStop() {
        // Ends the state stream, the presenter binding and any pending lookup or adapter update.
        subscription.dispose();
        analyticsTracker.removeNavigator("ChatSummary");
        super.onStop();
    }

    @Override
    protected void onScopeFinished() {
        // Destroys the presenter and removes HomeChatSubcomponent from VeonDagger; onStop does
        // neither, so both outlive stop and start cycles.
        presenter.destroy();
        VeonDagger.getInstance(getActivity()).remove(HomeChatSubcomponent.class);
        super.onScopeFinished();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the keyboard 100 ms after resume; onPause removes the task if the pause comes
        // first.
        content.postDelayed(hideKeyboardTask, 100);

        // A delete dialog recreated by the child fragment manager does not get the listener set in
        // showClearConversationsDialog, so the listener is reattached here, found by its tag.
        final DeleteConversationDialog dialog = (DeleteConversationDialog)
                getChildFragmentManager().findFragmentByTag("CLEAR_CONVERSATIONS");
        if (dialog != null) {
            dialog.setOnDeleteConfirmListener(this::openChatById);
        }
    }

    /**
     * Sends DeleteConversation with the id confirmed in a restored delete dialog.
     */
    private void openChatById(long chatId) {
        actionSubject.onNext(new ChatSummaryAction.DeleteConversation(chatId));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Logs a chat index screen view each time the page becomes visible; becoming hidden logs
        // nothing.
        if (isVisibleToUser) {
            Analytics.INSTANCE.track(
                    new AnalyticsEvent(
                            AnalyticsContract.ID.SCREEN_1.getId(),
                            AnalyticsContract.ContentType.CHAT_INDEX.getContentTypeName(),
                            AnalyticsContract.ContentType.CHAT.getContentTypeName()
                    )
            );
        }
    }

    @Override
    public void onPause() {
        content.removeCallbacks(hideKeyboardTask);
        // Stops any fling of the outer list before the carousel position is read.
        recyclerView.stopScroll();
        saveScrollPosition();
        super.onPause();
    }

    /**
     * Example: a first child at left 40 with left padding 16 gives offset 24; a child partly
     * scrolled off gives a negative offset. Nothing is saved when no carousel row is attached, and
     * an earlier saved value is kept.
     */
    private void saveScrollPosition() {
        final RecyclerView carouselRecycler = findCarouselRecycler();
        if (carouselRecycler != null) {
            savedDailyPosition = ((LinearLayoutManager) carouselRecycler.getLayoutManager()).findFirstVisibleItemPosition();
            final View view = carouselRecycler.getChildAt(0);
            savedDailyOffset = view == null ? 0 : view.getLeft() - carouselRecycler.getPaddingLeft();

            Logger.debug("Daily positions: %d, %d", savedDailyPosition, savedDailyOffset);
        }
    }

    private void restoreScrollPosition() {
        final RecyclerView carouselRecycler = findCarouselRecycler();
        // Restores only once: the position is reset afterwards, so later renders leave the
        // carousel alone until the next pause saves again.
        if (savedDailyPosition != RecyclerView.NO_POSITION && carouselRecycler != null) {
            Logger.debug("Restore Daily positions: %d, %d", savedDailyPosition, savedDailyOffset);
            ((LinearLayoutManager) carouselRecycler.getLayoutManager())
                    .scrollToPositionWithOffset(savedDailyPosition, savedDailyOffset);
            savedDailyPosition = RecyclerView.NO_POSITION;
        }
    }

    /**
     * Scans only the outer list's attached children, so the carousel is found only while its
     * DailyStoriesLayout row is laid out; returns the first match or null.
     */
    private RecyclerView findCarouselRecycler() {
        RecyclerView carouselRecycler = null;
        final int childCount = recyclerView.getChildCount();
        for (int position = 0; position < childCount; position++) {
            final View view = recyclerView.getChildAt(position);
            if (view instanceof DailyStoriesLayout) {
                carouselRecycler = ((DailyStoriesLayout) view).getCarouselRecycler();
                break;
            }
        }
        return carouselRecycler;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_combined_chat_channels_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter already exists here because onCreate runs before the view is created.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        final int dividerPadding = getResources().getDimensionPixelSize(R.dimen.margin_10dp);
        final int padding = getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin);
        // The first inset is padding plus the 10dp margin and the second is padding alone; with 16
        // px and 10 px they would be 26 and 16.
        final DividerItemDecoration divider = new DividerItemDecoration(
                this.divider,
                padding + dividerPadding,
                padding
        );
        recyclerView.addItemDecoration(divider);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity().getApplicationContext();

        // This fragment is passed as the AdapterClickListener, so every item callback below comes
        // from the adapter.
        adapter = new ChatSummaryAdapter(getActivity(), this);
    }

    @Override
    public void onChatItemClick(ChatSummary model) {
        if (model instanceof ChatSummaryViewModelImpl) {
            actionSubject.onNext(new ChatSummaryAction.ChatClicked(((ChatSummaryViewModelImpl) model).getConversationId()));
        } else if (model instanceof ChatViewModel) {
            actionSubject.onNext(new ChatSummaryAction.XmppChatClicked(((ChatViewModel) model).getChatId()));
        }
    }

    @Override
    public void onChatItemLongClick(ChatSummary model) {
        if (!(model instanceof ChatSummaryViewModelImpl)) {
            return;
        }

        final ChatSummaryViewModelImpl viewModel = (ChatSummaryViewModelImpl) model;

        // The conversation lookup and display name run on the computation scheduler, and the
        // dialog opens on the main thread. A failed lookup is only logged, and adding the work to
        // subscription lets onStop cancel a pending dialog.
        subscription.add(
                Single.just(viewModel.getConversationId())
                        .map(this::findConversation)
                        .map(ContactUtils::getDisplayName)
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((String title) -> showClearConversationsDialog(viewModel, title),
                                (Throwable error) -> Logger.debug("Conversation lookup failed: %s", error))
        );
    }

    private Conversation findConversation(Long chatId) {
        return ConversationQueries.findById(getActivity(), chatId);
    }

    /**
     * Tagged CLEAR_CONVERSATIONS so onResume can find the dialog again after recreation.
     */
    private void showClearConversationsDialog(ChatSummaryViewModelImpl viewModel, String title) {
        final DeleteConversationDialog dialog = DeleteConversationDialog
                .newInstance(viewModel.getConversationId(), title, true);
        dialog.setOnDeleteConfirmListener((long id) -> openChatItem(viewModel, id));
        dialog.show(getChildFragmentManager(), "CLEAR_CONVERSATIONS");
    }

    /**
     * Sends the view model's conversation id; the chatId the dialog passes back is not read.
     */
    private void openChatItem(ChatSummaryViewModelImpl viewModel, long chatId) {
        actionSubject.onNext(new ChatSummaryAction.DeleteConversation(viewModel.getConversationId()));
    }

    @Override
    public void onChatItemMenu(ChatSummary model) {
        if (!(model instanceof ChatSummaryViewModelImpl)) {
            return;
        }

        final ChatSummaryViewModelImpl viewModel = (ChatSummaryViewModelImpl) model;

        // Muted chats are unmuted at once; other chats get a bottom sheet of mute durations.
        if (!model.isMuted()) {
            final BottomSheet.Builder builder = new BottomSheet.Builder(getContext()).setListener(new BottomSheetListener() {
                @Override
                public void onSheetShown(BottomSheet bottomSheet) {

                }

                @Override
                public void onSheetDismissed(BottomSheet bottomSheet, int index) {

                }

                @Override
                public void onSheetItemSelected(BottomSheet bottomSheet, MenuItem menuItem) {
                    final int selectedItem = menuItem.getItemId();
                    // Menu ids map to fixed indexes 0 to 3 of the MuteTimeOptions values, so that
                    // array must hold at least four entries in this order; an unknown id sends
                    // nothing.
                    final int[] values = MuteTimeOptions.getInstance(getContext()).getValues();
                    switch (selectedItem) {
                        case R.id.mute_one_hour:
                            actionSubject.onNext(new ChatSummaryAction.MuteChat(viewModel.getConversationId(),
                                    values[0]));
                            break;
                        case R.id.mute_one_day:
                            actionSubject.onNext(new ChatSummaryAction.MuteChat(viewModel.getConversationId(),
                                    values[1]));
                            break;
                        case R.id.mute_one_week:
                            actionSubject.onNext(new ChatSummaryAction.MuteChat(viewModel.getConversationId(),
                                    values[2]));
                            break;
                        case R.id.mute_until_unmute:
                            actionSubject.onNext(new ChatSummaryAction.MuteChat(viewModel.getConversationId(),
                                    values[3]));
                            break;
                    }
                }
            });

            // Labels and muteButtonIds are paired by index, so muteButtonIds must be at least as
            // long as labels; these ids are the ones matched in onSheetItemSelected.
            final String[] labels = MuteTimeOptions.getInstance(getContext()).getLabels();
            for (int index = 0; index < labels.length; index++) {
                final String label = labels[index];
                final int id = MuteTimeOptions.muteButtonIds[index];
                builder.addMenuItem(new com.kennyc.bottomsheet.menu.BottomSheetMenuItem(context, id, label, null));
            }
            builder.show();
        } else {
            actionSubject.onNext(new ChatSummaryAction.UnmuteChat(viewModel.getConversationId()));
        }
    }

    @Override
    public void onChatItemDismiss(ChatSummary model) {
        // XMPP chats are dismissed by chat id; every other model is cast to
        // ChatSummaryViewModelImpl and dismissed by conversation id.
        if (model instanceof ChatViewModel) {
            actionSubject.onNext(new ChatSummaryAction.DismissChat(((ChatViewModel) model).getChatId()));
        } else {
            actionSubject.onNext(new ChatSummaryAction.DismissConversation(((ChatSummaryViewModelImpl) model).getConversationId()));
        }
    }

    @Override
    public void onItemSelected(OfferViewModel item, String btnText) {
        Preconditions.requireNonNull(item, "item");
        actionSubject.onNext(new ChatSummaryAction.OfferSelected(item, btnText));
    }

    @Override
    public void onItemAction(long requestId, String action) {
        actionSubject.onNext(new ChatSummaryAction.ItemAction(requestId, action));
    }

    @Override
    public void onEmptyActionClick() {
        actionSubject.onNext(ChatSummaryAction.EmptyActionClicked.INSTANCE);
    }

    @Override
    public void onRetryClick() {
        actionSubject.onNext(ChatSummaryAction.RetryClicked.INSTANCE);
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults
    ) {
        // Only request code 1 is handled here; other codes go to the base fragment. If the grants
        // are not all given and shouldShowRationale returns false, the app's own rationale with
        // the contacts title is shown.
        if (requestCode == 1) {
            if (PermissionUtils.allGranted(grantResults)) {
                actionSubject.onNext(ChatSummaryAction.ContactsPermissionGranted.INSTANCE);
            } else {
                if (!PermissionUtils.shouldShowRationale(getActivity(), Arrays.asList(permissions))) {
                    PermissionUtils.showPermissionRationale(this, R.string.no_contacts_permission_title);
                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
