package com.solvarel.common.prefs

/**
 * Where [Prefs] are kept.
 */
interface PrefsStore
