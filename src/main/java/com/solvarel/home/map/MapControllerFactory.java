package com.solvarel.home.map;

import com.solvarel.common.android.context.NetworkConnectionProvider;
import com.solvarel.home.map.data.MapRepository;
import com.solvarel.identity.IdentityRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new VeonMapFragmentResolverImpl on every get(). No instance is cached here.
 */
public final class MapControllerFactory implements Factory {
    private final Provider<MapRepository> repositoryProvider;
    private final Provider<LaunchingMarketsProvider> presenterProvider;
    private final Provider<IdentityRepository> identityProvider;
    /**
     * Despite its name, this supplies the NetworkConnectionProvider, the fourth constructor
     * argument.
     */
    private final Provider<NetworkConnectionProvider> navigationProvider;

    @Override
    public Object get() {
        return createController();
    }

    public MapControllerFactory(Provider<MapRepository> repositoryProvider, Provider<LaunchingMarketsProvider> presenterProvider,
                                Provider<IdentityRepository> identityProvider, Provider<NetworkConnectionProvider> navigationProvider) {
        // These checks run only with assertions enabled. A null provider otherwise fails on the
        // first get().
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert identityProvider != null;
        this.identityProvider = identityProvider;
        assert navigationProvider != null;
        this.navigationProvider = navigationProvider;
    }

    public VeonMapFragmentResolverImpl createController() {
        // Argument order must match the VeonMapFragmentResolverImpl constructor: repository,
        // markets provider, identity, then network connection.
        return new VeonMapFragmentResolverImpl(repositoryProvider.get(), presenterProvider.get(), identityProvider.get(),
                navigationProvider.get());
    }

    public static Factory<VeonMapFragmentResolverImpl> create(Provider<MapRepository> repositoryProvider,
                                                              Provider<LaunchingMarketsProvider> presenterProvider,
                                                              Provider<IdentityRepository> identityProvider,
                                                              Provider<NetworkConnectionProvider> navigationProvider) {
        return new MapControllerFactory(repositoryProvider, presenterProvider, identityProvider, navigationProvider);
    }
}
