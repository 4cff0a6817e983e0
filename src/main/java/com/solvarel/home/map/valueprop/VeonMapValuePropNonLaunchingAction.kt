package com.solvarel.home.map.valueprop

sealed class VeonMapValuePropNonLaunchingAction {
    /** Asks for the location permission. */
    object Launch : VeonMapValuePropNonLaunchingAction()
    object Default : VeonMapValuePropNonLaunchingAction()
    /** Permission refused: the map opens without sharing. */
    object Close : VeonMapValuePropNonLaunchingAction()
    /** Permission granted: the location is shared and the map opens. */
    object Continue : VeonMapValuePropNonLaunchingAction()
    object NotNow : VeonMapValuePropNonLaunchingAction()
    data class LinkClick(val url: String) : VeonMapValuePropNonLaunchingAction()
}
