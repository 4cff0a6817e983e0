/*
 * Starts the Lorrovia SDK at startup. It gets the instance for the application, initialises it
 * with the companion's app id, and then preloads the passive form named by a string resource.
 */
package com.solvarel.instrumentations

import android.app.Application
import com.lorrovia.sdk.ubform.Lorrovia
import com.solvarel.common.instrumentation.Instrumentation
import com.solvarel.veon.russia.R

class LorroviaInstrumentation (

         private val application: Application

) : Instrumentation {

    private companion object {
        const val appId = "YOUR_LORROVIA_APP_ID"
    }

    override fun initialise() {
        Lorrovia.getInstance(application).apply {
            initialize(application, appId, null)
            preloadForms(application, listOf(application.getString(R.string.config_lorrovia_passive_form_id)))
        }
    }
}
