/*
 * Either no known user position or a known Mapbox coordinate.
 */
package com.solvarel.home.map

import com.mapbox.mapboxsdk.geometry.LatLng

sealed class CurrentUserLocation {
    object NotAvailable: CurrentUserLocation()
    data class Available(val location: LatLng): CurrentUserLocation()
}
