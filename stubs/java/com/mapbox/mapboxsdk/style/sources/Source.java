/*
 * Stands in for Mapbox's native-backed class com.mapbox.mapboxsdk.style.sources.Source
 * (mapbox-android-sdk 6.8.1), whose id lives in the native renderer that cannot load under
 * Robolectric: this one keeps its id itself.
 */
package com.mapbox.mapboxsdk.style.sources;

public abstract class Source {

    private final String id;

    protected Source(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
