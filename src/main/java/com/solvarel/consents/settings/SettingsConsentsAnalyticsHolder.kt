package com.solvarel.consents.settings

/**
 * The analytics events of the consents screen.
 */
interface SettingsConsentsAnalyticsHolder {

    fun trackLoadData()

    fun trackLinkClick()

    fun trackSave()
}
