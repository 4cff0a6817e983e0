package com.solrevik.button.utils;

import android.content.Context;

/**
 * Screen measures.
 */
public final class DisplayUtils {

    private DisplayUtils() {
    }

    /**
     * The screen width in pixels, in the current orientation.
     */
    public static int getScreenWidth(final Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(final Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
