/*
 * Shows a searchable list of contacts for starting a new call and, when a contact is tapped, a
 * bottom sheet of that contact's numbers from which a VoIP call is started through the host
 * MainActivity. The fragment is the view for a participants presenter. It creates the presenter in
 * onViewCreated, attaches it and asks for members in onResume, and detaches it in onDestroyView.
 * The presenter answers through showMembers, showProgress, hideProgress and showSelectedUser. The
 * search text is kept in searchQuery, saved across recreation, handed to the presenter on each
 * edit, and passed to the adapter with each member list. Members are also reloaded when a
 * PhoneLong event arrives on the event bus, which is registered only between onStart and onStop,
 * and when the contacts permission is granted.
 */
package com.solrevik.button.stories.conversation.fragments;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.DefaultItemAnimator;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.solrevik.button.MainActivity;
import com.solrevik.button.db.model.Contact;
import com.solrevik.button.ui.phone.PhoneLong;
import com.solrevik.button.stories.common.recyclerview.DividerItemDecoration;
import com.solrevik.button.stories.common.widget.OnItemClickListener;
import com.solrevik.button.stories.conversation.presenters.participants.ParticipantsPresenter;
import com.solrevik.button.stories.conversation.presenters.participants.ParticipantsPresenterImpl;
import com.solrevik.button.stories.conversation.presenters.participants.ParticipantsView;
import com.solrevik.button.stories.conversation.utils.CallDialogUtils;
import com.solrevik.button.stories.friends.adapters.CombinedUsersAdapter;
import com.solrevik.button.utils.GuardedFragment;
import com.solrevik.button.utils.PermissionUtils;
import com.solrevik.button.utils.UiUtils;
import com.solrevik.button.utils.EventBusHelper;
import com.solrevik.button.utils.SimpleTextWatcher;
import com.solvarel.common.analytics.AnalyticsContract;
import com.solvarel.common.analytics.AnalyticsScreen;
import com.solvarel.common.analytics.AnalyticsTracker;
import com.solvarel.common.android.fragment.BaseFragment;
import com.solvarel.components.toolbars.VeonToolbar;
import com.solvarel.veon.russia.R;
import com.jaldatro.common.keyboard.KeyboardUtils;
import com.jaldatro.common.logging.Logger;
import com.solvarel.common.rx.RxUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;

public class NewCallFragment extends BaseFragment implements ParticipantsView, GuardedFragment, AnalyticsScreen {

    @BindView(R.id.veon_toolbar)
    VeonToolbar veonToolbar;

    @BindView(R.id.users_list)
    RecyclerView recyclerView;

    @BindView(R.id.search_layout_delimiter)
    View searchDelimiter;

    @BindView(R.id.search_edit_text)
    EditText searchText;

    @BindView(R.id.cancel)
    TextView cancel;

    @BindView(R.id.root_bottom_sheet)
    ViewGroup rootBottomSheet;

    @BindView(R.id.bottom_sheet_title)
    TextView bottomSheetTitle;

    @BindView(R.id.bottom_sheet_list)
    ViewGroup bottomSheetList;

    @BindView(R.id.bottom_sheet_button)
    View bottomSheetButton;

    @BindView(R.id.bottom_sheet_cancel)
    TextView bottomSheetCancel;

    @BindView(R.id.no_contacts_layout)
    View noContactsLayout;

    @BindView(R.id.progress_bar)
    View progressBar;

    @BindColor(R.color.light_gray_5)
    int titleBgColor;

    private CombinedUsersAdapter usersAdapter;
    private Subscription toolbarSubscription;
    /**
     * Starts as the EMPTY placeholder, so calls made before onViewCreated replaces it, such as
     * from the text watcher, reach a non-null object instead of failing with a
     * NullPointerException.
     */
    private ParticipantsPresenter presenter = ParticipantsPresenter.EMPTY;
    /**
     * An empty string means no query; onSaveInstanceState writes it only when it is non-empty.
     */
    private String searchQuery = "";

    private final TextWatcher searchTextWatcher = new SimpleTextWatcher() {

        @Override
        public void afterTextChanged(Editable s) {
            // A null Editable becomes an empty string, so the isEmpty check below and the
            // presenter never see null.
            searchQuery = s != null ? s.toString() : "";

            // The clear button is shown only while there is text to clear.
            cancel.setVisibility(!searchQuery.isEmpty() ? View.VISIBLE : View.GONE);

            // Each edit passes the whole query to the presenter and starts a fresh load;
            // showMembers then pairs the returned contacts with searchQuery as it stands at that
            // moment.
            presenter.setChatId(searchQuery);
            presenter.loadMembers();
        }
    };

    /**
     * Copies only the EXTRA_TITLE string from the launching intent into the arguments;
     * onViewCreated uses it as the toolbar title and shows null as empty.
     */
    public static NewCallFragment newInstance(Intent intent) {
        NewCallFragment fragment = new NewCallFragment();

        String callerName = intent.getStringExtra(Intent.EXTRA_TITLE);
        Bundle args = new Bundle();
        args.putString(Intent.EXTRA_TITLE, callerName);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public AnalyticsScreen.AnalyticsEventData getAnalyticsData() {
        return new AnalyticsScreen.AnalyticsEventData(AnalyticsContract.ID.SCREEN_17, AnalyticsContract.Category.CALL, AnalyticsContract.ContentType.CALL_NEW);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle state = new Bundle();

        if (savedInstanceState != null) {
            // Restores the query saved by onSaveInstanceState; that key is only written when the
            // query was non-empty.
            searchQuery = savedInstanceState.getString("search");

            if (searchQuery != null) {
                state.putString("search", searchQuery);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_new_call, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle args = getArguments();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());

        layoutManager.setAutoMeasureEnabled(true);

        recyclerView.setLayoutManager(layoutManager);

        // The subscription is kept so onDestroyView can unsubscribe the toolbar back-navigation
        // handler.
        toolbarSubscription = UiUtils.subscribeBackNavigation(veonToolbar);

        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();

        // Uses short 150 ms add and remove animations, because the list is refilled after every
        // search edit.
        itemAnimator.setAddDuration(150);
        itemAnimator.setRemoveDuration(150);

        recyclerView.setItemAnimator(itemAnimator);

        usersAdapter = new CombinedUsersAdapter(new OnItemClickListener() {

            @Override
            public void onItemClick(int position) {
                Logger.verbose("Clicked: %d", position);

                // A click that arrives while the row has no adapter position, for example during
                // removal or layout, is ignored.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }

                // The click is tracked before the id check, so taps on rows whose id is NO_ID are
                // still counted.
                AnalyticsTracker.trackContent(AnalyticsContract.ID.CLICK_586, AnalyticsContract.ContentType.CALL_CONTACT);

                // Rows whose id is NO_ID are not passed on; any other row hands its contact to the
                // presenter, which responds through showSelectedUser.
                if (usersAdapter.getItemId(position) == RecyclerView.NO_ID) {
                    return;
                }

                presenter.setSelectedUser(usersAdapter.getContact(position));
            }
        }, null, false, false);

        // Stable ids give the NO_ID check above a per-row value and let the item animator match
        // rows across list updates.
        usersAdapter.setHasStableIds(true);
        usersAdapter.setCallMode(true);

        recyclerView.setAdapter(usersAdapter);

        Drawable divider = ContextCompat.getDrawable(getActivity(), R.drawable.divider);

        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), divider));

        // The EMPTY placeholder is replaced here, so each new view gets a fresh presenter;
        // onResume attaches it.
        presenter = new ParticipantsPresenterImpl();

        if (args != null) {
            String title = args.getString(Intent.EXTRA_TITLE);

            if (title == null) {
                title = "";
            }

            veonToolbar.setVeonTitle(title);
        }

        searchText.addTextChangedListener(searchTextWatcher);
        bottomSheetTitle.setBackgroundColor(titleBgColor);

        searchText.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                updateSearchDelimiter();
            }
        });

        // The field starts unfocused so the delimiter uses its idle colour; the explicit update
        // below covers the case where no focus change fires.
        searchText.clearFocus();

        updateSearchDelimiter();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // searchText is null once the view bindings are cleared, and saving is skipped then; an
        // empty query is never written, so onCreate finds no key.
        if (searchText != null) {
            if (!TextUtils.isEmpty(searchQuery)) {
                outState.putString("search", searchQuery);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The presenter is attached before loading so it has a view to deliver results to.
        presenter.attach(getActivity(), this);
        presenter.loadMembers();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Registration pairs with the unregister in onStop, so bus events are only handled while
        // the fragment is started.
        EventBusHelper.register(this);
    }

    @Override
    public void onStop() {
        EventBusHelper.unregister(this);

        super.onStop();
    }

    @Override
    public void onDestroyView() {

        // The presenter is detached first, so its later callbacks do not reach views that are
        // about to be unbound.
        presenter.detach();

        if (searchText != null) {
            searchText.removeTextChangedListener(searchTextWatcher);
        }

        if (usersAdapter != null) {
            usersAdapter.release();
        }

        super.onDestroyView();

        RxUtils.unsubscribe(toolbarSubscription);
    }

    @Override
    public void showMembers(List<Contact> contacts) {
        // usersAdapter is null until onViewCreated, so results that arrive earlier are dropped.
        if (usersAdapter != null) {
            usersAdapter.setContactsWithQuery(contacts, searchQuery);

            updateEmptyState();
        }
    }

    @Override
    public void showProgress() {
        UiUtils.setVisibilitySafely(progressBar, View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        UiUtils.setVisibilitySafely(progressBar, View.GONE);
        // Hiding the progress indicator also starts another member load.
        presenter.loadMembers();
    }

    @OnClick
    public void onClickRootBottomSheet() {
        // Tapping the sheet's root container hides it; the generated binding wires this click.
        rootBottomSheet.setVisibility(View.GONE);
    }

    @OnClick
    public void onClickBottomSheetBottomCancel() {
        rootBottomSheet.setVisibility(View.GONE);

        AnalyticsTracker.trackContent(AnalyticsContract.ID.CLICK_115, AnalyticsContract.ContentType.CANCEL);
    }

    @Override
    public void showSelectedUser(List<Pair<String, String>> numbers, final long conversationOrUserId, final String conversationAvatar, final String userName) {
        Logger.debug("call: %d, %s, %s", conversationOrUserId, conversationAvatar, userName);

        // The sheet lists the given numbers, and its action callback runs startCall, which hides
        // the sheet and asks the host to start the call.
        CallDialogUtils.showCallBottomSheet(this, recyclerView, rootBottomSheet, bottomSheetList, bottomSheetTitle, bottomSheetCancel, numbers, conversationAvatar,
                () -> startCall(conversationAvatar), false, userName);
    }

    private void startCall(String userName) {
        makeCall(userName);
    }

    private void makeCall(String name) {
        rootBottomSheet.setVisibility(View.GONE);

        // The host is cast to MainActivity, which throws if it is some other activity. If the
        // activity is null or canStartCall returns false, the sheet just closes.
        MainActivity parent = (MainActivity) getActivity();

        if (parent != null && parent.canStartCall()) {
            parent.startVoIpCall(name);
        }
    }

    /**
     * ASYNC mode delivers the event on a background thread, so loadMembers is called off the main
     * thread here.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void on(PhoneLong event) {
        presenter.loadMembers();
    }

    @OnClick
    public void onClickClearText() {
        if (searchText != null) {
            // Setting empty text fires the watcher, which hides this button and reloads members
            // with an empty query.
            searchText.setText("");
            searchText.clearFocus();
        }

        KeyboardUtils.hideKeyboard(getContext());
    }

    private void updateEmptyState() {
        int count = usersAdapter.getItemCount();

        // The empty illustration appears only for a count of 0 or 1 with no query. For example,
        // one row with query "" shows the empty state, while one row for query "an" keeps the
        // list. The list background then turns transparent so the view beneath can show through.
        boolean showEmptyImage = (count == 0 || count == 1) && TextUtils.isEmpty(searchQuery);

        if (!showEmptyImage) {
            noContactsLayout.setVisibility(View.GONE);
            recyclerView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
        } else {
            noContactsLayout.setVisibility(View.VISIBLE);
            recyclerView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
        }
    }

    @Override
    public boolean isLocked() {
        // When the bottom sheet is open, the first call closes it and reports the fragment as
        // locked by returning true; with the sheet hidden it returns false.
        if (rootBottomSheet != null && rootBottomSheet.getVisibility() == View.VISIBLE) {
            rootBottomSheet.setVisibility(View.GONE);

            return true;
        }

        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // contacts permission request
            case 2:

                // Members are reloaded only when every requested permission was granted; a denial
                // leaves the list unchanged.
                if (PermissionUtils.allGranted(grantResults)) {
                    presenter.loadMembers();
                }

                break;

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void updateSearchDelimiter() {
        if (searchDelimiter != null) {
            // The underline is blue while the search field has focus and light gray otherwise; the
            // null check skips the update after the views are unbound.
            int colorRes = searchText.isFocused() ? R.color.veon_blue : R.color.light_gray;

            int color = ContextCompat.getColor(getContext(), colorRes);

            searchDelimiter.setBackgroundColor(color);
        }
    }
}
