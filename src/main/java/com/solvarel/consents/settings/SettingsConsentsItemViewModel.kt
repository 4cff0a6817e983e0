package com.solvarel.consents.settings

/**
 * One consent row. The registration consent is the one the account needs; its title may hold
 * HTML links.
 */
data class SettingsConsentsItemViewModel(
        val id: String,
        val title: String,
        val isRegistration: Boolean,
        val checked: Boolean
) : SettingsConsentsViewModel

/** The divider row above the optional consents. */
object SettingsConsentsHeaderViewModel : SettingsConsentsViewModel
