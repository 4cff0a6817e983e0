/*
 * Turns a SwipeRefreshLayout into an Observable that emits Unit each time a refresh fires.
 * Subscribing installs the layout's refresh listener, and disposing removes it.
 */
package com.solvarel.utils.rx.binding.swiperefresh

import android.support.v4.widget.SwipeRefreshLayout
import com.solvarel.common.android.utils.throwIfNotMainThread
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.MainThreadDisposable

internal class SwipeRefreshLayoutRefreshObservable(private val swipeRefreshLayout: SwipeRefreshLayout) : Observable<Unit>() {

    override fun subscribeActual(observer: Observer<in Unit>) {
        // No listener is installed when the main-thread check fails.
        if (!throwIfNotMainThread(observer)) return

        val listener = RefreshListener(swipeRefreshLayout, observer)
        // The observer receives the disposable before any refresh can reach it.
        observer.onSubscribe(listener)

        // The layout holds a single listener, so a newer subscription replaces an older one's.
        swipeRefreshLayout.setOnRefreshListener(listener)
    }

    private class RefreshListener(
        private val swipeRefreshLayout: SwipeRefreshLayout,
        private val observer: Observer<in Unit>
    ) : MainThreadDisposable(), SwipeRefreshLayout.OnRefreshListener {

        override fun onRefresh() {
            // Refreshes that arrive after disposal are dropped.
            if (!isDisposed) {
                observer.onNext(Unit)
            }
        }

        override fun onDispose() {
            swipeRefreshLayout.setOnRefreshListener(null)
        }
    }
}
