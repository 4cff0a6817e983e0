package com.solvarel.home.map

import com.mapbox.mapboxsdk.geometry.LatLng

/** Where the camera goes; without a zoom the current zoom level stays. */
sealed class MapCenter {
    open class Position(val position: LatLng) : MapCenter()
    class PositionWithZoom(val position: LatLng, val zoom: Double) : MapCenter()
    /** The user's own location. */
    class Point(position: LatLng) : Position(position)
}
