/*
 * Turns an Android Location into a CenterMapToLocation result whose map centre is a single point
 * at that location's coordinates.
 */
package com.solvarel.home.map

import android.location.Location
import com.mapbox.mapboxsdk.geometry.LatLng
import io.reactivex.functions.Function

object CenterMapToLocationMapper: Function<Location, VeonMapResult.CenterMapToLocation> {

    override fun apply(location: Location): VeonMapResult.CenterMapToLocation {
        return toCenterAction(location)
    }

    private fun toCenterAction(location: Location): VeonMapResult.CenterMapToLocation {
        // The Mapbox LatLng is built straight from the Location and wrapped in MapCenter.Point
        // before it becomes the result.
        return VeonMapResult.CenterMapToLocation(MapCenter.Point(LatLng(location)))
    }
}
