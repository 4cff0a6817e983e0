/*
 * Runs the app's main screen: a bottom TabLayout kept in step with a ViewPager whose pages (chats,
 * feed, map, profile) are built lazily for each presenter Story and cached in a weak map.
 * onViewCreated wires the toolbar actions, the pager and the tab listener. onStart subscribes to
 * the home presenter and, when remote config asks for it, schedules a feed tooltip and an in-app
 * communication overlay; onStop disposes all of this. onResume attaches the presenter, shows or
 * hides progress on the cached pages and consumes a tab requested statically from outside.
 * Presenter callbacks and EventBus events update badges, progress and the error layout, while the
 * toolbar's left and right actions open search, a new chat (with an optional contacts-sync dialog)
 * or the collections screen, depending on the current page.
 */
package com.solrevik.button.main.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.florent37.viewtooltip.ViewTooltip;
import com.solrevik.button.Button;
import com.solrevik.button.db.model.callhistory.ChatDao;
import com.solrevik.button.ui.request.Placeholder;
import com.solrevik.button.eventbus.common.BEEventsEnded;
import com.solrevik.button.eventbus.common.BEUsersParsed;
import com.solrevik.button.ui.offer.OfferPlaceholder;
import com.solrevik.button.main.ProgressView;
import com.solrevik.button.main.presenters.main.MainFragmentPresenter;
import com.solrevik.button.main.presenters.main.MainFragmentView;
import com.solrevik.button.stories.call.dialogs.ConfirmationDialogFragment;
import com.solrevik.button.stories.common.LoggingObserver;
import com.solrevik.button.stories.conversation.activities.ChatActivity;
import com.solrevik.button.stories.conversation.fragments.ConversationsListFragment;
import com.solrevik.button.utils.EventBusHelper;
import com.solrevik.button.utils.GuardedFragment;
import com.solrevik.button.utils.PermissionUtils;
import com.solrevik.button.utils.UiUtils;
import com.solrevik.button.websocket.AppearanceReadyHandler;
import com.solvarel.common.analytics.AnalyticsContract;
import com.solvarel.common.analytics.AnalyticsTracker;
import com.solvarel.common.android.fragment.BaseFragment;
import com.solvarel.common.android.view.ResourceUtils;
import com.solvarel.common.android.view.ViewExtensionsKtKt;
import com.solvarel.components.toolbars.VeonBaseToolbar;
import com.solvarel.components.toolbars.VeonLogoToolbar;
import com.solvarel.content.collections.ContentCollectionsActivity;
import com.solvarel.content.feed.FeedFragment;
import com.solvarel.di.VeonDagger;
import com.solvarel.firebase.remoteconfig.VeonRemoteConfig;
import com.solvarel.home.HomeIntention;
import com.solvarel.home.HomePresenter;
import com.solvarel.home.HomeState;
import com.solvarel.home.map.MapScreen;
import com.solvarel.identity.IdentityRepository;
import com.solvarel.inappcommunication.InAppCommunicationFragment;
import com.solvarel.myprofile.MyProfileFragment;
import com.solvarel.veon.BaseApplication;
import com.solvarel.veon.russia.R;

import com.jaldatro.common.logging.Logger;
import com.solvarel.common.rx.RxUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.lang.ref.WeakReference;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;

import rx.schedulers.Schedulers;

/**
 * Receives presenter callbacks through MainFragmentView and the contacts-sync dialog result
 * through ConfirmationDialogButtonListener. It answers the GuardedFragment lock check by asking
 * the page the pager currently shows.
 */
public class MainButtonFragment extends BaseFragment implements MainFragmentView, ConfirmationDialogFragment.ConfirmationDialogButtonListener, GuardedFragment {
    /**
     * A tab requested before the fragment resumes, with -1 meaning none. Because it is static it
     * outlives any one fragment instance, and onResume reads it once and resets it.
     */
    private static int pendingTab = -1;

    /**
     * Callers pass a tab view id such as R.id.tab_map, not a pager position, because onResume
     * hands the value to openTab, which switches on view ids.
     */
    public static void setPendingTab(int pendingTab) {
        MainButtonFragment.pendingTab = pendingTab;
    }

    /**
     * The page count is the number of Story constants, and getFragmentAt indexes Story.values() by
     * position, so the enum's declaration order decides which page sits at which position.
     */
    private static int getStoryCount() {
        return MainFragmentPresenter.Story.values().length;
    }

    /**
     * Set by injection in onCreate, before onStart subscribes to its states and binds the refresh
     * intention.
     */
    @Inject
    HomePresenter homeInteractor;
    @Inject
    IdentityRepository identityManager;

    @BindView(R.id.bottom_bar)
    TabLayout bottomBar;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.try_again_layout)
    View tryAgainLayout;
    @BindView(R.id.veon_toolbar)
    VeonLogoToolbar veonToolbar;
    @BindView(R.id.toolbar_shadow)
    View veonToolbarShadow;

    /**
     * Built with the fragment rather than injected; it is attached with the activity in onResume
     * and detached in onPause.
     */
    private final MainFragmentPresenter presenter = new MainFragmentPresenter();
    /**
     * Set to null in onDestroyView, and isLocked treats a null adapter as locked.
     */
    private MainPagerAdapter pagerAdapter;
    private OnSearchClickedListener searchListener;
    /**
     * The keys are Story enum constants, which stay strongly reachable, so entries are not dropped
     * through their keys. The map holds the created pages so that showProgress, hideProgress and
     * showMapTab can reach them.
     */
    private final WeakHashMap<MainFragmentPresenter.Story, Fragment> fragmentsByStory = new WeakHashMap<>();
    /**
     * An RxJava 1 subscription to toolbar actions that lives until onDestroyView; the RxJava 2
     * work tied to onStart and onStop is kept separately in disposables.
     */
    private Subscription toolbarSubscription;
    private CompositeDisposable disposables;
    /**
     * The tab tooltip currently on screen, or null; dismissTooltip closes it before a new one is
     * shown.
     */
    private ViewTooltip.TooltipView tooltip;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs here so that homeInteractor is set before onStart uses it.
        VeonDagger.getInstance(getActivity()).getAppComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.main_page_tabs, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each toolbar action is forwarded to onToolbarAction until the subscription is released
        // in onDestroyView.
        toolbarSubscription = veonToolbar.getActions().subscribe(new LoggingObserver<VeonBaseToolbar.ToolbarAction>() {
            @Override
            public void onNext(VeonBaseToolbar.ToolbarAction action) {
                onToolbarAction(action);
            }
        });

        // The adapter holds this fragment only through a weak reference and works with the child
        // fragment manager. findCachedFragment depends on this, because it compares a cached
        // page's manager with getChildFragmentManager().
        pagerAdapter = new MainPagerAdapter(getChildFragmentManager(), this);
        // Keeps up to three pages alive on each side of the current one, so switching tabs does
        // not tear down the page views.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(pagerAdapter);
        // A swipe between pages selects the matching tab; the other direction, from tab to page,
        // is handled by setupTabListener.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(bottomBar));
        setupTabListener();
        // Selects tab 0 only after the tab listener is attached, so any selection callback it
        // triggers reaches the pager and the toolbar.
        selectChatsTab();
        // Registers the @Subscribe handlers below; they are unregistered in onDestroyView, so
        // events are only handled while the view exists.
        EventBusHelper.register(this);

        // Tracked only on first creation, not when the fragment is restored from saved state.
        if (savedInstanceState == null) {
            AnalyticsTracker.trackCategorizedContent(AnalyticsContract.ID.CHANNELS_TESTING,
                    AnalyticsContract.Category.CHANNELS, AnalyticsContract.ContentType.CHANNELS_ICON);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The states subscription and the refresh-intention binding are disposed together in
        // onStop. A new CompositeDisposable is built on every start because a disposed one also
        // disposes anything added to it later.
        disposables = new CompositeDisposable(homeInteractor.states().observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onHomeUpdate), homeInteractor.bindIntentions(Observable.just(HomeIntention.Refresh.INSTANCE)));

        // When the feed should be introduced, the overlay appears after 4000 ms and the tooltip
        // after 5000 ms, both on the main thread. Stopping the fragment before then cancels both
        // along with the rest of disposables.
        if (VeonRemoteConfig.INSTANCE.shouldIntroduceFeed()) {
            VeonRemoteConfig.TooltipPosition position = VeonRemoteConfig.INSTANCE.getTooltipPosition();
            disposables.addAll(Single.timer(5000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(tick -> showTooltipAtPosition(position, tick)),
                    Single.timer(4000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(this::showCommunicationFeed));
        }
    }

    /**
     * Adapts the timer callback to showTooltip; the tick value is ignored.
     */
    private void showTooltipAtPosition(VeonRemoteConfig.TooltipPosition position, Long tick) {
        showTooltip(position);
    }

    /**
     * Places the in-app communication fragment in R.id.container with a fade, tagged with its
     * class's simple name so removeCommunicationFeed can look it up by the same tag.
     */
    private void showCommunicationFeed(Long tick) {
        UiUtils.replaceWithFade(getChildFragmentManager(), R.id.container,
                InAppCommunicationFragment.newInstance(R.drawable.ic_in_app_communication_icon_bg,
                        R.drawable.ic_in_app_communication_icon_feed,
                        R.string.in_app_communication_feed_title,
                        R.string.in_app_communication_feed_description),
                InAppCommunicationFragment.class.getSimpleName());
    }

    @Override
    public void onStop() {
        // Disposes the home subscriptions and any timers still pending, so none of them fire on a
        // stopped fragment.
        disposables.dispose();
        super.onStop();
    }

    private void onHomeUpdate(HomeState state) {
    }

    private static void onTooltipHidden(View view) {
    }

    /**
     * Each bottom position becomes a tab index through its own ordinal, so the declaration order
     * of those constants selects the tab. TOP_RIGHT and TOP_LEFT both go to showTopTooltip.
     */
    private void showTooltip(VeonRemoteConfig.TooltipPosition position) {
        switch (position) {
            case BOTTOM_ONE:
                showBottomTooltip(VeonRemoteConfig.TooltipPosition.BOTTOM_ONE.ordinal());
                break;
            case BOTTOM_TWO:
                showBottomTooltip(VeonRemoteConfig.TooltipPosition.BOTTOM_TWO.ordinal());
                break;
            case BOTTOM_THREE:
                showBottomTooltip(VeonRemoteConfig.TooltipPosition.BOTTOM_THREE.ordinal());
                break;
            case BOTTOM_FOUR:
                showBottomTooltip(VeonRemoteConfig.TooltipPosition.BOTTOM_FOUR.ordinal());
                break;

            case TOP_RIGHT:
                showTopTooltip();
                break;
            case TOP_LEFT:
                showTopTooltip();
                break;
        }
    }

    /**
     * Closes any tooltip already shown first. requireNonNull throws if the tab at position or its
     * custom view is missing. The tooltip stays until it is tapped (autoHide false, clickToHide
     * true), and hiding it moves the pager to that tab through onTooltipTabClicked.
     */
    private void showBottomTooltip(Integer position) {
        dismissTooltip();
        tooltip = ViewTooltip.on(this, Objects.requireNonNull(Objects.requireNonNull(bottomBar.getTabAt(position)).getCustomView()))
                .autoHide(false, 0)
                .clickToHide(true)
                .align(ViewTooltip.ALIGN.START)
                .position(ViewTooltip.Position.TOP)
                .color(ResourceUtils.getColor(getContext(), R.color.tooltip_bg))
                .textColor(ResourceUtils.getColor(getContext(), R.color.yellow_text))
                .text(getString(VeonRemoteConfig.INSTANCE.getTooltipLabelIdx()))
                .onHide(view -> onTooltipTabClicked(position, view))
                .show();
    }

    private void showTopTooltip() {
    }

    /**
     * Moves the pager, without animation, only when it is not already on that page; the tab then
     * follows through the page-change listener.
     */
    private void onTooltipTabClicked(Integer position, View view) {
        if (viewPager.getCurrentItem() != position) {
            viewPager.setCurrentItem(position, false);
        }
    }

    /**
     * Pops by back-stack entry name, inclusively, so the feed is removed only if a back-stack
     * entry carries this tag.
     */
    public void removeCommunicationFeed() {
        String tag = InAppCommunicationFragment.class.getSimpleName();
        if (getChildFragmentManager().findFragmentByTag(tag) != null) {
            getChildFragmentManager().popBackStack(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    /**
     * Replaces the hide listener with the no-op onTooltipHidden before closing, so a close from
     * code does not run onTooltipTabClicked and move the pager. It can be called when no tooltip
     * is shown.
     */
    public void dismissTooltip() {
        if (tooltip != null) {
            tooltip.setListenerHide(MainButtonFragment::onTooltipHidden);
            tooltip.close();
        }
        tooltip = null;
    }

    /**
     * Position 2 is the map page, the same position openTab gives tab_map. onTabShown is called
     * only if a map fragment is already cached in this fragment's child manager.
     */
    public void showMapTab() {
        bottomBar.getTabAt(2).select();
        updateToolbarForTab(2);
        presenter.setStory(MainFragmentPresenter.Story.MAP);
        Fragment fragment = findCachedFragment(getChildFragmentManager(), MainFragmentPresenter.Story.MAP);
        // The cast relies on the MAP entry having been created as a MapScreen by
        // getOrCreateFragment.
        if (fragment != null) {
            ((MapScreen) fragment).onTabShown();
        }
    }

    /**
     * The host activity must implement OnSearchClickedListener; if it does not, attaching fails
     * with a ClassCastException that carries a clearer message.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            searchListener = (OnSearchClickedListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException("Context passed is not implementing OnSearchClickedListener interface.");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that handleSearchClick does not call into a detached activity; it logs an
        // error and returns when this is null.
        searchListener = null;
    }

    /**
     * Position 2, the map page, has no analytics event here.
     */
    private void trackTabAnalytics(int position) {
        switch (position) {
            case 0:
                AnalyticsTracker.trackContent(AnalyticsContract.ID.CLICK_1, AnalyticsContract.ContentType.CHATS);
                break;
            case 1:
                AnalyticsTracker.trackContent(AnalyticsContract.ID.CHANNELS_TESTING,
                        AnalyticsContract.ContentType.CHANNELS_FEED);
                break;
            case 3:
                AnalyticsTracker.trackContent(AnalyticsContract.ID.MP2, AnalyticsContract.ContentType.MY_PROFILE);
                break;
        }
    }

    /**
     * Maps a tab view id to a pager position: chats 0, feed 1, map 2, profile 3, and -1 for any
     * other id. For example, R.id.tab_map while on page 0 gives 0 -> 2, so the pager jumps without
     * animation and the toolbar is hidden. The communication feed is removed whether or not the
     * page changed.
     */
    private void openTab(int tabId) {
        final int currentItem = viewPager.getCurrentItem();
        final int targetItem;
        switch (tabId) {
            case R.id.tab_chats:
                targetItem = 0;
                break;
            case R.id.tab_map:
                targetItem = 2;
                break;
            case R.id.tab_feed:
                targetItem = 1;
                break;
            case R.id.tab_my_profile:
                targetItem = 3;
                break;
            default:
                targetItem = -1;
        }
        Logger.debug("openTab: %d, %d -> %d", tabId, currentItem, targetItem);
        if (targetItem != currentItem) {
            viewPager.setCurrentItem(targetItem, false);
            updateToolbarForTab(targetItem);
        }
        removeCommunicationFeed();
    }

    @Override
    public void onDestroyView() {
        // Tab listeners are removed before the view goes away because they refer to viewPager and
        // the toolbar.
        bottomBar.clearOnTabSelectedListeners();
        super.onDestroyView();
        EventBusHelper.unregister(MainButtonFragment.this);
        // With the adapter gone, isLocked reports locked until a new view is created.
        pagerAdapter = null;
        RxUtils.unsubscribe(toolbarSubscription);
    }

    /**
     * Runs nothing until it is subscribed; openNewChat subscribes on the io scheduler, so the
     * preferences and ChatDao reads happen off the main thread. It emits true only when the
     * contacts-preparation flag is unset and no contacts are stored.
     */
    private rx.Observable<Boolean> needsContactsSync() {
        return rx.Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                final Context context = getContext();
                return !BaseApplication.getPrefs().getBoolean("PREPARE_SEND_CONTACTS_COMPLETED",
                        false) &&
                        !ChatDao.hasContacts(context);
            }
        });
    }

    /**
     * Page 0 shows the left action (visibility 0 is View.VISIBLE) and puts the create-chat icon on
     * the right. Page 1 hides the left action (8 is View.GONE) and shows the collections icon.
     * Pages 2 and 3 hide the toolbar and its shadow, and any other position leaves the toolbar as
     * it is.
     */
    private void updateToolbarForTab(int position) {
        switch (position) {
            case 0:
                ViewExtensionsKtKt.makeVisible(veonToolbar);
                ViewExtensionsKtKt.makeVisible(veonToolbarShadow);
                veonToolbar.setLeftActionVisibility(0, 0);
                veonToolbar.setActionBackgroundRes(VeonBaseToolbar.ToolbarAction.RIGHT, R.drawable.button_chat_create_selector);
                veonToolbar.setActionVisibility(VeonBaseToolbar.ToolbarAction.RIGHT, 0, 0);
                break;
            case 1:
                ViewExtensionsKtKt.makeVisible(veonToolbar);
                ViewExtensionsKtKt.makeVisible(veonToolbarShadow);
                veonToolbar.setLeftActionVisibility(8, 0);
                veonToolbar.setActionBackgroundRes(VeonBaseToolbar.ToolbarAction.RIGHT, R.drawable.ic_discover_collections);
                break;
            case 2:
                ViewExtensionsKtKt.setGone(veonToolbar);
                ViewExtensionsKtKt.setGone(veonToolbarShadow);
                break;
            case 3:
                ViewExtensionsKtKt.setGone(veonToolbar);
                ViewExtensionsKtKt.setGone(veonToolbarShadow);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentActivity activity = getActivity();
        // Paired with detach in onPause.
        presenter.attach(activity, this);

        // A visible try-again layout means an earlier error still stands: progress is hidden, and
        // onUserPrepared runs directly instead of checking the user again.
        boolean isTryAgainShown = tryAgainLayout.getVisibility() == View.VISIBLE;
        // Progress on the cached pages stays visible until the appearance handler reports ready,
        // or until BEEventsEnded or BEUsersParsed arrives.
        if (AppearanceReadyHandler.getInstance(activity).isReadyOrUsersReady() || isTryAgainShown) {
            hideProgress();
        } else {
            showProgress();
        }

        if (!isTryAgainShown) {
            presenter.checkUserReady();
        } else {
            onUserPrepared();
        }

        Logger.debug("open tab: %d", pendingTab);
        // The pending tab is used once and then reset, so a later resume does not open it again.
        if (pendingTab != -1) {
            openTab(pendingTab);
            //noinspection AssignmentToStaticFieldFromInstanceMethod
            pendingTab = -1;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.detach();
    }

    /**
     * Implemented by the host activity, which onAttach checks.
     */
    public interface OnSearchClickedListener {
        void onSearchClicked(long conversationId);
    }

    /**
     * What the host activity does for the main screen: search, and hiding the tab tooltip.
     */
    public interface Callbacks extends OnSearchClickedListener {
        void dismissTooltip();
    }

    /**
     * The chosen story only makes sure its page exists in the cache; it does not change the page
     * the pager shows.
     */
    @Override
    public void onStorySelected(MainFragmentPresenter.Story story) {
        getOrCreateFragment(story);
    }

    /**
     * Targets the chats tab at position 0.
     */
    @Override
    public void showCount(Integer count) {
        postBadgeUpdate(0, count);
    }

    @Override
    public void showChatsBadge(Integer count) {
        postBadgeUpdate(0, count);
    }

    @Override
    public void showFeedBadge(Integer count) {
        postBadgeUpdate(1, count);
    }

    /**
     * Posts to the UI thread so that callers on any thread can update a badge. Nothing happens
     * while detached, and the bottomBar check covers a view that was unbound before the runnable
     * ran.
     */
    private void postBadgeUpdate(int position, Integer count) {
        final Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (bottomBar != null) {
                        updateBadge(position, count);
                    }
                }
            });
        }
    }

    /**
     * Shows or hides the badge of the bottom bar tab at the given position.
     * @param position The number of item.
     * @param count    The count as Integer.
     */
    private void updateBadge(int position, Integer count) {
        // A missing tab, custom view or android.R.id.text1 TextView ends the update after a debug
        // log. Only the visibility changes, never the text: a count of 3 shows the badge, while 0
        // or a negative count hides it.
        Logger.debug("Updating badge for position #%d => %d", position, count);
        final TabLayout.Tab tabItem = bottomBar.getTabAt(position);
        if (tabItem == null) {
            Logger.debug("Updating badge for position #%d => %d - no tab", position, count);
            return;
        }

        final View view = tabItem.getCustomView();
        if (view == null) {
            Logger.debug("Updating badge for position #%d => %d - no view", position, count);
            return;
        }

        final TextView badge = view.findViewById(android.R.id.text1);
        if (badge == null) {
            Logger.debug("Updating badge for position #%d => %d - no badge", position, count);
            return;
        }

        if (count > 0) {
            Logger.debug("Updating badge for position #%d => %d - VISIBLE", position, count);
            badge.setVisibility(View.VISIBLE);
        } else {
            Logger.debug("Updating badge for position #%d => %d - NO COUNT", position, count);
            badge.setVisibility(View.GONE);
        }
    }

    /**
     * Position indexes Story.values(), so position 0 gives the first declared Story.
     */
    private Fragment getFragmentAt(int position) {
        return getOrCreateFragment(MainFragmentPresenter.Story.values()[position]);
    }

    /**
     * Records the story on the presenter on every lookup, including the pager's getItem calls. It
     * returns the cached page if that page belongs to the child manager, and otherwise creates and
     * caches a new one. A null story returns null without touching the presenter.
     */
    private Fragment getOrCreateFragment(MainFragmentPresenter.Story story) {
        if (story == null) {
            return null;
        }

        presenter.setStory(story);
        final FragmentManager fragmentManager = getChildFragmentManager();
        Fragment fragment = findCachedFragment(fragmentManager, story);
        if (fragment == null) {
            switch (story) {
                case MAP:
                    fragment = new MapScreen();
                    break;
                case CHATS:
                    fragment = ConversationsListFragment.refreshView();
                    break;
                case FEED:
                    fragment = new FeedFragment();
                    break;
                case MY_PROFILE:
                    fragment = new MyProfileFragment();
                    break;
            }

            // A newly built page replaces any stale entry whose manager differed, such as one left
            // over from a destroyed view.
            fragmentsByStory.put(story, fragment);
        }

        return fragment;
    }

    /**
     * A cached page counts only while its getFragmentManager() is the given manager. A page from
     * an earlier child manager, or one not yet added (where that call returns null), is reported
     * as missing.
     */
    private Fragment findCachedFragment(FragmentManager fragmentManager, MainFragmentPresenter.Story story) {
        final Fragment fragment = fragmentsByStory.get(story);
        if (fragment != null && fragment.getFragmentManager() == fragmentManager) {
            Logger.debug("getFromMap: %s", fragment);
            return fragment;
        } else {
            Logger.debug("getFromMap: none: %s", story);
            return null;
        }
    }

    /**
     * Locked when there is no adapter or no primary page yet, or when the primary page is a
     * GuardedFragment that reports itself locked; any other page leaves this fragment unlocked.
     */
    @Override
    public boolean isLocked() {
        final Fragment fragment = pagerAdapter == null ? null : pagerAdapter.getPrimaryFragment();
        return fragment == null || fragment instanceof GuardedFragment && ((GuardedFragment) fragment).isLocked();
    }

    /**
     * Both backend events end the loading state on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void on(BEEventsEnded event) {
        hideProgress();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void on(BEUsersParsed event) {
        hideProgress();
    }

    /**
     * Delivered on a background thread, so the tab switch is posted to the pager's UI thread.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void on(Placeholder event) {
        viewPager.post(this::openProfileTab);
    }

    /**
     * Moves the pager straight to page 3; the page-change listener then selects the profile tab,
     * which in turn runs onTabSelected.
     */
    private void openProfileTab() {
        presenter.setStory(MainFragmentPresenter.Story.MY_PROFILE);
        viewPager.setCurrentItem(3, false);
    }

    /**
     * Shows the message and the try-again layout. onResume later sees that layout visible and
     * skips the user check.
     */
    @Override
    public void showError(String errorMessage) {
        Snackbar.make(viewPager, errorMessage, Snackbar.LENGTH_LONG).show();
        tryAgainLayout.setVisibility(View.VISIBLE);
        hideProgress();
    }

    /**
     * The cast expects the host activity to be Button. A null activity is skipped, and only a new
     * user triggers the app controller's onUserPrepared.
     */
    @Override
    public void onUserPrepared() {
        Logger.debug("userPrepared");
        final Button button = (Button) getActivity();
        if (button != null) {
            Logger.debug("userPrepared: %b", button.isNewUser());
            if (button.isNewUser()) {
                ((BaseApplication) button.getApplication()).getAppController().onUserPrepared();
            }
        }

        Logger.info("userPrepared: done");
    }

    /**
     * Only cached pages that implement ProgressView are updated; pages not created yet are left
     * alone.
     */
    @Override
    public void showProgress() {
        for (Fragment fragment : fragmentsByStory.values()) {
            if (fragment instanceof ProgressView) {
                ((ProgressView) fragment).setProgressVisible(true);
            }
        }
    }

    @Override
    public void hideProgress() {
        for (Fragment fragment : fragmentsByStory.values()) {
            if (fragment instanceof ProgressView) {
                ((ProgressView) fragment).setProgressVisible(false);
            }
        }
    }

    /**
     * Hides the error, shows progress and asks the presenter again. The click reaches this method
     * through the view binding.
     */
    @SuppressWarnings("unused")
    @OnClick(R.id.try_again_button)
    public void onClickTryAgain() {
        tryAgainLayout.setVisibility(View.GONE);
        showProgress();
        presenter.checkUserReady();
    }

    /**
     * The dialog tag "NO_SYNC" is the value onConfirmed matches, and target request code 1 routes
     * the result back to this fragment.
     */
    private void showSyncContactsDialog() {
        Resources res = getResources();
        ConfirmationDialogFragment fragment = ConfirmationDialogFragment.newInstanceWithIcon(res.getString(R.string.sync_contacts_title),
                res.getString(R.string.sync_contacts_text),
                -1);
        fragment.setTargetFragment(this, 1);
        UiUtils.showDialogFragment(fragment, getActivity(), getFragmentManager(), "NO_SYNC");
    }

    /**
     * Request code 2 matches the contacts permission request made in onConfirmed. When every
     * permission is granted the scan starts and the superclass is skipped; any other result falls
     * through to the superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 2:
                if (PermissionUtils.allGranted(grantResults)) {
                    presenter.requestContactsScan();
                    return;
                }
                break;
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Confirming the sync dialog requests contacts permission with code 2 and passes a runnable
     * that starts the scan. A grant that arrives later is handled in onRequestPermissionsResult.
     */
    @Override
    public void onConfirmed(String tag) {
        switch (tag) {
            case "NO_SYNC":
                PermissionUtils.requestContactsPermission(this, 2, new Runnable() {
                    @Override
                    public void run() {
                        presenter.requestContactsScan();
                    }
                });
                break;
        }
    }

    @Override
    public void onDeclined(String tag) {
    }

    /**
     * Search acts only on the chats page and passes conversation id 0; on other pages the left
     * action does nothing.
     */
    private void handleSearchClick() {
        if (searchListener == null) {
            Logger.error("OnSearchClickedListener is not implemented.");
            return;
        }

        if (viewPager.getCurrentItem() == 0) {
            searchListener.onSearchClicked(0);
            AnalyticsTracker.trackContent(AnalyticsContract.ID.CLICK_645,
                    AnalyticsContract.ContentType.CHATS_NAV_SEARCH_ICON);

        }
    }

    /**
     * The right action opens a new chat on page 0 and the collections screen, with source
     * "discovery", on page 1; other pages ignore it.
     */
    private void handleAddClick() {
        switch (viewPager.getCurrentItem()) {
            case 0:
                openNewChat();
                break;

            case 1:
                startActivity(ContentCollectionsActivity.createIntent(getContext(), "discovery"));
                break;
        }
    }

    private void onToolbarAction(VeonBaseToolbar.ToolbarAction action) {
        switch (action) {
            case LEFT:
                handleSearchClick();
                break;

            case RIGHT:
                handleAddClick();
                break;
        }
    }

    /**
     * Runs needsContactsSync on the io scheduler and handles the result on the main thread: true
     * shows the sync dialog and false starts ChatActivity. The analytics event is tracked at once,
     * before the check finishes.
     */
    private void openNewChat() {
        needsContactsSync().subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new LoggingObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean needsSync) {
                        handleResult(needsSync);
                    }

                    private void handleResult(Boolean needsSync) {
                        if (needsSync) {
                            showSyncContactsDialog();
                        } else {
                            startActivity(new Intent(getActivity(), ChatActivity.class));
                        }
                    }
                });
        AnalyticsTracker.trackContent(AnalyticsContract.ID.CLICK_646,
                AnalyticsContract.ContentType.CHATS_NAV_ADD_ICON);
    }

    private void selectChatsTab() {
        TabLayout.Tab tab = bottomBar.getTabAt(0);
        if (tab != null) {
            tab.select();
        }
    }

    /**
     * A tab tap moves the pager without animation, updates the toolbar and analytics, posts
     * OfferPlaceholder for the profile tab, and dismisses the tooltip and communication feed.
     * Reselecting a tab only dismisses them.
     */
    private void setupTabListener() {
        bottomBar.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition(), false);
                final int position = tab.getPosition();
                updateToolbarForTab(position);
                trackTabAnalytics(position);
                if (tab.getPosition() == 3) {
                    EventBusHelper.post(new OfferPlaceholder());
                }

                dismissAndRemove();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                dismissAndRemove();
            }

            private void dismissAndRemove() {
                dismissTooltip();
                removeCommunicationFeed();
            }
        });
    }

    /**
     * Asks the owning fragment for pages through a weak reference and remembers the page most
     * recently made primary, which isLocked reads.
     */
    private static class MainPagerAdapter extends FragmentPagerAdapter {
        private final WeakReference<MainButtonFragment> fragmentRef;
        private Fragment primaryFragment;

        MainPagerAdapter(FragmentManager fragmentManager, MainButtonFragment fragment) {
            super(fragmentManager);
            this.fragmentRef = new WeakReference<>(fragment);
        }

        public Fragment getPrimaryFragment() {
            return primaryFragment;
        }

        @Override
        public Fragment getItem(int position) {
            final MainButtonFragment fragment = fragmentRef.get();
            // Returns null once the owning fragment has been collected.
            return fragment == null ? null : fragment.getFragmentAt(position);
        }

        @Override
        public int getCount() {
            // Reports zero pages once the owner is gone, and otherwise one page per Story.
            return fragmentRef.get() == null ? 0 : getStoryCount();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            Logger.debug("Main: destroyItem: %d", position);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // Stored before delegating, so getPrimaryFragment reports the page the pager is
            // showing.
            primaryFragment = (Fragment) object;
            super.setPrimaryItem(container, position, object);
        }
    }
}
