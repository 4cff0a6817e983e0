package com.solvarel.utils.rx.binding.support.v4.widget

import android.support.v4.widget.SwipeRefreshLayout
import com.solvarel.utils.rx.binding.swiperefresh.refreshes as swipeRefreshes
import io.reactivex.Observable

/**
 * Emits Unit on each pull-to-refresh (the same binding as utils.rx.binding.swiperefresh, under the
 * package its support-library callers import).
 */
fun SwipeRefreshLayout.refreshes(): Observable<Unit> = swipeRefreshes()
