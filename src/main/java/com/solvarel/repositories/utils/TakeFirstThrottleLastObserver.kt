/*
 * Forwards items at most once per period. An item that arrives after the period has passed since
 * the last emission goes out at once. Otherwise the item is stored as the latest one, and a single
 * timer emits whatever is latest when it fires. The observer holds the pending item in its
 * AtomicReference base and serves as the timer's Runnable.
 */
package com.solvarel.repositories.utils

import io.reactivex.Observer
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.internal.disposables.DisposableHelper
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference

/**
 * Emits an item at once when the period has passed since the last emission,
 * otherwise emits the latest item when the period ends.
 */
internal class TakeFirstThrottleLastObserver<T>(
    private val actual: Observer<in T>,
    private val period: Long,
    private val unit: TimeUnit,
    private val scheduler: Scheduler
) :
    AtomicReference<T>(), Disposable, Observer<T>, Runnable {
    private var disposable: Disposable? = null
    private val timer = AtomicReference<Disposable>()
    /**
     * Starts at 1. onComplete lowers it and a running timer raises it, so whichever of the two
     * finishes last sends onComplete.
     */
    private val wip = AtomicInteger(1)
    /**
     * Long.MIN_VALUE lets the first item pass the elapsed-time check at once.
     */
    private val lastEmitTime = AtomicLong(Long.MIN_VALUE)
    private val isScheduled = AtomicBoolean(false)
    private val periodMillis: Long = unit.toMillis(period)

    override fun onSubscribe(disposable: Disposable) {
        if (DisposableHelper.validate(this.disposable, disposable)) {
            this.disposable = disposable

            actual.onSubscribe(this)
        }
    }

    override fun onNext(item: T & Any) {
        // Overwrites any earlier item that has not been sent.
        lazySet(item)

        val now = scheduler.now(TimeUnit.MILLISECONDS)
        // With a period of 500 ms and the last emission at 1000, an item at 1600 goes out now,
        // while an item at 1200 schedules the timer for 1700.
        if (!isScheduled.get() && lastEmitTime.get() + periodMillis <= now) {
            emit()
        } else if (isScheduled.compareAndSet(false, true)) {
            val timerDisposable = scheduler.scheduleDirect(this, period, unit)

            DisposableHelper.replace(timer, timerDisposable)
        }
    }

    override fun onError(t: Throwable) {
        cancelTimer()
        actual.onError(t)
    }

    override fun onComplete() {
        // Flushes the pending item so that the last value is not lost.
        cancelTimer()
        emit()
        if (wip.decrementAndGet() == 0) {
            actual.onComplete()
        }
    }

    override fun dispose() {
        cancelTimer()
        disposable?.dispose()
    }

    override fun isDisposed() = disposable?.isDisposed
            ?: throw IllegalStateException("Not subscribed")

    override fun run() {
        // Emits only if onComplete has not already lowered wip to 0.
        if (wip.incrementAndGet() == 2) {
            emit()
            if (wip.decrementAndGet() == 0) {
                actual.onComplete()
            }
        }
    }

    private fun emit() {
        // Clearing the slot means each stored item is emitted at most once.
        val latest = getAndSet(null)
        if (latest != null) {
            actual.onNext(latest)
            lastEmitTime.set(scheduler.now(TimeUnit.MILLISECONDS))
            isScheduled.set(false)
        }
    }

    private fun cancelTimer() {
        DisposableHelper.dispose(timer)
    }
}
