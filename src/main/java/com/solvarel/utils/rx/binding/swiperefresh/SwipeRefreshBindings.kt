/*
 * Exposes a SwipeRefreshLayout's refresh gestures as an Observable that emits Unit for each
 * refresh.
 */
package com.solvarel.utils.rx.binding.swiperefresh

import android.support.v4.widget.SwipeRefreshLayout
import io.reactivex.Observable

fun SwipeRefreshLayout.refreshes(): Observable<Unit> = SwipeRefreshLayoutRefreshObservable(this)
