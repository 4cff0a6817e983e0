/*
 * Actions matching SettingsIntention's three cases: Init, GetLastState, Navigation.
 */
package com.solvarel.settings

sealed class SettingsAction {
    object Init : SettingsAction()
    object GetLastState : SettingsAction()
    data class Navigation(val navigation: SettingsNavigation) : SettingsAction()
}
