/*
 * Helpers for runtime permissions used by fragments and activities. requestPermission chooses
 * between running the task at once, showing a settings rationale dialog, or asking the system.
 * requestContactsPermission wraps it for READ_CONTACTS and records an analytics event.
 * showPermissionRationale shows the same kind of dialog, retrying once later if the host activity
 * is not resumed. The remaining methods are stateless checks against the granted permissions.
 */
package com.solrevik.button.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.solrevik.button.BaseActivity;
import com.solrevik.button.stories.call.dialogs.PermissionSettingsDialogFragment;
import com.solvarel.common.analytics.AnalyticsContract;
import com.solvarel.common.analytics.AnalyticsTracker;
import com.solvarel.veon.russia.R;
import com.jaldatro.common.logging.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * stuff to streamline permission handling the application needs to ask at the moment.
 */
@Deprecated
public final class PermissionUtils {

    /**
     * An empty result array counts as not granted.
     */
    public static boolean allGranted(int[] grantResults) {
        if (grantResults.length < 1) {
            return false;
        }
        // Any single non-granted entry makes the whole result false.
        for (int res : grantResults) {
            if (res != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns true only when the system permission dialog was requested, so the caller should
     * expect onRequestPermissionsResult with requestCode. If the permission is already granted,
     * the task runs synchronously and false is returned. The host activity must be a BaseActivity
     * because of the cast.
     */
    private static boolean requestPermission(Fragment fragment, String pref, int requestCode,
                                             String title, String rationaleText, Runnable task) {
        final BaseActivity activity = (BaseActivity) fragment.getActivity();
        if (activity == null || !activity.isResumed()) {
            // Do nothing if the activity is not resumed
            return false;
        }
        if (ActivityCompat.checkSelfPermission(activity, pref) == PackageManager.PERMISSION_GRANTED) {
            task.run();
            return false;
        } else if (fragment.shouldShowRequestPermissionRationale(pref)) {
            // After an earlier denial, the settings dialog is shown instead of a new request, and
            // the task does not run.
            PermissionSettingsDialogFragment.newSettingsDialog(title, rationaleText, -1)
                    .show(fragment.getChildFragmentManager(), "PERMISSIONS");
            return false;
        } else {
            fragment.requestPermissions(new String[]{pref}, requestCode);
        }
        return true;
    }

    public static boolean requestContactsPermission(Fragment fragment, int reqCode, Runnable task) {

        Resources res = fragment.getResources();
        String title = res.getString(R.string.no_contacts_permission_title);
        String rationale = res.getString(R.string.no_contacts_permission_text);

        // The event is tracked on every call, whatever the permission outcome.
        AnalyticsTracker.trackContent(AnalyticsContract.ID.CLICK_573, AnalyticsContract.ContentType.LOOK_PEOPLE_UP);

        return requestPermission(fragment, Manifest.permission.READ_CONTACTS, reqCode, title, rationale, task);
    }

    public static void showPermissionRationale(Fragment fragment, int rationale) {
        showPermissionDialog(fragment, rationale, true);
    }

    private static void showPermissionDialog(final Fragment fragment, final int rationale, boolean retry) {
        final FragmentActivity activity = fragment.getActivity();

        // Only a BaseActivity that is not resumed delays the dialog; other activities show it
        // straight away.
        if (activity instanceof BaseActivity && !((BaseActivity) activity).isResumed()) {
            if (retry) {
                // The retry is posted once with retry false, so a second non-resumed check logs
                // and gives up rather than looping.
                ThreadPools.MAIN_HANDLER.post(new Runnable() {
                    @Override
                    public void run() {
                        showPermissionDialog(fragment, rationale, false);
                    }
                });
            }
            Logger.info("showPermissionDialog: not resumed");
            return;
        }

        PermissionSettingsDialogFragment.newSettingsDialog(fragment.getString(R.string.permissions_not_granted),
                fragment.getString(rationale), -1)
                .show(fragment.getChildFragmentManager(), null);
    }

    /**
     * Checks camera, storage read and microphone in that order and returns those not granted; an
     * empty list means all three are held.
     */
    public static List<String> getMissingPermissions(Activity activity) {
        final List<String> permissions = Arrays.asList(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO
        );

        final List<String> missingPermissions = new ArrayList<>();

        for (String permission : permissions) {
            if (ActivityCompat.checkSelfPermission(activity, permission) !=
                    PackageManager.PERMISSION_GRANTED) {
                missingPermissions.add(permission);
            }
        }
        return missingPermissions;
    }

    /**
     * Returns true as soon as one permission needs a rationale; an empty list gives false.
     */
    public static boolean shouldShowRationale(Activity activity, List<String> permissions) {
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasPermission(Context context, String permission) {
        return ActivityCompat.checkSelfPermission(context, permission) ==
                PackageManager.PERMISSION_GRANTED;
    }
}
