package com.solvarel.home.map.model

/**
 * A point on the map in degrees, independent of the map library.
 */
data class LatLng(val latitude: Double, val longitude: Double)
