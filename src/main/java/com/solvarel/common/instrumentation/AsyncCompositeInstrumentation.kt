package com.solvarel.common.instrumentation

import com.jaldatro.common.logging.Logger
import io.reactivex.Completable
import io.reactivex.Scheduler

/**
 * Runs the instrumentations that need not hold up the start on the given scheduler, one after
 * the other in order of priority.
 */
class AsyncCompositeInstrumentation(
    private val instrumentations: Set<AsyncInstrumentation>,
    private val scheduler: Scheduler
) : Instrumentation {

    override fun initialise() {
        Completable.concat(instrumentations.sortedBy { it.priority }.map { instrumentation ->
            Completable.fromAction { instrumentation.initialise() }
                .doOnError { Logger.e(it, "Instrumentation %s failed", instrumentation.javaClass.simpleName) }
                .onErrorComplete()
        })
            .subscribeOn(scheduler)
            .subscribe()
    }
}
