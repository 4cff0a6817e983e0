/*
 * Starts every internal service in ascending priority, logging a RuntimeException from one and
 * carrying on with the rest. dispose stops them with no error handling.
 */
package com.solvarel.common.instrumentation

import com.jaldatro.common.logging.Logger
import com.solvarel.common.service.InternalService

/** Starts the app's internal services, lowest priority first, as one instrumentation. */
class ServiceHub(private val services: Set<InternalService>) : Instrumentation {

    override fun initialise() {
        // sortedBy is stable, so services with equal priority keep the set's iteration order.
        services.sortedBy { it.priority }.forEach {
            try {
                it.initialise()
            } catch (e: RuntimeException) {
                Logger.e(e, "Service %s failed to start", it.javaClass.simpleName)
            }
        }
    }

    fun dispose() {
        // Disposes in the set's own order, not by priority. An exception from one service ends the
        // loop and propagates.
        services.forEach { it.dispose() }
    }
}
