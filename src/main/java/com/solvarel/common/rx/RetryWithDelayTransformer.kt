/*
 * Resubscribes to a failing Observable after a delay chosen by the current retry count, with no
 * limit on attempts. Each emitted item resets the count, so the delays start again from the first
 * entry.
 */
package com.solvarel.common.rx

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.Scheduler
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * retryDelaySeconds - delays in seconds before each retry; once they run out the last one is repeated
 */
class RetryWithDelayTransformer<T>(private val retryDelaySeconds: LongArray, private val computationScheduler: Scheduler) : ObservableTransformer<T, T> {

    /**
     * One counter is shared by every stream this instance is applied to, so reusing the instance
     * across streams mixes their counts.
     */
    private var retryCount: AtomicInteger = AtomicInteger(0)

    override fun apply(upstream: Observable<T>): ObservableSource<T> = upstream
            .doOnNext { retryCount.set(0) }
            .retryWhen { errors ->
                errors.switchMap {
                    // For delays [1, 5], retries wait 1, 5, 5, 5… seconds; last() needs at least
                    // one entry.
                    val delay: Long =  if (retryCount.get() >= retryDelaySeconds.size) {
                        retryDelaySeconds.last()
                    } else {
                        retryDelaySeconds[retryCount.get()]
                    }

                    retryCount.getAndIncrement()
                    // The timer's tick makes retryWhen resubscribe upstream, and switchMap cancels
                    // a pending timer if a newer error arrives.
                    Observable.timer(delay, TimeUnit.SECONDS, computationScheduler)
                }
            }

}
