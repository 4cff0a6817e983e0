package com.solvarel.home.map.valueprop

import com.solvarel.common.mvi.MviValue

/** value holds a pending request to share the location (the permission is asked for). */
data class VeonMapValuePropNonLaunchingState(val value: MviValue<Boolean> = MviValue.empty()) {
    fun shareRequired(): MviValue<Boolean> = value
}
