package com.solrevik.button.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import java.io.Closeable;

/**
 * Helpers for back presses, fragment transactions, streams and app settings.
 */
public final class MiscUtils {

    private MiscUtils() {
    }

    /**
     * Closes without throwing; null is ignored.
     */
    public static void closeQuietly(final Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
                // nothing to do
            }
        }
    }

    /**
     * False while the fragment in the container uses up the back press (a locked
     * GuardedFragment).
     */
    public static boolean isFragmentUnlocked(final FragmentActivity activity, @IdRes final int containerId) {
        final Fragment fragment = activity.getSupportFragmentManager().findFragmentById(containerId);
        return !(fragment instanceof GuardedFragment && ((GuardedFragment) fragment).isLocked());
    }

    /**
     * Whether the activity should handle a back press after the fragment in the container had
     * its chance (BackKeyCallback or GuardedFragment).
     */
    public static boolean shouldPropagateBackPress(final FragmentActivity activity, @IdRes final int containerId) {
        final Fragment fragment = activity.getSupportFragmentManager().findFragmentById(containerId);
        if (fragment instanceof BackKeyCallback && ((BackKeyCallback) fragment).onBackPressed()) {
            return false;
        }
        return !(fragment instanceof GuardedFragment && ((GuardedFragment) fragment).isLocked());
    }

    public static boolean canGoBack(final FragmentActivity activity, @IdRes final int containerId) {
        return shouldPropagateBackPress(activity, containerId);
    }

    /**
     * Runs the transaction now; a transaction after the state was saved is dropped.
     */
    public static void executePendingSafely(final FragmentTransaction transaction) {
        try {
            transaction.commitNowAllowingStateLoss();
        } catch (IllegalStateException e) {
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Opens the system settings page of this app.
     */
    public static void openAppSettings(final Context context) {
        if (context == null) {
            return;
        }
        final Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Nulls become 0.
     */
    public static long[] toPrimitiveLongs(final Long[] values) {
        if (values == null) {
            return new long[0];
        }
        final long[] result = new long[values.length];
        for (int i = 0; i < values.length; i++) {
            result[i] = values[i] == null ? 0L : values[i];
        }
        return result;
    }
}
