package com.solvarel.home.map

import com.mapbox.geojson.Feature
import com.solvarel.home.map.model.LatLng

/**
 * What the map screen and its dialogs ask for. Init, Resumed and VisibleToUser check the location
 * sharing status again; the friend clicks carry the friend's jabber id.
 */
sealed class VeonMapIntention {
    object Init : VeonMapIntention()
    object Resumed : VeonMapIntention()
    object Paused : VeonMapIntention()
    object VisibleToUser : VeonMapIntention()
    object RestoreState : VeonMapIntention()
    object OpenLocationSettings : VeonMapIntention()
    object ShareLocation : VeonMapIntention()
    object NotNow : VeonMapIntention()
    object LocationSettingsEnabled : VeonMapIntention()
    object FeatureDeselected : VeonMapIntention()
    data class LocationPermissionResult(val granted: Boolean) : VeonMapIntention()
    data class FeatureSelected(val feature: Feature) : VeonMapIntention()
    data class CallClick(val jid: String) : VeonMapIntention()
    data class ChatClick(val jid: String) : VeonMapIntention()
    data class ProfileClick(val jid: String) : VeonMapIntention()
    data class MapLoad(val northWest: LatLng, val southEast: LatLng) : VeonMapIntention()
    data class ShareLocationAllowed(val northWest: LatLng, val southEast: LatLng) : VeonMapIntention()
    /** Runs again the action whose failure the snackbar showed. */
    data class Retry(val action: VeonMapAction) : VeonMapIntention()
}
