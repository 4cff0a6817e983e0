/*
 * Builds the reactive wrapper from a Prefs instance, creating a new ReactivePrefsImpl on each
 * call.
 */
package com.solvarel.common.prefs.reactive

import com.solvarel.common.prefs.Prefs

object ReactivePrefsModule {

    @JvmStatic
    fun provideReactivePrefs(prefs: Prefs): ReactivePrefs = ReactivePrefsImpl(prefs)
}
