package com.solvarel.instrumentations

import android.app.Application
import com.jaldatro.common.logging.Logger
import com.solvarel.common.instrumentation.AsyncInstrumentation

/**
 * Logging of the start: writes which package and version started.
 */
class ApplicationStore (
        private val application: Application
) : AsyncInstrumentation {

    override fun initialise() {
        val packageName = application.packageName
        val versionName = try {
            application.packageManager.getPackageInfo(packageName, 0).versionName
        } catch (e: Exception) {
            null
        }
        Logger.info("Started $packageName ${versionName ?: ""}")
    }
}
