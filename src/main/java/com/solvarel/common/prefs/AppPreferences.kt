package com.solvarel.common.prefs

/**
 * The app-wide preferences.
 */
interface AppPreferences
