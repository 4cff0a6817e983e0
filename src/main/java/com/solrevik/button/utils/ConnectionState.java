/*
 * Keeps a process-wide record of whether any network, and whether Wi-Fi, is connected, recomputing
 * it on a private HandlerThread. refresh and refreshThen post updateState to that thread.
 * updateState reads the current NetworkInfo list, stores connected and wifiConnected, records
 * changed device IP addresses in prefs on non-watchdog runs, re-arms a check that repeats every
 * minute, and posts BENetworkConnectionChanged when connected flips. setListening switches the
 * manifest ConnectionBroadcastReceiver component on at once and off after a five-second delay.
 * init must run before any receiver toggling, because that path uses the stored context.
 */
package com.solrevik.button.utils;

import android.annotation.TargetApi;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;

import com.solrevik.button.ConnectionManager;
import com.solrevik.button.eventbus.common.network.BENetworkConnectionChanged;
import com.solrevik.button.network.broadcastreceiver.ConnectionBroadcastReceiver;
import com.solrevik.button.stories.onboarding.OnboardingState;
import com.solvarel.common.prefs.Prefs;
import com.solvarel.veon.BaseApplication;
import com.jaldatro.common.logging.Logger;

import org.greenrobot.eventbus.EventBus;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ConnectionState {

    private static final ConnectionState instance = new ConnectionState();


    private Context context;

    /**
     * Starts true so that the setReceiverEnabled(false) call in init gets past the equality check
     * and actually disables the receiver component.
     */
    private volatile boolean receiverEnabled = true;
    /**
     * Written only by evaluateNetworks; volatile so the static isConnected can read it from any
     * thread without taking the updateState lock.
     */
    private volatile boolean connected;
    private volatile boolean wifiConnected;
    private volatile boolean listening;

    private ConnectivityManager connectivityManager;
    /**
     * Handler on the ConnectionState HandlerThread; state refreshes, the periodic check and the
     * delayed disable are all posted here and run one at a time.
     */
    private final Handler handler;

    private ConnectionState() {
        final HandlerThread handlerThread = new HandlerThread("ConnectionState");
        handlerThread.start();

        handler = new Handler(handlerThread.getLooper());
    }

    /**
     * Stores the context and ConnectivityManager, then forces the receiver component off and
     * cancels any pending periodic check.
     */
    public void init(final Context context) {
        this.context = context;
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        setReceiverEnabled(false);
    }

    public static ConnectionState getInstance() {
        return instance;
    }

    public static boolean isConnected() {
        return instance.connected;
    }

    public void refresh() {
        refreshThen(null);
    }

    /**
     * The optional runnable runs on the handler thread right after the state update, so it sees
     * the refreshed connected and wifiConnected values.
     */
    public void refreshThen(final Runnable runnable) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                updateState(false);
                if (runnable != null) {
                    runnable.run();
                }
            }
        });
    }

    /**
     * watchDog is true only for the periodic check, which skips the IP address update. A
     * BENetworkConnectionChanged event is posted only when connected changes.
     */
    private synchronized void updateState(final boolean watchDog) {
        // The previous values are captured before checkAndReschedule overwrites them, so the
        // comparison below detects a transition: false then true posts an event carrying true,
        // while true then true posts nothing.
        final boolean wasConnected = connected;
        final boolean wasWifiConnected = wifiConnected;
        checkAndReschedule(watchDog);

        Logger.debug("wasConnected: %b -> %b, %b -> %b, watchDog=%b",
                wasConnected, connected, wasWifiConnected, wifiConnected, watchDog);
        if (connected != wasConnected) {
            EventBus.getDefault().post(new BENetworkConnectionChanged(connected));
        }
    }

    private void checkAndReschedule(final boolean watchDog) {
        refreshNetworkStates();
        if (connected && !watchDog) {
            updateIpAddresses();
        }

        // Removing first keeps at most one pending check; without it every refresh would start
        // another chain of checks. 60 * 1000 is 60000 ms.
        handler.removeCallbacks(checkRunnable);
        handler.postDelayed(checkRunnable, 60 * 1000);
    }

    private void refreshNetworkStates() {
        final NetworkInfo[] networkInfos =
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                        ? getAllNetworkInfos()
                        : connectivityManager.getAllNetworkInfo();

        evaluateNetworks(networkInfos);

        Logger.debug("ConnectionState: %b, %b", connected, wifiConnected);
    }

    @TargetApi(21)
    private NetworkInfo[] getAllNetworkInfos() {
        final Network[] networks = connectivityManager.getAllNetworks();
        final List<NetworkInfo> infos = new ArrayList<>(networks.length);
        for (Network network : networks) {
            final NetworkInfo info = connectivityManager.getNetworkInfo(network);
            // Networks whose info comes back null are dropped, so evaluateNetworks never sees a
            // null entry.
            if (info != null) {
                infos.add(info);
            }
        }
        return infos.toArray(new NetworkInfo[infos.size()]);
    }

    /**
     * connected becomes true on any connected network, and the loop stops at the first connected
     * Wi-Fi network because both flags are then settled. A connected mobile network plus a
     * disconnected Wi-Fi gives connected true and wifiConnected false; an empty array leaves both
     * false.
     */
    private void evaluateNetworks(final NetworkInfo[] networkInfos) {
        boolean connected = false;
        boolean wifiConnected = false;
        for (NetworkInfo info : networkInfos) {
            if (info.isConnected()) {
                connected = true;
                if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                    wifiConnected = true;
                    break;
                }
            }
        }

        this.connected = connected;
        this.wifiConnected = wifiConnected;
    }

    @Override
    public String toString() {
        return "ConnectionState[" + connected + ']';
    }

    /**
     * Switching on cancels any pending delayed disable and enables the receiver at once. Switching
     * off only schedules the disable 5000 ms later, so off then on within five seconds leaves the
     * receiver running. Passing the current value does nothing.
     */
    public static void setListening(final boolean listening) {
        Logger.debug("listenNetworkChanges: %b -> %b", instance.listening, listening);
        if (instance.listening == listening) {
            return;
        }

        instance.listening = listening;
        if (listening) {
            instance.handler.removeCallbacks(instance.disableRunnable);
            instance.setReceiverEnabled(true);
        } else {
            instance.handler.postDelayed(instance.disableRunnable, 5000L);
        }
    }

    private void setReceiverEnabled(final boolean enabled) {
        Logger.debug("doListenNetworkChanges: %b -> %b", receiverEnabled, enabled);
        if (instance.receiverEnabled == enabled) {
            return;
        }

        receiverEnabled = enabled;
        final ComponentName cn = new ComponentName(context, ConnectionBroadcastReceiver.class);
        final int newState = enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
        context.getPackageManager().setComponentEnabledSetting(cn, newState, PackageManager.DONT_KILL_APP);

        // Enabling triggers an immediate refresh, which also restarts the periodic check;
        // disabling cancels the pending check.
        if (enabled) {
            instance.refresh();
        } else {
            instance.handler.removeCallbacks(instance.checkRunnable);
        }
    }

    /**
     * Only IPv4 addresses count, recognised by the absence of a colon. Interfaces whose name
     * starts with dummy and loopback addresses are skipped; names starting with wlan count as
     * Wi-Fi and all others as cellular. When several addresses qualify, the last one seen wins.
     * Any exception is logged and swallowed.
     */
    private void updateIpAddresses() {
        try {
            final List<NetworkInterface> networkInterfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            String wifiAddress = null;
            String cellAddress = null;

            for (NetworkInterface networkInterface : networkInterfaces) {
                final String ifName = networkInterface.getName();
                if (ifName.startsWith("dummy")) {
                    continue;
                }

                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (address.isLoopbackAddress()) {
                        continue;
                    }

                    final String addressString = address.getHostAddress();
                    final boolean isIPv4 = addressString.indexOf(':') < 0;

                    if (isIPv4) {
                        if (ifName.startsWith("wlan")) {
                            wifiAddress = addressString;
                            Logger.debug("IpAddresses wifi: %s, %s", ifName, addressString);
                        } else {
                            cellAddress = addressString;
                            Logger.debug("IpAddresses cell: %s, %s", ifName, addressString);
                        }
                    }
                }
            }

            final Prefs prefs = BaseApplication.getPrefs();
            boolean patchProfile = false;
            // Each address is written only when found and different from the stored one; a device
            // info update is sent only if something changed and the onboarding state equals 11.
            if (wifiAddress != null && !wifiAddress.equals(prefs.getString("IP_WIFI", null))) {
                prefs.putString("IP_WIFI", wifiAddress);
                patchProfile = true;
            }

            if (cellAddress != null && !cellAddress.equals(prefs.getString("IP_CELL", null))) {
                prefs.putString("IP_CELL", cellAddress);
                patchProfile = true;
            }

            if (patchProfile && OnboardingState.getInstance(context).getState() == 11) {
                ConnectionManager.sendDeviceInfoUpdate(context);
            }
        } catch (Exception ex) {
            Logger.error(ex);
        }
    }

    /**
     * Watchdog variant: refreshes the flags and re-arms itself through checkAndReschedule, but
     * skips the IP address update.
     */
    private final Runnable checkRunnable = new Runnable() {
        @Override
        public void run() {
            updateState(true);
        }
    };

    private final Runnable disableRunnable = new Runnable() {
        @Override
        public void run() {
            setReceiverEnabled(false);
        }
    };

}
