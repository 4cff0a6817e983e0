/*
 * Stands in for Mapbox's native-backed class com.mapbox.mapboxsdk.style.sources.GeoJsonSource
 * (mapbox-android-sdk 6.8.1), whose data goes to the native renderer that cannot load under
 * Robolectric: a source of the Source stand-in holding the last features it was given.
 */
package com.mapbox.mapboxsdk.style.sources;

import com.mapbox.geojson.FeatureCollection;

public class GeoJsonSource extends Source {

    private final GeoJsonOptions options;
    private FeatureCollection features;

    public GeoJsonSource(String id, FeatureCollection features) {
        this(id, features, null);
    }

    public GeoJsonSource(String id, FeatureCollection features, GeoJsonOptions options) {
        super(id);
        this.options = options;
        this.features = features;
    }

    public void setGeoJson(FeatureCollection features) {
        this.features = features;
    }
}
