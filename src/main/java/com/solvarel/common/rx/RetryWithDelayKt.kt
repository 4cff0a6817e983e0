/*
 * Applies RetryWithDelayTransformer, so errors lead to resubscription after delays timed on the
 * given scheduler.
 */
package com.solvarel.common.rx

import io.reactivex.Observable
import io.reactivex.Scheduler

fun <T> Observable<T>.retryWithDelay(retryDelaySeconds: LongArray, computationScheduler: Scheduler): Observable<T> =
        this.compose(RetryWithDelayTransformer<T>(retryDelaySeconds, computationScheduler))
