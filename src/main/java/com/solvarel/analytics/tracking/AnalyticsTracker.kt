package com.solvarel.analytics.tracking

import android.app.Application
import com.solvarel.analytics.services.AppsFlyerUtils

/**
 * App-wide analytics hooks that run outside any screen.
 */
object AnalyticsTracker {

    /**
     * A new push token was issued: uninstall tracking registers with it.
     */
    fun onTokenRefresh(application: Application) {
        AppsFlyerUtils.trackUninstalls(application)
    }
}
