/*
 * Converts between pixels and dp with the display density of the given context, rounding to the
 * nearest int.
 */
package com.lorrovia.sdk.ubform.utils.ui;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Conversions between pixels and density-independent pixels.
 */
public final class DimensionUtils {

    private DimensionUtils() {
    }

    public static int toDp(Context context, float pixels) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // At density 2.0, 45 px gives 22.5, which rounds to 23.
        return Math.round(pixels / metrics.density);
    }

    public static int dpToPx(Context context, int dp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // At density 1.5, 10 dp gives 15 px.
        return Math.round(dp * metrics.density);
    }
}
