package com.solrevik.button.network.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solrevik.button.utils.ConnectionState;

/**
 * Hears connectivity changes and lets ConnectionState read the networks again (which posts
 * BENetworkConnectionChanged when being connected changed).
 */
public class ConnectionBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectionState.getInstance().refresh();
    }
}
