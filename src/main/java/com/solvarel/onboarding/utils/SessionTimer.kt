package com.solvarel.onboarding.utils

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

/**
 * Counts a session's waiting time down, one Tick a second with the seconds left, then Stopped.
 * Setting a new time restarts the countdown from it.
 */
class SessionTimer(private val scheduler: Scheduler = Schedulers.computation()) {

    sealed class Events {
        data class Tick(val time: Long) : Events()
        object Stopped : Events()
    }

    private val timers = BehaviorSubject.create<Long>()

    fun setSessionTimer(seconds: Long) {
        timers.onNext(seconds)
    }

    fun events(): Observable<Events> = timers.switchMap { seconds ->
        if (seconds <= 0L) {
            Observable.just<Events>(Events.Stopped)
        } else {
            Observable.interval(0, 1, TimeUnit.SECONDS, scheduler)
                .take(seconds)
                .map<Events> { Events.Tick(seconds - it) }
                .concatWith(Observable.just(Events.Stopped))
        }
    }
}
