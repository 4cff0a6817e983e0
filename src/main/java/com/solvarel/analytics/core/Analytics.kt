/*
 * A singleton that forwards every tracked event to each registered service in list order. with
 * replaces the whole list and returns the same object for chaining, and until it is called,
 * tracking does nothing because the list is empty.
 */
package com.solvarel.analytics.core

/**
 * This is the object that collects calls and redirects them to the services.
 */
object Analytics : AnalyticsService {
    private var services: List<AnalyticsService> = emptyList()

    fun with(services: List<AnalyticsService>): Analytics {
        this.services = services
        return this
    }

    override fun track(action: Action) {
        services.forEach { it.track(action) }
    }

    override fun track(content: Content) {
        services.forEach { it.track(content) }
    }

    override fun track(pipeline: Pipeline) {
        services.forEach { it.track(pipeline) }
    }

    override fun track(screen: Screen) {
        services.forEach { it.track(screen) }
    }
}
