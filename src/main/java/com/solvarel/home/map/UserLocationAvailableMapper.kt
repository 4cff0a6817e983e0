/*
 * Converts a Location into CurrentUserLocation.Available holding a Mapbox LatLng built from it.
 * Nothing about the Location is checked.
 */
package com.solvarel.home.map

import android.location.Location
import com.mapbox.mapboxsdk.geometry.LatLng
import io.reactivex.functions.Function

object UserLocationAvailableMapper: Function<Location, CurrentUserLocation.Available> {

    override fun apply(it: Location): CurrentUserLocation.Available {
        return toAvailable(it)
    }

    private fun toAvailable(it: Location): CurrentUserLocation.Available {
        return CurrentUserLocation.Available(LatLng(it))
    }
}
