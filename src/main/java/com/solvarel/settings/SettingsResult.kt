/*
 * UserData carries an email verification state, matching SettingsState's one field.
 */
package com.solvarel.settings

sealed class SettingsResult {
    data class UserData(val state: UserEmailVerificationState) : SettingsResult()
    object GetLastState : SettingsResult()
}
