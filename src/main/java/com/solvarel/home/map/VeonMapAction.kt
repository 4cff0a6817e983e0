package com.solvarel.home.map

import com.mapbox.geojson.Feature
import com.solvarel.home.map.model.LatLng

sealed class VeonMapAction {
    object Idle : VeonMapAction()
    object GetLastState : VeonMapAction()
    /** Asks the map service whether the user shares their location. */
    object CheckShareStatus : VeonMapAction()
    /** The user turns sharing on. */
    object ShareToggle : VeonMapAction()
    /** The user turns sharing off (or answers "not now"). */
    object UnshareToggle : VeonMapAction()
    object OpenLocationSettings : VeonMapAction()
    data class LocationPermissionGranted(val granted: Boolean) : VeonMapAction()
    object RecenterMapToUserLocation : VeonMapAction()
    data class FriendSummary(val feature: Feature) : VeonMapAction()
    object FriendSummaryRemoval : VeonMapAction()
    data class LoadOfficialAccounts(val northWest: LatLng, val southEast: LatLng) : VeonMapAction()
    data class LoadFriends(val northWest: LatLng, val southEast: LatLng) : VeonMapAction()
    data class CallFriend(val jid: String) : VeonMapAction()
    data class ChatWithFriend(val jid: String) : VeonMapAction()
    data class OpenFriendProfile(val jid: String) : VeonMapAction()
}
