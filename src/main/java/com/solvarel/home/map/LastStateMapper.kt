/*
 * Turns every GetLastState action into the single LastState result, ignoring what the action
 * holds.
 */
package com.solvarel.home.map

import io.reactivex.functions.Function

object LastStateMapper: Function<VeonMapAction.GetLastState, VeonMapResult.LastState> {

    override fun apply(it: VeonMapAction.GetLastState): VeonMapResult.LastState {
        return VeonMapResult.LastState
    }
}
