/*
 * Tracks whether the app counts as in the foreground and republishes that flag through a
 * BehaviorSubject. initialise must run first to build the subscriptions; until then
 * isAppInForeground emits nothing. Activity start and stop events adjust a shared counter. The app
 * counts as foreground while that counter is positive or a notification is processing. Each
 * background signal from appBackgroundProvider pushes false into the same subject, so the most
 * recent event from either stream decides the value.
 */
package com.solvarel.common.service

import com.solvarel.common.providers.ActivityLifecycle
import com.solvarel.common.providers.ActivityLifecycleProvider
import com.solvarel.common.providers.AppBackgroundProvider
import com.jaldatro.common.logging.Logger
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject

class BackgroundService(private val activityLifecycleProvider: ActivityLifecycleProvider,
                        private val appBackgroundProvider: AppBackgroundProvider
) : InternalService, AppStateProvider {

    /**
     * Number of started activities not yet stopped; a positive value counts as foreground.
     */
    @Volatile
    private var startedCount = 0

    private var subscription: CompositeDisposable? = null

    private val appInForeground = BehaviorSubject.create<Boolean>()

    private val notificationProcessing = BehaviorSubject.create<Boolean>()

    override val priority = 1

    override fun initialise() {
        handleStateChange()
    }

    /**
     * Stores the inverse of executed, so passing false marks a notification as still processing
     * and keeps the app counted as foreground.
     */
    fun notificationExecuted(executed: Boolean) = notificationProcessing.onNext(!executed)

    override fun setRunningState(running: Boolean) = notificationExecuted(running)

    fun isAppInForeground(): Observable<Boolean> = appInForeground.hide()

    private fun handleStateChange() {
        subscription = CompositeDisposable()
        subscription?.apply {
            // startWith(false) on both inputs lets combineLatest emit on the first real event,
            // e.g. one ActivityStarted makes the count 1, giving true || false = true.
            val appInForeground = Observable.combineLatest(
                    activityLifecycleProvider.activityLifecycle
                            .map { updateStartedCount(it) > 0 }
                            .startWith(false),
                    notificationProcessing.startWith(false),
                    BiFunction { activityStarted: Boolean, notificationProcessing: Boolean ->
                        activityStarted || notificationProcessing
                    }
            )

            add(appInForeground.subscribe(
                    this@BackgroundService.appInForeground::onNext,
                    { Logger.error(it, "Cannot handle activity state changes") }
            ))

            val appInBackground: Observable<Boolean> =
                appBackgroundProvider.appWentBackground
                    .map { false }

            add(appInBackground.subscribe(
                    this@BackgroundService.appInForeground::onNext,
                    { Logger.error(it, "Cannot handle went background due to trim memory") }
            ))
        }
    }

    /**
     * Returns the count after the change, so Started, Started, Stopped yields 1, 2, 1; any other
     * event leaves the count unchanged.
     */
    private fun updateStartedCount(lifecycle: ActivityLifecycle): Int {
        when (lifecycle) {
            ActivityLifecycle.ActivityStarted -> startedCount++
            ActivityLifecycle.ActivityStopped -> startedCount--
            else -> Logger.debug("ActivityLifecycle ignored $lifecycle")
        }
        return startedCount
    }

}
