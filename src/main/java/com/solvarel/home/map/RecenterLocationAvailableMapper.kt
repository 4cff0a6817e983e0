/*
 * Converts a Location into CurrentUserLocation.Available holding a Mapbox LatLng built from it.
 * The body is the same as in the other Location-to-Available mappers in this package.
 */
package com.solvarel.home.map

import android.location.Location
import com.mapbox.mapboxsdk.geometry.LatLng
import io.reactivex.functions.Function

object RecenterLocationAvailableMapper: Function<Location, CurrentUserLocation.Available> {

    override fun apply(location: Location): CurrentUserLocation.Available {
        return toAvailable(location)
    }

    private fun toAvailable(location: Location): CurrentUserLocation.Available {
        return CurrentUserLocation.Available(LatLng(location))
    }
}
