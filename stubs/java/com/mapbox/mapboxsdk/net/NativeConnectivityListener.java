/*
 * Stands in for Mapbox's native-backed class com.mapbox.mapboxsdk.net.NativeConnectivityListener
 * (mapbox-android-sdk 6.8.1), whose native half cannot load under Robolectric. Mapbox.getInstance
 * creates one through ConnectivityReceiver; with no native renderer there is nobody to tell.
 */
package com.mapbox.mapboxsdk.net;

class NativeConnectivityListener implements ConnectivityListener {

    NativeConnectivityListener() {
    }

    @Override
    public void onNetworkStateChanged(boolean connected) {
    }
}
