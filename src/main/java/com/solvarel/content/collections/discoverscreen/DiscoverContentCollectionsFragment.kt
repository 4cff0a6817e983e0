/*
 * Shows the discover screen as a list driven by a presenter in a one-way loop: user actions become
 * intentions, the presenter turns them into states, and render draws each state. Intentions come
 * from four merged sources: a one-off Load, the toolbar's left action, swipe-to-refresh, and a
 * subject that list clicks and snackbar buttons push into. The presenter and navigator holder are
 * injected in onCreate, before onStart wires the loop. onStop tears down the subscriptions and the
 * navigator, and onScopeFinished releases the presenter and its dependency component.
 */
package com.solvarel.content.collections.discoverscreen

import android.os.Bundle
import android.support.design.widget.Snackbar
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import com.solvarel.common.android.fragment.BaseFragment
import com.solvarel.common.android.utils.bindView
import com.solvarel.common.android.view.ResourceUtils
import com.solvarel.common.android.view.setTextColor
import com.solvarel.common.android.view.visible
import com.solvarel.common.rx.fromRx1
import com.solvarel.components.toolbars.VeonBaseToolbar
import com.solvarel.components.toolbars.VeonToolbar
import com.solvarel.content.collections.discoverscreen.di.DiscoverScreenComponent
import com.solvarel.content.collections.discoverscreen.mvi.DiscoverContentCollectionErrorType
import com.solvarel.content.collections.discoverscreen.mvi.DiscoverContentCollectionsIntention
import com.solvarel.content.collections.discoverscreen.mvi.DiscoverContentCollectionsPresenter
import com.solvarel.content.collections.discoverscreen.mvi.DiscoverContentCollectionsState
import com.solvarel.content.common.feedAdapter.FeedAdapter
import com.solvarel.content.common.feedAdapter.FeedItemClickListener
import com.solvarel.content.common.feedAdapter.FeedItemViewModel
import com.solvarel.di.VeonDagger
import com.solvarel.navigation.AndroidNavigator
import com.solvarel.navigation.NavigatorHolder
import com.solvarel.utils.rx.binding.swiperefresh.refreshes
import com.solvarel.veon.russia.R
import com.jaldatro.common.logging.logW
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

class DiscoverContentCollectionsFragment : BaseFragment() {

    lateinit var presenter: DiscoverContentCollectionsPresenter

    lateinit var navigationHolder: NavigatorHolder

    private var snackbar: Snackbar? = null

    private lateinit var veonToolbarActions: Observable<VeonBaseToolbar.ToolbarAction>

    private val veonToolbar by bindView<VeonToolbar>(R.id.discover_content_collections_toolbar)

    private val swipeRefresh by bindView<SwipeRefreshLayout>(R.id.discover_content_collections_swipe_to_refresh)

    private val recyclerView by bindView<RecyclerView>(R.id.discover_content_collections_recycler)

    private val progressBar by bindView<ProgressBar>(R.id.discover_content_collections_progress_spinner)

    /**
     * Shared entry point for intentions raised by adapter clicks and snackbar actions. As a
     * PublishSubject it drops events pushed while nothing is subscribed, such as after onStop has
     * cleared the subscriptions.
     */
    private val intentionSubject = PublishSubject.create<DiscoverContentCollectionsIntention>()

    /**
     * Holds both loop subscriptions. clear() in onStop disposes them but leaves the container
     * usable, so the next onStart can add fresh ones.
     */
    private val disposables = CompositeDisposable()

    private var adapter = FeedAdapter(object : FeedItemClickListener {
        override fun onCollectionClicked(collectionId: String) {
            intentionSubject.onNext(DiscoverContentCollectionsIntention.OpenCollection(collectionId))
        }

        override fun onOfficialAccountClick(officialAccountId: String) {
            intentionSubject.onNext(DiscoverContentCollectionsIntention.OpenOfficialAccount(officialAccountId))
        }

        override fun onFollowClick(officialAccountId: String, follows: Boolean) {
            // Sends the wanted follow state, not the current one: a click on an account with
            // follows = true asks for false.
            intentionSubject.onNext(DiscoverContentCollectionsIntention.ToggleOfficialAccountFollow(officialAccountId, !follows))
        }

        override fun onAllCollectionsClicked() {
            intentionSubject.onNext(DiscoverContentCollectionsIntention.OpenAllCollections)

        }

        override fun onContentClick(contentId: String) {
            intentionSubject.onNext(DiscoverContentCollectionsIntention.OpenContent(contentId))
        }

    })

    companion object {
        fun newInstance(): DiscoverContentCollectionsFragment {
            return DiscoverContentCollectionsFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        VeonDagger.getInstance(context!!).get<DiscoverScreenComponent>().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.discover_content_collections_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = adapter
        swipeRefresh.isNestedScrollingEnabled = true
    }

    override fun onStart() {
        super.onStart()
        // Registered only between onStart and onStop, under the same screen name that
        // removeNavigator uses in onStop.
        navigationHolder.addNavigator(DiscoverContentCollectionsRouter.SCREEN_NAME, AndroidNavigator(activity!!))

        // Toolbar actions may be null, and the empty fallback then means GoBack is never emitted.
        // The stream is rebuilt on each start because the previous subscription was cleared in
        // onStop.
        veonToolbarActions = veonToolbar.actions?.fromRx1() ?: Observable.empty()
        // States are moved to the main thread because render changes views.
        val stateObservable = presenter.states().observeOn(AndroidSchedulers.mainThread())

        disposables.addAll(
                stateObservable.subscribe(this::render),
                presenter.bind(intentions())
        )
    }

    override fun onStop() {
        disposables.clear()
        navigationHolder.removeNavigator(DiscoverContentCollectionsRouter.SCREEN_NAME)
        super.onStop()
    }

    override fun onScopeFinished() {
        // These run when the scope ends rather than on every stop, so the presenter and component
        // outlive stop/start cycles.
        presenter.clear()
        VeonDagger.getInstance(context!!).remove(DiscoverScreenComponent::class.java)
        super.onScopeFinished()
    }

    private fun render(state: DiscoverContentCollectionsState) {
        logW("State is: $state")

        with(state) {
            // Only switches the pull-to-refresh spinner off. It is switched on by the swipe
            // gesture itself or by the ServerError retry in processError.
            if (!state.isLoading && swipeRefresh.isRefreshing) {
                swipeRefresh.isRefreshing = false
            }
            progressBar.visible = state.isLoading
            // Rows are ordered as feed items, then the all-collections button, then collection
            // items. With 2 items and 3 collections, the button sits at index 2 of 6 rows.
            adapter.setItemsImmediately(state.items + FeedItemViewModel.FeedAllCollectionsButtonItemViewModel + state.collectionItems)

            // A non-null mapped error shows a snackbar; null leaves the screen unchanged.
            errorMapper.map(this)?.let { processError(it) }

        }
    }

    private fun intentions(): Observable<DiscoverContentCollectionsIntention> {
        // Observable.just emits Load on each subscription, so every onStart asks the presenter to
        // load again.
        return Observable.merge(listOf(
                Observable.just(DiscoverContentCollectionsIntention.Load),
                veonToolbarActions.filter { it == VeonBaseToolbar.ToolbarAction.LEFT }.map { DiscoverContentCollectionsIntention.GoBack },
                swipeRefresh.refreshes().map { DiscoverContentCollectionsIntention.Refresh },
                intentionSubject
        ))
    }

    private fun processError(error: DiscoverContentCollectionErrorType) {
        snackbar?.apply {
            // While a snackbar is shown, new errors are dropped rather than stacked.
            if (isShown) return
        }

        // DbError gets the generic message and the try-again label; every other error type gets
        // the no-network texts.
        val message = if (error == DiscoverContentCollectionErrorType.DbError) R.string.generic_error_message_body_text_one
        else R.string.official_account_no_network_error_message
        val action = if (error == DiscoverContentCollectionErrorType.DbError) R.string.try_again
        else R.string.official_account_no_network_error_retry_cta

        snackbar = Snackbar.make(veonToolbar, message, Snackbar.LENGTH_LONG).setActionTextColor(ResourceUtils.getColor(context!!, R.color.veon_yellow))
                .setTextColor(R.color.white_text).setAction(action) {
                    // DbError retries with Load. ServerError first shows the refresh spinner,
                    // which render turns off once loading ends, and then sends Refresh. Any other
                    // type only dismisses the snackbar.
                    when (error) {
                        DiscoverContentCollectionErrorType.DbError -> intentionSubject.onNext(DiscoverContentCollectionsIntention.Load)

                        DiscoverContentCollectionErrorType.ServerError -> {
                            swipeRefresh.isRefreshing = true
                            intentionSubject.onNext(DiscoverContentCollectionsIntention.Refresh)
                        }

                        else -> {
                        }
                    }
                    snackbar?.dismiss()
                }.apply { show() }
    }
}
