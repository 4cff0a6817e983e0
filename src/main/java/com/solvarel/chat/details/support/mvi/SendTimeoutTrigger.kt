/*
 * Emits a trigger at once to each new subscriber, through the default Unit value, and again 30
 * seconds after each messageSended call.
 */
package com.solvarel.chat.details.support.mvi

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import io.reactivex.Completable

class SendTimeoutTrigger {
    private val sendTimeoutSubject = BehaviorSubject.createDefault(Unit).toSerialized()

    /**
     * Each call starts its own timer. The returned Disposable can cancel that timer before it
     * fires.
     */
    fun messageSended() = Completable.timer(30_000, TimeUnit.MILLISECONDS)
        .subscribe { sendTimeoutSubject.onNext(Unit) }

    fun observeTriggers(): Observable<Unit> = sendTimeoutSubject.hide()
}
