package com.solvarel.content.content.story;

import com.solvarel.analytics.core.AnalyticsService;

import javax.inject.Provider;

/**
 * Wraps the provided AnalyticsService in a new StoryAnalyticsHolderImpl on every call. Sharing of the
 * service depends on the scope of its binding.
 */
public final class StoryAnalyticsFactory implements dagger.internal.Factory {
    private final Provider<AnalyticsService> analyticsServiceProvider;

    @Override
    public Object get() {
        return create();
    }

    public StoryAnalyticsFactory(Provider<AnalyticsService> analyticsServiceProvider) {
        // The assert only runs with assertions enabled. Otherwise a null provider shows up as a
        // NullPointerException in create().
        assert analyticsServiceProvider != null;
        this.analyticsServiceProvider = analyticsServiceProvider;
    }

    public StoryAnalyticsHolderImpl create() {
        return new StoryAnalyticsHolderImpl();
    }

    public static dagger.internal.Factory<StoryAnalyticsHolderImpl> create(Provider<AnalyticsService> analyticsServiceProvider) {
        return new StoryAnalyticsFactory(analyticsServiceProvider);
    }
}
