package com.solvarel.launch.usecases;

import com.solvarel.common.prefs.Prefs;
import com.solvarel.identity.IdentityRepository;
import com.jaldatro.veon.sdk.onboarding.discovery.DiscoveryApi;
import com.jaldatro.veon.sdk.onboarding.endpoints.EndpointStore;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * Produces RefreshEndpointsUseCase from five providers. Each get() returns a new RefreshEndpointsUseCase and calls every provider
 * once, in field order.
 */
public final class SessionFactory implements Factory<RefreshEndpointsUseCase> {
    private final Provider<DiscoveryApi> discoveryApiProvider;
    private final Provider<IdentityRepository> identityRepositoryProvider;
    private final Provider<EndpointStore> endpointStoreProvider;
    private final Provider<Prefs> prefsProvider;
    /**
     * Provider of the y type imported from io.reactivex. Its value is passed last to the RefreshEndpointsUseCase
     * constructor.
     */
    private final Provider<Scheduler> schedulerProvider;

    public SessionFactory(Provider<DiscoveryApi> provider, Provider<IdentityRepository> provider2, Provider<EndpointStore> provider3, Provider<Prefs> provider4, Provider<Scheduler> provider5) {
        assert provider != null;
        this.discoveryApiProvider = provider;
        assert provider2 != null;
        this.identityRepositoryProvider = provider2;
        assert provider3 != null;
        this.endpointStoreProvider = provider3;
        assert provider4 != null;
        this.prefsProvider = provider4;
        // Asserts only run with assertions enabled. Without them a null provider is stored and
        // fails on the first get().
        assert provider5 != null;
        this.schedulerProvider = provider5;
    }

    public RefreshEndpointsUseCase createSession() {
        return new RefreshEndpointsUseCase(this.discoveryApiProvider.get(), this.identityRepositoryProvider.get(), this.endpointStoreProvider.get(), this.prefsProvider.get(), this.schedulerProvider.get());
    }

    public static Factory<RefreshEndpointsUseCase> create(Provider<DiscoveryApi> provider, Provider<IdentityRepository> provider2, Provider<EndpointStore> provider3, Provider<Prefs> provider4, Provider<Scheduler> provider5) {
        return new SessionFactory(provider, provider2, provider3, provider4, provider5);
    }

    @Override
    public RefreshEndpointsUseCase get() {
        return createSession();
    }
}
