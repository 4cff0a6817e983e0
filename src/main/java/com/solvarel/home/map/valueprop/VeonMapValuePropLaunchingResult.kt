package com.solvarel.home.map.valueprop

sealed class VeonMapValuePropLaunchingResult {
    object IdleResult : VeonMapValuePropLaunchingResult()
    /** Continue without the location permission: it has to be asked for first. */
    object NoOpResult : VeonMapValuePropLaunchingResult()
    object Continue : VeonMapValuePropLaunchingResult()
    object NotNow : VeonMapValuePropLaunchingResult()
}
