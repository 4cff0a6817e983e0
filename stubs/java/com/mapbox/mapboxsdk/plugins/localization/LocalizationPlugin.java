/*
 * Stand-in for the Mapbox localization plugin (com.mapbox.mapboxsdk:mapbox-android-plugin-
 * localization), which the build does not get. Only the members the app calls: it points the
 * labels of the map's symbol layers at the name field of the chosen language.
 */
package com.mapbox.mapboxsdk.plugins.localization;

import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;

public final class LocalizationPlugin {

    private final MapView mapView;
    private final MapboxMap mapboxMap;

    public LocalizationPlugin(MapView mapView, MapboxMap mapboxMap) {
        this.mapView = mapView;
        this.mapboxMap = mapboxMap;
    }

    /**
     * @param nameKey the vector tile field holding the names to show, e.g. "name_en"
     */
    public void setMapLanguage(String nameKey) {
        for (Layer layer : mapboxMap.getLayers()) {
            if (layer instanceof SymbolLayer) {
                ((SymbolLayer) layer).setProperties(PropertyFactory.textField("{" + nameKey + "}"));
            }
        }
    }
}
