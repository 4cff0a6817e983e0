/*
 * Holds a singleton instance and a static helper that returns a new view id, using the platform
 * generator where it exists and the project's ViewIdGenerator before that.
 */
package com.solvarel.common.android.utils;

import android.os.Build;
import android.view.View;

import com.solvarel.common.android.view.ViewIdGenerator;

public final class ViewUtils {
    public static final ViewUtils instance = new ViewUtils();

    private ViewUtils() {
    }

    public static final int generateViewIdCompat() {
        int result;
        // View.generateViewId exists only from API 17 (JELLY_BEAN_MR1), so earlier releases use
        // ViewIdGenerator instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            result = View.generateViewId();
        } else {
            result = ViewIdGenerator.INSTANCE.generateViewId();
        }
        return result;
    }
}
