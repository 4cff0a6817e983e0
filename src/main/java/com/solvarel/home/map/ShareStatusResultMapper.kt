/*
 * Builds a ShareLocationStatusResult from a status alone, so the result always reports the user
 * location as NotAvailable.
 */
package com.solvarel.home.map

import io.reactivex.functions.Function

object ShareStatusResultMapper: Function<ShareLocationStatus, VeonMapResult> {
    override fun apply(it: ShareLocationStatus): VeonMapResult {
        return toResult(it)
    }

    private fun toResult(it: ShareLocationStatus): VeonMapResult {
        return VeonMapResult.ShareLocationStatusResult(CurrentUserLocation.NotAvailable, it)
    }
}
