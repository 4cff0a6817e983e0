/*
 * Converts a Location into CurrentUserLocation.Available carrying a Mapbox LatLng built from it,
 * and nothing about the Location is checked or filtered.
 */
package com.solvarel.home.map

import android.location.Location
import com.mapbox.mapboxsdk.geometry.LatLng
import io.reactivex.functions.Function

object ShareLocationAvailableMapper: Function<Location, CurrentUserLocation.Available> {
    override fun apply(it: Location): CurrentUserLocation.Available {
        return toAvailable(it)
    }

    private fun toAvailable(it: Location): CurrentUserLocation.Available {
        return CurrentUserLocation.Available(LatLng(it))
    }
}
