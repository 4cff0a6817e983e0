package com.solvarel.launch.usecases;

import com.solvarel.identity.IdentityRepository;
import com.solvarel.identity.token.TokenRepository;
import com.jaldatro.common.store.StoreConfig;
import com.jaldatro.veon.sdk.onboarding.endpoints.EndpointStore;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Produces MigrateIdmUseCase. Each get() builds a new instance and asks all four providers again.
 */
public final class IdentityBundleFactory implements Factory<MigrateIdmUseCase> {
    private final Provider<IdentityRepository> identityRepositoryProvider;
    private final Provider<StoreConfig> storeConfigProvider;
    private final Provider<TokenRepository> tokenRepositoryProvider;
    private final Provider<EndpointStore> endpointStoreProvider;

    public IdentityBundleFactory(Provider<IdentityRepository> provider, Provider<StoreConfig> provider2, Provider<TokenRepository> provider3, Provider<EndpointStore> provider4) {
        assert provider != null;
        this.identityRepositoryProvider = provider;
        assert provider2 != null;
        this.storeConfigProvider = provider2;
        assert provider3 != null;
        this.tokenRepositoryProvider = provider3;
        assert provider4 != null;
        this.endpointStoreProvider = provider4;
    }

    public MigrateIdmUseCase createMigrateIdmUseCase() {
        // Providers are resolved left to right, so IdentityRepository is obtained first. A
        // provider that throws stops construction before later providers are called.
        return new MigrateIdmUseCase(this.identityRepositoryProvider.get(), this.storeConfigProvider.get(), this.tokenRepositoryProvider.get(), this.endpointStoreProvider.get());
    }

    public static Factory<MigrateIdmUseCase> create(Provider<IdentityRepository> provider, Provider<StoreConfig> provider2, Provider<TokenRepository> provider3, Provider<EndpointStore> provider4) {
        return new IdentityBundleFactory(provider, provider2, provider3, provider4);
    }

    @Override
    public MigrateIdmUseCase get() {
        return createMigrateIdmUseCase();
    }
}
