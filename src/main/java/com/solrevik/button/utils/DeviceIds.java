package com.solrevik.button.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;

/**
 * Identifiers of this device.
 */
public final class DeviceIds {

    private DeviceIds() {
    }

    /**
     * The Android id of the device (per app signing key and user); empty when unknown.
     */
    @SuppressLint("HardwareIds")
    public static String getDeviceId(final Context context) {
        final String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
