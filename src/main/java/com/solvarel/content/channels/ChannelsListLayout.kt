/*
 * Shows a pull-to-refresh list of channels driven by an MVI presenter. Construction inflates the
 * layout, injects the presenter and navigator holder, and sets up the RecyclerView. Attaching to a
 * window registers a navigator, renders presenter states and feeds the presenter intentions,
 * starting with Init, then pull refreshes and item clicks. Detaching disposes those subscriptions,
 * removes the navigator and saves the scroll position, which the next rendered list reapplies
 * once.
 */
package com.solvarel.content.channels

import android.content.Context
import android.support.v4.app.FragmentActivity
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.DefaultItemAnimator
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.solrevik.button.stories.common.recyclerview.DividerItemDecoration
import com.solvarel.common.android.utils.bindView
import com.jaldatro.common.context.activity
import com.solvarel.common.android.view.selfInflate
import com.solvarel.content.channels.di.ChannelsListComponent
import com.solvarel.content.channels.mvi.ChannelsListIntention
import com.solvarel.content.channels.mvi.ChannelsListPresenter
import com.solvarel.content.channels.mvi.ChannelsListState
import com.solvarel.di.VeonDagger
import com.solvarel.home.channel.ChannelItemViewModel
import com.solvarel.navigation.AndroidNavigator
import com.solvarel.navigation.NavigatorHolder
import com.solvarel.utils.rx.binding.swiperefresh.refreshes
import com.solvarel.veon.russia.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

class ChannelsListLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SwipeRefreshLayout(context, attrs), AdapterClickListener {

    private val progressBar: View by bindView(R.id.progress_bar)
    private val refreshLayout: SwipeRefreshLayout by bindView(R.id.refresh)
    private val recyclerView: RecyclerView by bindView(R.id.list)

    @Inject
    lateinit var presenter: ChannelsListPresenter
    @Inject
    lateinit var navigatorHolder: NavigatorHolder

    /**
     * Created fresh on each attach and disposed on detach; updateList also adds adapter
     * subscriptions here, so those end when the view leaves the window.
     */
    private lateinit var compositeDisposable: CompositeDisposable

    private lateinit var channelsListAdapter: ChannelsListAdapter

    private val intentionsSubject = PublishSubject.create<ChannelsListIntention>()

    /**
     * Together with scrollPosition, this is saved on detach; scrollPosition set to NO_POSITION
     * means there is nothing to restore.
     */
    private var scrollTop = -1
    private var scrollPosition = RecyclerView.NO_POSITION

    init {
        selfInflate(R.layout.channels_list_layout)

        if (!isInEditMode) {
            id = R.id.refresh
            layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            VeonDagger.getInstance(context).get(ChannelsListComponent::class.java).inject(this)

            // Create adapter and bind to recycler view
            channelsListAdapter = ChannelsListAdapter(this).apply {
                isSectionAware = true
            }

            val dividerDrawable = resources.getDrawable(R.drawable.divider)
            val dividerMargin = resources.getDimensionPixelSize(R.dimen.activity_horizontal_margin)
            val dividerDecoration = DividerItemDecoration(dividerDrawable, dividerMargin, dividerMargin)

            val layoutManager = LinearLayoutManager(context)
            layoutManager.isItemPrefetchEnabled = true
            recyclerView.setLayoutManager(layoutManager)
            recyclerView.setHasFixedSize(true)
            recyclerView.setItemAnimator(DefaultItemAnimator())
            recyclerView.addItemDecoration(dividerDecoration)
            recyclerView.adapter = channelsListAdapter

            refreshLayout.isNestedScrollingEnabled = true
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!isInEditMode) {
            // The context must be a FragmentActivity or this cast throws; the navigator stays
            // registered under SCREEN_NAME until detach removes it.
            navigatorHolder.setNavigator(ChannelsListRouter.SCREEN_NAME, AndroidNavigator(context as FragmentActivity))

            val stateDisposable = presenter.state()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    render(it)
                }

            // Init is emitted first on subscription; later intentions come through
            // intentionsSubject, which drops anything sent while the presenter is not subscribed.
            val intentionsDisposable = presenter.bindIntentions(
                Observable.merge(Observable.just(ChannelsListIntention.Init), intentionsSubject)
            )

            // Each pull gesture is turned into a Refresh intention; map is used only for that side
            // effect.
            val refreshDisposable = refreshLayout.refreshes()
                .map {
                    intentionsSubject.onNext(ChannelsListIntention.Refresh)
                }.subscribe()

            compositeDisposable = CompositeDisposable(stateDisposable, intentionsDisposable, refreshDisposable)
        }
    }

    override fun onDetachedFromWindow() {
        if (!isInEditMode) {
            compositeDisposable.dispose()
            navigatorHolder.removeNavigator(ChannelsListRouter.SCREEN_NAME)
            // Stopping any fling first makes the saved first-visible position and offset match
            // where the list comes to rest.
            recyclerView.stopScroll()
            saveScrollPositions()
        }
        super.onDetachedFromWindow()
    }

    override fun onClick(item: ChannelItemViewModel) {
        intentionsSubject.onNext(ChannelsListIntention.ChannelClick(item))
    }

    override fun onFollow(item: ChannelItemViewModel) {
        intentionsSubject.onNext(ChannelsListIntention.FollowClick(item))
    }

    private fun render(state: ChannelsListState) {
        updateList(state.channels)
        // updateList has already disabled the progress bar, so the next line's state value is what
        // finally applies.
        refreshLayout.isRefreshing = state.isRefreshing
        progressBar.isEnabled = state.isProgressBarEnabled
    }

    private fun updateList(list: List<ChannelItemViewModel>) {
        // Scroll is restored both when setData's stream emits and right away below; because
        // restore clears scrollPosition, only the first call with a saved position scrolls.
        compositeDisposable.add(channelsListAdapter.setData(list).subscribe { restoreScrollPositions() })
        progressBar.isEnabled = false
        restoreScrollPositions()
    }

    private fun saveScrollPositions() {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        // On an empty list this is NO_POSITION, so a later restore does nothing.
        scrollPosition = layoutManager.findFirstVisibleItemPosition()
        val topView = recyclerView.getChildAt(0)
        // Offset of the first child below the top padding; for example, a child top of 30px with
        // 10px padding saves 20, and restoring puts that item 20px down. With no child the offset
        // is 0.
        scrollTop = topView?.run {
            top - recyclerView.paddingTop
        } ?: 0
    }

    private fun restoreScrollPositions() {
        if (scrollPosition != RecyclerView.NO_POSITION && recyclerView != null) {
            (recyclerView.layoutManager as LinearLayoutManager)
                .scrollToPositionWithOffset(scrollPosition, scrollTop)
            // Cleared so later state updates don't keep jumping back to the saved spot.
            scrollPosition = RecyclerView.NO_POSITION
        }
    }
}
