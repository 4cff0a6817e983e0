/*
 * Dagger factory that builds a new ApplicationPerformanceTracker on each get() call, using the
 * AnalyticsService the injected provider returns at that moment; create() is the static entry
 * point that wraps a provider.
 */
package com.solvarel.common.analytics;

import com.solvarel.analytics.core.AnalyticsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnalyticsSenderFactory implements Factory<ApplicationPerformanceTracker> {
    private final Provider<AnalyticsService> analyticsCoreProvider;

    public AnalyticsSenderFactory(Provider<AnalyticsService> analyticsCoreProvider) {
        assert analyticsCoreProvider != null;
        this.analyticsCoreProvider = analyticsCoreProvider;
    }

    @Override
    public ApplicationPerformanceTracker get() {
        // No instance is cached, so every call constructs a fresh tracker.
        return new ApplicationPerformanceTracker(analyticsCoreProvider.get());
    }

    public static Factory<ApplicationPerformanceTracker> create(Provider<AnalyticsService> analyticsCoreProvider) {
        return new AnalyticsSenderFactory(analyticsCoreProvider);
    }
}
