package com.solvarel.common.service

/**
 * Tells the app whether work that arrived while it was in the background (a pushed stanza) is still
 * running: false while it runs, true once it is done.
 */
interface AppStateProvider {
    fun setRunningState(running: Boolean)
}
