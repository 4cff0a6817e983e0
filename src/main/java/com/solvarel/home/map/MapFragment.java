/*
 * Hosts a Mapbox MapView in a support Fragment and forwards each lifecycle callback to the view.
 * Code that needs the MapboxMap registers through addMapReadyCallback. Callbacks added before the
 * map loads are queued and run in onMapReady, and later ones run at once. Once the map is ready, a
 * LocalizationPlugin switches map labels to the name key that matches the device language.
 */
package com.solvarel.home.map;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.mapbox.mapboxsdk.plugins.localization.LocalizationPlugin;
import com.mapbox.mapboxsdk.utils.MapFragmentUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MapFragment extends Fragment implements OnMapReadyCallback {
    private MapView mapView;
    private MapboxMap mapboxMap;
    private LocalizationPlugin localizationPlugin;
    /**
     * Holds callbacks queued before the map loads. The list is emptied only in onDestroyView.
     */
    private final List<OnMapReadyCallback> mapReadyCallbacks = new ArrayList<>();

    /**
     * Each entry is either the plain key or name_ plus a language tag. getLocalizedNameKey
     * compares the part after the underscore with the device language.
     */
    private final String[] nameLocalizedKeys =
            {"name", "name_en", "name_fr", "name_zh-Hans", "name_ar", "name_es", "name_de", "name_pt", "name_ru", "name_zh",
                    "name_ja", "name_ko"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        Context context = inflater.getContext();

        // Map options come from the fragment arguments, resolved against the inflater's context.
        mapView = new MapView(context, MapFragmentUtils.resolveArgs(context, getArguments()));
        return mapView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Saved state is forwarded to the view's onCreate before getMapAsync asks for the map.
        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(this);
    }

    @Override
    public void onMapReady(MapboxMap mapboxMap) {
        this.mapboxMap = mapboxMap;
        for (OnMapReadyCallback callback : mapReadyCallbacks) {
            callback.onMapReady(mapboxMap);
        }
        // The queued callbacks have already run by this point, before the label language is set.
        localizationPlugin = new LocalizationPlugin(mapView, this.mapboxMap);
        localizationPlugin.setMapLanguage(getLocalizedNameKey());
    }

    @Override
    public void onStart() {
        super.onStart();
        mapView.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    // Picks the label key matching the device language, falling back to "name".
    private String getLocalizedNameKey() {
        String nameConstantKey = "name";
        String locale = Locale.getDefault().getLanguage();
        String script = Locale.getDefault().getScript();

        // A Simplified Chinese script extends the tag, so zh with script Hans becomes zh-Hans and
        // matches name_zh-Hans rather than name_zh.
        if ("Hans".equals(script)) {
            locale = locale + "-Hans";
        }
        for (String key : nameLocalizedKeys) {
            // The bare key "name" splits into one part and is skipped. For language ru the loop
            // picks name_ru, while an unlisted language such as it keeps the default "name".
            String[] keyParts = key.split("_");
            if (keyParts.length > 1) {
                if (keyParts[1].equals(locale)) {
                    nameConstantKey = key;
                }
            }
        }
        return nameConstantKey;
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Guarded so nothing is saved when the view was never created or onDestroyView has already
        // destroyed it.
        if (mapView != null && !mapView.isDestroyed()) {
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        mapView.onStop();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mapView != null && !mapView.isDestroyed()) {
            mapView.onLowMemory();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing mapboxMap makes addMapReadyCallback queue again until a new view reports ready.
        mapView.onDestroy();
        mapboxMap = null;
        mapReadyCallbacks.clear();
    }

    public void addMapReadyCallback(OnMapReadyCallback callback) {
        if (mapboxMap == null) {
            mapReadyCallbacks.add(callback);
        } else {
            callback.onMapReady(mapboxMap);
        }
    }
}
