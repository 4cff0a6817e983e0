/*
 * Supplies MigrateIdmUseCase, the migration step that ConfigFactory hands to UpgradeUseCase. It
 * gathers an IdentityRepository, a StoreConfig, a TokenRepository and an EndpointStore.
 * Constructing the factory only stores the providers, and each get() builds a fresh use case after
 * resolving all four in declaration order.
 */
package com.solvarel.launch.usecases;

import com.solvarel.identity.IdentityRepository;
import com.solvarel.identity.token.TokenRepository;
import com.jaldatro.common.store.StoreConfig;
import com.jaldatro.veon.sdk.onboarding.endpoints.EndpointStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IdentityBundleFactory implements Factory<MigrateIdmUseCase> {
    private final Provider<IdentityRepository> identityRepositoryProvider;
    private final Provider<StoreConfig> storeConfigProvider;
    /**
     * The same TokenRepository type is also fed to UpgradeConsentsUseCase by ConsentsFactory.
     */
    private final Provider<TokenRepository> tokenRepositoryProvider;
    /**
     * EndpointStore is also a dependency of RefreshEndpointsUseCase in SessionFactory, so both
     * upgrade steps reach it through their own providers.
     */
    private final Provider<EndpointStore> endpointStoreProvider;

    public IdentityBundleFactory(Provider<IdentityRepository> identityRepositoryProvider, Provider<StoreConfig> storeConfigProvider, Provider<TokenRepository> tokenRepositoryProvider, Provider<EndpointStore> endpointStoreProvider) {
        assert identityRepositoryProvider != null;
        this.identityRepositoryProvider = identityRepositoryProvider;
        assert storeConfigProvider != null;
        this.storeConfigProvider = storeConfigProvider;
        assert tokenRepositoryProvider != null;
        this.tokenRepositoryProvider = tokenRepositoryProvider;
        assert endpointStoreProvider != null;
        this.endpointStoreProvider = endpointStoreProvider;
    }

    public MigrateIdmUseCase createMigrateIdmUseCase() {
        // If any provider throws, the ones before it in this argument list have already run and no
        // MigrateIdmUseCase is built.
        return new MigrateIdmUseCase(this.identityRepositoryProvider.get(), this.storeConfigProvider.get(), this.tokenRepositoryProvider.get(), this.endpointStoreProvider.get());
    }

    public static Factory<MigrateIdmUseCase> create(Provider<IdentityRepository> identityRepositoryProvider, Provider<StoreConfig> storeConfigProvider, Provider<TokenRepository> tokenRepositoryProvider, Provider<EndpointStore> endpointStoreProvider) {
        return new IdentityBundleFactory(identityRepositoryProvider, storeConfigProvider, tokenRepositoryProvider, endpointStoreProvider);
    }

    @Override
    public MigrateIdmUseCase get() {
        return createMigrateIdmUseCase();
    }
}
