/*
 * Maps a RecenterMapToUserLocation action to Unit, keeping only the fact that it arrived.
 */
package com.solvarel.home.map

import io.reactivex.functions.Function

object RecenterMapConsumer: Function<VeonMapAction.RecenterMapToUserLocation, Unit> {
    override fun apply(it: VeonMapAction.RecenterMapToUserLocation) {
        // Do nothing
    }
}
