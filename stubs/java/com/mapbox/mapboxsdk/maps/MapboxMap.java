/*
 * Stands in for Mapbox's native-backed class com.mapbox.mapboxsdk.maps.MapboxMap (mapbox-android-sdk
 * 6.8.1), the map of the MapView stand-in: it holds the sources, layers, images and click listeners
 * the app adds; with no native renderer nothing is drawn, so nothing is rendered to query or project.
 */
package com.mapbox.mapboxsdk.maps;

import android.graphics.Bitmap;
import android.graphics.PointF;

import com.mapbox.geojson.Feature;
import com.mapbox.mapboxsdk.camera.CameraUpdate;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.sources.Source;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MapboxMap {

    private final List<Source> sources = new ArrayList<>();
    private final List<Layer> layers = new ArrayList<>();
    private final Map<String, Bitmap> images = new HashMap<>();
    private final List<OnMapClickListener> onMapClickListeners = new ArrayList<>();

    MapboxMap() {
    }

    public void addSource(Source source) {
        sources.add(source);
    }

    public Source removeSource(Source source) {
        return sources.remove(source) ? source : null;
    }

    public void addLayer(Layer layer) {
        layers.add(layer);
    }

    public Layer removeLayer(Layer layer) {
        return layers.remove(layer) ? layer : null;
    }

    public List<Layer> getLayers() {
        return new ArrayList<>(layers);
    }

    public void addImage(String name, Bitmap image) {
        images.put(name, image);
    }

    public void removeImage(String name) {
        images.remove(name);
    }

    public Bitmap getImage(String name) {
        return images.get(name);
    }

    public void addOnMapClickListener(OnMapClickListener listener) {
        onMapClickListeners.add(listener);
    }

    public void removeOnMapClickListener(OnMapClickListener listener) {
        onMapClickListeners.remove(listener);
    }

    /** The camera moves on the native renderer, which this stand-in has not. */
    public void animateCamera(CameraUpdate update, int durationMs) {
    }

    public Projection getProjection() {
        throw new UnsupportedOperationException("the map stand-in has no renderer to project on");
    }

    /** Nothing is rendered without the native renderer, so no feature is found. */
    public List<Feature> queryRenderedFeatures(PointF coordinates, String... layerIds) {
        return new ArrayList<>();
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }
}
