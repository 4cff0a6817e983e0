package com.solvarel.home.map.valueprop

sealed class VeonMapValuePropLaunchingIntention {
    object NoOpIntention : VeonMapValuePropLaunchingIntention()
    /** The share button: the map opens once the location permission is there. */
    object Continue : VeonMapValuePropLaunchingIntention()
    object NotNow : VeonMapValuePropLaunchingIntention()
    object PermissionAskingGranted : VeonMapValuePropLaunchingIntention()
    object PermissionAskingCanceled : VeonMapValuePropLaunchingIntention()
    data class LinkClick(val url: String) : VeonMapValuePropLaunchingIntention()
}
