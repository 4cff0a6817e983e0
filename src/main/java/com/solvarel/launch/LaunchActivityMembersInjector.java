/*
 * Fills three fields of a LaunchActivity (the performance tracker, the navigator holder and the
 * router) from providers stored at construction. create and the constructor only keep the
 * providers, and nothing is resolved until injectMembers or injectActivity runs. Each of those
 * calls asks every provider once, so whether the activity gets shared or fresh objects depends on
 * how each provider is scoped.
 */
package com.solvarel.launch;

import com.solvarel.common.analytics.ApplicationPerformanceTracker;
import com.solvarel.navigation.NavigatorHolder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LaunchActivityMembersInjector implements MembersInjector<LaunchActivity> {
    private final Provider<ApplicationPerformanceTracker> performanceTrackerProvider;
    private final Provider<NavigatorHolder> navigatorHolderProvider;
    private final Provider<LaunchRouter> routerProvider;

    public LaunchActivityMembersInjector(Provider<ApplicationPerformanceTracker> performanceTrackerProvider, Provider<NavigatorHolder> navigatorHolderProvider, Provider<LaunchRouter> routerProvider) {
        // These null checks run only when assertions are enabled. Otherwise a null provider is
        // stored and fails later, inside injectActivity.
        assert performanceTrackerProvider != null;
        this.performanceTrackerProvider = performanceTrackerProvider;
        assert navigatorHolderProvider != null;
        this.navigatorHolderProvider = navigatorHolderProvider;
        assert routerProvider != null;
        this.routerProvider = routerProvider;
    }

    public static MembersInjector<LaunchActivity> create(Provider<ApplicationPerformanceTracker> performanceTrackerProvider, Provider<NavigatorHolder> navigatorHolderProvider, Provider<LaunchRouter> routerProvider) {
        return new LaunchActivityMembersInjector(performanceTrackerProvider, navigatorHolderProvider, routerProvider);
    }

    @Override
    public void injectMembers(LaunchActivity launchActivity) {
        injectActivity(launchActivity);
    }

    public void injectActivity(LaunchActivity launchActivity) {
        // A null activity is rejected before any provider is called, so no dependency is resolved
        // for it.
        if (launchActivity == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        launchActivity.analyticsTracker = this.performanceTrackerProvider.get();
        launchActivity.navigatorHolder = this.navigatorHolderProvider.get();
        launchActivity.router = this.routerProvider.get();
    }
}
