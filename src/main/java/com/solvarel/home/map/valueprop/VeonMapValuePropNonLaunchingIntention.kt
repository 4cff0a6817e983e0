/*
 * Inputs of the value proposition shown before the map is enabled: the share and not-now buttons,
 * the answer to the permission request and a clicked link with its url.
 */
package com.solvarel.home.map.valueprop

sealed class VeonMapValuePropNonLaunchingIntention {
    object Default : VeonMapValuePropNonLaunchingIntention()
    /** The share button: sharing needs the location permission first. */
    object EnableShareLastSeen : VeonMapValuePropNonLaunchingIntention()
    object NotNowEnableShareLastSeen : VeonMapValuePropNonLaunchingIntention()
    object PermissionGranted : VeonMapValuePropNonLaunchingIntention()
    object PermissionDenied : VeonMapValuePropNonLaunchingIntention()
    data class OpenLink(val url: String) : VeonMapValuePropNonLaunchingIntention()
}
