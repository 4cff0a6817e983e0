/*
 * Supplies the analytics service by asking AnalyticsModule on each get().
 * AnalyticsModule.provideAnalytics returns the shared Analytics.INSTANCE object, so every call
 * yields that same instance.
 */
package com.solvarel.di;

import com.solvarel.analytics.core.AnalyticsService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AnalyticsServiceFactory implements Factory {
    private final AnalyticsModule module;

    public AnalyticsServiceFactory(AnalyticsModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Object get() {
        return provideAnalyticsService();
    }

    public AnalyticsService provideAnalyticsService() {
        // If the module ever returns null, checkNotNull throws NullPointerException with this
        // message.
        return Preconditions.checkNotNull(this.module.provideAnalytics(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AnalyticsService> create(AnalyticsModule module) {
        return new AnalyticsServiceFactory(module);
    }
}
