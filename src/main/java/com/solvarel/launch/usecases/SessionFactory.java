/*
 * Assembles the endpoint-refresh use case that ConfigFactory hands to UpgradeUseCase. It combines
 * a discovery API, identity and endpoint storage, prefs and a scheduler. The static create and the
 * constructor only capture providers; createSession does the work and get() delegates to it.
 */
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
    /**
     * DiscoveryApiFactory in the di package is one Factory that produces this type, and it calls
     * its module on every get().
     */
    private final Provider<DiscoveryApi> discoveryApiProvider;
    private final Provider<IdentityRepository> identityRepositoryProvider;
    /**
     * The same EndpointStore type is handed to MigrateIdmUseCase by IdentityBundleFactory.
     */
    private final Provider<EndpointStore> endpointStoreProvider;
    private final Provider<Prefs> prefsProvider;
    /**
     * Provider of the Scheduler type imported from io.reactivex. Its value is passed last to the RefreshEndpointsUseCase
     * constructor.
     */
    private final Provider<Scheduler> schedulerProvider;

    /**
     * Each assert is active only when assertions are enabled. In builds without them, a null
     * provider is stored and fails on the first createSession.
     */
    public SessionFactory(Provider<DiscoveryApi> discoveryApiProvider, Provider<IdentityRepository> identityRepositoryProvider, Provider<EndpointStore> endpointStoreProvider, Provider<Prefs> prefsProvider, Provider<Scheduler> schedulerProvider) {
        assert discoveryApiProvider != null;
        this.discoveryApiProvider = discoveryApiProvider;
        assert identityRepositoryProvider != null;
        this.identityRepositoryProvider = identityRepositoryProvider;
        assert endpointStoreProvider != null;
        this.endpointStoreProvider = endpointStoreProvider;
        assert prefsProvider != null;
        this.prefsProvider = prefsProvider;
        assert schedulerProvider != null;
        this.schedulerProvider = schedulerProvider;
    }

    public RefreshEndpointsUseCase createSession() {
        // A provider that throws stops construction, and the providers listed before it have
        // already run.
        return new RefreshEndpointsUseCase(this.discoveryApiProvider.get(), this.identityRepositoryProvider.get(), this.endpointStoreProvider.get(), this.prefsProvider.get(), this.schedulerProvider.get());
    }

    public static Factory<RefreshEndpointsUseCase> create(Provider<DiscoveryApi> discoveryApiProvider, Provider<IdentityRepository> identityRepositoryProvider, Provider<EndpointStore> endpointStoreProvider, Provider<Prefs> prefsProvider, Provider<Scheduler> schedulerProvider) {
        return new SessionFactory(discoveryApiProvider, identityRepositoryProvider, endpointStoreProvider, prefsProvider, schedulerProvider);
    }

    @Override
    public RefreshEndpointsUseCase get() {
        return createSession();
    }
}
