package com.solvarel.common.providers

/** A lifecycle step of any of the app's activities. */
enum class ActivityLifecycle {
    ActivityCreated,
    ActivityStarted,
    ActivityResumed,
    ActivityPaused,
    ActivityStopped,
    ActivitySaveInstanceState,
    ActivityDestroyed
}
