/*
 * A contact picker shown as two sections in one list: recent chat partners (at most five) and a
 * searchable contact list. Picked contacts appear as chips in a flow layout whose last child is
 * the search field. onViewCreated builds the adapters and starts loader 1, which runs both queries
 * in the background, and onLoadFinished fills the adapters. Clicks go through selectUser to the
 * shared presenter, which calls back onSelected, onDeselected and onSelectedIdsChanged to add or
 * remove chips and re-mark rows. The presenter is attached in onResume, seeded with pending IDs
 * plus chip tags, and released in onPause.
 */
package com.solrevik.button.stories.friends.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.Loader;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.bumptech.glide.Glide;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.solrevik.button.PresenterCache;
import com.solrevik.button.db.model.ChatMember;
import com.solrevik.button.db.model.Contact;
import com.solrevik.button.db.model.ContactMatcher;
import com.solrevik.button.db.model.Conversation;
import com.solrevik.button.db.model.User;
import com.solrevik.button.db.model.callhistory.ChatDao;
import com.solrevik.button.db.model.callhistory.ConversationQueries;
import com.solrevik.button.db.model.callhistory.ConversationUserQueries;
import com.solrevik.button.db.model.callhistory.UserStore;
import com.solrevik.button.events.loader.ResultLoader;
import com.solrevik.button.stories.common.recyclerview.DividerItemDecoration;
import com.solrevik.button.stories.common.recyclerview.SectionedAdapter;
import com.solrevik.button.stories.common.widget.FlowLayout;
import com.solrevik.button.stories.common.widget.OnItemClickListener;
import com.solrevik.button.stories.conversation.activities.ChatActivity;
import com.solrevik.button.stories.conversation.activities.CreateConversationActivity;
import com.solrevik.button.stories.friends.activities.selectfriends.SelectFriendsPresenter;
import com.solrevik.button.stories.friends.activities.selectfriends.SelectFriendsView;
import com.solrevik.button.stories.friends.adapters.FriendsAdapter;
import com.solrevik.button.utils.MiscUtils;
import com.solrevik.button.utils.SimpleTextWatcher;
import com.solrevik.button.utils.TextFormatUtils;
import com.solvarel.chat.details.support.mvi.ChatInfoProvider;
import com.solvarel.common.analytics.AnalyticsContract;
import com.solvarel.common.analytics.AnalyticsScreen;
import com.solvarel.common.analytics.AnalyticsTracker;
import com.solvarel.common.android.fragment.BaseFragment;
import com.solvarel.di.VeonDagger;
import com.solvarel.utils.avatars.AvatarGlideKt;
import com.solvarel.utils.avatars.AvatarImageViewTarget;
import com.solvarel.utils.avatars.AvatarParams;
import com.solvarel.utils.avatars.AvatarParamsKt;
import com.solvarel.veon.russia.R;
import com.jaldatro.common.logging.Logger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SelectUsersFragment extends BaseFragment
        implements LoaderManager.LoaderCallbacks<SelectUsersFragment.UserLists>, OnItemClickListener, SelectFriendsView, AnalyticsScreen {

    /**
     * Result of one loader pass, holding both lists from the same background run; recentContacts
     * is null when getRecentContacts finds no conversation list or no current user.
     */
    static class UserLists {
        final List<Contact> recentContacts;
        final List<Contact> veonContacts;

        private UserLists(List<Contact> recentContacts, List<Contact> veonContacts) {
            this.recentContacts = recentContacts;
            this.veonContacts = veonContacts;
        }
    }

    /**
     * getRecentContacts returns as soon as it has collected this many distinct contacts.
     */
    private static final int MAX_RECENT_USERS = 5;
    @BindView(R.id.fragment_select_users_users_list) RecyclerView recyclerView;
    @BindView(R.id.fragment_select_users_delimiter) View searchDelimiter;
    @BindView(R.id.fragment_select_users_flow) FlowLayout flowLayout;
    @BindString(R.string.common_unknown) String unknown;
    @BindDrawable(R.drawable.divider) Drawable divider;

    protected FriendsAdapter recentAdapter;
    protected FriendsAdapter contactsAdapter;
    protected SectionedAdapter concatAdapter;
    /**
     * Set to SelectFriendsPresenter.EMPTY rather than null until onCreate replaces it with the
     * instance held by PresenterCache.
     */
    protected SelectFriendsPresenter selector = SelectFriendsPresenter.EMPTY;
    protected ChatInfoProvider contactsRepository;

    private EditText searchEditText;
    /**
     * The empty string means no filter; it can become null when a saved state has no "search"
     * entry, which is why later reads check for null.
     */
    private String searchQuery = "";

    /**
     * IDs to pre-select, taken from the arguments or from a group-creation result;
     * collectSelectedIds consumes them once and then nulls the array.
     */
    private long[] selectedUserIds;
    private int minUserCount;

    /**
     * True from onCreate until the first reloadContacts call, which is skipped because
     * onViewCreated has already started the loader before onResume runs.
     */
    private boolean isFirstLoad;

    public static SelectUsersFragment newInstance(Intent intent) {
        SelectUsersFragment fragment = new SelectUsersFragment();
        fragment.applyArguments(intent);
        return fragment;
    }

    @Override
    public AnalyticsScreen.AnalyticsEventData getAnalyticsData() {
        return new AnalyticsScreen.AnalyticsEventData(AnalyticsContract.ID.SCREEN_9, AnalyticsContract.Category.CHAT, AnalyticsContract.ContentType.CHAT_NEW);
    }

    /**
     * Copies the recognised intent extras into a new argument Bundle. An empty "many" button title
     * falls back to the single title, and the minimum count defaults to 1.
     */
    protected void applyArguments(Intent intent) {
        long[] selected = intent.getLongArrayExtra("EXTRA_USERS_LIST");
        String title = intent.getStringExtra(Intent.EXTRA_TITLE);
        String doneTitle = intent.getStringExtra("EXTRA_DONE_BUTTON_TITLE");
        String doneTitleMany = intent.getStringExtra("EXTRA_DONE_BUTTON_TITLE_MANY");
        if (TextUtils.isEmpty(doneTitleMany)) {
            doneTitleMany = doneTitle;
        }
        boolean activityResult = intent.getBooleanExtra("EXTRA_RESULT_IN_ACTIVITY", false);
        int minUserCount = intent.getIntExtra("EXTRA_MIN_USER_COUNT", 1);

        Bundle arguments = new Bundle();
        arguments.putLongArray("EXTRA_USERS_LIST", selected);
        arguments.putString(Intent.EXTRA_TITLE, title);
        arguments.putString("EXTRA_DONE_BUTTON_TITLE", doneTitle);
        arguments.putString("EXTRA_DONE_BUTTON_TITLE_MANY", doneTitleMany);
        arguments.putBoolean("EXTRA_RESULT_IN_ACTIVITY", activityResult);
        arguments.putInt("EXTRA_MIN_USER_COUNT", minUserCount);
        // The conversation ID is copied only when the extra exists, so a later getLong reads its
        // default of 0 when it is absent.
        if (intent.hasExtra("EXTRA_CONVERSATION_ID")){
            long conversationId = intent.getLongExtra("EXTRA_CONVERSATION_ID", 0);
            arguments.putLong("EXTRA_CONVERSATION_ID", conversationId);
        }

        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isFirstLoad = true;
        selector = PresenterCache.getInstance().getFriendsActivitiesPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_select_users, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle arguments = getArguments();
        if (arguments != null) {
            // Read each time the view is created; onResume then hands these IDs to the presenter
            // through collectSelectedIds.
            minUserCount = arguments.getInt("EXTRA_MIN_USER_COUNT", 1);
            selectedUserIds = arguments.getLongArray("EXTRA_USERS_LIST");
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        recyclerView.setLayoutManager(linearLayoutManager);

        DefaultItemAnimator animator = new DefaultItemAnimator();
        animator.setAddDuration(150);
        animator.setRemoveDuration(150);
        recyclerView.setItemAnimator(animator);

        // Sections are shown in the order they are added, recent first and then contacts, and
        // onItemClick maps list positions back to a section with locate.
        concatAdapter = new SectionedAdapter(false);
        contactsRepository = VeonDagger.getInstance(getActivity()).getAppComponent().chatInfoProvider();
        recentAdapter = createAdapter(getString(R.string.most_recent));
        recentAdapter.setHeaderVisible(true);
        concatAdapter.addSection(recentAdapter);

        contactsAdapter = createAdapter(getString(R.string.veon_contacts));
        contactsAdapter.setHeaderVisible(true);
        concatAdapter.addSection(contactsAdapter);

        Drawable divider = ContextCompat.getDrawable(getActivity(), R.drawable.divider);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(divider, getResources().getDimensionPixelSize(R.dimen.margin_64dp), getResources().getDimensionPixelSize(R.dimen.margin_16dp));
        dividerItemDecoration.setSectionAware(true);
        recyclerView.addItemDecoration(dividerItemDecoration);

        final StickyRecyclerHeadersDecoration stickyHeaders = new StickyRecyclerHeadersDecoration(concatAdapter);
        recyclerView.addItemDecoration(stickyHeaders);
        // The sticky-header decoration caches header views, so each full data change (loader
        // results, new marks) clears that cache and keeps the section titles in step.
        concatAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                stickyHeaders.invalidateHeaders();
            }
        });

        recyclerView.setAdapter(concatAdapter);

        Bundle loaderArgs = new Bundle();
        // On restore the saved query goes into the loader arguments, so the first load is already
        // filtered.
        if (savedInstanceState != null) {
            searchQuery = savedInstanceState.getString("search");
            if (searchQuery != null) {
                loaderArgs.putString("search", searchQuery);
            }
        }
        // The field shows the restored query, the one the loader filters by.
        setupSearchField();
        // restartLoader rather than init, so every new view gets a fresh load; each loader
        // callback checks for id 1.
        getLoaderManager().restartLoader(1, loaderArgs, this);
    }

    private void setupSearchField() {
        // The field is appended to flowLayout as its last child, and onSelected inserts chips at
        // childCount - 1 so the field stays last.
        searchEditText = (EditText)View.inflate(getContext(), R.layout.tap_to_search_edit_text, null);

        searchEditText.setHint(R.string.tap_to_search_name);
        flowLayout.addView(searchEditText);

        // The text is set before the watcher is attached, so restoring the query does not start a
        // second load.
        searchEditText.setText(searchQuery == null ? "" : searchQuery);
        searchEditText.addTextChangedListener(searchWatcher);

        searchEditText.setOnFocusChangeListener((v, hasFocus) -> onSearchFocusChanged(v, hasFocus));
        searchEditText.clearFocus();

        updateSearchDelimiter();
    }

    private void onSearchFocusChanged(View view, boolean hasFocus) {
        updateSearchDelimiter();
    }

    /**
     * Overridable hook: ShareUsersFragment returns a different adapter type, and title becomes the
     * section header text.
     */
    protected FriendsAdapter createAdapter(final String title) {
        return new FriendsAdapter(this, false, false){
            @Override
            public String getTitle() {
                return title;
            }
        };
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saved only when non-empty, so a later restore reads null for "search" when there was no
        // query.
        if (searchEditText != null && !TextUtils.isEmpty(searchQuery)) {
            outState.putString("search", searchQuery);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Context context = getContext();

        // The presenter starts from the union of pending IDs and chip tags. For example, arguments
        // {3, 7} plus a chip tagged 9 give {3, 7, 9}.
        selector.attach(this, context, collectSelectedIds(), minUserCount);

        // Skipped on the first resume after onViewCreated; later resumes reload with the current
        // query.
        reloadContacts();
    }

	/**
	 * Returns pending IDs plus the user ID tag of every chip. The pending array is cleared, so
	 * later resumes rely on the chips alone.
	 */
	private Set<Long> collectSelectedIds() {

		Set<Long> result = new HashSet<>();
		if (selectedUserIds != null) {
			for (long id : selectedUserIds) {
				result.add(id);
			}
			selectedUserIds = null;
		}

		if (flowLayout != null) {

			int len = flowLayout.getChildCount();
			for (int i = 0; i < len; i++) {
				View view = flowLayout.getChildAt(i);
				Object tag = view.getTag();
				// Only Long tags count, so the search field, which is given no tag here, is
				// skipped.
				if (tag != null && tag instanceof Long) {
					result.add((long)tag);
				}
			}
		}

		return result;
	}

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with attach in onResume, so the presenter is attached only while the fragment is
        // resumed.
        selector.release();
    }

    @Override
    public void onDestroyView() {
        // The watcher is removed before the view goes away, so text changes during teardown cannot
        // restart the loader.
        if (searchEditText != null) {
            searchEditText.removeTextChangedListener(searchWatcher);
        }
        if (recentAdapter != null) {
            recentAdapter.clearContacts();
        }
        if (contactsAdapter != null) {
            contactsAdapter.clearContacts();
        }

        super.onDestroyView();
    }

    private TextWatcher searchWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            // Each edit updates the filter and restarts the loader, including the clear done by
            // onSelected.
            searchQuery = s == null ? "" : s.toString();
            reloadContacts();
        }
    };

    /**
     * Restarts loader 1 with "search" set only for a non-empty query; without it the loader passes
     * a null query. Nothing restarts while the fragment is detached.
     */
    private void reloadContacts() {
        boolean needSearch = !TextUtils.isEmpty(searchQuery);
        if (!isFirstLoad) {
            Bundle loaderArgs = new Bundle();
            if (needSearch) {
                loaderArgs.putString("search", searchQuery);
            }
            if (!isDetached()) {
                getLoaderManager().restartLoader(1, loaderArgs, this);
            }
        }
        // Cleared after any call, so only the very first call is skipped.
        isFirstLoad = false;
    }

    @Override
    public Loader<UserLists> onCreateLoader(final int id, final Bundle args) {
        final Context context = getContext();

        // Returns null for any other ID, or when the fragment has no context.
        if (id == 1 && context != null) {
            return new ResultLoader(context) {
                @Override
                public Object loadInBackground() {
                    return loadUserLists();
                }

                public UserLists loadUserLists() {
                    String query = null;
                    if (args != null) {
                        query = args.getString("search");
                    }
                    // The multi-select flag is read from the presenter's current count on the
                    // loader thread while loading.
                    List<Contact> veonContacts = ChatDao.searchContacts(context, query, isMultiSelectAllowed());
                    return new UserLists(getRecentContacts(context, query), veonContacts);
                }
            };
        }
        return null;
    }

    /**
     * Walks the visible conversations in their returned order and collects member contacts once
     * each. A contact is kept only if it has a user ID that is not the current user's, is not
     * deleted, and matches the query (when there is one). For example, conversations {me, u1, u2}
     * and {u1, u3} give u1, u2, u3.
     */
    private List<Contact> getRecentContacts(final Context context, final String query) {
        final List<Conversation> conversations = ConversationQueries.loadVisibleConversations(context, true, false);
        if (conversations == null) {
            return null;
        }
        final User user = UserStore.getCurrentUser();
        if (user == null) {
            Logger.debug("getRecentContacts: main user item is null");
            return null;
        }

        final Long mainUserId = user.getId();
        final List<Contact> result = new ArrayList<>();
        for (Conversation conversation : conversations) {
            List<ChatMember> chatMembers = ConversationUserQueries.getConversationUsers(context, conversation.getId());
            for (Contact contact : getContactsForEntities(context, chatMembers)) {
                // Duplicate check goes through result.contains, so it depends on Contact.equals.
                if (	(!result.contains(contact))
                        && (contact.getUserId() != null) && (!contact.getUserId().equals(mainUserId))
                        && (contact.getDeletedAt() == null)
                        && (TextUtils.isEmpty(query) || ContactMatcher.matches(contact, query))
                ) {

                    result.add(contact);
                    if (result.size() == MAX_RECENT_USERS) {
                        // The member list is closed if it is Closeable before this early return,
                        // as it is after each conversation below.
                        MiscUtils.closeQuietly(chatMembers instanceof java.io.Closeable ? (java.io.Closeable) chatMembers : null);
                        return result;
                    }
                }
            }
            MiscUtils.closeQuietly(chatMembers instanceof java.io.Closeable ? (java.io.Closeable) chatMembers : null);
        }
        return result;
    }

    /**
     * Gathers the members' user IDs and resolves them to contacts in a single ChatDao call.
     */
    private List<Contact> getContactsForEntities(Context context, List<ChatMember> chatMembers) {
        List<Long> userIds = new ArrayList<>();
        for (ChatMember chatMember : chatMembers) {
            userIds.add(chatMember.getUserId());
        }
        return ChatDao.getContactsByIds(context, userIds);
    }

    @Override
    public void onLoadFinished(Loader<UserLists> loader, UserLists data) {
        if (loader.getId() == 1) {
            if (searchQuery == null) {
                searchQuery = "";
            }
            // Recent contacts are hidden while searching
            recentAdapter.setContactsWithQuery(searchQuery.isEmpty() ? data.recentContacts : null, searchQuery);
            contactsAdapter.setContactsWithQuery(data.veonContacts, searchQuery);

            // A full change on the merged adapter also reaches the observer that invalidates
            // sticky headers.
            concatAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoaderReset(Loader loader) {
        if (loader.getId() == 1) {
            if (searchQuery == null) {
                searchQuery = "";
            }
            recentAdapter.setContactsWithQuery(null, searchQuery);
            contactsAdapter.setContactsWithQuery(null, searchQuery);
        }
    }

    @Override
    public void onSelected(final Contact contact) {
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (contact == null) {
                    Logger.warn("addContactToSelected: null");
                    return;
                }
                final Long userId = contact.getUserId();
                if (flowLayout.findViewWithTag(userId) != null) {
                    Logger.debug("addContactToSelected: already added");
                    return;
                }
                final View view = View.inflate(activity, R.layout.user_item_select, null);
                bindContactView(view, contact);
                view.setTag(userId);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Object tag = v.getTag();
                        // Only acts while the view still carries the user ID captured when the
                        // chip was built.
                        if (tag != null && tag.equals(userId)) {
                            selector.deselect(contact);
                        }
                    }
                });
                // Inserting at childCount - 1 puts the chip just before the search field.
                flowLayout.addView(view, flowLayout.getChildCount() - 1);
                searchQuery = "";
                if (searchEditText != null) {
                    // Clearing the field fires the watcher, which reloads the unfiltered lists.
                    searchEditText.setText("");
                }
                refreshChat();
            }
        });
    }

    private void bindContactView(View view, Contact contact) {
        if (contact == null) {
            return;
        }

        ImageView avatar = view.findViewById(R.id.avatar);
        AvatarParams avatarParams = AvatarParamsKt.getAvatarParams(contact);

        // Glide.with(this) ties the avatar request to this fragment's lifecycle.
        AvatarGlideKt.loadAvatar(Glide.with(this), getContext(), avatarParams)
                .into(new AvatarImageViewTarget(avatar, avatarParams));

        TextView name = view.findViewById(R.id.name);
        if (name != null) {
            // Falls back to the bound "unknown" string when the contact has no usable name.
            name.setText(TextFormatUtils.getContactName(contact, unknown));
        }
    }

    @Override
    public void onDeselected(final Contact contact) {
        Activity parent = getActivity();
        if (parent == null) {
            return;
        }
        parent.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (flowLayout == null) {
                    return;
                }
                View view = flowLayout.findViewWithTag(contact.getUserId());
                if (view != null) {
                    flowLayout.removeView(view);
                    refreshChat();
                }
            }
        });

    }

    @Override
    public void onSelectedIdsChanged(Set<Long> selectedIds) {
        if (concatAdapter == null) {
            return;
        }
        recentAdapter.setMarkedIds(selectedIds);
        contactsAdapter.setMarkedIds(selectedIds);
        concatAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCountChanged(boolean err, int minUsers) {
        // do nothing
    }

    /**
     * Asks the host activity to reload its chat after a chip is added or removed;
     * ShareUsersFragment overrides this to do nothing.
     */
    protected void refreshChat() {
        ((ChatActivity) this.getActivity()).loadChat();
    }

    @Override
    public void onItemClick(int itemPosition) {
        Logger.debug("Clicked: %d", itemPosition);

        if (itemPosition == -1) {
            return;
        }

        SectionedAdapter.SectionPosition position = concatAdapter.locate(itemPosition);
        Contact contact = ((FriendsAdapter)position.getAdapter()).getContact(position.localPosition);
        Logger.debug("Clicked: %d, %d, %s", itemPosition, position.localPosition, contact);

        if (contact == null) {
            return;
        }
        selectUser(contact);
    }

    /**
     * Hook for a row click: the base class toggles the contact in the presenter, and
     * ShareUsersFragment sends an invite instead.
     */
    protected void selectUser(Contact contact) {
        selector.toggle(contact);
    }

    @Optional
    @OnClick(R.id.fragment_select_users_create_group)
    public void onClickGroupChat() {
        // Opens conversation creation with the presenter's current selection under request code
        // 660, which onActivityResult matches.
        AnalyticsTracker.trackContent(AnalyticsContract.ID.CLICK_587, AnalyticsContract.ContentType.CREATE_NEW_GROUP_CHAT);
        long[] selectedIds = selector.getSelectedIds();
        startActivityForResult(CreateConversationActivity.createIntent(getActivity(), selectedIds), 660);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 660 && resultCode == Activity.RESULT_OK && data != null
                && data.hasExtra("EXTRA_USERS_LIST")) {
            // Stored as pending IDs and applied when onResume next calls collectSelectedIds.
            selectedUserIds = data.getLongArrayExtra("EXTRA_USERS_LIST");
        }
    }

    /**
     * True only while nothing is selected; the loader passes it to searchContacts.
     * ShareUsersFragment always returns false.
     */
    protected boolean isMultiSelectAllowed() {
        return selector.getSelectedCount() == 0;
    }

    /**
     * Colours the line under the search area blue while the field has focus and light gray
     * otherwise; it does nothing until the delimiter view is bound.
     */
    private void updateSearchDelimiter() {
        if (searchDelimiter != null) {
            boolean isFocused = searchEditText.isFocused();
            searchDelimiter.setBackgroundColor(ContextCompat.getColor(getContext(), isFocused ? R.color.veon_blue : R.color.light_gray));
        }
    }
}
