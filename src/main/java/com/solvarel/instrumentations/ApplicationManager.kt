package com.solvarel.instrumentations

import android.app.Application
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.jaldatro.common.logging.Logger
import com.solvarel.common.instrumentation.AsyncInstrumentation

/**
 * Config of the start: fetches the remote configuration and activates it, so the values set on
 * the server apply from this start on.
 */
class ApplicationManager (
        private val application: Application
) : AsyncInstrumentation {

    override fun initialise() {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        remoteConfig.fetch().addOnCompleteListener {
            val activated = remoteConfig.activateFetched()
            Logger.d("Remote config for ${application.packageName} fetched, activated: $activated")
        }
    }
}
