package com.solvarel.analytics.core

/** Something that records analytics events (one backend, or [Analytics] for all of them). */
interface AnalyticsService {
    fun track(action: Action)

    fun track(content: Content)

    fun track(pipeline: Pipeline)

    fun track(screen: Screen)

    fun trackEvent(action: Action) = track(action)

    fun trackEvent(screen: Screen) = track(screen)

    fun trackContentEvent(action: Action) = track(action)

    fun send(action: Action) = track(action)

    fun send(screen: Screen) = track(screen)
}
