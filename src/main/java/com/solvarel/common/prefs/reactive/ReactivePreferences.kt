package com.solvarel.common.prefs.reactive

/**
 * Preferences whose changes can be observed.
 */
interface ReactivePreferences
