/*
 * Converts a Location into CurrentUserLocation.Available with a Mapbox LatLng built from it. The
 * code matches the other Location-to-Available mappers.
 */
package com.solvarel.home.map

import android.location.Location
import com.mapbox.mapboxsdk.geometry.LatLng
import io.reactivex.functions.Function

object ShareStatusLocationAvailableMapper: Function<Location, CurrentUserLocation.Available> {
    override fun apply(it: Location): CurrentUserLocation.Available {
        return toAvailable(it)
    }

    private fun toAvailable(it: Location): CurrentUserLocation.Available {
        return CurrentUserLocation.Available(LatLng(it))
    }
}
