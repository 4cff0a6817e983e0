/*
 * Combines a share status and a current user location into one ShareLocationStatusResult. Its body
 * is the same as ShareLocationStatusCombiner, and a BiFunction takes one value from each of two
 * sources.
 */
package com.solvarel.home.map

import io.reactivex.functions.BiFunction

object ShareStatusWithLocationCombiner: BiFunction<ShareLocationStatus, CurrentUserLocation, VeonMapResult.ShareLocationStatusResult> {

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
        // The result constructor takes the location first and the status second, the reverse of
        // the apply parameters.
        return VeonMapResult.ShareLocationStatusResult(currentUserLocation, status)
    }
}
