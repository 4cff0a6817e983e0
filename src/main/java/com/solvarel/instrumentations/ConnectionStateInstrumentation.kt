/*
 * Sets up connectivity tracking at startup. It first initialises the ConnectionState singleton
 * with the application. Then, on Android N and above only, it registers a
 * ConnectionBroadcastReceiver at runtime for connectivity-change broadcasts.
 */
package com.solvarel.instrumentations

import android.app.Application
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Build
import com.solrevik.button.network.broadcastreceiver.ConnectionBroadcastReceiver
import com.solrevik.button.utils.ConnectionState
import com.solvarel.common.instrumentation.Instrumentation

class ConnectionStateInstrumentation (
        private val application: Application
) : Instrumentation {

    override fun initialise() {
        ConnectionState.getInstance().init(application)
        // From Android N on, the manifest-declared receiver no longer gets this broadcast
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)) {
            // Registered on the application context, so the receiver is tied to the application
            // rather than to any activity.
            application.registerReceiver(
                    ConnectionBroadcastReceiver(),
                    IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
            )
        }
    }
}
