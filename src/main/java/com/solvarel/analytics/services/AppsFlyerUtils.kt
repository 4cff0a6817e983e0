/*
 * Offers deep-link and uninstall tracking entry points whose bodies are empty.
 */
package com.solvarel.analytics.services

import android.app.Activity
import android.app.Application

object AppsFlyerUtils {

    // No-op.
    fun trackDeepLinks(activity: Activity) {
    }

    // No-op.
    fun trackUninstalls(application: Application) {
    }
}
