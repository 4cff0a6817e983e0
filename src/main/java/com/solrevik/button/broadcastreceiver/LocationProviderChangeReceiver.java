package com.solrevik.button.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solrevik.button.location.LocationTracker;

/**
 * Refreshes the {@link LocationTracker} state whenever this receiver gets a broadcast.
 */
public class LocationProviderChangeReceiver extends BroadcastReceiver {
    /**
     * Any broadcast triggers a refresh; the intent and its action are not checked.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        LocationTracker.getInstance(context).refreshLocationState();
    }
}
