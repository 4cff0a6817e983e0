/*
 * Hosts one channel's screen as a view. On construction it obtains a per-channel DI component from
 * the DI service, injects the navigator holder and presenter, and sets up a six-column grid with
 * its adapter. Attaching registers a navigator and wires an MVI loop: toolbar and content clicks
 * feed a subject bound to the presenter, and presenter states are rendered on the main thread.
 * Detaching undoes both. onScopeFinished separately drops the cached component and releases the
 * presenter.
 */
package com.solvarel.content.channel

import android.content.Context
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.FrameLayout
import com.solvarel.common.android.utils.bindView
import com.solvarel.common.android.view.getActivity
import com.solvarel.common.android.view.getColor
import com.solvarel.common.android.view.getDimensionPixelSizeCompat
import com.solvarel.common.android.view.getMatchParent
import com.solvarel.common.android.view.makeVisible
import com.solvarel.common.android.view.selfInflate
import com.solvarel.common.rx.toRx2
import com.solvarel.common.text.unsafeLazy
import com.solvarel.components.toolbars.VeonToolbar
import com.solvarel.components.toolbars.VeonToolbarFilter
import com.solvarel.content.channel.adapter.AdapterClickListener
import com.solvarel.content.channel.adapter.ChannelItemsGridAdapter
import com.solvarel.content.channel.adapter.ItemSpacingDecoration
import com.solvarel.di.ChannelComponent
import com.solvarel.content.channel.mvi.ChannelIntention
import com.solvarel.content.channel.mvi.ChannelPresenter
import com.solvarel.content.channel.mvi.ChannelState
import com.solvarel.content.channel.mvi.ContentViewModel
import com.solvarel.di.VeonDagger
import com.solvarel.navigation.AndroidNavigator
import com.solvarel.navigation.NavigatorHolder
import com.solvarel.veon.russia.R
import com.jaldatro.common.logging.Logger
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

class ChannelLayout(context: Context, val channelId: String) :
    FrameLayout(context),
    AdapterClickListener {

    @Inject
    lateinit var navigatorHolder: NavigatorHolder

    @Inject
    lateinit var presenter: ChannelPresenter

    /**
     * Assigned only in onAttachedToWindow, so onDetachedFromWindow relies on an earlier attach
     * having run.
     */
    private lateinit var compositeDisposable: CompositeDisposable

    /**
     * Toolbar and content clicks are pushed here. A PublishSubject keeps no history, so clicks
     * sent before the presenter subscribes are lost.
     */
    private val intentionsSubject: PublishSubject<ChannelIntention> = PublishSubject.create()

    private val veonToolbar by bindView<VeonToolbar>(R.id.channels_channel_veon_toolbar)
    private val itemsRecyclerView by bindView<RecyclerView>(R.id.channels_channel_items)

    /**
     * This is the class string, then "::", then channelId. Each channel therefore gets its own
     * cached component, and onScopeFinished removes only this channel's entry.
     */
    private val scopeKey by unsafeLazy { ChannelComponent::class.java.toString() + "::" + channelId }

    /**
     * Set only in init outside edit mode. The span lookup and render both read it.
     */
    private lateinit var adapter: ChannelItemsGridAdapter

    init {
        // Inflates first so the bindView-backed views exist before init uses them.
        selfInflate(R.layout.channels_channel_layout)

        // The layout editor has no DI graph, so injection and list setup run only on a real
        // device.
        if (!isInEditMode) {
            id = R.id.channels_channel_root
            layoutParams = FrameLayout.LayoutParams(getMatchParent(), getMatchParent())

            val dependencyInjectionService = VeonDagger.getInstance(context)
            // The builder lambda creates the component for this channelId when the service needs
            // one under scopeKey.
            val channelComponent = dependencyInjectionService.get(scopeKey) {
                (dependencyInjectionService.builderFor(ChannelComponent::class.java) as ChannelComponent.Builder)
                    .channelId(channelId)
                    .build()
            }
            channelComponent.inject(this)

            // Six columns fit both halves and thirds: a square takes 3 (two per row), a portrait takes 2
            // (three per row), and any other type fills the row.
            val glm = GridLayoutManager(context, 6)
            glm.isItemPrefetchEnabled = true
            glm.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Runs during layout, after adapter is assigned below. A 3-span square pairs
                    // with another square to fill 6.
                    val spanType = adapter.getItemViewType(position)
                    return when(spanType) {
                        ChannelItemsGridAdapter.TYPE_SQUARE -> 3
                        ChannelItemsGridAdapter.TYPE_PORTRAIT -> 2
                        else -> 6
                    }
                }
            }
            itemsRecyclerView.layoutManager = glm
            val space = getDimensionPixelSizeCompat(R.dimen.margin_8dp)
            itemsRecyclerView.addItemDecoration(ItemSpacingDecoration(space))
            val animator = DefaultItemAnimator()
            // With zero durations and no change animations, each setOffers update appears at once,
            // without a crossfade.
            animator.addDuration = 0
            animator.changeDuration = 0
            animator.moveDuration = 0
            animator.removeDuration = 0
            animator.supportsChangeAnimations = false
            itemsRecyclerView.itemAnimator = animator
            adapter = ChannelItemsGridAdapter(this)
            itemsRecyclerView.adapter = adapter
            itemsRecyclerView.requestFocus()
        }
    }

    /**
     * With channelId "7", this gives SCREEN_NAME + "_7". The same name is used to set and to
     * remove the navigator.
     */
    private fun getNavigatorScreenName() = ChannelRouter.SCREEN_NAME + "_" + channelId

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        if (!isInEditMode) {
            val navigatorScreenName = getNavigatorScreenName()
            // AndroidNavigator needs a FragmentActivity. Any other activity throws
            // ClassCastException, and a missing activity fails on the !! call.
            navigatorHolder.setNavigator(navigatorScreenName, AndroidNavigator(getActivity()?.let {
                it as? FragmentActivity ?: throw ClassCastException("Activity must implement " + FragmentActivity::class.java.simpleName)
            }!!))

            // The toolbar emits RxJava 1 actions, bridged here into RxJava 2
            val toolbarClicks = veonToolbar.actions
                .share()
                .filter(VeonToolbarFilter())
                .toRx2()

            val statesStream = presenter.states()
                .observeOn(AndroidSchedulers.mainThread())

            // Each attach starts the presenter's input with Initial before any click.
            val intentions = intentionsSubject
                .startWith(ChannelIntention.Initial)

            // Grouping the three subscriptions lets a single dispose on detach end them all.
            compositeDisposable = CompositeDisposable(
                toolbarClicks.subscribe { intentionsSubject.onNext(ChannelIntention.ToolbarClick) },
                statesStream.subscribe(::render),
                presenter.bindIntentions(intentions)
            )
        }
    }

    override fun onDetachedFromWindow() {
        if (!isInEditMode) {
            compositeDisposable.dispose()

            // Removal uses the same name as in onAttachedToWindow, so only this channel's
            // navigator goes.
            navigatorHolder.removeNavigator(getNavigatorScreenName())
        }
        super.onDetachedFromWindow()
    }

    /**
     * Nothing in this view calls this. The component therefore survives detach and reattach, and
     * only this call discards it, so a later view with the same channelId builds a fresh one.
     */
    fun onScopeFinished() {
        val dependencyInjectionService = VeonDagger.getInstance(context)
        dependencyInjectionService.remove(scopeKey)
        presenter.release()
    }

    private fun render(state: ChannelState) {
        Logger.log("State is: $state")
        // A null channel passes a null title.
        veonToolbar.setVeonTitle(state.channel?.title)
        adapter.setOffers(state.items)
        itemsRecyclerView.makeVisible()
    }

    /**
     * The click reaches the presenter only while attached, since the binding exists only between
     * attach and detach.
     */
    override fun onClick(contentItem: ContentViewModel) {
        intentionsSubject.onNext(ChannelIntention.ContentClick(contentItem))
    }
}
