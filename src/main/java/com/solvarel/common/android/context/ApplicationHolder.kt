/*
 * Turns the application's activity lifecycle callbacks into an RxJava stream of ActivityLifecycle
 * events. Registration happens in the constructor, so only callbacks after construction are
 * reported. Each event is a fixed object with no reference to the activity it came from.
 */
package com.solvarel.common.android.context

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.solvarel.common.providers.ActivityLifecycle
import com.solvarel.common.providers.ActivityLifecycleProvider
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Holds the application and reports the lifecycle of its activities from the moment it is made.
 */
class ApplicationHolder(val application: Application) : ActivityLifecycleProvider {

    /**
     * A PublishSubject replays nothing, so a subscriber sees only the events that happen after it
     * subscribes.
     */
    private val lifecycle = PublishSubject.create<ActivityLifecycle>()

    /**
     * hide() gives subscribers an Observable they cannot cast back to the subject to emit events
     * of their own.
     */
    override val activityLifecycle: Observable<ActivityLifecycle> = lifecycle.hide()

    init {
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) =
                    lifecycle.onNext(ActivityLifecycle.ActivityCreated)

            override fun onActivityStarted(activity: Activity) = lifecycle.onNext(ActivityLifecycle.ActivityStarted)

            override fun onActivityResumed(activity: Activity) = lifecycle.onNext(ActivityLifecycle.ActivityResumed)

            override fun onActivityPaused(activity: Activity) = lifecycle.onNext(ActivityLifecycle.ActivityPaused)

            override fun onActivityStopped(activity: Activity) = lifecycle.onNext(ActivityLifecycle.ActivityStopped)

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) =
                    lifecycle.onNext(ActivityLifecycle.ActivitySaveInstanceState)

            override fun onActivityDestroyed(activity: Activity) = lifecycle.onNext(ActivityLifecycle.ActivityDestroyed)
        })
    }
}
