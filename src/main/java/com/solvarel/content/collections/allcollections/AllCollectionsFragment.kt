/*
 * Shows a paged, pull-to-refresh list of collections driven by an MVI presenter. All user input
 * (initial load, item clicks, near-end scrolling, the toolbar's left action, swipe refresh and the
 * snackbar retry) is merged into one intention stream that the presenter binds to in onStart. Each
 * emitted state is rendered on the main thread, and render copies the loading and last-page flags
 * that the Mugen paging callbacks read. Subscriptions and the navigator live from onStart to
 * onStop, while the presenter and the injection scope are released in onScopeFinished.
 */
package com.solvarel.content.collections.allcollections

import android.os.Bundle
import android.support.design.widget.Snackbar
import android.support.v4.app.FragmentActivity
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import com.mugen.Mugen
import com.mugen.MugenCallbacks
import com.mugen.attachers.RecyclerViewAttacher
import com.solvarel.common.android.fragment.BaseFragment
import com.solvarel.common.android.utils.bindView
import com.solvarel.common.android.view.ResourceUtils.getColor
import com.solvarel.common.android.view.makeVisible
import com.solvarel.common.android.view.setGone
import com.solvarel.common.android.view.setTextColor
import com.solvarel.common.rx.toV2
import com.solvarel.components.toolbars.VeonBaseToolbar
import com.solvarel.components.toolbars.VeonToolbar
import com.solvarel.content.collections.allcollections.di.AllCollectionsSubcomponent
import com.solvarel.content.collections.allcollections.mvi.AllCollectionsIntention
import com.solvarel.content.collections.allcollections.mvi.AllCollectionsPresenter
import com.solvarel.content.collections.allcollections.mvi.AllCollectionsState
import com.solvarel.content.common.feedAdapter.FeedAdapter
import com.solvarel.content.common.feedAdapter.FeedItemClickListener
import com.solvarel.content.common.feedAdapter.FeedItemViewModel
import com.solvarel.di.VeonDagger
import com.solvarel.navigation.AndroidNavigator
import com.solvarel.navigation.NavigatorHolder
import com.solvarel.utils.rx.binding.swiperefresh.refreshes
import com.solvarel.veon.russia.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

class AllCollectionsFragment : BaseFragment() {
    private val veonToolbar by bindView<VeonToolbar>(R.id.content_all_collections_veon_toolbar)
    private val swipeRefresh by bindView<SwipeRefreshLayout>(R.id.content_all_collections_swipe_to_refresh)
    private val recyclerView by bindView<RecyclerView>(R.id.content_all_collections_recycler_view)
    private val progressBar by bindView<ProgressBar>(R.id.content_all_collections_progress_spinner)

    @Inject
    lateinit var presenter: AllCollectionsPresenter

    @Inject
    lateinit var navigatorHolder: NavigatorHolder

    /**
     * Assigned in onStart before intentions() reads it, so reading it earlier would throw.
     */
    private lateinit var veonToolbarActions: Observable<VeonBaseToolbar.ToolbarAction>

    private val adapterClickListener = object : FeedItemClickListener {
        override fun onCollectionClicked(collectionId: String) {
            intentionSubject.onNext(AllCollectionsIntention.OpenCollection(collectionId))
        }
    }

    /**
     * Built at construction and keeps the same instance for the fragment's life, so recreated
     * views reuse its items.
     */
    private var adapter = FeedAdapter(adapterClickListener)
    /**
     * Holds the running item update so that a newer state disposes the previous one before
     * starting its own.
     */
    private var adapterDisposable: Disposable? = null
    /**
     * A PublishSubject keeps no history, so intentions pushed while the presenter is not bound
     * (before onStart or after onStop) are dropped.
     */
    private val intentionSubject = PublishSubject.create<AllCollectionsIntention>()
    private val disposables = CompositeDisposable()
    private var snackbar: Snackbar? = null

    /**
     * Copied from the last rendered state; Mugen checks these flags so it does not request another
     * page while one is loading or after the last page.
     */
    private var isFeedLoading = false
    private var isFeedLastPageShown = false
    private lateinit var recyclerViewInfinitePagerAttacher: RecyclerViewAttacher
    private val mugenCallback = object : MugenCallbacks {
        override fun onLoadMore() {
            intentionSubject.onNext(AllCollectionsIntention.LoadNextPage)
        }

        override fun isLoading(): Boolean {
            return isFeedLoading
        }

        override fun hasLoadedAllItems(): Boolean {
            return isFeedLastPageShown
        }
    }

    override
    fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.content_all_collections_fragment, container, false)
    }

    override
    fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Injection happens here, so presenter and navigatorHolder are unset before onViewCreated;
        // context!! throws if the fragment is detached.
        VeonDagger.getInstance(context!!).get(AllCollectionsSubcomponent::class.java).inject(this)

        recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@AllCollectionsFragment.adapter
            itemAnimator = DefaultItemAnimator()
        }

        recyclerViewInfinitePagerAttacher = Mugen
                .with(recyclerView, mugenCallback)
                .start() as RecyclerViewAttacher
        // With an offset of 6, onLoadMore fires once the user scrolls to within six items of the
        // list's end.
        recyclerViewInfinitePagerAttacher.setLoadMoreOffset(COUNT_OF_BOTTOM_ITEMS_TO_PRELOAD)

        swipeRefresh.isNestedScrollingEnabled = true
    }

    override
    fun onStart() {
        super.onStart()
        // Registered under the same key that onStop removes, so navigation works only while the
        // fragment is started.
        navigatorHolder.setNavigator("AllCollections", AndroidNavigator(activity as FragmentActivity))

        // Falls back to an empty stream when the toolbar exposes no actions, so the merge in
        // intentions() still completes its setup.
        veonToolbarActions = veonToolbar.actions?.toV2()?.share() ?: Observable.empty<VeonBaseToolbar.ToolbarAction>()

        veonToolbar.setVeonTitle(R.string.content_all_collections)
        veonToolbar.setActionVisibilities(View.VISIBLE, View.GONE)

        // Both subscriptions are made again on every onStart, and each new bind re-emits Initial
        // through intentions().
        disposables.addAll(
                presenter.states().observeOn(AndroidSchedulers.mainThread()).subscribe(::render),
                presenter.bind(intentions()))
    }

    override
    fun onStop() {
        navigatorHolder.removeNavigator("AllCollections")
        // clear rather than dispose keeps the container usable for the next onStart.
        disposables.clear()
        super.onStop()
    }

    override
    fun onScopeFinished() {
        presenter.clear()
        VeonDagger.getInstance(context!!).remove(AllCollectionsSubcomponent::class.java)
        snackbar?.dismiss()
        snackbar = null

        super.onScopeFinished()
    }

    /**
     * Initial is emitted first on each subscription, that is, on every onStart.
     */
    private fun intentions(): Observable<AllCollectionsIntention> {
        return Observable.merge(listOf(
                Observable.just(AllCollectionsIntention.Initial),
                intentionSubject,
                veonToolbarActions.filter { it == VeonBaseToolbar.ToolbarAction.LEFT }.map { AllCollectionsIntention.GoBack },
                swipeRefresh.refreshes().map { AllCollectionsIntention.Refresh }))
    }

    private fun render(state: AllCollectionsState) {
        // The swipe spinner is turned off only on the step from loading to not loading in a
        // refresh state: previous isFeedLoading true, new isLoading false and isRefreshing true
        // hides it.
        if (isFeedLoading && !state.isLoading && state.isRefreshing) {
            swipeRefresh.isRefreshing = false
        }

        isFeedLoading = state.isLoading
        isFeedLastPageShown = state.isLastPageShown

        // Any mapped error hides both the list and the spinner and shows the snackbar, skipping
        // item rendering for this state.
        state.errorMapper().mapError(state)?.let {
            progressBar.setGone()
            recyclerView.setGone()
            showErrorSnackbar()
            return
        }

        if (state.items.isNotEmpty()) {
            progressBar.setGone()
            recyclerView.makeVisible()

            // A trailing loading item is shown while the next page is being fetched
            val newItems = if (state.isLoading && !state.isRefreshing) {
                // With 10 loaded items while a next page loads, the adapter receives 11 entries,
                // the last being the loader row.
                state.items.plus(FeedItemViewModel.FeedItemType.LOADER)
            } else {
                state.items
            }

            adapterDisposable?.dispose()
            adapterDisposable = adapter.setItemsAsNewOnes(newItems)
                    .subscribe()

            return
        }

        // With no items, the list stays hidden and only the loading flag decides whether the
        // spinner shows.
        recyclerView.setGone()
        if (state.isLoading) {
            snackbar?.dismiss()
            progressBar.makeVisible()
        } else {
            progressBar.setGone()
        }
    }

    /**
     * Dismisses any visible snackbar first so only one error message is shown at a time.
     */
    private fun showErrorSnackbar() {
        snackbar?.apply {
            if (isShown) {
                dismiss()
            }
        }
        // Returns without a snackbar when the view or context is gone, which keeps the later
        // view!! and context!! from throwing.
        if (view == null || context == null) {
            return
        }
        snackbar = Snackbar.make(view!!, R.string.official_account_no_network_error_message, Snackbar.LENGTH_LONG)
                .setTextColor(R.color.white_text)
                .setActionTextColor(getColor(context!!, R.color.veon_yellow))
                .setAction(R.string.official_account_no_network_error_retry_cta) {
                    // Setting isRefreshing from code does not call the layout's refresh listener,
                    // so the Refresh intention is sent by hand here.
                    swipeRefresh.isRefreshing = true
                    intentionSubject.onNext(AllCollectionsIntention.Refresh)
                }
        snackbar?.show()
    }

    companion object {
        /**
         * Passed to Mugen as the load-more offset, measured in list items.
         */
        private const val COUNT_OF_BOTTOM_ITEMS_TO_PRELOAD = 6

        fun newInstance(): AllCollectionsFragment {
            return AllCollectionsFragment()
        }
    }
}
