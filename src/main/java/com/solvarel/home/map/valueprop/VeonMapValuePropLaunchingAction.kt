/*
 * What the launching value proposition processes: its buttons, the answer to the location
 * permission request and a clicked link with its url.
 */
package com.solvarel.home.map.valueprop

sealed class VeonMapValuePropLaunchingAction {
    object NoOpAction : VeonMapValuePropLaunchingAction()
    object Continue : VeonMapValuePropLaunchingAction()
    object NotNow : VeonMapValuePropLaunchingAction()
    object LocationPermissionGrantedAction : VeonMapValuePropLaunchingAction()
    object LocationPermissionDeclinedAction : VeonMapValuePropLaunchingAction()
    data class OpenLink(val url: String) : VeonMapValuePropLaunchingAction()
}
