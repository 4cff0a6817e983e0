/*
 * Static checks of the running platform's API level, each true on the named release (KitKat or
 * Lollipop) or any newer one.
 */
package com.solvarel.common.android.utils;

import android.os.Build;

public final class BuildVersionKt {

    public static final boolean isAtLeastKitkat() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    public static final boolean isAtLeastLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }
}
