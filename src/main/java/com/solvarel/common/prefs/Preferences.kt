package com.solvarel.common.prefs

/**
 * A store of preferences; [Prefs] is the key-value form every part uses.
 */
interface Preferences
