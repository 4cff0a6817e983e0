/*
 * Wraps any CurrentUserLocation, whether Available or NotAvailable, in a UserLocationChanged
 * result without inspecting it.
 */
package com.solvarel.home.map

import io.reactivex.functions.Function

object UserLocationChangedMapper: Function<CurrentUserLocation, VeonMapResult.UserLocationChanged> {

    override fun apply(location: CurrentUserLocation): VeonMapResult.UserLocationChanged {
        return toResult(location)
    }

    private fun toResult(location: CurrentUserLocation): VeonMapResult.UserLocationChanged {
        return VeonMapResult.UserLocationChanged(location)
    }
}
