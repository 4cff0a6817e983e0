/*
 * Shows the onboarding carousel of value-proposition pages in a ViewPager with a circle indicator,
 * plus a button that hands navigation to the host activity. Once the view exists, it injects
 * analytics from a scoped component built from the root onboarding component, then wires the
 * adapter, indicator and page listener, and reports each selected page. A 5-second repeating timer
 * advances the pager, pausing while it scrolls and resuming when idle. The timer is disposed with
 * the view, and the scoped component is dropped when the scope finishes.
 */
package com.solvarel.onboarding.valueprop

import android.os.Bundle
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.solvarel.analytics.core.AnalyticsEvent
import com.solvarel.analytics.core.AnalyticsService
import com.solvarel.analytics.core.ContentEvent
import com.solvarel.common.analytics.AnalyticsContract.Category
import com.solvarel.common.analytics.AnalyticsContract.ContentType
import com.solvarel.common.analytics.AnalyticsContract.ID
import com.solvarel.common.analytics.AnalyticsContract.ScreenName
import com.solvarel.common.android.fragment.BaseFragment
import com.solvarel.common.android.utils.ViewDelegates
import com.solvarel.di.VeonDagger
import com.solvarel.onboarding.OnboardingActivityNavigationListener
import com.solvarel.onboarding.di.OnboardingComponentV2
import com.solvarel.veon.russia.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import me.relex.circleindicator.CircleIndicator
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class ValuePropositionFragment : BaseFragment() {
    companion object {
        private const val AUTO_MOVE_DELAY = 5000L // 5 sec
    }

    private val viewPager by ViewDelegates.findView<ValuePropositionFragment, ViewPager>(this, R.id.onboarding_value_proposition_viewpager)
    private val indicator by ViewDelegates.findView<ValuePropositionFragment, CircleIndicator>(this, R.id.onboarding_value_proposition_indicator)
    private val button by ViewDelegates.findView<ValuePropositionFragment, Button>(this, R.id.onboarding_value_proposition_button)

    /**
     * Key for the cached component; the same key is removed in onScopeFinished.
     */
    private val scopeKey: Class<ValuePropositionComponent> = ValuePropositionComponent::class.java

    private val rootScopeKey: Class<OnboardingComponentV2> = OnboardingComponentV2::class.java

    @Inject
    lateinit var analytics: AnalyticsService
    private lateinit var adapter: ValuePropositionAdapter
    private var animDisposable: Disposable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.onboarding_value_proposition, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Injection must happen before the listener is invoked below, since onPageSelected uses
        // analytics.
        VeonDagger.getInstance(context!!)
                .get(scopeKey) { VeonDagger.getInstance(context!!).getComponent(rootScopeKey).createValuePropositionComponentBuilder().build() }
                .inject(this)

        adapter = ValuePropositionAdapter(childFragmentManager)

        viewPager.adapter = adapter
        // Setting the limit to the page count keeps every page instantiated while the pager
        // scrolls.
        viewPager.offscreenPageLimit = adapter.count

        indicator.setViewPager(viewPager)

        val pageChangeListener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
                // State 0 is the idle state, so dragging or settling stops the timer and going
                // idle starts a fresh interval. Auto-advance also passes through settling, which
                // restarts the 5-second countdown after each move.
                if (state == 0)
                    subscribeTimer()
                else
                    unsubscribeTimer()
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // Passes the scroll fraction, e.g. halfway from page 0 to page 1 gives position 0
                // and offset 0.5.
                adapter.setOffset(position, positionOffset)
            }

            override fun onPageSelected(position: Int) {
                // Only positions 0 to 2 have screen names; any other position reports the fallback
                // text.
                val screenName = when (position) {
                    0 -> ScreenName.VALUE_PROP_ONE.screenName
                    1 -> ScreenName.VALUE_PROP_TWO.screenName
                    2 -> ScreenName.VALUE_PROP_THREE.screenName
                    else -> {
                        "Unknown value proposition screen"
                    }
                }

                analytics.trackEvent(
                        AnalyticsEvent(
                                itemId = ID.NEW_ONBOARDING.id,
                                itemName = screenName,
                                itemCategory = Category.ONBOARDING.categoryName
                        )
                )
            }
        }

        viewPager.addOnPageChangeListener(pageChangeListener)
        // The listener is not called for the page already showing, so the initial page is reported
        // by hand.
        pageChangeListener.onPageSelected(viewPager.currentItem)

        button.setOnClickListener {
            analytics.trackEvent(
                    ContentEvent(
                            itemId = ID.NEW_ONBOARDING.id,
                            contentType = ContentType.VALUE_PROP_NEXT.contentTypeName
                    )
            )

            // An attached activity has to implement the navigation listener
            val listener = if (activity != null) {
                // An attached activity that lacks the listener causes a throw; with no activity
                // the listener is null and the click only logs the event.
                activity as? OnboardingActivityNavigationListener
                        ?: throw ClassCastException("Activity must implement " + OnboardingActivityNavigationListener::class.java.simpleName)
            } else {
                null
            }
            listener?.onNavigateToDiscovery()
        }

        subscribeTimer()
    }

    private fun unsubscribeTimer() {
        animDisposable?.run {
            if (!isDisposed) {
                dispose()
            }
        }
    }

    private fun subscribeTimer() {
        // A live subscription makes this a no-op, so repeated idle callbacks never stack timers.
        animDisposable?.run {
            if (!isDisposed) {
                return
            }
        }

        animDisposable = Observable.interval(AUTO_MOVE_DELAY, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Wraps to the first page, e.g. with 3 pages item 2 becomes (2 + 1) % 3 = 0.
                    val nextItem = (viewPager.currentItem + 1) % adapter.count
                    viewPager.setCurrentItem(nextItem, true)
                }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing here stops ticks from touching the pager after its view is gone.
        unsubscribeTimer()
    }

    override fun onScopeFinished() {
        // Removing the key means the next onViewCreated builds a new component.
        VeonDagger.getInstance(context!!).remove(scopeKey)
        super.onScopeFinished()
    }
}
