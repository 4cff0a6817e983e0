/*
 * Outcomes of the consents settings screen: idle, loading, the loaded decisions, a failure with
 * its error, one consent toggled by id, and saved.
 */
package com.solvarel.consents.settings

import com.solvarel.consents.models.UserDecision

sealed class SettingsConsentsResult {
    object Idle : SettingsConsentsResult()
    object Loading : SettingsConsentsResult()
    /** primary is the registration consent, userDecisions all of the user's decisions. */
    data class Loaded(val primary: UserDecision, val userDecisions: List<UserDecision>, val updateOnly: Boolean) : SettingsConsentsResult()
    data class Failure(val error: Throwable) : SettingsConsentsResult()
    /**
     * Carries only the toggled consent's id and its new checked state.
     */
    data class ConsentUpdated(val id: String, val checked: Boolean) : SettingsConsentsResult()
    object Saved : SettingsConsentsResult()
}
