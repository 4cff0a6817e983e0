package com.solvarel.consents.settings

import com.jaldatro.common.logging.Logger

/**
 * Records what the user does on the consents settings screen in the app log.
 */
class SettingsConsentsHelper : SettingsConsentsAnalyticsHolder {

    override fun trackLoadData() {
        Logger.log("consents settings: data loaded")
    }

    override fun trackLinkClick() {
        Logger.log("consents settings: link opened")
    }

    override fun trackSave() {
        Logger.log("consents settings: decisions saved")
    }
}
