/*
 * Wraps streams so that the first item passes at once and later items are throttled. Subscriptions
 * are counted so that a single listener stays on the event bus while any wrapped stream is live.
 */
package com.solvarel.repositories.utils

import com.solrevik.button.utils.EventBusHelper
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Scheduler
import java.util.concurrent.TimeUnit

/**
 * Keeps [listener] registered on the event bus while at least one stream is subscribed.
 */
class EventBusObserverTransformer(
    private val listener: Any, private val scheduler: Scheduler, private val debounceMillis: Long = 500L) {

    /**
     * The synchronized register and unregister calls keep this count consistent across threads.
     */
    @Volatile
    private var subscribersCount = 0

    fun <T> subscribeToBus() = object : ObservableTransformer<T, T> {
        override fun apply(upstream: Observable<T>) = ObservableTakeFirstThrottleLast(upstream, debounceMillis, TimeUnit.MILLISECONDS, scheduler)
            .doOnSubscribe { register() }
            .doFinally { unregister() }
    }

    @Synchronized
    private fun register() {
        // Only the first subscriber registers: a count change from 0 to 1 registers the listener,
        // and a change from 1 to 2 does not.
        if (subscribersCount == 0) {
            EventBusHelper.register(listener)
        }
        subscribersCount++
    }

    @Synchronized
    private fun unregister() {
        // Only the drop back to zero unregisters, so the listener stays while any stream remains
        // subscribed.
        subscribersCount--
        if (subscribersCount == 0) {
            EventBusHelper.unregister(listener)
        }
    }
}
