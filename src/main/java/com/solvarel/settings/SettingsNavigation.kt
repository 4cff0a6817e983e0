package com.solvarel.settings

/**
 * The entries of the settings screen, each opening its own screen.
 */
enum class SettingsNavigation {
    PROFILE,
    PRIVACY,
    CHAT,
    LEGAL_CONSENTS,
    GENERAL,
    ABOUT,
    FEEDBACK,
    OFFICIAL_ACCOUNT
}
