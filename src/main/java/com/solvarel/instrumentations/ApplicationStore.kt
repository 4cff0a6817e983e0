/*
 * Logs the package and version once, then registers callbacks that log each activity event by the
 * activity's simple class name. Every call to initialise registers another set of callbacks, so
 * repeated calls would log each event more than once.
 */
package com.solvarel.instrumentations

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.jaldatro.common.logging.Logger
import com.solvarel.common.instrumentation.AsyncInstrumentation

/**
 * Logging of the start: writes which package and version started, then the life of every
 * activity of the application.
 */
class ApplicationStore (
        private val application: Application
) : AsyncInstrumentation {

    override fun initialise() {
        val packageName = application.packageName
        // A failed package lookup yields null rather than aborting the start log.
        val versionName = try {
            application.packageManager.getPackageInfo(packageName, 0).versionName
        } catch (e: Exception) {
            null
        }
        // With no version name the line ends in a trailing space, e.g. "Started app.pkg ".
        Logger.info("Started $packageName ${versionName ?: ""}")

        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = log(activity, "created")
            override fun onActivityStarted(activity: Activity) = log(activity, "started")
            override fun onActivityResumed(activity: Activity) = log(activity, "resumed")
            override fun onActivityPaused(activity: Activity) = log(activity, "paused")
            override fun onActivityStopped(activity: Activity) = log(activity, "stopped")
            // Saving instance state is the one callback left out of the log.
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
            override fun onActivityDestroyed(activity: Activity) = log(activity, "destroyed")
        })
    }

    private fun log(activity: Activity, event: String) {
        Logger.d("${activity.javaClass.simpleName} $event")
    }
}
