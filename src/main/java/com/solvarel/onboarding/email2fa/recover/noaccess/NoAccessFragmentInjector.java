package com.solvarel.onboarding.email2fa.recover.noaccess;

import com.solvarel.analytics.core.AnalyticsService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Implementation of the {@link dagger.MembersInjector} interface dedicated to injecting
 * appropriate dependencies to the {@link NoAccessToAccountFragment} class
 */
public final class NoAccessFragmentInjector implements MembersInjector<NoAccessToAccountFragment> {
    private final Provider<AnalyticsService> analyticsTracker;
    private final Provider<NoAccessToAccountPresenter> presenterProvider;

    /**
     * Instantiates a new instance of the {@link NoAccessFragmentInjector}
     *
     * @param analyticsTracker          the provider of the {@link AnalyticsService} instance
     * @param presenterProvider  the provider of the {@link NoAccessToAccountPresenter} instance
     */
    public NoAccessFragmentInjector(Provider<AnalyticsService> analyticsTracker,
                                    Provider<NoAccessToAccountPresenter> presenterProvider) {
        // These checks run only with assertions enabled; otherwise a null provider fails later
        // inside injectMembers.
        assert analyticsTracker != null;
        this.analyticsTracker = analyticsTracker;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<NoAccessToAccountFragment> create(
            Provider<AnalyticsService> analyticsTracker,
            Provider<NoAccessToAccountPresenter> presenterProvider) {
        return new NoAccessFragmentInjector(analyticsTracker, presenterProvider);
    }

    @Override
    public void injectMembers(NoAccessToAccountFragment instance) {
        // A null target is rejected before any provider is asked, so no dependency is created for
        // it.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The fields are assigned directly, so analytics and presenter must stay visible to this
        // package. Both providers are asked again on every call.
        instance.analytics = analyticsTracker.get();
        instance.presenter = presenterProvider.get();
    }

}
