/*
 * Stands in for Mapbox's native-backed class com.mapbox.mapboxsdk.style.layers.Layer
 * (mapbox-android-sdk 6.8.1), whose properties live in the native renderer that cannot load under
 * Robolectric: this one keeps its id, properties and minimum zoom itself.
 */
package com.mapbox.mapboxsdk.style.layers;

import java.util.HashMap;
import java.util.Map;

public abstract class Layer {

    private final String id;
    private final Map<String, Object> properties = new HashMap<>();
    private float minZoom;

    protected Layer(String id) {
        this.id = id;
    }

    public void setProperties(PropertyValue<?>... values) {
        for (PropertyValue<?> value : values) {
            properties.put(value.name, value.value);
        }
    }

    public String getId() {
        return id;
    }

    public float getMinZoom() {
        return minZoom;
    }

    public void setMinZoom(float zoom) {
        minZoom = zoom;
    }
}
