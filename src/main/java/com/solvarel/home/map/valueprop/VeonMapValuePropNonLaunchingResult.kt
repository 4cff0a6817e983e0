package com.solvarel.home.map.valueprop

sealed class VeonMapValuePropNonLaunchingResult {
    object Unchanged : VeonMapValuePropNonLaunchingResult()
    /** The location permission is to be asked for. */
    object Shown : VeonMapValuePropNonLaunchingResult()
    /** The map was opened. */
    object Done : VeonMapValuePropNonLaunchingResult()
}
