/*
 * Measures app launch time. Callers record a cold or warm start timestamp, and launchFinished
 * reports the time elapsed since then as a single performance pipeline event. After that, both
 * timestamps are reset to the -1 marker, so each recorded start is reported only once.
 */
package com.solvarel.common.analytics

import com.solvarel.analytics.core.AnalyticsService
import com.solvarel.analytics.core.Pipeline

class ApplicationPerformanceTracker(private val analyticsService: AnalyticsService) {
    private var coldLaunchStartTimestamp = -1L
    private var warmLaunchStartTimestamp = -1L

    fun setColdLaunchStartTimestamp(coldLaunchStartTimestamp: Long) {
        this.coldLaunchStartTimestamp = coldLaunchStartTimestamp
    }

    fun setWarmLaunchStartTimestamp(warmLaunchStartTimestamp: Long) {
        this.warmLaunchStartTimestamp = warmLaunchStartTimestamp
    }

    fun launchFinished() {
        // If neither timestamp was set, nothing is tracked. This covers a repeated launchFinished
        // call with no new start recorded in between.
        if (coldLaunchStartTimestamp != DEFAULT_LAUNCH_TIME_VALUE || warmLaunchStartTimestamp != DEFAULT_LAUNCH_TIME_VALUE) {
            val coldLaunchStarted = coldLaunchStartTimestamp != DEFAULT_LAUNCH_TIME_VALUE
            // A cold start takes priority. For example, with cold set to 1000, warm set to 1500
            // and the call at 3000, the event reports 2000 ms with the cold subtype.
            val timestamp = if (coldLaunchStarted) coldLaunchStartTimestamp else warmLaunchStartTimestamp
            val totalLaunchTime = System.currentTimeMillis() - timestamp
            val subtype = (if (coldLaunchStarted) AnalyticsContract.Param.SUBTYPE_COLD_START else AnalyticsContract.Param.SUBTYPE_WARM_START).value
            val pipeline = Pipeline(
                    "launch_time",
                    AnalyticsContract.EventName.PERFORMANCE.value,
                    AnalyticsContract.Param.TYPE_APP_LAUNCH_TIME.value,
                    subtype,
                    totalLaunchTime.toString(),
                    "trace_id")
            analyticsService.track(pipeline)
            // Both timestamps are cleared, so a leftover warm timestamp cannot be reported by a
            // later call.
            coldLaunchStartTimestamp = DEFAULT_LAUNCH_TIME_VALUE
            warmLaunchStartTimestamp = DEFAULT_LAUNCH_TIME_VALUE
        }
    }

    private companion object {
        private const val DEFAULT_LAUNCH_TIME_VALUE = -1L
    }
}
