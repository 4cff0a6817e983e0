/*
 * Toggles full screen for the Activity resolved from a Context. Each method sets or clears both
 * the window FLAG_FULLSCREEN and the decor view's system-UI flag. Both return silently when no
 * Activity or window is found.
 */
package com.jaldatro.veon.sdk.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.jaldatro.common.navigation.Navigator;

public final class FullScreenUtils {

    public static void enterFullScreen(Context context) {
        final Activity activity = Navigator.getActivity(context);
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        // Passing the same value as flag and mask changes only this bit and leaves other window
        // flags intact.
        activity.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    public static void exitFullScreen(Context context) {
        final Activity activity = Navigator.getActivity(context);
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // SYSTEM_UI_FLAG_VISIBLE is zero, so this clears every system-UI visibility flag on the
        // decor view, not only fullscreen.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }
}
