/*
 * Holds a process-wide custom-trace switch and, when initialize is called, sets both that switch
 * and Firebase performance collection from remote config values.
 */
package com.solvarel.firebase.performance

import com.google.firebase.perf.FirebasePerformance
import com.solvarel.firebase.remoteconfig.VeonRemoteConfig
import com.jaldatro.common.logging.Logger

object VeonPerformanceMonitoring {

    /**
     * Starts as true and keeps that value until initialize runs.
     */
    private var PERFORMANCE_CUSTOM_TRACE_ENABLED: Boolean = true
    private var firebasePerformance = FirebasePerformance.getInstance()

    fun initialize() {
        Logger.log("Initialized")
        PERFORMANCE_CUSTOM_TRACE_ENABLED = VeonRemoteConfig.isFirebasePerformanceCustomTraceEnabled()
        firebasePerformance.setPerformanceCollectionEnabled(VeonRemoteConfig.isFirebasePerformanceEnabled())
    }

}
