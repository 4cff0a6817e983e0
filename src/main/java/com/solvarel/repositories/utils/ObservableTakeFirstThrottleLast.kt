/*
 * Wraps a source as an Observable that, on each subscription, hands the source a
 * TakeFirstThrottleLastObserver configured with the period, unit and scheduler.
 */
package com.solvarel.repositories.utils

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Observer
import io.reactivex.Scheduler
import io.reactivex.observers.SerializedObserver
import java.util.concurrent.TimeUnit

class ObservableTakeFirstThrottleLast<T>(
    private val source: ObservableSource<T>,
    private val period: Long,
    private val unit: TimeUnit,
    private val scheduler: Scheduler
) : Observable<T>() {

    override fun subscribeActual(observer: Observer<in T>) {
        // SerializedObserver keeps downstream calls ordered and non-overlapping, even if they
        // arrive from more than one thread.
        val wrappedObserver = SerializedObserver<T>(observer)
        source.subscribe(TakeFirstThrottleLastObserver(wrappedObserver, period, unit, scheduler))
    }
}
