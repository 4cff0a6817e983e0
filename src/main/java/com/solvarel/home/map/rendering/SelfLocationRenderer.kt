/*
 * Draws the current user's location as a symbol layer over a GeoJSON source on a Mapbox map. One
 * image slot holds either the user's avatar marker or a default pin. attachToMap must come before
 * any image can reach the map. detachFromMap removes the layer, source and image and resets state,
 * so another map can then be attached. showUserAvatar and showDefaultPin build bitmaps on the
 * computation scheduler and add them on the main thread, and avatarParams and iconAdded track what
 * the slot holds so repeated requests are skipped.
 */
package com.solvarel.home.map.rendering

import android.graphics.Bitmap
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.style.layers.SymbolLayer
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.sources.GeoJsonOptions
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import com.solvarel.home.map.marker.MarkerGenerator
import com.solvarel.utils.avatars.AvatarParams
import com.solvarel.utils.avatars.SelfJidAvatarParams
import io.reactivex.disposables.CompositeDisposable

class SelfLocationRenderer(
        layerId: String,
        sourceId: String,
        private val markerGenerator: MarkerGenerator
) {
    private companion object {
        /**
         * The layer and addImage/removeImage share this id, so adding a new bitmap under it swaps
         * the marker without touching the layer.
         */
        const val DEFAULT_ICON_ID = "SelfLocationRenderer__DEFAULT_ICON_ID"
    }

    private val layer: SymbolLayer
    private val source: GeoJsonSource

    /**
     * Params of the avatar shown or being generated; null when the default pin was requested or
     * nothing has been shown.
     */
    private var avatarParams: AvatarParams? = null
    /**
     * Set only when a bitmap arrived while a map was attached; with avatarParams null it lets
     * showDefaultPin skip regeneration.
     */
    private var iconAdded = false

    private var map: MapboxMap? = null
    private val compositeDisposable = CompositeDisposable()

    init {
        layer = SymbolLayer(layerId, sourceId).withProperties(
                // features are drawn with the image added to the map under DEFAULT_ICON_ID
                PropertyFactory.iconImage(DEFAULT_ICON_ID),
                PropertyFactory.iconAllowOverlap(true),
                PropertyFactory.iconIgnorePlacement(true)
        )
        // Starts with no features until updateSource is called; clustering is off so each feature
        // is drawn as its own point.
        source = GeoJsonSource(
                sourceId,
                FeatureCollection.fromFeatures(arrayOf<Feature>()),
                GeoJsonOptions().withCluster(false)
        )
    }

    fun attachToMap(map: MapboxMap) {
        // Only one map at a time; detachFromMap must be called before attaching another.
        if (this.map != null) {
            throw IllegalStateException("Trying to attach new MapboxMap without detaching previous one.")
        }
        this.map = map
        map.addLayer(layer)
        map.addSource(source)
    }

    fun detachFromMap() {
        // Disposing pending generation first means a late bitmap cannot be added after the map
        // reference is dropped.
        compositeDisposable.clear()
        map?.run {
            removeLayer(layer)
            removeSource(source)
            removeImage(DEFAULT_ICON_ID)
        }
        avatarParams = null
        iconAdded = false
        map = null
    }
    fun updateSource(collection: FeatureCollection) {
        source.setGeoJson(collection)
    }

    fun showUserAvatar(avatarParams: SelfJidAvatarParams) {
        // Uses equals, so a second call with equal params starts no new generation.
        if (avatarParams != this.avatarParams) {
            // Cancels any earlier avatar or default generation so an older bitmap cannot overwrite
            // this one.
            compositeDisposable.clear()
            this.avatarParams = avatarParams
            compositeDisposable.add(
                    markerGenerator.initCurrentUserMarker(avatarParams)
                            .createIcon()
                            .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(io.reactivex.functions.BiConsumer<Bitmap, Throwable> { bitmap, e ->
                                if (bitmap != null) {
                                    map?.addImage(DEFAULT_ICON_ID, bitmap)
                                    // A bitmap that arrives with no map attached is dropped and
                                    // iconAdded stays false.
                                    iconAdded = map != null
                                } else {
                                    // Clearing the params lets a later call with the same params
                                    // retry; the image already on the map is left as it was.
                                    this@SelfLocationRenderer.avatarParams = null
                                }
                            })
            )
        }
    }

    fun showDefaultPin() {
        // The default pin is generated when an avatar was shown before or no icon has been added yet.
        val hadAvatar = avatarParams != null
        avatarParams = null
        // Example: after an avatar, hadAvatar is true and a pin is generated; a second call finds
        // avatarParams null and iconAdded true and does nothing.
        if (hadAvatar || !iconAdded) {
            compositeDisposable.clear()
            compositeDisposable.add(
                    markerGenerator.initDefaultMarker()
                            .createIcon()
                            .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(io.reactivex.functions.BiConsumer<Bitmap, Throwable> { bitmap, e ->
                                if (bitmap != null) {
                                    map?.addImage(DEFAULT_ICON_ID, bitmap)
                                    iconAdded = map != null
                                }
                            })
            )
        }
    }
}
