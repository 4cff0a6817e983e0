package com.solvarel.common.mvi

/**
 * A presenter whose component can be asked to start it over, e.g. when the navigation leaves the
 * scope group it belongs to: [reset] drops the running pipeline and goes back to the default state.
 */
interface MviPresenter<I : Any, S : Any> {

    fun reset()
}
