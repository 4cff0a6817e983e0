package com.solvarel.instrumentations

import android.app.Application
import com.jaldatro.common.logging.Logger
import com.solvarel.common.instrumentation.Instrumentation
import io.reactivex.plugins.RxJavaPlugins

/**
 * Crash handling of the start: errors that reach no subscriber (RxJava's undeliverable errors)
 * are logged instead of taking the process down.
 */
class ApplicationService (
        private val application: Application
) : Instrumentation {

    override fun initialise() {
        RxJavaPlugins.setErrorHandler { error ->
            Logger.e(error, "Undeliverable error in %s", application.packageName)
        }
    }
}
