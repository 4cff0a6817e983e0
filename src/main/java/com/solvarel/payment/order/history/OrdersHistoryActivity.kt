/*
 * Shows the user's order history in a pull-to-refresh list and connects the screen to an injected
 * presenter in a loop. User actions (order taps, refresh swipes, error-dialog buttons) and a
 * start-up event go to the presenter as intentions. The presenter's state stream comes back on the
 * main thread, and render applies each present field to the list, progress overlay, refresh
 * spinner, error dialog and empty or unavailable views. Subscriptions live from onStart to onStop.
 * The navigator is registered in onCreate and removed in onDestroy, while the component scope and
 * presenter are released only when the activity is finishing.
 */
package com.solvarel.payment.order.history

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.annotation.StringRes
import android.support.constraint.Group
import android.support.v4.app.Fragment
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.TextView
import com.solrevik.button.BaseActivity
import com.solvarel.analytics.core.Analytics
import com.solvarel.analytics.core.AnalyticsEvent
import com.solvarel.common.analytics.AnalyticsContract
import com.solvarel.common.android.utils.bindView
import com.solvarel.common.android.view.setVisible
import com.solvarel.common.rx.RxUtils
import com.solvarel.components.toolbars.VeonToolbarFilter
import com.solvarel.components.toolbars.VeonToolbar
import com.solvarel.di.VeonDagger
import com.solvarel.navigation.AndroidNavigator
import com.solvarel.navigation.NavigatorHolder
import com.solvarel.payment.checkout.ui.CheckoutFragments
import com.solvarel.payment.order.history.list.OrderHistoryItemWrapper
import com.solvarel.payment.order.history.list.OrdersHistoryListAdapter
import com.solvarel.payment.order.history.list.OrdersHistoryListAdapterListener
import com.solvarel.utils.rx.binding.swiperefresh.refreshes
import com.jaldatro.common.navigation.Navigator
import com.solvarel.veon.russia.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

/**
 * Tag used both to add the progress overlay and to find it again for removal, so both paths must
 * use this same value.
 */
private const val PROGRESS_FRAGMENT_TAG = "PROGRESS_FRAGMENT_TAG"

class OrdersHistoryActivity : BaseActivity() {

    @Inject
    internal lateinit var presenter: OrdersHistoryPresenter

    @Inject
    internal lateinit var navigatorHolder: NavigatorHolder

    /**
     * Key for the injection scope; the same key is used to inject in onCreate and to remove the
     * scope in onDestroy.
     */
    private val scopeKey = OrdersHistoryComponent::class.java
    private val disposables = CompositeDisposable()
    /**
     * A PublishSubject holds no history, so intentions emitted while the presenter is not
     * subscribed (after onStop) are dropped, not replayed.
     */
    private val intentionsSubject = PublishSubject.create<OrdersHistoryIntention>()
    /**
     * Carries list contents from render to the adapter instead of setting the data directly inside
     * render.
     */
    private val listChangeSubject = PublishSubject.create<List<OrderHistoryItemWrapper>>()

    private val swipeRefresh: SwipeRefreshLayout by bindView(R.id.activity_orders_history_swipe_to_refresh)
    private val toolbar: VeonToolbar by bindView(R.id.activity_orders_history_veon_toolbar)
    private val ordersHistoryUnavailable: Group by bindView(R.id.activity_orders_history_unavailable_group)
    private val list: RecyclerView by bindView(R.id.activity_orders_history_list)
    private val ordersHistoryEmpty: TextView by bindView(R.id.activity_orders_history_empty_message)

    private lateinit var adapter: OrdersHistoryListAdapter

    companion object {
        fun getIntent(context: Context): Intent {
            return Intent(context, OrdersHistoryActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_orders_history)
        VeonDagger.getInstance(this)
            .get(scopeKey)
            .inject(this)

        // The name must match the one passed to removeNavigator in onDestroy.
        navigatorHolder.setNavigator("Orders History", AndroidNavigator(this))

        setupList()

        swipeRefresh.isNestedScrollingEnabled = true
    }

    private fun setupList() {
        // Order taps become OrderClicked intentions on the shared subject instead of being handled
        // here.
        adapter = OrdersHistoryListAdapter(object : OrdersHistoryListAdapterListener {
            override fun onOrderClick(orderId: String) {
                intentionsSubject.onNext(OrdersHistoryIntention.OrderClicked(orderId))
            }
        })
        list.adapter = adapter
        list.layoutManager = LinearLayoutManager(this)
    }

    override fun onStop() {
        // clear() rather than dispose() keeps the composite usable, so the next onStart can add
        // new subscriptions to it.
        disposables.clear()
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        navigatorHolder.removeNavigator("Orders History")

        // A destroy without finishing keeps the scope and presenter; only a finishing activity
        // removes the scope and destroys the presenter.
        if (isFinishing) {
            VeonDagger.getInstance(this).remove(scopeKey)
            presenter.destroy()
        }
    }

    override fun onStart() {
        super.onStart()

        val toolbarActions = toolbar.actions
            .filter(VeonToolbarFilter())
        val openDrawerDisposable = RxUtils.toV2Observable(toolbarActions)
            .subscribe {
                Navigator.open(this)
            }

        // States are observed on the main thread because render touches views and fragments.
        val renderDisposable = presenter.states()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::render)

        // Observable.just is subscribed anew on every onStart, so Initial is sent again each time
        // the screen returns to the foreground, not only on first launch.
        val intentions = Observable.merge(
            intentionsSubject,
            swipeRefresh.refreshes().map { OrdersHistoryIntention.Refresh },
            Observable.just(OrdersHistoryIntention.Initial)
        )

        // The presenter subscribes to the merged intentions, and the returned disposable ends that
        // binding in onStop.
        val intentionsDisposable = presenter.bindIntentions(intentions)
        val listDisposable = listChangeSubject
            .observeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(adapter::setData)

        disposables.addAll(openDrawerDisposable, renderDisposable,
            intentionsDisposable, listDisposable)
    }

    override fun onResume() {
        super.onResume()
        Analytics.track(
            AnalyticsEvent(
            AnalyticsContract.ID.MP2.id,
            AnalyticsContract.ContentType.ORDER_HISTORY.contentTypeName,
            AnalyticsContract.Category.PAYMENTS.categoryName)
        )
    }

    /**
     * Each state field is read with get(state); a null result leaves that part of the screen as it
     * was, so a state only changes the views it carries values for.
     */
    private fun render(state: OrdersHistoryState) {
        state.orders.get(state)?.let {
            listChangeSubject.onNext(it)
        }

        state.showProgress.get(state)?.let {
            setProgressVisible(it)
        }

        state.showRefreshing.get(state)?.let {
            swipeRefresh.isRefreshing = it
        }

        // Compared with true because get can return null; a dialog is shown for every rendered
        // state that carries true here.
        if (state.showGetOrdersError.get(state) == true) {
            showErrorDialog(R.string.order_receipt_error_message,
                retry = {
                    intentionsSubject.onNext(OrdersHistoryIntention.Retry)
                },
                cancel = {
                    intentionsSubject.onNext(OrdersHistoryIntention.Cancel)
                })
        }

        state.showOrdersHistoryUnavailable.get(state)?.let {
            ordersHistoryUnavailable.setVisible(it)
        }

        state.showOrdersHistoryEmpty.get(state)?.let {
            ordersHistoryEmpty.setVisible(it)
        }
    }

    /**
     * Not cancelable, so the user must pick retry or cancel, and either choice sends an intention
     * back to the presenter.
     */
    private fun showErrorDialog(@StringRes messageRes: Int, retry: () -> Unit, cancel: () -> Unit) {
        AlertDialog.Builder(this)
            .setMessage(messageRes)
            .setPositiveButton(R.string.common_retry) { _, _ -> retry() }
            .setNegativeButton(R.string.common_cancel) { _, _ -> cancel() }
            .setCancelable(false)
            .create()
            .show()
    }

    private fun setProgressVisible(isVisible: Boolean) {
        if (isVisible)
            // replace rather than add, so showing progress again swaps the existing overlay
            // instead of stacking a second one.
            replaceFragment(CheckoutFragments.newInstance(false), PROGRESS_FRAGMENT_TAG)
        else
            removeProgressFragment(PROGRESS_FRAGMENT_TAG)
    }

    private fun replaceFragment(fragment: Fragment, tag: String) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.activity_orders_history_progress_container, fragment, tag)
            .commit()
    }

    /**
     * If no fragment has the tag, nothing happens, so hiding progress when it is not shown is
     * harmless.
     */
    private fun removeProgressFragment(tag: String) {
        supportFragmentManager.findFragmentByTag(tag)?.let {
            supportFragmentManager.beginTransaction()
                .remove(it)
                .commit()
        }
    }
}
