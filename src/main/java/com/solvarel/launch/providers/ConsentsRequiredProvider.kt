/*
 * Stores one consent-required flag in Prefs, which reads as false until setConsentsRequired has
 * saved a value.
 */
package com.solvarel.launch.providers

import com.solvarel.common.prefs.Prefs

class ConsentsRequiredProvider(private val prefs: Prefs) {

    fun consentsRequired() = prefs.getBoolean(KEY_CONSENTS_REQUIRED, false)

    fun setConsentsRequired(required: Boolean) {
        prefs.putBoolean(KEY_CONSENTS_REQUIRED, required)
    }

    private companion object {

        const val KEY_CONSENTS_REQUIRED = "KEY_CONSENTS_REQUIRED"
    }
}
