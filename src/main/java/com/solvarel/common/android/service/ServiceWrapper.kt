package com.solvarel.common.android.service

import com.solvarel.common.service.InternalService

/**
 * Hands an app service to the service registry: starting and stopping go to the wrapped service,
 * in its priority.
 */
class ServiceWrapper(private val service: InternalService) : InternalService {

    override val priority: Int
        get() = service.priority

    override fun initialise() = service.initialise()

    override fun dispose() = service.dispose()
}
