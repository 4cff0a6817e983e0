/*
 * Stands in for Mapbox's native-backed class com.mapbox.mapboxsdk.style.layers.CircleLayer
 * (mapbox-android-sdk 6.8.1), whose constructor initialises a native layer that cannot load under
 * Robolectric: a layer of the Layer stand-in, reading the named source through its filter.
 */
package com.mapbox.mapboxsdk.style.layers;

import com.mapbox.mapboxsdk.style.expressions.Expression;

public class CircleLayer extends Layer {

    private final String sourceId;
    private Expression filter;

    public CircleLayer(String layerId, String sourceId) {
        super(layerId);
        this.sourceId = sourceId;
    }

    public CircleLayer withFilter(Expression filter) {
        this.filter = filter;
        return this;
    }

    public CircleLayer withProperties(PropertyValue<?>... properties) {
        setProperties(properties);
        return this;
    }
}
