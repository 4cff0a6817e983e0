/*
 * Keeps one shared Prefs for the process: init stores it and getPrefs returns it, while
 * providePrefs builds a fresh AndroidPrefs on each call and never stores it.
 */
package com.solvarel;

import android.content.Context;

import com.solvarel.common.Preconditions;
import com.solvarel.common.android.prefs.AndroidPrefs;
import com.solvarel.common.prefs.Prefs;

public final class PrefsModule {

    /**
     * Null until init runs; each later init call overwrites it.
     */
    private static Prefs prefs;

    public static void init(Prefs prefs) {
        PrefsModule.prefs = Preconditions.requireNonNull(prefs, "prefs");
    }

    public static Prefs getPrefs() {
        // Checked on every read, so callers never get a null Prefs back.
        if (prefs == null) {
            throw new IllegalStateException(
                "Module is not properly initialized. You must call init() first.");
        }

        return prefs;
    }

    /** The preferences kept in the app's SharedPreferences file of this name. */
    public static Prefs providePrefs(Context context, String name) {
        return new AndroidPrefs(context, name);
    }
}
