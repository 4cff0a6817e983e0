package com.solvarel.home.map.valueprop

import com.solvarel.common.mvi.MviValue

/**
 * permissionAskingFinished is set when the value proposition is done with its own part and the
 * location permission must be asked for.
 */
data class VeonMapValuePropLaunchingState(val permissionAskingFinished: MviValue<Boolean> = MviValue.empty()) {

    fun permissionRule(): PermissionRule = PermissionRule(permissionAskingFinished)

    /** Gives the pending permission request once; null when there is none. */
    class PermissionRule(private val request: MviValue<Boolean>) {
        fun check(owner: Any?): Boolean? = request.consume(owner)
    }
}
