package com.solvarel.consents.settings

/**
 * What the user does on the consents settings screen. consentsUpdateRequired tells whether the
 * screen was opened to ask for an update of the consents (only the primary consent is shown then).
 */
sealed class SettingsConsentsIntention {
    data class Init(val consentsUpdateRequired: Boolean) : SettingsConsentsIntention()
    /** Retry from the error layout. */
    data class SubtitleClick(val consentsUpdateRequired: Boolean) : SettingsConsentsIntention()
    object Load : SettingsConsentsIntention()
    data class ConsentChecked(val checked: Boolean, val viewModel: SettingsConsentsItemViewModel) : SettingsConsentsIntention()
    data class Save(val viewModels: List<SettingsConsentsViewModel>) : SettingsConsentsIntention()
    data class LinkClick(val url: String) : SettingsConsentsIntention()
    data class OpenDeeplink(val url: String) : SettingsConsentsIntention()
    data class ErrorOccurred(val message: String) : SettingsConsentsIntention()
}
