package com.solvarel.common.storage

/**
 * A named store of preferences.
 */
interface PreferenceStore
