/*
 * Keeps the map layers for the user's own location, friends and official accounts in step with
 * their feature data, and tracks which friend or official-account marker is selected. Each layer
 * has a renderer that draws the collection held here, and attachToMap gives the map to all three
 * renderers and registers the tap listener that detachFromMap removes. A tap looks up the rendered
 * marker under it, marks the matching stored feature as selected or unselected, tells the
 * listener, then pushes all three collections back to the renderers. New friend or
 * official-account data gets the current selection re-applied to the feature with the same id.
 */
package com.solvarel.home.map.rendering

import android.content.Context
import android.graphics.PointF
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.solvarel.common.response.GsonParserProvider
import com.solvarel.home.map.ext.getEntityId
import com.solvarel.home.map.ext.getJabberId
import com.solvarel.home.map.ext.isSelected
import com.solvarel.home.map.ext.select
import com.solvarel.home.map.ext.unselect
import com.solvarel.home.map.marker.MarkerGenerator
import com.solvarel.utils.avatars.SelfJidAvatarParams

class LayersManager(context: Context, markerGenerator: MarkerGenerator, gsonParserProvider: GsonParserProvider) {

    private companion object {

        const val SELF_LOCATION_LAYER_ID = "veon.map.layer.id.self_location"
        const val SELF_LOCATION_SOURCE_ID = "veon.map.source.id.self_location"
        const val FRIENDS_LAYER_ID = "veon.map.layer.id.friends"
        const val FRIENDS_SOURCE_ID = "veon.map.source.id.friends"
        const val OFFICIAL_ACCOUNT_LAYER_ID = "veon.map.layer.id.official_account"
        const val OFFICIAL_ACCOUNT_SOURCE_ID = "veon.map.source.id.official_account"
    }

    internal enum class MarkerType {

        Friend,
        OfficialAccount
    }

    /**
     * Tap callbacks. nothingSelected fires on every tap before any other callback, so selecting a
     * marker reports nothingSelected then friendSelected or officialAccountSelected, while
     * unselecting reports only nothingSelected.
     */
    interface OnItemSelectListener {

        fun nothingSelected()

        fun friendSelected(feature: Feature)

        fun officialAccountSelected(feature: Feature)
    }

    private val selfLocationRenderer: SelfLocationRenderer = SelfLocationRenderer(
        layerId = SELF_LOCATION_LAYER_ID,
        sourceId = SELF_LOCATION_SOURCE_ID,
        markerGenerator = markerGenerator
    )

    private val friendsRenderer: FriendsRenderer = FriendsRenderer(
        context = context,
        layerId = FRIENDS_LAYER_ID,
        sourceId = FRIENDS_SOURCE_ID,
        markerGenerator = markerGenerator,
        parserProvider = gsonParserProvider
    )

    private val officialAccountRenderer = OfficialAccountRenderer(
        context = context,
        layerId = OFFICIAL_ACCOUNT_LAYER_ID,
        sourceId = OFFICIAL_ACCOUNT_SOURCE_ID

    )

    private var map: MapboxMap? = null

    /**
     * The collections start empty, so updateSources can push them before any data has arrived.
     */
    private var selfLocationSource: FeatureCollection = FeatureCollection.fromFeatures(arrayOf<Feature>())

    private var friendsSource: FeatureCollection = FeatureCollection.fromFeatures(arrayOf<Feature>())

    private var officialAccountSource: FeatureCollection = FeatureCollection.fromFeatures(arrayOf<Feature>())

    /**
     * At most one selected marker across friends and official accounts. It is the object found in
     * friendsSource or officialAccountSource, not the rendered copy from a query.
     */
    private var currentSelectedFeature: Feature? = null

    private var onItemSelectListener: OnItemSelectListener? = null

    private val onMapClickListener: MapboxMap.OnMapClickListener = object : MapboxMap.OnMapClickListener {
        override fun onMapClick(point: LatLng) {
            map?.run {
                val screenPoint: PointF = projection.toScreenLocation(point)
                // Only the two marker layers are queried, so a tap on the self-location pin is
                // handled like a tap on empty map.
                val features: MutableList<Feature> = queryRenderedFeatures(
                    screenPoint,
                    FRIENDS_LAYER_ID, OFFICIAL_ACCOUNT_LAYER_ID
                )

                onItemSelectListener?.nothingSelected()

                if (!features.isEmpty()) {
                    // Only the first hit is used. It is matched by id to the stored features,
                    // friends first, because selection state is set on the stored objects that the
                    // renderers receive.
                    val selectedFeature: Feature? =
                        find(friendsSource, features[0])
                            ?: find(officialAccountSource, features[0])
                    if (selectedFeature != null) {
                        // Tapping the marker that is already selected toggles it off and leaves
                        // nothing selected.
                        if (selectedFeature.isSelected()) {
                            selectedFeature.unselect()
                            currentSelectedFeature?.unselect()
                            currentSelectedFeature = null
                        } else {
                            selectedFeature.select()
                            // The previous marker is cleared so only the new one stays selected.
                            currentSelectedFeature?.unselect()
                            currentSelectedFeature = selectedFeature
                            when (getMarkerType(selectedFeature)) {
                                LayersManager.MarkerType.Friend -> onItemSelectListener?.friendSelected(selectedFeature)
                                LayersManager.MarkerType.OfficialAccount -> onItemSelectListener?.officialAccountSelected(
                                    selectedFeature
                                )
                            }
                        }
                    } else {
                        // A hit whose id is in neither stored collection clears the selection.
                        currentSelectedFeature?.unselect()
                        currentSelectedFeature = null
                    }
                } else {
                    currentSelectedFeature?.unselect()
                    currentSelectedFeature = null
                }

                // All three collections are sent again so the renderers redraw the changed
                // selection.
                updateSources()
            }
        }
    }

    fun attachToMap(map: MapboxMap) {
        selfLocationRenderer.attachToMap(map)
        friendsRenderer.attachToMap(map)
        officialAccountRenderer.attachToMap(map)
        this.map = map
        // The listener reads map, so map is set before the listener is registered.
        map.addOnMapClickListener(onMapClickListener)
    }

    fun detachFromMap() {
        selfLocationRenderer.detachFromMap()
        friendsRenderer.detachFromMap()
        officialAccountRenderer.detachFromMap()
        map?.removeOnMapClickListener(onMapClickListener)
        map = null
    }

    fun updateFriendsSource(collection: FeatureCollection) {
        // This runs before the old collection is replaced, so a selected marker stays selected
        // when its id appears in the new data.
        findAndSelect(collection, MarkerType.Friend, currentSelectedFeature)
        friendsSource = collection
        friendsRenderer.updateSource(friendsSource)
    }

    fun updateOfficialAccountSource(collection: FeatureCollection) {
        findAndSelect(collection, MarkerType.OfficialAccount, currentSelectedFeature)
        officialAccountSource = collection
        officialAccountRenderer.updateSource(officialAccountSource)
    }

    /**
     * A null location sends an empty collection, which removes the pin. Point.fromLngLat takes
     * longitude first.
     */
    fun updateMyLocation(currentLocation: LatLng?) {
        selfLocationSource = if (currentLocation == null) {
            FeatureCollection.fromFeatures(arrayOf<Feature>())
        } else {
            FeatureCollection.fromFeature(
                Feature.fromGeometry(
                    Point.fromLngLat(currentLocation.longitude, currentLocation.latitude)
                )
            )
        }
        selfLocationRenderer.updateSource(selfLocationSource)
    }

    /**
     * Only the self-location marker is affected. Friend and official-account layers are unchanged.
     */
    fun showUserAvatar(avatarParams: SelfJidAvatarParams) {
        selfLocationRenderer.showUserAvatar(avatarParams)
    }

    fun showDefaultPin() {
        selfLocationRenderer.showDefaultPin()
    }

    fun setOnItemSelectListener(listener: OnItemSelectListener?) {
        this.onItemSelectListener = listener
    }

    private fun find(featureCollection: FeatureCollection, selectedFeature: Feature): Feature? {
        // Features are matched by getId and the first match wins. A collection with no features
        // list yields null.
        return featureCollection.features()?.firstOrNull { it.getId() == selectedFeature.getId() }
    }

    private fun findAndSelect(
        featureCollection: FeatureCollection,
        collectionType: MarkerType,
        selectedFeature: Feature?
    ) {
        // The lookup is done only when the selection is of the same kind as the incoming
        // collection. For example, a selected friend is never looked up among official accounts.
        if (selectedFeature != null && getMarkerType(selectedFeature) == collectionType) {
            val selected = find(featureCollection, selectedFeature)
            selected?.run {
                select()
                currentSelectedFeature = this
            }
        }
    }

    private fun updateSources() {
        friendsRenderer.updateSource(friendsSource)
        officialAccountRenderer.updateSource(officialAccountSource)
        selfLocationRenderer.updateSource(selfLocationSource)
    }

    /**
     * Friends are keyed by jabber id and official accounts by entity id, with the kind chosen by
     * getMarkerType.
     */
    private fun Feature.getId(): String {
        return when (getMarkerType(this)) {
            LayersManager.MarkerType.Friend -> this.getJabberId()
            LayersManager.MarkerType.OfficialAccount -> this.getEntityId()
        }
    }

    // A feature without a jabber id belongs to an official account
    private fun getMarkerType(feature: Feature): MarkerType =
        if (feature.getJabberId().isBlank()) MarkerType.OfficialAccount else MarkerType.Friend
}
