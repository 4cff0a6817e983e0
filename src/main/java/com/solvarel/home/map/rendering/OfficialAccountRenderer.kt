/*
 * Keeps one GeoJSON source and its two layers for the lifetime of the renderer and adds them to or
 * removes them from one MapboxMap at a time. Attach and detach must alternate, and updateSource
 * swaps every feature in a single call.
 */
package com.solvarel.home.map.rendering

import android.content.Context
import android.support.annotation.UiThread
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.style.expressions.Expression.color
import com.mapbox.mapboxsdk.style.expressions.Expression.eq
import com.mapbox.mapboxsdk.style.expressions.Expression.get
import com.mapbox.mapboxsdk.style.expressions.Expression.switchCase
import com.mapbox.mapboxsdk.style.layers.CircleLayer
import com.mapbox.mapboxsdk.style.layers.Property
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.circleColor
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.circleRadius
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.circleStrokeColor
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.circleStrokeWidth
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.textAllowOverlap
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.textAnchor
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.textColor
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.textField
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.textOffset
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.textSize
import com.mapbox.mapboxsdk.style.layers.SymbolLayer
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import com.solvarel.common.android.view.ResourceUtils
import com.solvarel.veon.russia.R

/**
 * Draws the official accounts (shops and points with offers) as dots with their title below,
 * from the features' "oaTitle" property. A selected point is drawn in the accent colour.
 */
class OfficialAccountRenderer(
    context: Context,
    layerId: String,
    sourceId: String
) {

    /**
     * Non-null only between attachToMap and detachFromMap.
     */
    private var map: MapboxMap? = null

    /**
     * The source starts empty and is kept across attachments, so the same object is added to
     * whichever map is attached.
     */
    private val source = GeoJsonSource(sourceId, FeatureCollection.fromFeatures(arrayOf<Feature>()))

    /**
     * Each feature whose "user_selected" property is true is drawn in the accent colour. Any other
     * value, or no such property, gives black. The white 2 px stroke separates neighbouring dots.
     */
    private val pointLayer = CircleLayer(layerId, sourceId).withProperties(
        circleRadius(9f),
        circleColor(
            switchCase(
                eq(get("user_selected"), true),
                color(ResourceUtils.getColor(context, R.color.veon_blue)),
                color(ResourceUtils.getColor(context, R.color.black))
            )
        ),
        circleStrokeWidth(2f),
        circleStrokeColor(color(ResourceUtils.getColor(context, R.color.white)))
    )

    /**
     * This layer reads the same source. Its id is derived from layerId, so two renderers with
     * different layer ids do not collide.
     */
    private val titleLayer = SymbolLayer(layerId + "_title", sourceId).withProperties(
        textField("{oaTitle}"),
        textSize(10f),
        textAllowOverlap(true),
        textAnchor(Property.TEXT_ANCHOR_TOP),
        textOffset(arrayOf(0f, 1.2f)),
        textColor(color(ResourceUtils.getColor(context, R.color.black)))
    )

    /**
     * Titles appear only from zoom 14 up. At lower zoom only the dots are drawn.
     */
    init {
        titleLayer.minZoom = 14f
    }

    /**
     * A second attach without a detach throws IllegalStateException from check before the map is
     * touched. The source is added before the layers that refer to it by id.
     */
    @UiThread
    fun attachToMap(map: MapboxMap) {
        check(this.map == null) { "Trying to attach new MapboxMap without detaching previous one." }
        this.map = map

        map.addSource(source)
        map.addLayer(pointLayer)
        map.addLayer(titleLayer)
    }

    /**
     * Called when nothing is attached, this does nothing. The layers go before the source they
     * read from.
     */
    @UiThread
    fun detachFromMap() {
        map?.run {
            removeLayer(pointLayer)
            removeLayer(titleLayer)
            removeSource(source)
        }
        map = null
    }

    /**
     * Replaces all features of the source at once.
     */
    @UiThread
    fun updateSource(featureCollection: FeatureCollection) {
        source.setGeoJson(featureCollection)
    }
}
