/*
 * Produces a new VeonMapFragmentResolverImpl from a map repository, a LaunchingMarketsProvider, an
 * identity repository and a network connection provider. Each comes from a provider captured at
 * construction. get delegates to createController, and create is the static way to build the
 * factory from the four providers.
 */
package com.solvarel.home.map;

import com.solvarel.common.android.context.NetworkConnectionProvider;
import com.solvarel.home.map.data.MapRepository;
import com.solvarel.identity.IdentityRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MapControllerFactory implements Factory {
    private final Provider<MapRepository> repositoryProvider;
    private final Provider<LaunchingMarketsProvider> launchingMarketsProviderProvider;
    private final Provider<IdentityRepository> identityProvider;
    private final Provider<NetworkConnectionProvider> networkConnectionProviderProvider;

    /**
     * Returns Object because the class implements the raw Factory type; create hands it out typed
     * as Factory<VeonMapFragmentResolverImpl>.
     */
    @Override
    public Object get() {
        return createController();
    }

    public MapControllerFactory(Provider<MapRepository> repositoryProvider, Provider<LaunchingMarketsProvider> launchingMarketsProviderProvider,
                                Provider<IdentityRepository> identityProvider, Provider<NetworkConnectionProvider> networkConnectionProviderProvider) {
        // These asserts run only when assertions are enabled. Otherwise a null provider is stored,
        // and the first createController call throws NullPointerException.
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
        assert launchingMarketsProviderProvider != null;
        this.launchingMarketsProviderProvider = launchingMarketsProviderProvider;
        assert identityProvider != null;
        this.identityProvider = identityProvider;
        assert networkConnectionProviderProvider != null;
        this.networkConnectionProviderProvider = networkConnectionProviderProvider;
    }

    /**
     * Nothing is cached. Every call asks all four providers again and builds a new instance,
     * passing the arguments in the order the VeonMapFragmentResolverImpl constructor takes them.
     */
    public VeonMapFragmentResolverImpl createController() {
        return new VeonMapFragmentResolverImpl(repositoryProvider.get(), launchingMarketsProviderProvider.get(), identityProvider.get(),
                networkConnectionProviderProvider.get());
    }

    public static Factory<VeonMapFragmentResolverImpl> create(Provider<MapRepository> repositoryProvider,
                                                              Provider<LaunchingMarketsProvider> launchingMarketsProviderProvider,
                                                              Provider<IdentityRepository> identityProvider,
                                                              Provider<NetworkConnectionProvider> networkConnectionProviderProvider) {
        return new MapControllerFactory(repositoryProvider, launchingMarketsProviderProvider, identityProvider, networkConnectionProviderProvider);
    }
}
