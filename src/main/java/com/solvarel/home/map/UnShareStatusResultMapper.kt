/*
 * Wraps a share status in UnShareLocationStatusResult. Unlike the share result, no user location
 * is attached, only the status.
 */
package com.solvarel.home.map

import io.reactivex.functions.Function

object UnShareStatusResultMapper: Function<ShareLocationStatus, VeonMapResult.UnShareLocationStatusResult> {
    override fun apply(it: ShareLocationStatus): VeonMapResult.UnShareLocationStatusResult {
        return toResult(it)
    }

    private fun toResult(it: ShareLocationStatus): VeonMapResult.UnShareLocationStatusResult {
        return VeonMapResult.UnShareLocationStatusResult(it)
    }
}
