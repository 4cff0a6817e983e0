package com.solvarel.di;

import com.solvarel.analytics.core.Analytics;
import com.solvarel.analytics.core.AnalyticsService;

@kotlin.Metadata(d1 = "\0\u0012\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\b\u0007\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\b\u0010\u0003\u001a\u00020\u0004H\u0007\u00a8\u0006\u0005", d2 = {"Lcom/solvarel/di/AnalyticsModule;", "", "()V", "provideAnalytics", "Lcom/solvarel/analytics/core/AnalyticsService;", "app_veonRussiaStoreRelease"})
public final class AnalyticsModule {
    public final AnalyticsService provideAnalytics() {
        return Analytics.INSTANCE;
    }
}
