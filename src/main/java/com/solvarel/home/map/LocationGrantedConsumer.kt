/*
 * Maps a LocationPermissionGranted action to Unit, dropping the action so only its occurrence
 * remains.
 */
package com.solvarel.home.map

import io.reactivex.functions.Function

object LocationGrantedConsumer: Function<VeonMapAction.LocationPermissionGranted, Unit> {
    override fun apply(it: VeonMapAction.LocationPermissionGranted) {
        // Do nothing
    }
}
