/*
 * Called with the Prefs instance and the key that changed.
 */
package com.solvarel.common.prefs

interface PrefsChangeListener {
    fun onPrefsValueChanged(prefs: Prefs, key: String)
}
