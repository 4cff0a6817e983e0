/*
 * What the settings screen emits: Init once on subscription, Navigation per row click.
 */
package com.solvarel.settings

sealed class SettingsIntention {
    object Init : SettingsIntention()
    object GetLastState : SettingsIntention()
    data class Navigation(val navigation: SettingsNavigation) : SettingsIntention()
}
