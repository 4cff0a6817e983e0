package com.solvarel.instrumentations

import android.app.Application
import com.google.firebase.iid.FirebaseInstanceId
import com.jaldatro.common.logging.Logger
import com.solvarel.common.instrumentation.AsyncInstrumentation

/**
 * Push of the start: asks for this installation's push token, so that it exists before anything
 * registers it.
 */
class ApplicationInstance (
        private val application: Application
) : AsyncInstrumentation {

    override fun initialise() {
        val token = FirebaseInstanceId.getInstance().token
        Logger.d("Push token of ${application.packageName}: ${if (token == null) "none" else "present"}")
    }
}
