package com.solvarel.common.providers

import io.reactivex.Observable

/** The lifecycle steps of all the app's activities, as they happen. */
interface ActivityLifecycleProvider {

    val activityLifecycle: Observable<ActivityLifecycle>
}
