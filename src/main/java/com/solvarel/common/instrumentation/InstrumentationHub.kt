package com.solvarel.common.instrumentation

import com.jaldatro.common.logging.Logger

/**
 * Starts every instrumentation of the app, lowest priority first. One that fails is logged and
 * the others still run.
 */
class InstrumentationHub(private val instrumentations: Set<Instrumentation>) : Instrumentation {

    override fun initialise() {
        instrumentations.sortedBy { it.priority }.forEach {
            try {
                it.initialise()
            } catch (e: RuntimeException) {
                Logger.e(e, "Instrumentation %s failed to start", it.javaClass.simpleName)
            }
        }
    }
}
