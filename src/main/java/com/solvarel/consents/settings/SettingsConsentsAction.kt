/*
 * One variant for each event of the consents settings screen: loading, last state, toggling a
 * consent, saving, opening a link and showing an error.
 */
package com.solvarel.consents.settings

import com.solvarel.consents.models.UserDecisionAnswer

sealed class SettingsConsentsAction {
    /** Loads the user's decisions; updateOnly shows only the primary consent, checked. */
    data class Load(val updateOnly: Boolean) : SettingsConsentsAction()
    object GetLastState : SettingsConsentsAction()
    data class CheckConsent(val id: String, val checked: Boolean) : SettingsConsentsAction()
    /**
     * The decisions are in the form that ConsentsManager.setUserDecisions takes.
     */
    data class Save(val decisions: List<UserDecisionAnswer>) : SettingsConsentsAction()
    data class OpenLink(val url: String) : SettingsConsentsAction()
    data class ShowError(val message: String) : SettingsConsentsAction()
}
