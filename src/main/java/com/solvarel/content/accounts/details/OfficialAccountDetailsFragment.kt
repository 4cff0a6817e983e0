/*
 * Shows one official account's profile and content feed, and turns the user's actions into
 * intentions for an MVI presenter. onCreate gets the injected presenter from a component stored
 * under a scope key that is saved across recreation. onViewCreated builds the list, popup menu and
 * paging attacher. onStart binds presenter states to render and feeds intentions back, and onStop
 * drops both. render rebuilds the whole adapter list from each state and caches the loading,
 * last-page and follow flags that the paging callbacks and follow actions read later.
 */
package com.solvarel.content.accounts.details

import android.os.Bundle
import android.support.design.widget.Snackbar
import android.support.v4.app.FragmentActivity
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.PopupMenu
import android.support.v7.widget.RecyclerView
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import com.jakewharton.rxbinding2.support.v7.widget.itemClicks
import com.mugen.Mugen
import com.mugen.MugenCallbacks
import com.mugen.attachers.RecyclerViewAttacher
import com.solvarel.common.android.fragment.BaseFragment
import com.solvarel.common.android.utils.bindView
import com.solvarel.common.android.utils.isAtLeastLollipop
import com.solvarel.common.android.view.getColorCompat
import com.solvarel.common.android.view.makeVisible
import com.solvarel.common.android.view.setGone
import com.solvarel.common.android.view.setTextColor
import com.solvarel.common.mvi.MVIView
import com.solvarel.common.rx.toRx2
import com.solvarel.components.toolbars.VeonBaseToolbar
import com.solvarel.components.toolbars.VeonToolbar
import com.solvarel.content.accounts.details.di.AccountDetailsComponent
import com.solvarel.content.accounts.details.mvi.ErrorTypes
import com.solvarel.content.accounts.details.mvi.OfficialAccountDetailsIntention
import com.solvarel.content.accounts.details.mvi.OfficialAccountDetailsPresenter
import com.solvarel.content.accounts.details.mvi.OfficialAccountDetailsState
import com.solvarel.content.common.feedAdapter.ChatChannel
import com.solvarel.content.common.feedAdapter.FeedAdapter
import com.solvarel.content.common.feedAdapter.FeedItemClickListener
import com.solvarel.content.common.feedAdapter.FeedItemViewModel
import com.solvarel.content.model.business.OfficialAccountFollowStatus
import com.solvarel.di.VeonDagger
import com.solvarel.navigation.AndroidNavigator
import com.solvarel.navigation.NavigatorHolder
import com.solvarel.utils.FragmentArgumentDelegate
import com.solvarel.utils.rx.binding.swiperefresh.refreshes
import com.solvarel.veon.russia.R
import com.jaldatro.common.logging.Logger
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import java.util.ArrayList
import java.util.UUID
import javax.inject.Inject

class OfficialAccountDetailsFragment : BaseFragment(), MVIView {

    private val veonToolbar by bindView<VeonToolbar>(R.id.official_accounts_details_veon_toolbar)

    private val swipeRefresh by bindView<SwipeRefreshLayout>(R.id.official_accounts_details_swipe_to_refresh)

    private val contentItemsRecyclerView by bindView<RecyclerView>(R.id.official_accounts_details_content_items)
    private val contentItemsProgress by bindView<ProgressBar>(R.id.official_accounts_details_content_items_spinner)
    private val contentItemsEmpty by bindView<View>(R.id.official_accounts_details_content_no_items)

    /**
     * Set by newInstance before the fragment is added, and read in onCreate to build the
     * component, so it must be present before onCreate runs.
     */
    private var officialAccountId: String by FragmentArgumentDelegate()

    @Inject lateinit var navigatorHolder: NavigatorHolder

    @Inject lateinit var presenter: OfficialAccountDetailsPresenter

    /**
     * Identifies both this fragment's Dagger component and its navigator registration, so the same
     * key must be used for adding and removing each.
     */
    private lateinit var scopeKey: String

    /**
     * Rebuilt on each onStart and disposed in onStop, so subscriptions live only while the
     * fragment is started.
     */
    private lateinit var compositeDisposable: CompositeDisposable

    /**
     * Holds the adapter update from the latest render, so render can cancel it before starting the
     * next one.
     */
    private var adapterDisposable: Disposable? = null

    private lateinit var adapter: FeedAdapter

    /**
     * Shared so that the RIGHT filter here and the LEFT filter in intentions() use one upstream
     * subscription to the toolbar; it must be assigned before intentions() is called.
     */
    private lateinit var veonToolbarActions: Observable<VeonBaseToolbar.ToolbarAction>

    private lateinit var menu: PopupMenu

    private lateinit var recyclerViewInfinitePagerAttacher: RecyclerViewAttacher

    /**
     * Derived in render from the follow status; menu clicks and snackbar retries send the inverse
     * of this value as the requested follow state.
     */
    private var isFollowing = false

    private var snackbar: Snackbar? = null

    /**
     * The loading flag of the last rendered state; render compares it with the new state, and the
     * paging callback reports it.
     */
    private var isFeedLoading = false

    private var isFeedLastPageShown = false

    /**
     * As a PublishSubject it only delivers to current subscribers, so anything pushed while the
     * presenter is unbound (before onStart or after onStop) is lost.
     */
    private val intentionsSubject = PublishSubject.create<OfficialAccountDetailsIntention>()

    companion object {
        private const val KEY_SCOPE = "OFFICIAL_ACCOUNT_DETAILS_SCOPE_KEY"
        // Passed to the paging attacher's setLoadMoreOffset in onViewCreated.
        private const val COUNT_OF_BOTTOM_ITEMS_TO_PRELOAD = 5

        fun newInstance(officialAccountId: String): OfficialAccountDetailsFragment =
                OfficialAccountDetailsFragment().apply { this.officialAccountId = officialAccountId }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The scope key survives recreation so the same component instance is reused
        scopeKey = savedInstanceState?.getString(KEY_SCOPE)
                ?: "${AccountDetailsComponent::class.java}::$officialAccountId::${UUID.randomUUID()}}"

        // get receives the scope key and a builder lambda, and the lambda puts the same scopeKey
        // and officialAccountId into the component that injects this fragment.
        VeonDagger.getInstance(context!!).apply {
            get<AccountDetailsComponent>(scopeKey) {
                (builderFor(AccountDetailsComponent::class.java) as AccountDetailsComponent.Builder)
                        .scopeKey(scopeKey)
                        .officialAccountId(officialAccountId)
                        .build()
            }.inject(this@OfficialAccountDetailsFragment)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.official_accounts_details_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        contentItemsRecyclerView.run {
            layoutManager = LinearLayoutManager(this@OfficialAccountDetailsFragment.context!!)
            adapter = FeedAdapter(clickListener)
                    .also { this@OfficialAccountDetailsFragment.adapter = it }
        }

        // Nested scrolling is turned off on the refresh layout itself, and the RecyclerView inside
        // it keeps its defaults.
        swipeRefresh.run {
            isNestedScrollingEnabled = false
        }

        // Older platforms need an explicit theme for the popup to match the toolbar
        menu = if (isAtLeastLollipop()) {
            PopupMenu(context!!, veonToolbar, Gravity.END)
        } else {
            PopupMenu(ContextThemeWrapper(context, R.style.WhiteToolbarTheme),
                    veonToolbar,
                    Gravity.END)
        }
        menu.menuInflater.inflate(R.menu.menu_official_account_details, menu.menu)

        // The attacher calls mugenCallback, which uses the flags cached by render to decide
        // whether to emit LoadMore.
        recyclerViewInfinitePagerAttacher =
                (Mugen
                        .with(contentItemsRecyclerView, mugenCallback)
                        .start() as RecyclerViewAttacher)
                        .also { it.setLoadMoreOffset(COUNT_OF_BOTTOM_ITEMS_TO_PRELOAD) }
    }

    override fun onStart() {
        super.onStart()

        // The navigator wraps the current activity, so it is registered per start and removed in
        // onStop, to avoid holding a stopped activity.
        navigatorHolder.setNavigator(scopeKey, AndroidNavigator(activity as FragmentActivity))

        veonToolbarActions = veonToolbar.actions
                ?.toRx2()
                ?.share()
                ?: Observable.empty()

        // presenter.bind is given the merged intentions, which start with Load, so each onStart
        // sends Load again after the states subscription is in place.
        compositeDisposable =
                CompositeDisposable(
                        presenter.states()
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(::render),
                        presenter.bind(intentions()),
                        veonToolbarActions
                                .filter { it == VeonBaseToolbar.ToolbarAction.RIGHT }
                                .subscribe { menu.show() }
                )
    }

    override fun onStop() {
        navigatorHolder.removeNavigator(scopeKey)

        compositeDisposable.dispose()

        super.onStop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString(KEY_SCOPE, scopeKey)
        super.onSaveInstanceState(outState)
    }

    /**
     * Final teardown for the scope: the component is removed under scopeKey and the presenter is
     * destroyed, so the key is not reused afterwards.
     */
    override fun onScopeFinished() {
        snackbar?.dismiss()
        snackbar = null

        VeonDagger.getInstance(context!!).remove(scopeKey)
        presenter.destroy()

        super.onScopeFinished()
    }

    private fun render(state: OfficialAccountDetailsState) {
        Logger.debug("State is: $state")
        // The views are resolved through bindView, so a state that arrives with no view is
        // ignored.
        if (view == null) return

        // isFeedLoading still holds the previous state's flag here, so this detects the end of a
        // first load: loading was true and is now false, and the pull-to-refresh spinner is
        // stopped.
        if (isFeedLoading && !state.loading && state.firstLoad) {
            swipeRefresh.isRefreshing = false
        }

        val feedItems = state.feedItems
        Logger.debug("Feed items: ${feedItems?.size}")

        val data = ArrayList<FeedItemViewModel>()

        // These fields are updated before the list is rebuilt, so the paging callbacks see the
        // values of the state being drawn.
        isFeedLastPageShown = state.lastPageShown
        isFeedLoading = state.loading

        state.error?.let {
            // A new snackbar is built only when none is shown or queued; with a null snackbar,
            // null != true holds and one is created, so repeated error states do not stack
            // messages.
            if (snackbar.let { it?.isShownOrQueued != true }) {
                snackbar =
                        Snackbar.make(
                                veonToolbar,
                                when (it) {
                                    // DbError gets the generic message with an OK action, and
                                    // every other error gets the network message with a retry
                                    // action.
                                    ErrorTypes.DbError -> R.string.generic_error_message_body_text_one
                                    else -> R.string.official_account_no_network_error_message
                                },
                                Snackbar.LENGTH_LONG
                        )
                                .setActionTextColor(
                                        context!!.getColorCompat(R.color.veon_yellow)
                                )
                                .setTextColor(R.color.white_text)
                                .setAction(
                                        when (it) {
                                            ErrorTypes.DbError -> R.string.common_ok
                                            else -> R.string.official_account_no_network_error_retry_cta
                                        },
                                        object : View.OnClickListener {
                                            override fun onClick(v: View?) {
                                                // state here is the state captured when the snackbar
                                                // was built, so the retry follows that error even if
                                                // later states have arrived.
                                                when (state.error) {
                                                    ErrorTypes.Follow -> {
                                                        intentionsSubject.onNext(
                                                                OfficialAccountDetailsIntention.Follow(
                                                                        !isFollowing
                                                                )
                                                        )
                                                    }
                                                    // A data error on the first load retries with
                                                    // Refresh and restarts the spinner; a later data
                                                    // error retries with LoadMore, which asks for the
                                                    // next page again.
                                                    ErrorTypes.Data -> {
                                                        if (state.firstLoad) swipeRefresh.isRefreshing = true
                                                        intentionsSubject.onNext(
                                                                if (state.firstLoad) {
                                                                    OfficialAccountDetailsIntention.Refresh
                                                                } else {
                                                                    OfficialAccountDetailsIntention.LoadMore
                                                                }
                                                        )
                                                    }
                                                    else -> {
                                                    }
                                                }
                                                snackbar?.dismiss()
                                            }
                                        }
                                )
                snackbar?.show()
            }
        } ?: run {
            snackbar?.dismiss()
        }

        veonToolbar.setVeonTitle(state.account.title)
        // The account header is always the first list item, followed by the follow row and then
        // feed entries.
        data.add(state.account)

        isFollowing =
                when (state.follow.followStatus) {
                    // ALWAYS hides the follow toggle in the menu, sets the toolbar actions to
                    // VISIBLE and GONE, and shows the follow row only when it has a chat button;
                    // the account counts as followed.
                    OfficialAccountFollowStatus.ALWAYS -> {
                        menu.menu.findItem(
                                R.id.menu_official_accounts_profile_follow_toggle
                        ).isVisible = false
                        veonToolbar.setActionVisibilities(View.VISIBLE, View.GONE)
                        if (state.follow.chatButton != null) {
                            data.add(state.follow)
                        }
                        true
                    }
                    // TRUE and FALSE keep the menu toggle and set its title to the opposite
                    // action, and any other status only adds the follow row, counted as not
                    // followed.
                    OfficialAccountFollowStatus.TRUE -> {
                        menu.menu.findItem(
                                R.id.menu_official_accounts_profile_follow_toggle
                        ).title =
                                getString(R.string.common_unfollow)
                        data.add(state.follow)
                        true
                    }
                    OfficialAccountFollowStatus.FALSE -> {
                        menu.menu.findItem(
                                R.id.menu_official_accounts_profile_follow_toggle
                        ).title =
                                getString(R.string.common_follow)
                        data.add(state.follow)
                        false
                    }
                    else -> {
                        data.add(state.follow)
                        false
                    }
                }

        // Empty and null lists skip this block, so the empty and progress views are handled by the
        // check at the end of render.
        feedItems?.takeIf { it.isNotEmpty() }
                ?.run {
                    setGone(contentItemsEmpty)
                    setGone(contentItemsProgress)
                    data.addAll(this)
                }

        // A trailing loader item is shown while further pages are loading
        if (state.loading && !state.firstLoad) data += FeedItemViewModel.FeedItemType.LOADER

        // Cancelling the earlier update keeps an older list from being applied after a newer one.
        adapterDisposable?.dispose()
        adapterDisposable = adapter.setItemsAsNewOnes(data).subscribe()

        with(swipeRefresh) {
            // Only switches the spinner on, for a first load, and never clears it here, so a
            // refresh started by the user stays visible until the end-of-first-load check above.
            if (!isRefreshing) {
                isRefreshing = state.loading && state.firstLoad
            }
        }

        // With no feed entries, loading shows the progress bar and anything else shows the empty
        // view; for example, a finished load with an empty list shows only the empty view.
        if (feedItems == null || feedItems.isEmpty()) {
            if (state.loading) {
                contentItemsProgress.makeVisible()
                setGone(contentItemsEmpty)
            } else {
                setGone(contentItemsProgress)
                contentItemsEmpty.makeVisible()
            }
        }
    }

    /**
     * Intentions from toolbar, popup menu, swipe refresh and the list and paging callbacks are
     * merged into one stream, and Load is emitted first on each subscription.
     */
    private fun intentions(): Observable<OfficialAccountDetailsIntention> =
            Observable.merge(
                    listOf(Observable.just(OfficialAccountDetailsIntention.Load),
                            veonToolbarActions
                                    .filter { it == VeonBaseToolbar.ToolbarAction.LEFT }
                                    .map { OfficialAccountDetailsIntention.GoBack },
                            menu.itemClicks()
                                    .doOnNext { snackbar?.dismiss() }
                                    .map { OfficialAccountDetailsIntention.Follow(!isFollowing) },
                            swipeRefresh.refreshes()
                                    .doOnNext { snackbar?.dismiss() }
                                    .map { OfficialAccountDetailsIntention.Refresh },
                            intentionsSubject)
            )

    /**
     * Created when the fragment is constructed, so it already exists when onViewCreated passes it
     * to the adapter.
     */
    private val clickListener = object : FeedItemClickListener {
        // Both follow overloads send the inverse of the flag given by the list item rather than
        // the isFollowing field, and neither uses an account id in the intention.
        override fun onFollowClick(officialAccountId: String, isFollowed: Boolean) {
            snackbar?.dismiss()
            intentionsSubject.onNext(OfficialAccountDetailsIntention.Follow(!isFollowed))
        }

        override fun onFollowClick(isFollowed: Boolean) {
            snackbar?.dismiss()
            intentionsSubject.onNext(OfficialAccountDetailsIntention.Follow(!isFollowed))
        }

        override fun onContentClick(contentId: String) {
            intentionsSubject.onNext(OfficialAccountDetailsIntention.ContentClick(contentId))
        }

        // The chat details from the list item go unchanged into the ChatClick intention.
        override fun onChatClick(
            jid: String,
            channel: ChatChannel,
            pictureUrl: String?
        ) {
            intentionsSubject.onNext(
                    OfficialAccountDetailsIntention.ChatClick(jid, channel, pictureUrl)
            )
        }
    }

    private val mugenCallback = object : MugenCallbacks {
        override fun onLoadMore() {
            intentionsSubject.onNext(OfficialAccountDetailsIntention.LoadMore)
        }

        // Reports the cached flags rather than asking the presenter, so paging decisions can lag
        // the latest state by one render.
        override fun isLoading(): Boolean = isFeedLoading

        override fun hasLoadedAllItems(): Boolean = isFeedLastPageShown
    }
}
