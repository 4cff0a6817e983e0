/*
 * Answers whether there is a connected active network. It asks ConnectivityManager on every call
 * instead of keeping a stored result.
 */
package com.solvarel.common.android.context;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Tells whether the device has a network connection right now. */
public class NetworkConnectionProvider {
    private final Context context;

    public NetworkConnectionProvider(Context context) {
        // Keeps the application context when one exists, so an activity passed in is not held.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // When the connectivity service is missing, the answer is false.
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
