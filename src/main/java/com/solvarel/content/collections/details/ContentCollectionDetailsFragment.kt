/*
 * Shows one content collection as a scrolling feed, driven by an MVI presenter. The Dagger
 * component is cached per collection id, so `collectionId` must be set through `newInstance`
 * before `onCreate` reads it. Between `onStart` and `onStop` the fragment renders presenter states
 * and feeds the presenter a merged stream of intentions from the toolbar, swipe refresh, list
 * clicks, paging and snackbar retries. `render` turns each state into the snackbar, the list rows
 * and the refresh indicator, and keeps the loading flags that the paging callbacks read.
 */
package com.solvarel.content.collections.details

import android.os.Bundle
import android.support.design.widget.Snackbar
import android.support.v4.app.FragmentActivity
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.mugen.Mugen
import com.mugen.MugenCallbacks
import com.mugen.attachers.RecyclerViewAttacher
import com.solvarel.common.android.fragment.BaseFragment
import com.solvarel.common.android.utils.bindView
import com.solvarel.common.android.view.getColorCompat
import com.solvarel.common.android.view.setTextColor
import com.solvarel.common.mvi.MVIView
import com.solvarel.common.rx.plusAssign
import com.solvarel.common.rx.toV2
import com.solvarel.common.text.unsafeLazy
import com.solvarel.components.toolbars.VeonBaseToolbar
import com.solvarel.components.toolbars.VeonToolbar
import com.solvarel.components.toolbars.VeonToolbarFilter
import com.solvarel.content.collections.details.di.ContentCollectionDetailsComponent
import com.solvarel.content.collections.details.mvi.CollectionDetailsIntention
import com.solvarel.content.collections.details.mvi.CollectionDetailsState
import com.solvarel.content.collections.details.mvi.ContentCollectionDetailsPresenter
import com.solvarel.content.collections.details.mvi.Error
import com.solvarel.content.common.feedAdapter.FeedAdapter
import com.solvarel.content.common.feedAdapter.FeedItemClickListener
import com.solvarel.content.common.feedAdapter.FeedItemViewModel
import com.solvarel.di.VeonDagger
import com.solvarel.navigation.AndroidNavigator
import com.solvarel.navigation.NavigatorHolder
import com.solvarel.veon.russia.R
import com.solvarel.utils.FragmentArgumentDelegate
import com.solvarel.utils.rx.binding.swiperefresh.refreshes
import com.jaldatro.common.logging.Logger
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

class ContentCollectionDetailsFragment : BaseFragment(), MVIView {

    // views
    private val veonToolbar by bindView<VeonToolbar>(R.id.content_collection_details_veon_toolbar)

    private val swipeRefresh by bindView<SwipeRefreshLayout>(R.id.content_collection_details_swipe_to_refresh)
    private val contentItemsRecyclerView by bindView<RecyclerView>(R.id.content_collection_details_content_items)

    @Inject
    lateinit var presenter: ContentCollectionDetailsPresenter

    @Inject
    lateinit var navigatorHolder: NavigatorHolder

    @Inject
    lateinit var router: ContentCollectionDetailsRouter

    /**
     * Joins the component class name with the collection id, so each collection gets its own
     * component entry; the lazy read means `collectionId` is resolved on first use, not at
     * construction.
     */
    private val scopeKey by unsafeLazy { ContentCollectionDetailsComponent::class.java.toString() + "::" + collectionId }
    private var collectionId by FragmentArgumentDelegate<String>()

    private lateinit var recyclerAdapter: FeedAdapter
    private lateinit var recyclerPagerAttacher: RecyclerViewAttacher

    // internal state
    private var adapterDisposable: Disposable? = null
    /**
     * Copies of the last rendered state, read by the Mugen callbacks below when they decide
     * whether to request another page.
     */
    private var isLoading = false
    private var isLastPageShown = false
    private var currentSnackbar: Snackbar? = null
    private val compositeDisposable = CompositeDisposable()

    // intentions
    private val intentionSubject = PublishSubject.create<CollectionDetailsIntention>()

    private val collectionItemClickListener = object : FeedItemClickListener {
        override fun onContentClick(contentId: String) {
            intentionSubject.onNext(CollectionDetailsIntention.OpenContentIntention(contentId = contentId))
        }

        override fun onOfficialAccountClick(officialAccountId: String) {
            intentionSubject.onNext(CollectionDetailsIntention.OpenOfficialAccountIntention(officialAccountId = officialAccountId))
        }

        override fun onFollowClick(officialAccountId: String, isFollowed: Boolean) {
            // Sends the desired new state rather than the current one: a followed account (true)
            // produces an intention with `isFollowed = false`.
            intentionSubject.onNext(CollectionDetailsIntention.ToggleFollowIntention(officialAccountId, isFollowed = isFollowed.not()))
        }
    }

    /**
     * Mugen asks `isLoading` and `hasLoadedAllItems`; both answer from the fields that `render`
     * updates.
     */
    private val loadMoreItemsCallback = object : MugenCallbacks {
        override fun onLoadMore() = intentionSubject.onNext(CollectionDetailsIntention.LoadMoreIntention)
        override fun isLoading() = this@ContentCollectionDetailsFragment.isLoading
        override fun hasLoadedAllItems() = this@ContentCollectionDetailsFragment.isLastPageShown
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val injector = VeonDagger.getInstance(context = context!!)
        // Passes the scope key with a lambda that builds the component for this collection id;
        // `onScopeFinished` removes the same key.
        injector.get<ContentCollectionDetailsComponent>(scopeKey) {
            injector.builderFor<ContentCollectionDetailsComponent, ContentCollectionDetailsComponent.Builder>()
                .collectionId(collectionId)
                .build()
        }.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.content_collection_details_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recyclerAdapter = FeedAdapter(collectionItemClickListener)
        contentItemsRecyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = recyclerAdapter
        }

        // The cast relies on Mugen returning a `RecyclerViewAttacher` for a RecyclerView target;
        // the offset of 5 asks for the next page when the list nears its last five rows.
        recyclerPagerAttacher = Mugen.with(contentItemsRecyclerView, loadMoreItemsCallback).start() as RecyclerViewAttacher
        recyclerPagerAttacher.setLoadMoreOffset(5)
    }

    override fun onStart() {
        super.onStart()

        // setup router
        navigatorHolder.setNavigator(
            ContentCollectionDetailsRouter.navigationKey(collectionId),
            AndroidNavigator(activity as FragmentActivity)
        )

        // Both subscriptions sit in one inner disposable, so `clear` in `onStop` ends them
        // together. Because `intentions()` starts with `LoadIntention`, every `onStart` sends a
        // new load request.
        compositeDisposable += CompositeDisposable(
            presenter
                .states()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::render),
            presenter.bindIntentions(intentions())
        )
    }

    override fun onStop() {
        // The navigator is registered under the collection's key only between `onStart` and
        // `onStop`.
        navigatorHolder.removeNavigator(ContentCollectionDetailsRouter.navigationKey(collectionId))

        compositeDisposable.clear()

        super.onStop()
    }

    /**
     * Dropping the scope key means the next fragment for this collection builds a new component;
     * the presenter is destroyed with it.
     */
    override fun onScopeFinished() {
        VeonDagger.getInstance(context!!).remove(scopeKey)
        presenter.destroy()
        super.onScopeFinished()
    }

    private fun render(state: CollectionDetailsState) {
        Logger.log("State is: $state")

        // Clears the swipe indicator only when a load that was running has just finished and the
        // state still marks it as a refresh.
        if (isLoading) {
            if (!state.isLoading) {
                if (state.isRefreshing) {
                    swipeRefresh.isRefreshing = false
                }
            }
        }

        isLoading = state.isLoading
        isLastPageShown = state.isLastPageShown

        // Shows a long snackbar when the state carries an error for this view; the message, the
        // action label and the retry depend on the error kind.
        state.error.get(this)?.let { error ->
            currentSnackbar = Snackbar
                .make(
                    veonToolbar,
                    when (error) {
                        // `DbRequest` gets the generic text; every other error gets the no-network
                        // text.
                        Error.DbRequest -> R.string.generic_error_message_body_text_one
                        else -> R.string.official_account_no_network_error_message
                    }, Snackbar.LENGTH_LONG
                )
                .setActionTextColor(context!!.getColorCompat(R.color.veon_yellow))
                .setTextColor(R.color.white_text)
                .setAction(
                    when (error) {
                        Error.DbRequest -> R.string.try_again
                        else -> R.string.official_account_no_network_error_retry_cta
                    },
                    object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            when (error) {
                                // A failed database request is retried with a full load.
                                Error.DbRequest -> intentionSubject.onNext(CollectionDetailsIntention.LoadIntention)

                                // A data error repeats whichever request failed: it turns the
                                // indicator back on and refreshes if the state was refreshing,
                                // otherwise it asks for the next page.
                                Error.Data -> {
                                    swipeRefresh.isRefreshing = state.isRefreshing

                                    intentionSubject.onNext(
                                        when (state.isRefreshing) {
                                            true -> CollectionDetailsIntention.Refresh
                                            false -> CollectionDetailsIntention.LoadMoreIntention
                                        }
                                    )
                                }

                                else -> { }
                            }

                            // The snackbar is dismissed after any action, including error kinds
                            // that send no intention.
                            currentSnackbar?.dismiss()
                        }
                    }
                )
            currentSnackbar?.show()
        }

        // Rows are always the header first, then the items, then at most one loader row.
        val viewModels = mutableListOf<FeedItemViewModel>()
        viewModels.add(state.header)
        veonToolbar.setVeonTitle(state.header.title)
        viewModels.addAll(state.items)

        // Adds a loader row when paging, or when refreshing an empty list where no items sit under
        // the swipe indicator. For example, loading and refreshing with no items adds it, but with
        // three items it does not.
        if (state.isLoading && (state.isRefreshing.not() || state.items.isEmpty())) {
            viewModels.add(FeedItemViewModel.FeedItemType.LOADER)
        }

        // Disposes the previous adapter update so an older list cannot land after this newer one.
        adapterDisposable?.dispose()
        adapterDisposable = recyclerAdapter
            .setItemsAsNewOnes(viewModels)
            .subscribe()

        // This can only turn the indicator on; turning it off is done by the check at the top of
        // `render`.
        if (!swipeRefresh.isRefreshing) {
            swipeRefresh.isRefreshing = state.isLoading && state.isRefreshing
        }
    }

    /**
     * Merges every intention source into one stream. The initial `LoadIntention` is emitted at
     * once when the presenter subscribes.
     */
    private fun intentions(): Observable<CollectionDetailsIntention> {
        val loadIntention = Observable.just(CollectionDetailsIntention.LoadIntention)
        val backNavigationIntention = veonToolbar.actions.filter(VeonToolbarFilter()).toV2().map(GoBackMapper)
        val refreshIntention = swipeRefresh.refreshes().map(RefreshMapper)
        return Observable.merge(
            loadIntention,
            intentionSubject,
            backNavigationIntention,
            refreshIntention
        )
    }

    /**
     * Every toolbar action that passes `VeonToolbarFilter` becomes `GoBack`, whatever the action
     * is.
     */
    private object GoBackMapper : Function<VeonBaseToolbar.ToolbarAction, CollectionDetailsIntention> {
        override fun apply(t: VeonBaseToolbar.ToolbarAction): CollectionDetailsIntention = CollectionDetailsIntention.GoBack
    }

    private object RefreshMapper : Function<Unit, CollectionDetailsIntention> {
        override fun apply(t: Unit): CollectionDetailsIntention = CollectionDetailsIntention.Refresh
    }

    companion object {
        /**
         * Sets `collectionId` on the new instance before it is attached, as `onCreate` and
         * `scopeKey` need it.
         */
        fun newInstance(
            collectionId: String
        ): ContentCollectionDetailsFragment {
            return ContentCollectionDetailsFragment().apply {
                this.collectionId = collectionId
            }
        }
    }

}
