/*
 * Pairs a share status with the current user location into one ShareLocationStatusResult. As a
 * BiFunction it takes one value from each of two sources and returns a single combined result.
 */
package com.solvarel.home.map

import io.reactivex.functions.BiFunction

object ShareLocationStatusCombiner: BiFunction<ShareLocationStatus, CurrentUserLocation, VeonMapResult.ShareLocationStatusResult> {

    override fun apply(
        status: ShareLocationStatus,
        currentUserLocation: CurrentUserLocation
    ): VeonMapResult.ShareLocationStatusResult {
        return combine(status, currentUserLocation)
    }

    private fun combine(
        status: ShareLocationStatus,
        currentUserLocation: CurrentUserLocation
    ): VeonMapResult.ShareLocationStatusResult {
        // The arguments are swapped here: location comes first and status second, the reverse of
        // the order in apply.
        return VeonMapResult.ShareLocationStatusResult(currentUserLocation, status)
    }
}
