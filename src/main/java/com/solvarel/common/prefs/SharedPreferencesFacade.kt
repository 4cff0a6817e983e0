package com.solvarel.common.prefs

/**
 * Access to Android's SharedPreferences behind one interface.
 */
interface SharedPreferencesFacade
