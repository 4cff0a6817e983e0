/*
 * Builds a new ConfirmNumberAnalyticsHolderImpl on each get() call, passing it the
 * AnalyticsService that the stored provider returns at that moment; create() is a static shortcut
 * to the constructor.
 */
package com.solvarel.onboarding.confirmnumber;

import com.solvarel.analytics.core.AnalyticsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfirmNumberAnalyticsFactory implements Factory<ConfirmNumberAnalyticsHolderImpl> {
    private final Provider<AnalyticsService> analyticsProvider;

    public ConfirmNumberAnalyticsFactory(Provider<AnalyticsService> analyticsProvider) {
        assert analyticsProvider != null;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public ConfirmNumberAnalyticsHolderImpl get() {
        // The provider is queried on every call, so the analytics service is never cached inside
        // this factory.
        return new ConfirmNumberAnalyticsHolderImpl(this.analyticsProvider.get());
    }

    public static Factory<ConfirmNumberAnalyticsHolderImpl> create(Provider<AnalyticsService> analyticsProvider) {
        return new ConfirmNumberAnalyticsFactory(analyticsProvider);
    }
}
