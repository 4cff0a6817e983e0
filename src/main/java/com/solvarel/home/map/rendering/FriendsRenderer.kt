/*
 * Draws friends' locations on a Mapbox map from one clustered GeoJSON source, using six layers: a
 * selection ring, a white disc, a per-friend icon, name and last-seen labels, and a cluster badge
 * with a count. attachToMap adds the source, the layers and the cluster image; detachFromMap
 * removes them and cancels pending icon work, so the renderer can be attached again. updateSource
 * writes display strings into each feature, replaces the source data, then builds marker bitmaps
 * in the background for friends whose image is not yet on the map. The map field and the
 * disposable container are shared by all three calls, which run on the UI thread.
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
import com.mapbox.mapboxsdk.style.expressions.Expression.literal
import com.mapbox.mapboxsdk.style.expressions.Expression.neq
import com.mapbox.mapboxsdk.style.expressions.Expression.switchCase
import com.mapbox.mapboxsdk.style.layers.CircleLayer
import com.mapbox.mapboxsdk.style.layers.Property
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.circleColor
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.circleRadius
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconAllowOverlap
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconAnchor
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconIgnorePlacement
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconImage
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.textAllowOverlap
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.textAnchor
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.textColor
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.textField
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.textFont
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.textHaloColor
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.textHaloWidth
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.textJustify
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.textOffset
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.textOpacity
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.textSize
import com.mapbox.mapboxsdk.style.layers.SymbolLayer
import com.mapbox.mapboxsdk.style.sources.GeoJsonOptions
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import com.solvarel.common.android.utils.toBitmap
import com.solvarel.common.android.view.ResourceUtils
import com.solvarel.common.response.GsonParserProvider
import com.solvarel.home.map.ext.getContactName
import com.solvarel.home.map.ext.getImageUrl
import com.solvarel.home.map.ext.getJabberId
import com.solvarel.home.map.ext.getLastSeen
import com.solvarel.home.map.marker.MarkerGenerator
import com.solvarel.veon.russia.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * layerId is also the prefix for the ids of the extra layers, such as "_name" and "_cluster", and
 * every layer reads from the one source named sourceId.
 */
class FriendsRenderer(
    context: Context,
    layerId: String,
    sourceId: String,
    private val markerGenerator: MarkerGenerator,
    private val parserProvider: GsonParserProvider
) {

    private companion object {

        /**
         * updateSource writes these keys into each feature, and the label layers read them through
         * their "{key}" text templates.
         */
        private const val FRIENDS_RENDERER_LAST_SEEN_PROPERTY = "FRIENDS_RENDERER_LAST_SEEN_PROPERTY"
        private const val FRIENDS_RENDERER_FULL_NAME_PROPERTY = "FRIENDS_RENDERER_FULL_NAME_PROPERTY"

        /**
         * The cluster badge image is added under this id in attachToMap and removed in
         * detachFromMap.
         */
        private const val CLUSTER_ICON_ID = "FriendsRenderer::CLUSTER_ICON_ID"

        private val LABEL_FONTS = arrayOf("Open Sans Semibold")
    }

    /**
     * Set only between attachToMap and detachFromMap; attachToMap's check depends on it being null
     * before.
     */
    private var map: MapboxMap? = null

    private val appContext = context.applicationContext
    private val compositeDisposable = CompositeDisposable()

    /**
     * A clustered source sets "cluster" to true on each merged point, so this filter selects
     * clusters only.
     */
    private val clusteredFilter = eq(
        get("cluster"),
        literal(true)
    )

    /**
     * Individual friends either lack "cluster" or do not have it set to true, so neq matches them.
     */
    private val unclusteredFilter = neq(
        get("cluster"),
        literal(true)
    )

    /**
     * The icon is looked up by the feature's "jabberid" value. updateSource registers bitmaps
     * under getJabberId(), so a friend shows an icon only when those two match and the bitmap has
     * arrived.
     */
    private val iconLayer = SymbolLayer(layerId, sourceId).withProperties(
        iconImage(get("jabberid")),
        iconAllowOverlap(true),
        textAllowOverlap(true),
        iconIgnorePlacement(true)
    ).withFilter(unclusteredFilter)

    /**
     * The name is anchored by its top and pushed 1.8 ems below the point. It turns blue when
     * "user_selected" is true and is black otherwise, with a white halo to keep it readable.
     */
    private val nameLayer = SymbolLayer(layerId + "_name", sourceId).withProperties(
        textAllowOverlap(true),
        iconIgnorePlacement(true),
        textField("{$FRIENDS_RENDERER_FULL_NAME_PROPERTY}"),
        textSize(10f),
        textFont(LABEL_FONTS),
        textJustify(Property.TEXT_JUSTIFY_CENTER),
        textColor(
            switchCase(
                eq(get("user_selected"), true),
                color(ResourceUtils.getColor(context, R.color.veon_blue)),
                color(ResourceUtils.getColor(context, R.color.black))
            )
        ),
        textHaloColor(ResourceUtils.getColor(context, R.color.white)),
        textHaloWidth(2f),
        textAnchor(Property.TEXT_ANCHOR_TOP),
        textOffset(arrayOf(0f, 1.8f)),
        textOpacity(1f)
    ).withFilter(unclusteredFilter)

    /**
     * The offset of 2.9 ems puts this line under the name label at 1.8, so the two lines stack.
     */
    private val lastSeenLayer = SymbolLayer(layerId + "_lastSeen", sourceId).withProperties(
        textAllowOverlap(true),
        iconIgnorePlacement(true),
        textField("{$FRIENDS_RENDERER_LAST_SEEN_PROPERTY}"),
        textSize(10f),
        textFont(LABEL_FONTS),
        textJustify(Property.TEXT_JUSTIFY_CENTER),
        textColor(
            switchCase(
                eq(get("user_selected"), true),
                color(ResourceUtils.getColor(context, R.color.veon_blue)),
                color(ResourceUtils.getColor(context, R.color.gray_solid))
            )
        ),
        textHaloColor(ResourceUtils.getColor(context, R.color.white)),
        textHaloWidth(2f),
        textAnchor(Property.TEXT_ANCHOR_TOP),
        textOffset(arrayOf(0f, 2.9f))
    ).withFilter(unclusteredFilter)

    /**
     * Its 18 radius sits inside the 20 radius selection circle, which leaves a 2 pixel ring that
     * is blue when the friend is selected and transparent otherwise.
     */
    private val whiteCircleLayer = CircleLayer(layerId + "_white_circle", sourceId).withProperties(
        circleColor(ResourceUtils.getColor(context, R.color.veon_white)),
        circleRadius(18f)
    ).withFilter(unclusteredFilter)

    private val selectionBackgroundLayer = CircleLayer(layerId + "_selection", sourceId).withProperties(
        circleColor(
            switchCase(
                eq(get("user_selected"), true),
                color(ResourceUtils.getColor(context, R.color.veon_blue)),
                color(ResourceUtils.getColor(context, R.color.transparent))
            )
        ),
        circleRadius(20f)
    ).withFilter(unclusteredFilter)

    /**
     * point_count is written by the clustered source on each cluster feature, so the badge shows
     * how many friends were merged.
     */
    private val clusterLayer = SymbolLayer(layerId + "_cluster", sourceId)
        .withProperties(
            iconImage(CLUSTER_ICON_ID),
            iconAllowOverlap(true),
            textAllowOverlap(true),
            iconAnchor(Property.ICON_ANCHOR_CENTER),
            iconIgnorePlacement(true),
            textField("{point_count}"),
            textSize(13f),
            textFont(LABEL_FONTS),
            textJustify(Property.TEXT_JUSTIFY_CENTER),
            textColor(ResourceUtils.getColor(context, R.color.black)),
            textAnchor(Property.TEXT_ANCHOR_CENTER)
        ).withFilter(clusteredFilter)

    /**
     * The source starts empty. Points within 30 pixels of each other are merged into one cluster
     * feature.
     */
    private val source = GeoJsonSource(
        sourceId,
        FeatureCollection.fromFeatures(emptyArray<Feature>()),
        GeoJsonOptions()
            .withCluster(true)
            .withClusterRadius(30)
    )

    /**
     * Names appear from zoom 14 and last-seen text from zoom 15, so at zoom 14 only names are
     * shown.
     */
    init {
        nameLayer.minZoom = 14f
        lastSeenLayer.minZoom = 15f
    }

    @UiThread
    fun attachToMap(map: MapboxMap) {
        // A second attach without a detach in between throws IllegalStateException.
        check(this.map == null) { "Trying to attach new MapboxMap without detaching previous one." }
        this.map = map

        map.addSource(source)
        // Each added layer draws above the previous one: selection ring, then white disc, then
        // icon, then labels, with clusters on top.
        map.addLayer(selectionBackgroundLayer)
        map.addLayer(whiteCircleLayer)
        map.addLayer(iconLayer)
        map.addLayer(nameLayer)
        map.addLayer(lastSeenLayer)
        map.addLayer(clusterLayer)

        map.addImage(
            CLUSTER_ICON_ID,
            ResourceUtils.getDrawable(appContext, R.drawable.ic_map_friends_cluster).toBitmap()
        )
    }

    @UiThread
    fun detachFromMap() {
        // Cancels icon jobs still running, so no bitmap is added to a map after it is detached.
        compositeDisposable.clear()

        // If the renderer was never attached, map is null and only the disposables are cleared.
        map?.run {
            removeLayer(selectionBackgroundLayer)
            removeLayer(whiteCircleLayer)
            removeLayer(iconLayer)
            removeLayer(nameLayer)
            removeLayer(lastSeenLayer)
            removeLayer(clusterLayer)
            removeSource(source)

            removeImage(CLUSTER_ICON_ID)
        }

        // Resetting the field lets attachToMap be called again.
        map = null
    }

    @UiThread
    fun updateSource(featureCollection: FeatureCollection) {

        // The properties are added in place on the caller's features before setGeoJson, so the
        // label layers can find them. A null feature list is skipped.
        featureCollection.features()?.forEach { featureFromCollection ->
            featureFromCollection.addStringProperty(FRIENDS_RENDERER_LAST_SEEN_PROPERTY, featureFromCollection.getLastSeen(appContext))
            featureFromCollection.addStringProperty(FRIENDS_RENDERER_FULL_NAME_PROPERTY, featureFromCollection.getContactName(parserProvider))
        }

        // This also works before attach, because the source object already exists.
        source.setGeoJson(featureCollection)

        // Drops icon jobs from the previous update. Images already added stay, and any friend
        // still missing an image is tried again below, because getImage returns null for it.
        compositeDisposable.clear()
        featureCollection.features()?.forEach { featureFromCollection ->
            val jabberId = featureFromCollection.getJabberId()

            // Generate a marker image only for friends whose image is not on the map yet
            if (map?.getImage(jabberId) == null) {
                // The bitmap is built on the io scheduler and added on the main thread. map is
                // read when the bitmap arrives, so nothing is added if the renderer was detached
                // or never attached. Two features with the same jabberId each start a job, and the
                // later addImage replaces the earlier one.
                compositeDisposable.add(
                    markerGenerator.initFriendMarker(featureFromCollection.getImageUrl(), featureFromCollection.getContactName(parserProvider))
                        .createIcon()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { bitmap -> map?.addImage(jabberId, bitmap) }
                )
            }
        }
    }
}
