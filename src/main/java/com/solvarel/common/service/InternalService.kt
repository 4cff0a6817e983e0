package com.solvarel.common.service

/**
 * An app-wide service started once the app starts; services run in order of priority (lowest
 * first) and are disposed when the app goes away.
 */
interface InternalService {
    val priority: Int
        get() = 0

    fun initialise()

    fun dispose() {}
}
