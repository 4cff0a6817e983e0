package com.solrevik.button.utils;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

/**
 * Google Play services checks.
 */
public final class PlayServicesUtils {

    private PlayServicesUtils() {
    }

    /**
     * Whether Play services are installed and usable on this device.
     */
    public static boolean isAvailable(final Context context) {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }
}
