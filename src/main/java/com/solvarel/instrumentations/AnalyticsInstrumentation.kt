package com.solvarel.instrumentations

import android.app.Application
import com.solvarel.analytics.services.Firebase
import com.solvarel.analytics.core.Analytics
import com.solvarel.common.instrumentation.Instrumentation

class AnalyticsInstrumentation (
        private val context: Application
) : Instrumentation {

    /**
     * Analytics is configured with a single service, Firebase, built from the application
     * context.
     */
    override fun initialise() {
        val services = listOf(
                Firebase(context)
        )
        Analytics.with(services)
    }
}
