/*
 * Wraps one State value; withState returns a copy with it replaced.
 */
package com.solvarel.launch.normal

internal data class NormalState(val state: State) {
    fun withState(state: State) = copy(state = state)
}
