/*
 * This is an RxJava retryWhen handler: each error is mapped to a timer for the next delay from the
 * table, in seconds.
 */
package com.solvarel.xmpp.interactors

import io.reactivex.Observable
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit

@SuppressWarnings("all")
private class RetryWithDelay(private val retryDelaySeconds: Array<Long>) : Function<Observable<out Throwable>, Observable<*>> {

    /**
     * It is never reset, so reusing one instance across subscriptions starts later attempts deeper
     * into the table.
     */
    private var retryCount: Int = 0

    override fun apply(attempts: Observable<out Throwable>): Observable<*> {
        return attempts.flatMap {
            // past the end of the table, keep using the last delay
            val delay = if (retryCount < retryDelaySeconds.size) retryDelaySeconds[retryCount] else retryDelaySeconds.last()
            retryCount++
            Observable.timer(delay, TimeUnit.SECONDS)
        }
    }

}
