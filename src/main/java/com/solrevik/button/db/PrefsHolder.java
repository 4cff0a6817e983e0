/*
 * Holds one process-wide Prefs for this module: init stores it, and getPrefs throws
 * IllegalStateException if init has not run yet.
 */
package com.solrevik.button.db;

import com.solvarel.common.Preconditions;
import com.solvarel.common.prefs.Prefs;

public final class PrefsHolder {
    private static Prefs prefs;


    public static void init(Prefs prefs) {
        PrefsHolder.prefs = Preconditions.requireNonNull(prefs, "prefs");
    }

    public static Prefs getPrefs() {
        if (prefs == null) {
            throw new IllegalStateException("Module is not properly initialized. You must call init() first.");
        }
        return prefs;
    }
}
