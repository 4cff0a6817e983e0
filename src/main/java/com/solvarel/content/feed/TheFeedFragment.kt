/*
 * Shows a paged feed list by turning user events into TheFeedIntention values and rendering each
 * TheFeedState the presenter emits. In onStart the fragment merges intentions from the views and
 * from intentionSubject and binds them to the presenter. It subscribes render to the presenter's
 * states on the main thread, and onStop clears both subscriptions. Infinite scrolling runs through
 * the attacher, which reads isFeedLoading and isFeedLastPageShown; render copies both from the
 * last state, and LoadMore goes out through intentionSubject. Visibility changes report analytics.
 * They also start a delayed campaigns callback to the host activity, which must implement
 * LorroviaCampaignsCallbacks.
 */
package com.solvarel.content.feed

import android.content.Context
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.jakewharton.rxbinding2.view.RxView
import com.mugen.attachers.RecyclerViewAttacher
import com.solrevik.button.MainTabFragment
import com.solrevik.button.LorroviaCampaignsCallbacks
import com.solvarel.common.analytics.AnalyticsContract
import com.solvarel.common.analytics.AnalyticsTracker
import com.solvarel.common.android.utils.bindView
import com.solvarel.common.android.view.makeVisible
import com.solvarel.common.android.view.setGone
import com.solvarel.content.common.feedAdapter.FeedAdapter
import com.solvarel.content.common.feedAdapter.FeedItemClickListener
import com.solvarel.content.common.feedAdapter.FeedItemViewModel
import com.solvarel.content.feed.di.FeedComponent
import com.solvarel.content.feed.mvi.ErrorTypes
import com.solvarel.content.feed.mvi.TheFeedIntention
import com.solvarel.content.feed.mvi.TheFeedPresenter
import com.solvarel.content.feed.mvi.TheFeedState
import com.solvarel.di.VeonDagger
import com.solvarel.navigation.AndroidNavigator
import com.solvarel.navigation.NavigatorHolder
import com.solvarel.utils.rx.binding.swiperefresh.refreshes
import com.solvarel.veon.russia.R
import com.jaldatro.common.logging.Logger
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class FeedFragment : MainTabFragment() {

    /**
     * Filled by the injection in onCreate, so it must not be read before that.
     */
    @Inject lateinit var presenter: TheFeedPresenter
    @Inject lateinit var navigationHolder: NavigatorHolder

    /**
     * Assigned in onViewCreated; it watches the list's scroll and drives onLoadMore in
     * mugenCallback.
     */
    private lateinit var recyclerViewInfinitePagerAttacher: RecyclerViewAttacher
    /**
     * Holds the running adapter update, so the previous one can be disposed before a new list is
     * applied.
     */
    private var listDisposable: Disposable? = null
    /**
     * Copies of the last rendered state, read by mugenCallback; they stay false until the first
     * render.
     */
    private var isFeedLoading = false
    private var isFeedLastPageShown = false
    private var lorroviaCampaignsCallbacks: LorroviaCampaignsCallbacks? = null
    /** Own disposable because lorrovia callback should be cancelled when Fragment become invisible. */
    private var lorroviaDisposable: Disposable? = null

    /**
     * Delegates for the empty/error panel, read through the emptyOrError* properties further down.
     */
    private val emptyOrErrorViewDelegate = bindView<View>(R.id.content_the_feed_empty_or_error)
    private val emptyOrErrorImageDelegate = bindView<ImageView>(R.id.content_the_feed_empty_or_error_image)
    private val emptyOrErrorTitleDelegate = bindView<TextView>(R.id.content_the_feed_empty_or_error_title)
    private val emptyOrErrorTextDelegate = bindView<TextView>(R.id.content_the_feed_empty_or_error_text)

    /**
     * A PublishSubject drops events that arrive while nothing is subscribed, such as clicks before
     * onStart or after onStop.
     */
    private val intentionSubject = PublishSubject.create<TheFeedIntention>()
    /**
     * Cleared rather than disposed in onStop, so the same container can take new subscriptions on
     * the next onStart.
     */
    private val disposables = CompositeDisposable()
    private val adapterClickListener = object: FeedItemClickListener {
        override fun onFollowClick(officialAccountId: String, isSubscribed: Boolean) {
            // Sends the requested state, the negation of the current one: a subscribed account
            // (true) produces a request with false.
            intentionSubject.onNext(TheFeedIntention.ToggleOAFollowState(officialAccountId, !isSubscribed))
        }

        override fun onContentClick(contentId: String) {
            intentionSubject.onNext(TheFeedIntention.OpenContent(contentId))
        }

        override fun onOfficialAccountClick(officialAccountId: String) {
            intentionSubject.onNext(TheFeedIntention.OpenOfficialAccount(officialAccountId))
        }
    }
    /**
     * Created once per fragment instance and attached to the list again in each onViewCreated.
     */
    private var adapter = FeedAdapter(adapterClickListener)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host activity that lacks the interface causes an IllegalStateException naming it.
        lorroviaCampaignsCallbacks = try {
            activity as LorroviaCampaignsCallbacks
        } catch (e: ClassCastException) {
            throw IllegalStateException("Activity must implement ${LorroviaCampaignsCallbacks::class.java.name}")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // context!! throws if the fragment is not attached; injection fills presenter and
        // navigationHolder.
        VeonDagger.getInstance(context!!)
                .get<FeedComponent>(FeedComponent::class.java)
                .inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.content_the_feed_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // recyclerView calls findViewById on each access and is null when there is no view.
        recyclerView?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@FeedFragment.adapter
            itemAnimator = DefaultItemAnimator()
        }
        // mugenCallback is initialized during construction, so it is already set by the time this
        // runs, even though it is declared later in the class.
        recyclerViewInfinitePagerAttacher = com.mugen.Mugen.with(recyclerView, mugenCallback)
                .start() as RecyclerViewAttacher
        // Passes the preload count of 6 bottom items to the attacher.
        recyclerViewInfinitePagerAttacher.setLoadMoreOffset(COUNT_OF_BOTTOM_ITEMS_TO_PRELOAD)
        swipeRefresh?.isNestedScrollingEnabled = true
    }

    override fun onStart() {
        super.onStart()
        // The navigator is registered only between onStart and onStop, under the same screen key
        // that onStop removes.
        navigationHolder.setNavigator(FeedView.screenKey(), AndroidNavigator(activity!!))

        // Moved to the main thread because render changes views.
        val states = presenter.states().observeOn(AndroidSchedulers.mainThread())
        disposables.add(states.subscribe(this::render))
        // Both subscriptions go into disposables, so onStop drops them together; each new start
        // rebinds a fresh intention stream.
        disposables.add(presenter.bind(intentions()))
    }

    override fun onStop() {
        // Ends the state and intention subscriptions before the navigator is removed.
        disposables.clear()
        navigationHolder.removeNavigator(FeedView.screenKey())
        super.onStop()
    }

    override fun onScopeFinished() {
        // Detaches the presenter and removes FeedComponent from the injector container for this
        // context.
        presenter.detach()
        VeonDagger.getInstance(context!!)
                .remove(FeedComponent::class.java)
        super.onScopeFinished()
    }

    override fun onDetach() {
        // Cancels any pending campaigns timer and drops the activity reference; the ?. call in the
        // timer then does nothing.
        lorroviaDisposable?.dispose()
        lorroviaCampaignsCallbacks = null
        super.onDetach()
    }

    override fun getMainView(): View? = view

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        // Every change to visible reports the screen again, not just the first one.
        if (isVisibleToUser) {
            reportScreenShownAnalytics()
        }
        // Runs for both values, so hiding the tab cancels a pending timer.
        startLorroviaDelay(isVisibleToUser)
    }

    private fun reportScreenShownAnalytics() {
        AnalyticsTracker.trackCategorizedContent(AnalyticsContract.ID.CHANNELS_TESTING, AnalyticsContract.Category.CHANNELS, AnalyticsContract.ContentType.CHANNELS_FEED)
    }

    private fun startLorroviaDelay(isVisibleToUser: Boolean) {
        if (isVisibleToUser) {
            // The callback fires only if the tab stays visible for LORROVIA_DELAY ms; hiding it
            // earlier disposes the timer.
            lorroviaDisposable?.dispose()
            // Single.timer runs off the main thread; observeOn moves the result back so the
            // activity callback runs on the main thread. Restarting disposes the previous timer,
            // so only one is pending at a time.
            lorroviaDisposable = Single.timer(LORROVIA_DELAY, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe({ _, throwable ->
                if (throwable != null) {
                    Logger.error(throwable, "Lorrovia timer failed")
                }
                else {
                    // The callback may be null if this runs while the fragment is not attached.
                    lorroviaCampaignsCallbacks?.onShowCampaigns()
                }
            })
        }
        else {
            lorroviaDisposable?.dispose()
        }
    }

    private fun intentions(): Observable<TheFeedIntention> {
        // Each view source falls back to Observable.empty() when its view is missing, so the merge
        // still works without it.
        val refreshByScroll = swipeRefresh?.refreshes()?.map(RefreshMapper) ?: Observable.empty()
        // RxView.clicks emits Any, hence ObjectToRefreshMapper; the swipe refreshes emit Unit and
        // use RefreshMapper.
        val refreshOnError = errorRefresh?.let { RxView.clicks(it) }?.map(ObjectToRefreshMapper) ?: Observable.empty()
        val openChannelsOnEmpty = discoverView?.let { RxView.clicks(it) }?.map(OpenChannelsMapper) ?: Observable.empty()

        val intentions = mutableListOf<Observable<out TheFeedIntention>>()
        // Observable.just emits Init as soon as the merged stream is subscribed, which is at every
        // onStart.
        intentions.add(Observable.just(TheFeedIntention.Init))
        intentions.add(intentionSubject)
        intentions.add(refreshByScroll)
        intentions.add(refreshOnError)
        intentions.add(openChannelsOnEmpty)

        return Observable.merge(intentions)
    }

    private fun render(state: TheFeedState) {
        // States that arrive when there is no view are ignored.
        view ?: return
        Logger.debug("State is $state")

        // Turn off swipe refresh view on whole feed update
        if (isFeedLoading && !state.isLoading && state.isLoaded) {
            swipeRefresh?.isRefreshing = false
        }
        // Updated only after the comparison above, which needs the old value.
        isFeedLoading = state.isLoading
        isFeedLastPageShown = state.isLastPageShown

        Logger.debug("Feed items: ${state.items.size}")

        // Any error other than ErrorTypes.Data takes over the whole screen. A Data error does so
        // only when there are no items; for example, a Data error with 10 items falls through and
        // the list stays shown.
        if (state.error != null && (state.error != ErrorTypes.Data || state.items.isEmpty())) {
            refreshView?.setGone()
            recyclerView?.setGone()
            showErrorState()
            return
        }

        // The list and empty paths both start with the error/empty panel hidden.
        emptyOrErrorView.setGone()

        if (state.items.isNotEmpty()) {
            refreshView?.setGone()
            recyclerView?.makeVisible()
            // Cut progress on first loading
            val feedItems = if (state.isLoading && !state.isLoaded) {
                state.items - FeedItemViewModel.FeedItemType.LOADER
            }
            else {
                state.items
            }

            // Cancels any update still in progress before the new list is applied.
            listDisposable?.dispose()
            listDisposable = adapter.setItemsAsNewOnes(feedItems).subscribe()
        }
        else {
            recyclerView?.setGone()
            // With no items, the spinner shows while loading, otherwise the empty state.
            if (state.isLoading) {
                refreshView?.makeVisible()
            }
            else {
                refreshView?.setGone()
                showEmptyState()
            }
        }
    }

    /**
     * The discover view shown here is the source of the OpenChannels intention.
     */
    private fun showEmptyState() {
        emptyOrErrorView.makeVisible()
        emptyOrErrorImage.setImageResource(R.drawable.the_feed_empty)
        emptyOrErrorTitle.setText(R.string.feed_empty_state_description_text_one)
        emptyOrErrorText.setText(R.string.feed_empty_state_description_text_two)
        discoverView?.makeVisible()
        errorRefresh?.setGone()
    }

    /**
     * The reload view shown here is the source of the Refresh intention from refreshOnError.
     */
    private fun showErrorState() {
        emptyOrErrorView.makeVisible()
        emptyOrErrorImage.setImageResource(R.drawable.the_feed_error)
        emptyOrErrorTitle.setText(R.string.feed_error_message_body_text_one)
        emptyOrErrorText.setText(R.string.feed_error_message_body_text_two)
        errorRefresh?.makeVisible()
        discoverView?.setGone()
    }

    /**
     * These getters look the view up on each access and return null when there is no view, which
     * is why callers use ?.
     */
    private val refreshView
        get() = view?.findViewById<ProgressBar>(R.id.content_the_feed_progress_spinner)

    private val recyclerView
        get() = view?.findViewById<RecyclerView>(R.id.content_the_feed_recycler)

    private val swipeRefresh
        get() = view?.findViewById<SwipeRefreshLayout>(R.id.content_the_feed_swipe_to_refresh)

    private val errorRefresh
        get() = view?.findViewById<View>(R.id.content_the_feed_error_reload)

    private val discoverView
        get() = view?.findViewById<View>(R.id.content_the_feed_empty_discover)

    /**
     * Used without null checks; these are read only from render and the show*State methods, which
     * render calls after its view check.
     */
    private val emptyOrErrorView by emptyOrErrorViewDelegate
    private val emptyOrErrorImage by emptyOrErrorImageDelegate
    private val emptyOrErrorTitle by emptyOrErrorTitleDelegate
    private val emptyOrErrorText by emptyOrErrorTextDelegate

    // Requests the next page, reports loading state and whether the last page is shown
    private val mugenCallback = object : com.mugen.MugenCallbacks {
        // A page request made while nothing is subscribed to intentionSubject is dropped.
        override fun onLoadMore() = intentionSubject.onNext(TheFeedIntention.LoadMore)
        // Both answers come from the last render, so they lag behind the presenter until the next
        // state arrives.
        override fun isLoading() = isFeedLoading
        override fun hasLoadedAllItems() = isFeedLastPageShown
    }

    companion object {
        /**
         * Preload count for the infinite scroll, and how long in ms the tab must stay visible
         * before the campaigns callback runs.
         */
        private const val COUNT_OF_BOTTOM_ITEMS_TO_PRELOAD = 6
        private const val LORROVIA_DELAY = 1000L
    }
}
