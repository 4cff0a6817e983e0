/*
 * Stands in for Mapbox's native-backed class com.mapbox.mapboxsdk.maps.MapView (mapbox-android-sdk
 * 6.8.1), whose native renderer cannot load under Robolectric: a plain view that draws nothing and
 * hands its map (the MapboxMap stand-in) to the ready callbacks once created, as the real view does
 * once its style has loaded.
 */
package com.mapbox.mapboxsdk.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private final MapboxMap mapboxMap = new MapboxMap();
    private boolean created;
    private boolean destroyed;

    public MapView(Context context, MapboxMapOptions options) {
        super(context);
    }

    public void onCreate(Bundle savedInstanceState) {
        created = true;
    }

    public void getMapAsync(final OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (created && !destroyed) {
                    callback.onMapReady(mapboxMap);
                }
            }
        });
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onLowMemory() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public void onDestroy() {
        destroyed = true;
    }
}
