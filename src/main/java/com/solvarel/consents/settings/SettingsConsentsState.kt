package com.solvarel.consents.settings

/**
 * items are the rows of the list; saved is set once the decisions were stored.
 */
data class SettingsConsentsState(
        val isLoading: Boolean,
        val items: List<SettingsConsentsViewModel>,
        val saved: Boolean,
        val error: Throwable? = null
)
